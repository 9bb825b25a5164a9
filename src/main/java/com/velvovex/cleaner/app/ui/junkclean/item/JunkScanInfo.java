package com.velvovex.cleaner.app.ui.junkclean.item;

import com.velvovex.cleaner.data.junk.base.JunkType;

public class JunkScanInfo {
    public final JunkType junkType;
    public final int labelResId;
    public final int iconResId;
    public boolean completed;

    public JunkScanInfo(JunkType junkType, int labelResId, int iconResId){
        this.junkType = junkType;
        this.labelResId = labelResId;
        this.iconResId = iconResId;
        this.completed = false;
    }
}
