package com.velvovex.cleaner.data.memorymodel;

/** One running process of an app, as the running-services list gives it. */
public class ProcessEntry {
    public final int pid;
    public final int uid;
    private final String packageName;

    public ProcessEntry(int pid, int uid, String packageName) {
        this.pid = pid;
        this.uid = uid;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
