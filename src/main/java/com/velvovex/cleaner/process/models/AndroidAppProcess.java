package com.velvovex.cleaner.process.models;

/** An app process read from /proc: d is its uid, b_3 its pid, e() its package (the process name up to ':'). */
public class AndroidAppProcess {
    public final int d;
    public final int b_3;
    private final String name;

    public AndroidAppProcess(int pid, int uid, String name) {
        this.b_3 = pid;
        this.d = uid;
        this.name = name;
    }

    public String e() {
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(0, colon);
    }
}
