package app.home.presenter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.config.JsonAppProvider;
import app.home.FunctionListProvider;
import app.home.FunctionView;
import app.home.FunctionPresenter;

import com.velvovex.cleaner.app.ui.boost.ScoreColorAnimator;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.utils.SizeFormatter;

public class HomeFunctionsPresenter implements FunctionPresenter {
    private FunctionView functionsView;
    private FunctionListProvider dataSource;
    private Handler mainHandler;

    @Override
    public void bindContext(Context context) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (functionsView != null) {
                    ActivityManager.MemoryInfo memoryInfo = MemoryManager.INSTANCE.getMemoryInfo();
                    int memoryUsagePercent;
                    if (memoryInfo != null) {
                        memoryUsagePercent = SizeFormatter.getMemoryUsagePercent(memoryInfo);
                    } else {
                        memoryUsagePercent = 0;
                    }
                    functionsView.refreshHomeStatus(ScoreColorAnimator.getInstance().shouldPrompt(memoryUsagePercent));
                }
            }
        });
    }

    @Override
    public void detachView() {
        functionsView = null;
    }


    @Override
    public void refreshFunctions() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (functionsView != null && dataSource != null) {
                    functionsView.refreshPomotionFunctions(dataSource.getPromotionFunctions());
                }
            }
        });
    }

    @Override
    public void requestHomeStatus() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (functionsView != null && dataSource != null) {
                    functionsView.refreshOptimizationFunctions(dataSource.getOptimizationFunctions());
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        if (functionsView != null && dataSource != null) {
            functionsView.refreshSecurityFunctions(dataSource.getSecurityFunctions());
        }
    }

    @Override
    public void attachView(FunctionView messageView) {
        functionsView = messageView;
        dataSource = new JsonAppProvider();
        mainHandler = new Handler(Looper.getMainLooper());
    }

}
