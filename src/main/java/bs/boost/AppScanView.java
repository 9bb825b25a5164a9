/*
 * Presenter bound to an AppScanListener that starts a scan and shows a list of running apps.
 */
package bs.boost;

import com.velvovex.cleaner.app.ui.base.BasePresenter;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;

import java.util.List;

public interface AppScanView extends BasePresenter<AppScanListener> {
    void startScan();

    void showRunningApps(List<RunningAppInfo> infos);
}
