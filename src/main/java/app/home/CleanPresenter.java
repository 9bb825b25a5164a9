package app.home;

import com.velvovex.cleaner.app.ui.base.BasePresenter;

public interface CleanPresenter extends BasePresenter<CleanView> {

    void onScanFinished();

    void showResult();

    void onJunkCleared();

    void playEndAnim();

    void startClean();

    void updateStatusInfo();
}
