package com.velvovex.cleaner.app.ui.junkclean.junkscan;

import com.velvovex.cleaner.app.ui.base.BaseView;
import com.velvovex.cleaner.data.junk.base.JunkType;

public interface JunkScanView extends BaseView {

    void onScanComplete(JunkType junkType);

    /**
     * 当更新垃圾大小时， 调用该方法
     * size 垃圾大小
     */
    void updateJunkSize(long size);

    void onAllScanComplete(long junkSizeResult);
}
