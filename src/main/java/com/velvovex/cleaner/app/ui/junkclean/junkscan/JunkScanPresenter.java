package com.velvovex.cleaner.app.ui.junkclean.junkscan;

import com.velvovex.cleaner.app.ui.base.BasePresenter;

public interface JunkScanPresenter extends BasePresenter<JunkScanView> {

    /**
     * 在Fragment的onStart()中调用该方法
     */
    void onStart();

    /**
     * 释放资源，例如扫描任务。
     */
    void release();
}
