/*
 * Callbacks a view gets as a running-app scan starts, reports each app, and finishes.
 */
package bs.boost;

import com.velvovex.cleaner.app.ui.base.BaseView;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;

public interface AppScanListener extends BaseView {
    void onAppScanFinished();

    void onAppScanStart();

    void onAppScanning(RunningAppInfo info);
}
