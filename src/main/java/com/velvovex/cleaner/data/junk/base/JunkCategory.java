package com.velvovex.cleaner.data.junk.base;

import android.content.Context;

import java.util.List;

public abstract class JunkCategory {
    protected Context context;
    protected List<JunkItem> items;
    protected boolean scanning;

    public JunkCategory(Context context, List<JunkItem> items) {
        this.context = context;
        this.items = items;
        this.scanning = false;
    }

    public boolean isFinished() {
        return this.scanning;
    }

    public void stop() {
        this.scanning = false;
    }
}
