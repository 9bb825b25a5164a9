package bs.stats;

import android.content.Context;

import app.analytics.EventReporter;
import app.remoteconfig.FirebaseHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's statistics events: each goes out through {@link EventReporter}'s gated channels.
 */
public class StatsReporter {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void initContext(Context context) {
        init(context);
    }

    public static void attach(Context context) {
        init(context);
    }

    public static void logEvent(String event) {
        if (appContext != null) {
            logSimpleEvent(appContext, event);
        }
    }

    public static void logEvent(Context context, String event) {
        logSimpleEvent(context, event);
    }

    public static void logEvent(Context context, String event, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put(event, value);
        EventReporter.sendEventForced(context, event, null, params);
    }

    public static void logSimpleEvent(Context context, String event) {
        EventReporter.sendEventForced(context, event, null, null);
    }

    public static void trackEvent(Context context, String event) {
        logSimpleEvent(context, event);
    }

    public static void trackEvent(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    public static void trackEventValue(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    public static void setUserProperty(Context context, String name, String value) {
        try {
            FirebaseHelper.Analytics.setUserProperty(name, value);
        } catch (IllegalStateException e) {
            // analytics not started
        }
    }
}
