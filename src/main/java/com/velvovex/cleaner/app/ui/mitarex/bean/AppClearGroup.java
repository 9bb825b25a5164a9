package com.velvovex.cleaner.app.ui.mitarex.bean;

import java.util.List;

/** The files of one day. isExpanded: every item is checked; isSelected: the group is shown open. */
public class AppClearGroup {
    private String dateKey;
    private List<AppClearItem> items;
    private long totalSize;
    private boolean isExpanded;
    private boolean isSelected;

    public AppClearGroup(String dateKey, List<AppClearItem> items, long totalSize) {
        this.dateKey = dateKey;
        this.items = items;
        this.totalSize = totalSize;
        this.isSelected = true;
    }

    public String getDateKey() {
        return dateKey;
    }

    public List<AppClearItem> getItems() {
        return items;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
