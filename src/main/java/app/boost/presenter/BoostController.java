package app.boost.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.Nullable;

import bs.boost.BoostPresenter;

import app.ads.AdManager;

import app.log.Logger2;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.boost.BoostManager;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.data.memorymodel.AppScanListener;
import com.velvovex.cleaner.data.memorymodel.BoostListener;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.util.List;

public class BoostController implements BoostPresenter, BoostListener, AppScanListener {

    private final static String TAG = StringDecryptor.decrypt("");
    private bs.boost.BoostListener view;
    private boolean monitorApps;
    private Handler mainHandler;
    private int freedKb;

    public BoostController(boolean monitorApps) {
        this.monitorApps = monitorApps;
    }

    private void logStart(){
        String location = StringDecryptor.decrypt("");
        Logger2.log(TAG, location);
    }

    @Override
    public void attachView(bs.boost.BoostListener view) {
        this.view = view;
        mainHandler = new Handler(Looper.getMainLooper());
        if (monitorApps) {
            MemoryManager.INSTANCE.setScanListener(this);
            MemoryManager.INSTANCE.startScan();
        }
        MemoryManager.INSTANCE.setBoostListener(this);
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void killRunningApps(Context context, boolean showResult) {
        if (context != null) {
            Intent intent = new Intent(context, DoneResultActivity.class);
            intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_PHONE_BOOST);
            intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO, buildSizeText(context));
            startActivityChecked(context, intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void startBoost(Context context) {
        if(context == null) return;
        List<RunningAppInfo> runningApps = BoostManager.getInstance().getRunningApps();
        Logger2.log(TAG, StringDecryptor.decrypt("") + runningApps.toString());
        freedKb = 0;
        PackageManager packageManager = context.getPackageManager();
        if (!runningApps.isEmpty()) {
            for (RunningAppInfo runningAppInfo : runningApps) {
                if (runningAppInfo.selected) {
                    freedKb = freedKb + runningAppInfo.score;
                }
                runningAppInfo.icon = runningAppInfo.getAppInfo().loadIcon(packageManager);
            }
        }
        MemoryManager.INSTANCE.startBoost(runningApps);
    }

    @Override
    public void onAppScanFinished() {
        String location = StringDecryptor.decrypt("");
        Logger2.log(TAG, location);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onKillStart();
                }
            }
        });
    }

    @Override
    public void onAppScanStart() {
        String location = StringDecryptor.decrypt("");
        Logger2.log(TAG, location);
        logStart();
    }

    @Override
    public void onAppScanning(RunningAppInfo info) {
        String location = StringDecryptor.decrypt("");
        Logger2.log(TAG, location + info.toString());
        BoostManager.getInstance().addApp(info);
    }

    @Override
    public void onBoostFinished() {
        String location = StringDecryptor.decrypt("");
        Logger2.log(TAG, location);
        final AdManager adManager = AdManager.getInstance();
        if (adManager != null) {
            adManager.setTotalFreedSize(adManager.getTotalFreedSize() + freedKb * 1024L);
            adManager.setLastBoostSize(freedKb * 1024L);
            adManager.onBoostFinished();
        }
        mainHandler.post(() -> {
            bs.boost.BoostListener current = view;
            if (current != null) {
                current.onBoostFinished();
            }
        });
    }

    @Override
    public void onBoostInProgress(int current, int total) {
        String location = StringDecryptor.decrypt("");
        Logger2.log(TAG, location);
        bs.boost.BoostListener currentView = view;
        if (currentView != null) {
            currentView.onBoostInProgress(current, total);
        }
    }

    @Override
    public void onBoostProgress(int current, int total) {
        bs.boost.BoostListener currentView = view;
        if (currentView != null) {
            currentView.onBoostProgress(current, total);
        }
    }

    @Override
    public void onBoostStart() {
        String location = StringDecryptor.decrypt("");
        Logger2.log(TAG, location);
        logStart();
    }

    private String buildSizeText(@Nullable Context context){
        long freedBytes = AdManager.getInstance().getFreedSize();
        if(context != null){
            SpannableStringBuilder freedAnnotationText = new SpannableStringBuilder();
            if(freedBytes > 0){
                String[] mem = SizeFormatter.getSizeParts(freedBytes);
                String freed = context.getResources().getString(R.string.cu);
                TextAppearanceSpan span1 = new TextAppearanceSpan(context, R.style.eu);
                TextAppearanceSpan span2 = new TextAppearanceSpan(context, R.style.ev);
                TextAppearanceSpan span3 = new TextAppearanceSpan(context, R.style.eu);
                int offset1 = freedAnnotationText.length();
                freedAnnotationText.append(freed);
                freedAnnotationText.setSpan(span1, offset1, freedAnnotationText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                int offset2 = freedAnnotationText.length();
                freedAnnotationText.append(mem[0]);
                freedAnnotationText.setSpan(span2, offset2, freedAnnotationText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                int offset3 = freedAnnotationText.length();
                freedAnnotationText.append(" ").append(mem[1]);
                freedAnnotationText.setSpan(span3, offset3, freedAnnotationText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            } else {
                TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.eu);
                freedAnnotationText.append(context.getResources().getString(R.string.cv));
                freedAnnotationText.setSpan(span, 0, freedAnnotationText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return freedAnnotationText.toString();
        }
        return "";
    }

    // Logs through the SafeDK logger, then starts the activity if an intent is given.
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
