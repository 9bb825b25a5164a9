package com.velvovex.cleaner.app.ui.applock.gui;

import android.provider.Settings;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.remoteconfig.Config;
import app.ads.AdManager;
import bs.analytics.EventTracker;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.permissionguide.AppUsgGuideWindowActivity;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.PackageUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class UsageAccessGuide {
    public static final String TAG;
    public static  final String GUIDE_SHOWN_KEY;
    private static Disposable startTask;
    private static Disposable checkTask;

    private static boolean guideDialogShown;

    public interface Callback{
        void onComplete();
    }
    static {
        TAG = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        GUIDE_SHOWN_KEY = StringDecryptor.decrypt("");
        guideDialogShown = false;
    }
    public static void openUsageAccessSettings(final FragmentActivity activity, final Callback callback, final String str) {
        EventTracker.recordActivity(activity);
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        if (Build.VERSION.SDK_INT > 28) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            sb.append(activity.getPackageName());
            intent.setData(Uri.parse(sb.toString()));
        }
        if (!AccessibilityChecks.hasExportedActivity(activity, intent)) {
            intent.setData(null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (AccessibilityChecks.hasExportedActivity(activity, intent)) {
            safedk_FragmentActivity_startActivityForResult(activity, intent, 1);
            final String string = activity.getString(R.string.b4, new Object[]{activity.getString(org.litepal.R.string.app_name)});
            final Intent intent2 = new Intent(activity, AppUsgGuideWindowActivity.class);
            intent2.putExtra(StringDecryptor.decrypt(""), string);
            cancelPendingTasks();
            startTask = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                if (!PackageUtils.isActivityDestroyed(activity)) {
                    safedk_Activity_startActivity(activity, intent2);
                    activity.overridePendingTransition(R.anim.a8, 0);
                }
                startTask.dispose();
            });
            checkTask = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe(l -> {
                if (PackageUtils.isActivityDestroyed(activity)) {
                    checkTask.dispose();
                    return;
                }
                if (!UsageAccessGuide.needsUsageAccess(activity)) {
                    Log.d(UsageAccessGuide.TAG, StringDecryptor.decrypt(""));
                    if (!PackageUtils.isActivityDestroyed(activity)) {
                        Log.d(UsageAccessGuide.TAG, StringDecryptor.decrypt(""));
                        if (!UsageAccessGuide.guideDialogShown) {
                            UsageAccessGuide.guideDialogShown = true;
                            UsageAccessGuide.sendGuideNotification(activity, str);
                        }
                    }
                    checkTask.dispose();
                }
            });
            return;
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void safedk_FragmentActivity_startActivityForResult(FragmentActivity fragmentActivity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragmentActivity.startActivityForResult(intent, i);
    }

    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static boolean needsUsageAccess(Context context) {
        boolean needed = false;
        if (Build.VERSION.SDK_INT < 22) {
            return false;
        }
        if (!AccessibilityChecks.isOpAllowed(context)) {
            needed = true;
        }
        return needed;
    }

    public static boolean shouldShowGuide(Context context) {
        return needsUsageAccess(context) && Config.getBooleanWithDefault(StringDecryptor.decrypt(""), true);
    }

    public static void cancelPendingTasks() {
        if (checkTask != null && !checkTask.isDisposed()) {
            checkTask.dispose();
        }
        if (startTask != null && !startTask.isDisposed()) {
            startTask.dispose();
        }
    }

    public static void sendGuideNotification(Context context, String source) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        sb.append(source);
        Log.d(TAG, sb.toString());
        if (!AdManager.getInstance().getBoolean(GUIDE_SHOWN_KEY)) {
            if (!needsUsageAccess(context)) {
                AdManager.getInstance().putBoolean(GUIDE_SHOWN_KEY, true);
                EventTracker.logEvent(context, StringDecryptor.decrypt(""), source);
            }
        }
    }

    public static void sendGuideReminder(Context context, String source) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        sb.append(source);
        Log.d(TAG, sb.toString());
        EventTracker.logEvent(context, StringDecryptor.decrypt(""), source);
    }

    public static void startGuideFlow(FragmentActivity activity, Callback callback, String source) {
        if (shouldShowGuide(activity)) {
            guideDialogShown = false;
            ChoiceDialog choiceDialog = new ChoiceDialog(activity);
            choiceDialog.setListener(ok -> {
                if (ok) {
                    openUsageAccessSettings(activity, callback, source);
                } else if (callback != null) {
                    callback.onComplete();
                }
            });
            choiceDialog.show();
            sendGuideReminder(activity, source);
            return;
        }
        sendGuideNotification(activity, source);
        if (callback != null) {
            callback.onComplete();
        }
    }


}
