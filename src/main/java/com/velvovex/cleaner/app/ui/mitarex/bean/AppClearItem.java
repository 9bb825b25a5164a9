package com.velvovex.cleaner.app.ui.mitarex.bean;

/** One file found under an app's folders. */
public class AppClearItem {
    private String category;
    private String iconPath;
    private String name;
    private long size;
    private long timestamp;
    private String extra;
    private boolean isSelected;

    public AppClearItem(String category, String iconPath, String name, long size, long timestamp, String extra,
                        boolean isSelected) {
        this.category = category;
        this.iconPath = iconPath;
        this.name = name;
        this.size = size;
        this.timestamp = timestamp;
        this.extra = extra;
        this.isSelected = isSelected;
    }

    public String getCategory() {
        return category;
    }

    /** The file's path. */
    public String getIconPath() {
        return iconPath;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    /** The file's last-modified time. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The file's suffix. */
    public String getExtra() {
        return extra;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
