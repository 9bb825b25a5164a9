package com.velvovex.cleaner.app.ui.junkclean.item;

import com.velvovex.cleaner.app.ui.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;
import com.velvovex.cleaner.data.junk.base.JunkItem;

import java.util.List;

public class MultiCheckJunkScanResultItem extends MultiCheckExpandableGroup {

    public final List<JunkItem> junkItems;

    public boolean checked = false;

    public MultiCheckJunkScanResultItem(String title, List<JunkItem> items) {
        super(title, items);
        junkItems = items;
    }

    public boolean isAllChecked() {
        boolean allChecked = true;
        for (JunkItem junkItem : junkItems) {
            if (junkItem != null && !junkItem.isCleaned()) {
                allChecked = false;
                break;
            }
        }
        return allChecked;
    }

    public long getTotalSize() {
        long totalSize = 0L;
        for (JunkItem junkItem : junkItems) {
            if (junkItem != null) {
                totalSize += junkItem.getSize();
            }
        }

        return totalSize;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
