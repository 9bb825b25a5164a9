package boost.scan;

import com.velvovex.cleaner.app.ui.base.BaseView;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;

public interface AppScanView extends BaseView {
    void onAppScanStart();
    void onAppScanning(RunningAppInfo appInfo);
    void onAppScanFinished();
}
