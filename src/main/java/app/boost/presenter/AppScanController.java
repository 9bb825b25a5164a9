package app.boost.presenter;

import android.os.Handler;
import android.os.Looper;

import bs.boost.AppScanView;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.ScanStoppedEvent;
import com.velvovex.cleaner.app.ui.boost.BoostManager;
import com.velvovex.cleaner.data.memorymodel.AppScanListener;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;

import app.log.Logger2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AppScanController implements AppScanView, AppScanListener {

    private final static String TAG = StringDecryptor.decrypt("");
    private bs.boost.AppScanListener view;
    private Handler mainHandler;

    @Override
    public void attachView(bs.boost.AppScanListener view) {
        this.view = view;
        mainHandler = new Handler(Looper.getMainLooper());
        MemoryManager.INSTANCE.setScanListener(this);
        MemoryManager.INSTANCE.startScan();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void showRunningApps(final List<RunningAppInfo> runningApps) {
        BoostManager.getInstance().setRunningApps(runningApps);
    }

    @Override
    public void startScan() {
        EventBus.getDefault().post(new ScanStoppedEvent());
    }

    @Override
    public void onAppScanFinished() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onAppScanFinished();
                }
            }
        });
        Logger2.log(TAG, StringDecryptor.decrypt(""));
    }

    @Override
    public void onAppScanStart() {
        mainHandler.post(() -> {
            bs.boost.AppScanListener current = view;
            if (current != null) {
                current.onAppScanStart();
            }
        });
        Logger2.log(TAG, StringDecryptor.decrypt(""));
    }

    @Override
    public void onAppScanning(final RunningAppInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onAppScanning(info);
                }
            }
        });
        Logger2.log(TAG, StringDecryptor.decrypt(""));
    }
}
