package com.velvovex.cleaner.app.ui.headeritem;

public class ChildItem {
    private int count;
    private boolean expanded;
    private boolean checked;

    public ChildItem(boolean checked, boolean expanded, int count) {
        this.checked = checked;
        this.expanded = expanded;
        this.count = count;
    }


    public int getCount() {
        return count;
    }


    public boolean isExpanded() {
        return expanded;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
