package app.boost.presenter2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import app.ads.AdManager;
import app.boost.contract.BoostPresenter;
import app.boost.contract.BoostView;
import app.log.Logger2;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.boost.BoostManager;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.app.ui.cool.CoolFragment;
import com.velvovex.cleaner.app.ui.cool.CoolManager;
import com.velvovex.cleaner.data.memorymodel.AppScanListener;
import com.velvovex.cleaner.data.memorymodel.BoostListener;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;
import com.velvovex.cleaner.utils.TemperatureUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

public class ResultPresenter implements BoostPresenter, BoostListener, AppScanListener {

    private static final String TAG = StringDecryptor.decrypt("");
    private BoostView view;
    private Handler mainHandler;
    public float memoryBefore;
    public float memoryAfter;


    private String buildResultText(Context context) {
        if (context != null) {
            memoryAfter = CoolManager.getInstance().getCpuTemp();

            float memory = memoryBefore - memoryAfter;

            TextAppearanceSpan normalSpan = new TextAppearanceSpan(context, R.style.fd);
            TextAppearanceSpan highSpan = new TextAppearanceSpan(context, R.style.fe);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (memory > 0) {
                int start = ssb.length();
                ssb.append(context.getString(R.string.ge));
                ssb.setSpan(normalSpan, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                start = ssb.length();
                ssb.append(TemperatureUtils.formatTemperature(context, memory, true));
                ssb.setSpan(highSpan, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                int start = ssb.length();
                ssb.append(context.getString(R.string.fo));
                ssb.setSpan(normalSpan, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return ssb.toString();
        }
        return null;
    }


    @Override
    public void onViewReady(Context context) {
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        MemoryManager.INSTANCE.startBoost(BoostManager.getInstance().getRunningApps());
    }

    public void openResultPage(Context context) {
        if (context == null)
            return;

        AdManager.getInstance().onResultShown();
        Intent intent = new Intent(context, DoneResultActivity.class);
        intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_CPU_COOLER);
        if (view != null) {
            intent.putExtra(StringDecryptor.decrypt(""), ((CoolFragment) view).isNotifAlert());
        }
        intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO, buildResultText(context));
        startActivitySafely(context, intent);
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onAppScanStart() {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onAppScanStart();
                }
            }
        });
    }

    @Override
    public void onAppScanning(RunningAppInfo appInfo) {
        BoostManager.getInstance().addApp(appInfo);
    }

    @Override
    public void onAppScanFinished() {
        if (view != null) {
            view.onAppScanFinished();
        }
    }

    @Override
    public void onBoostStart() {
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onBoostStart();
                }
            }
        });
    }

    @Override
    public void onBoostInProgress(int boostedProcess, int totalMemoryReleased) {
        Logger2.log(TAG, StringDecryptor.decrypt(""));

    }

    @Override
    public void onBoostProgress(int progress, int boosted2) {
    }

    @Override
    public void onBoostFinished() {
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onBoostFinished();
                }
            }
        });
    }


    @Override
    public void attachView(BoostView view) {
        this.view = view;
        mainHandler = new Handler(Looper.getMainLooper());
        MemoryManager.INSTANCE.setScanListener(this);
        MemoryManager.INSTANCE.setBoostListener(this);
        MemoryManager.INSTANCE.startScan();

        BoostManager.getInstance().clear();

        memoryBefore = CoolManager.getInstance().getCpuTemp();
    }

    // Logs, then starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
