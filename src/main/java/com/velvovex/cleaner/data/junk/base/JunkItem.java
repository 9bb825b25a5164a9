package com.velvovex.cleaner.data.junk.base;

import android.content.Context;
import android.widget.ImageView;

public abstract class JunkItem {
    protected long size;
    protected Context context;
    private boolean cleaned;
    private boolean selected;

    {
        this.size = -1;
        this.cleaned = false;
        this.selected = true;
    }

    public JunkItem() {
        JunkType junkType = JunkType.APP_CACHE;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isCleaned() {
        return this.cleaned;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCleaned(boolean cleaned) {
        this.cleaned = cleaned;
    }


    public abstract void clean();

    public abstract String getName();

    public abstract void loadIcon(ImageView imageView);
}
