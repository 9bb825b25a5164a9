package com.velvovex.cleaner.app.ui.junkclean.junkscanresult;

import com.velvovex.cleaner.app.ui.base.BasePresenter;
import com.velvovex.cleaner.app.ui.junkclean.item.MultiCheckJunkScanResultItem;

import java.util.List;

public interface JunkScanResultPresenter extends BasePresenter<JunkScanResultView> {
    void onSelectItemChanged();

    List<MultiCheckJunkScanResultItem> getJunkItems();

    void onAnimationFinished();

    void startClean();

    void onStart();
}
