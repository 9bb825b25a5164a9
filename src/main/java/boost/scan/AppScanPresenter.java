package boost.scan;

import com.velvovex.cleaner.app.ui.base.BasePresenter;

public interface AppScanPresenter extends BasePresenter<AppScanView> {
}
