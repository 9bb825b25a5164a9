package com.velvovex.cleaner.data.junk.base;

import android.content.Context;

import java.util.List;

public abstract class JunkCategory {
    protected Context context;
    protected List<JunkItem> items;
    protected boolean finished;

    public JunkCategory(Context context, List<JunkItem> items) {
        this.context = context;
        this.items = items;
        this.finished = false;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void stop() {
        this.finished = false;
    }
}
