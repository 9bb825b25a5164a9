package boost.scan;

import com.velvovex.cleaner.app.ui.base.BaseView;

public interface BoostView extends BaseView {
    void onBoostStart(int max);
    void onBoostFinished();
}
