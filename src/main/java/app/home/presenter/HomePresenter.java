package app.home.presenter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.home.HomeView;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.boost.ScoreColorAnimator;
import com.velvovex.cleaner.app.ui.widgets.RateUs;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

public class HomePresenter implements app.home.HomePresenter {
    private HomeView view;
    private Handler mainHandler;

    @Override
    public void bindContext(Context context) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    ActivityManager.MemoryInfo memoryInfo = MemoryManager.INSTANCE.getMemoryInfo();
                    int memoryUsagePercent;
                    if (memoryInfo != null) {
                        memoryUsagePercent = SizeFormatter.getMemoryUsagePercent(memoryInfo);
                    } else {
                        memoryUsagePercent = 0;
                    }
                    view.refreshHomeStatus(ScoreColorAnimator.getInstance().shouldPrompt(memoryUsagePercent));
                }
            }
        });
    }

    @Override
    public void detachView() {
        view = null;
    }


    @Override
    public void onContextChanged(Context context) {
    }

    @Override
    public void attachActivity(FragmentActivity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    RateUs.newInstance().show(supportFragmentManager, StringDecryptor.decrypt(""));
                }
            }
        });
    }

    @Override
    public void loadData(Context activity) {
        Intent emptyIntent = new Intent(StringDecryptor.decrypt(""), Uri.fromParts(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null));
        startActivityWithLog(activity, Intent.createChooser(emptyIntent, activity.getString(R.string.h2)));

    }

    @Override
    public void attachView(HomeView messageView) {
        view = messageView;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
