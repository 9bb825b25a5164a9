package com.velvovex.cleaner.app.ui.junkclean.junkscanresult;

import com.velvovex.cleaner.app.ui.base.BaseView;

public interface JunkScanResultView extends BaseView {
    void updateSizeInfo(String[] size);

    void disableCleanBtn();

    void setCleanBtnEnabled(boolean enable, String[] size);

    void showCleanAnim(long cleanSize);

    void gotoCleanResult(String[] size);
}
