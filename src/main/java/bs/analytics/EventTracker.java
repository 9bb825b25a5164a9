package bs.analytics;

import android.app.Activity;
import android.content.Context;

import app.analytics.EventReporter;
import bs.stats.StatsReporter;

import com.velvovex.cleaner.data.permissionguide.PermissionGuideInfo;

import org.litepal.LitePalApplication;

import java.util.Map;

/**
 * The screens' analytics events under the names they call: each goes out through {@link StatsReporter}
 * (EventReporter's gated channels). Calls without a context use the application's.
 */
public class EventTracker {

    private static Context appContext() {
        return LitePalApplication.getContext();
    }

    public static void logEvent(Context context, String event) {
        StatsReporter.logEvent(context, event);
    }

    public static void logEvent(Context context, String event, String value) {
        StatsReporter.logEvent(context, event, value);
    }

    public static void logEvent(String event) {
        logEvent(appContext(), event);
    }

    public static void logEvent(String event, String value) {
        logEvent(appContext(), event, value);
    }

    public static void logEventWithParams(Context context, String event, Map<String, Object> params) {
        EventReporter.sendEventForced(context, event, null, params);
    }

    public static void trackEvent(Context context, String event) {
        logEvent(context, event);
    }

    public static void track(Context context, String event) {
        logEvent(context, event);
    }

    public static void reportEvent(Context context, String event) {
        logEvent(context, event);
    }

    public static void reportEvent(String event, String value) {
        logEvent(event, value);
    }

    public static void logEventValue(String event, String value) {
        logEvent(event, value);
    }

    public static void logEventValue(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    public static void logEventWithValue(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    public static void trackEventWithValue(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    public static void logSuccess(String event) {
        logEvent(event);
    }

    public static void logForgotPassword(String event) {
        logEvent(event);
    }

    public static void logProperty(String name, String value) {
        StatsReporter.setUserProperty(appContext(), name, value);
    }

    public static void logUserProperty(String name, String value) {
        logProperty(name, value);
    }

    public static void recordActivity(Activity activity) {
        logEvent(activity, "usage_access_open", activity.getClass().getSimpleName());
    }

    public static void stop(Context context) {
        logEvent(context, "shake_boost_off");
    }

    public static void logJunkClean(Context context) {
        logEvent(context, "junk_clean");
    }

    public static void onUsageAccessGranted(Context context) {
        logEvent(context, "usage_access_granted");
    }

    public static void trackUsageAccessGranted(Context context) {
        onUsageAccessGranted(context);
    }

    public static void trackSettingsOpened(Context context) {
        logEvent(context, "usage_guide_settings_opened");
    }

    public static void trackSettingsMissing(Context context) {
        logEvent(context, "usage_guide_settings_missing");
    }

    public static void trackAllowClicked(Context context) {
        logEvent(context, "usage_guide_allow");
    }

    public static void onAllowClick(Context context) {
        logEvent(context, "clean_guide_allow");
    }

    public static void onGuideStart(Context context) {
        logEvent(context, "clean_guide_start");
    }

    public static void onGuideFailed(Context context) {
        logEvent(context, "clean_guide_failed");
    }

    public static void onGuideSuccess(Context context) {
        logEvent(context, "clean_guide_success");
    }

    public static void onNotifAllowClick(Context context) {
        logEvent(context, "notif_guide_allow");
    }

    public static void onNotifGuideStart(Context context) {
        logEvent(context, "notif_guide_start");
    }

    public static void onNotifGuideFailed(Context context) {
        logEvent(context, "notif_guide_failed");
    }

    public static void onFinish(Context context) {
        logEvent(context, "notif_guide_success");
    }

    public static void logNotificationGuideClick(Context context) {
        logEvent(context, "notif_access_guide");
    }

    public static void logNotificationAccessRequest(Context context) {
        logEvent(context, "notif_access_request");
    }

    public static void logNotificationAccessFailed(Context context) {
        logEvent(context, "notif_access_failed");
    }

    public static void logNotificationAccessGranted(Context context) {
        logEvent(context, "notif_access_granted");
    }

    public static void trackGuideShown(Context context, PermissionGuideInfo info) {
        logEvent(context, "permission_guide_shown", String.valueOf(info.permissionType));
    }

    public static void trackEnableClick(Context context, PermissionGuideInfo info) {
        logEvent(context, "permission_guide_enable", String.valueOf(info.permissionType));
    }

    public static void trackPermissionGranted(Context context, PermissionGuideInfo info) {
        logEvent(context, "permission_guide_granted", String.valueOf(info.permissionType));
    }
}
