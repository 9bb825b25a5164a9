package app.home;

import com.velvovex.cleaner.app.ui.base.BaseView;

public interface HomeView extends BaseView {
    void refreshHomeStatus(boolean isRootedDevice);
}
