/*
 * A plain holder for one app's package name, label, an int count and an array of Class objects,
 * filled through the five-argument constructor and read through getters.
 */
package com.velvovex.cleaner.app.ui.mitarex.bean;

public class AppEntry {
    private String packageName;
    private String label;
    private int count;
    /**
     * getClasses returns this field itself, so callers share the same array.
     */
    private Class[] classes;

    public AppEntry() {
    }

    public Class[] getClasses() {
        return classes;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The icon's drawable id, which the constructor keeps as the count. */
    public int getIcon() {
        return count;
    }

    public AppEntry(String packageName, String label, int count, Class[] classes, boolean hasClear) {
        this.packageName = packageName;
        this.label = label;
        this.count = count;
        this.classes = classes;
    }
}
