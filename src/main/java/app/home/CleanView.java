package app.home;

import com.velvovex.cleaner.app.ui.base.BaseView;

public interface CleanView extends BaseView {

    void playEndAnim();

    void startClean();

    void updateCheckInfo(long total);

    void updateCheckJunkInfo(long junk);

    void updateStatusInfo();
}
