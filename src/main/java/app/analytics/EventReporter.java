package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.config.ConfigRepository;
import bs.log.AdLogger;
import app.util.AppUtils;

import com.mp.md.simple.StringDecoder;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Sends events through several reporting channels loaded by reflection. Each channel has a config flag,
 * allow/block lists and a daily limit.
 */
public class EventReporter {
    /** Config key format of the daily limit of an event type */
    private static final String thresholdKeyFormat = StringDecoder.decode("");
    /** Preference key format of the daily count of an event type */
    private static final String countKeyFormat = StringDecoder.decode("");
    /** Preference key of the stamp of the last counter reset */
    private static final String dayStampKey = StringDecoder.decode("");
    /** Preference key of the set of counted event types, used to clear the counters on reset */
    private static final String keysSetKey = StringDecoder.decode("");

    static {
        // Decoded once at class load; the result is not used
        StringDecoder.decode("");
    }

    /**
     * To get the event threshold value from the config.
     * If no valid threshold is found, default to 1000
     * 
     * @param context Context from Application/Activity.
     * @param event Name of the event (type)
     * @return Returns threshold objective.
     */
    private static long getThreshold(Context context, String event) {
        String key = String.format(Locale.getDefault(), thresholdKeyFormat, event);
        String rc = ConfigRepository.getInstance(context).getString(key);
        long threshold = 1000;
        if (!TextUtils.isEmpty(rc)) {
            try { threshold = Long.parseLong(rc); } catch (Exception ignored) {}
        }
        
        return threshold;
    }

    /**
     * Check if the object is in the allowlist
     * @param context Context from Application/Activity.
     * @param object Name to look up in the lists
     * @param type The type of event to input
     * @return false if the object is excluded by the lists
     */
    private static boolean checkFilterList(Context context, String object, String type) {
        try {
            // Check the whitelist
            final String keyWhite = StringDecoder.decode("") + type + StringDecoder.decode("");
            ConfigRepository manager = ConfigRepository.getInstance(context);
            String value = manager.getString(keyWhite);
            if (!TextUtils.isEmpty(value)) {
                final String str = StringDecoder.decode("");
                List<String> list = Arrays.asList(value.split(str));
                AdLogger.info(StringDecoder.decode(""), type + StringDecoder.decode("") + list);
                if (list != null) return list.contains(object);
            }
            
            // Check blacklists
            final String keyBlack = StringDecoder.decode("") + type + StringDecoder.decode("");
            manager = ConfigRepository.getInstance(context);
            value = manager.getString(keyBlack);
            if (!TextUtils.isEmpty(value)) {
                final String str = StringDecoder.decode("");
                List<String> list = Arrays.asList(value.split(str));
                AdLogger.info(StringDecoder.decode(""), type + StringDecoder.decode("") + list);
                if (list != null) return !list.contains(object);
            }
        } 
        catch (Exception e) {}

        return true;
    }

    /** 
     * Check if the threshold for an event type is exceeded within the day
     * @param context Context from Application/Activity.
     * @param event The event type to check
     * @return false if the threshold was exceeded
     */
    private static boolean isUnderLimit(Context context, String event) {
        boolean result = false;
        try {
            resetDailyCounts(context);
            String key = String.format(Locale.getDefault(), countKeyFormat, event);
            long cnt = AppUtils.getLong(context, key);
            long threshold = getThreshold(context, event);
            AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + event + StringDecoder.decode("") + cnt + StringDecoder.decode("") + threshold);
            result = cnt < threshold;
        } 
        catch (Exception e) {
            AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }

        return result;
    }

    /**
     * Read a boolean flag from the config, falling back to the default value
     */
    private static boolean readFlag(Context context, String keyword, boolean defaultValue) {
        ConfigRepository manager = ConfigRepository.getInstance(context);
        String value = manager.getString(keyword);
        return parseBooleanOr(value, defaultValue);
    }

    /**
     * Checks whether the event may be reported through the given type:
     * - the flag of the type must be on (defaultValue when missing)
     * - the target must pass the allow/block lists of the type
     * - the type must still be under its daily limit
     * 
     * @param context Context from Application/Activity.
     * @param targetName Name of the event to check against the lists
     * @param type The type of event to show
     * @return true if the event can be reported
     */
    private static boolean isEventAllowed(Context context, String targetName, String type, boolean defaultValue) {
        boolean result = false;
        try {
            final String keyCall = StringDecoder.decode("") + type;
            boolean callOn = readFlag(context, keyCall, defaultValue);
            boolean inFilter = false;
            boolean underLimit = false;
            if (callOn) {
                inFilter = checkFilterList(context, targetName, type);
                underLimit = isUnderLimit(context, type);
            }

            result = callOn && inFilter && underLimit;
            AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + targetName + StringDecoder.decode("") + type + StringDecoder.decode("") + result + StringDecoder.decode("") + result + StringDecoder.decode("") + inFilter + StringDecoder.decode("") + underLimit);
        } 
        catch (Exception e) {}

        return result;
    }

    /** 
     * Copy parameters Map<String, Object> into Bundle with the correct types.
     */
    private static void copyToBundle(Map<String, Object> params, Bundle bundle) {
        if (params == null || bundle == null || params == null || params.isEmpty()) return;
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e == null) continue;
            String k = e.getKey();
            Object v = e.getValue();
            if (TextUtils.isEmpty(k) || v == null) continue;
            if (v instanceof Integer) bundle.putInt(k, (Integer) v);
            else if (v instanceof Float) bundle.putFloat(k, (Float) v);
            else if (v instanceof Double) bundle.putDouble(k, (Double) v);
            else if (v instanceof Boolean) bundle.putBoolean(k, (Boolean) v);
            else if (v instanceof Byte) bundle.putByte(k, (Byte) v);
            else if (v instanceof Short) bundle.putShort(k, (Short) v);
            else if (v instanceof Long) bundle.putLong(k, (Long) v);
            else if (v instanceof String) bundle.putString(k, v.toString());
            else bundle.putString(k, String.valueOf(v));
        }
    }

    /** 
     * Parse a boolean value with fallback to a default value if empty or invalid
     */
    private static boolean parseBooleanOr(String value, boolean fallback) {
        try { 
            return !TextUtils.isEmpty(value) ? Boolean.parseBoolean(value) : fallback; 
        }
        catch (Exception e) { 
            return fallback;
        }
    }

    /**
     * Add the key to the set of tracked keys
     */
    private static void addTrackedKey(Context context, String key) {
        Set<String> set = AppUtils.getStringSet(context, keysSetKey);
        if (set == null || set.isEmpty()) set = new HashSet<>();
        else set = new HashSet<>(set);
        set.add(key);

        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + set);
        AppUtils.putStringSet(context, keysSetKey, set);
    }

    /** 
     * Report the event through every method
     */
    public static void reportAll(Context context, String event, String type, Map<String, Object> values) {
        sendMapWithContextForced(context, event, type, values);
        sendEvent(context, event, type, values, false);
        sendBundleWithContext(context, event, type, values, false);
        sendMapStaticForced(context, event, type, values);
        sendBundleForced(context, event, type, values);
    }

    /** 
     * Increment the event count within the day
     */
    private static void incrementCount(Context context, String event) {
        try {
            String key = String.format(Locale.getDefault(), countKeyFormat, event);
            long cnt = AppUtils.getLongOrDefault(context, key, 0);
            AppUtils.putLong(context, key, cnt + 1);
            addTrackedKey(context, event);
        } 
        catch (Exception e) {
            AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
    }

    /**
     * Reset all the daily counters if the day changes
     */
    private static void resetDailyCounts(Context context) {
        long tmStamp = AppUtils.getDayStamp();
        long oldStamp = AppUtils.getLongOrDefault(context, dayStampKey, 0);
        if (tmStamp != oldStamp) {
            Set<String> keys = AppUtils.getStringSet(context, keysSetKey);
            if (keys != null) {
                for (String k : keys) {
                    String key = String.format(Locale.getDefault(), countKeyFormat, k);
                    AppUtils.putLong(context, key, 0);
                }
            }
            AppUtils.putLong(context, dayStampKey, tmStamp);
        }
    }

    /** Sends through sendMapWithContext, off unless the config turns its type on. */
    public static void postEvent(Context context, String event, String type, Map<String, ?> values) {
        sendMapWithContext(context, event, type, asObjects(values), false);
    }

    /** Sends through sendBundle, off unless the config turns its type on. */
    public static void trackEvent(Context context, String event, String type, Map<String, ?> values) {
        sendBundle(context, event, type, asObjects(values), false);
    }

    /** Sends through sendBundleWithContext, off unless the config turns its type on. */
    public static void logEvent(Context context, String event, String type, Map<String, ?> values) {
        logEventWithOption(context, event, type, values, false);
    }

    public static void logEventWithOption(Context context, String event, String type, Map<String, ?> values, boolean defaultValue) {
        sendBundleWithContext(context, event, type, asObjects(values), defaultValue);
    }

    /** Sends through sendMapStatic, off unless the config turns its type on. */
    public static void recordEvent(Context context, String event, String type, Map<String, ?> values) {
        sendMapStatic(context, event, type, asObjects(values), false);
    }

    /** Sends through sendEvent, off unless the config turns its type on. */
    public static void sendEvent(Context context, String event, String type, Map<String, ?> values) {
        sendEvent(context, event, type, asObjects(values), false);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asObjects(Map<String, ?> values) {
        return (Map<String, Object>) values;
    }

    /**
     * Same as sendEvent with the flag of the type on by default
     */
    public static void sendEventForced(Context context, String event, String type, Map<String, Object> values) {
        sendEvent(context, event, type, values, true);
    }

    /**
     * General control method for logging events with Map<String, Object>
     */
    public static void sendEvent(Context context, String event, String type, Map<String, Object> values, boolean defaultValue) {
        final String eventType = StringDecoder.decode("");
        boolean enabled = isEventAllowed(context, event, eventType, defaultValue);
        if (!enabled) return;

        HashMap<String, Object> data = new HashMap<>();
        if (!TextUtils.isEmpty(type)) data.put(StringDecoder.decode(""), type);
        if (values != null && !values.isEmpty()) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e == null) continue;
                String k = e.getKey();
                Object v = e.getValue();
                if (TextUtils.isEmpty(k) || v == null) continue;
                data.put(k, v);
            }
        }

        AdLogger.info(StringDecoder.decode(""), eventType + StringDecoder.decode("") + event + StringDecoder.decode("") + data);
        String reason = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method insField = cls.getMethod(StringDecoder.decode(""));
            Object inst = insField.invoke(null);
            Method sendMapStatic = cls.getMethod(StringDecoder.decode(""), Context.class, String.class, Map.class);
            sendMapStatic.invoke(inst, context, event, data);
            incrementCount(context, eventType);
        } 
        catch (Exception e) { 
            reason = String.valueOf(e);
        } 
        catch (Error e) { 
            reason = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(reason)) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + reason);
        }
    }

    /**
     * Same as sendBundle with the flag of the type on by default
     */
    public static void sendBundleForced(Context context, String event, String type, Map<String, Object> values) {
        sendBundle(context, event, type, values, true);
    }

    /**
     * General control method for logging events with Bundle (static call, without context)
     */
    public static void sendBundle(Context context, String event, String type, Map<String, Object> values, boolean defaultValue) {
        final String eventType = StringDecoder.decode("");
        boolean enabled = isEventAllowed(context, event, eventType, defaultValue);
        if (!enabled) return;

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(type)) bundle.putString(StringDecoder.decode(""), type);
        else bundle.putString(StringDecoder.decode(""), event);

        copyToBundle(values, bundle);

        AdLogger.info(StringDecoder.decode(""), eventType + StringDecoder.decode("") + event + StringDecoder.decode("") + bundle);
        String reason = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method sendMapStatic = cls.getMethod(StringDecoder.decode(""), String.class, Bundle.class);
            sendMapStatic.invoke(null, event, bundle);
            incrementCount(context, eventType);
        } 
        catch (Exception e) { 
            reason = String.valueOf(e);
        } 
        catch (Error e) { 
            reason = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(reason)) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + reason);
        }
    }

    /**
     * Same as sendBundleWithContext with the flag of the type on by default
     */
    public static void sendBundleWithContextForced(Context context, String event, String type, Map<String, Object> values) {
        sendBundleWithContext(context, event, type, values, true);
    }

    /**
     * General control method for logging events with Bundle (with context)
     */
    public static void sendBundleWithContext(Context context, String event, String type, Map<String, Object> values, boolean defaultValue) {
        final String eventType = StringDecoder.decode("");
        boolean enabled = isEventAllowed(context, event, eventType, defaultValue);
        if (!enabled) return;

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(type)) bundle.putString(StringDecoder.decode(""), type);
        else bundle.putString(StringDecoder.decode(""), event);

        copyToBundle(values, bundle);

        AdLogger.info(StringDecoder.decode(""), eventType + StringDecoder.decode("") + event + StringDecoder.decode("") + bundle);
        String reason = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method insField = cls.getMethod(StringDecoder.decode(""), Context.class);
            Object inst = insField.invoke(null, context);
            Method sendMapStatic = cls.getMethod(StringDecoder.decode(""), String.class, Bundle.class);
            sendMapStatic.invoke(inst, event, bundle);
            incrementCount(context, eventType);
        } 
        catch (Exception e) { 
            reason = String.valueOf(e);
        } 
        catch (Error e) { 
            reason = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(reason)) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + reason);
        }
    }

    /**
     * Same as sendMapStatic with the flag of the type on by default
     */
    public static void sendMapStaticForced(Context context, String event, String type, Map<String, Object> values) {
        sendMapStatic(context, event, type, values, true);
    }

    /**
     * General control method for logging events with static Map (without context)
     */
    public static void sendMapStatic(Context context, String event, String type, Map<String, Object> values, boolean defaultValue) {
        final String eventType = StringDecoder.decode("");
        boolean enabled = isEventAllowed(context, event, eventType, defaultValue);
        if (!enabled) return;

        HashMap<String, Object> data = new HashMap<>();
        if (!TextUtils.isEmpty(type)) data.put(StringDecoder.decode(""), type);
        if (values != null && !values.isEmpty()) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e == null) continue;
                String k = e.getKey();
                Object v = e.getValue();
                if (TextUtils.isEmpty(k) || v == null) continue;
                data.put(k, v);
            }
        }

        AdLogger.info(StringDecoder.decode(""), eventType + StringDecoder.decode("") + event + StringDecoder.decode("") + data);
        String reason = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method sendMapStatic = cls.getDeclaredMethod(StringDecoder.decode(""), String.class, Map.class);
            sendMapStatic.invoke(null, event, data);
            incrementCount(context, eventType);
        } 
        catch (Exception e) { 
            reason = String.valueOf(e);
        } 
        catch (Error e) { 
            reason = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(reason)) {
            AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + reason);
        }
    }

    /**
     * Same as sendMapWithContext with the flag of the type on by default
     */
    public static void sendMapWithContextForced(Context context, String event, String type, Map<String, Object> values) {
        sendMapWithContext(context, event, type, values, true);
    }

    /**
     * General control method for logging events with Map (with context)
     */
    public static void sendMapWithContext(Context context, String event, String type, Map<String, Object> values, boolean defaultValue) {
        final String eventType = StringDecoder.decode("");
        boolean enabled = isEventAllowed(context, event, eventType, defaultValue);
        if (!enabled) return;

        HashMap<String, Object> data = new HashMap<>();
        if (!TextUtils.isEmpty(type)) data.put(StringDecoder.decode(""), type);
        else data.put(StringDecoder.decode(""), event);

        if (values != null && !values.isEmpty()) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e == null) continue;
                String k = e.getKey();
                Object v = e.getValue();
                if (TextUtils.isEmpty(k) || v == null) continue;

                if (v instanceof String) data.put(e.getKey(), v.toString());
                else data.put(e.getKey(), String.valueOf(v));
            }
        }

        AdLogger.info(StringDecoder.decode(""), eventType + StringDecoder.decode("") + event + StringDecoder.decode("") + data);
        String reason = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method sendMapStatic = cls.getDeclaredMethod(StringDecoder.decode(""), Context.class, String.class, Map.class);
            sendMapStatic.invoke(null, context, event, data);
            incrementCount(context, eventType);
        } 
        catch (Exception e) { 
            reason = String.valueOf(e);
        } 
        catch (Error e) { 
            reason = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(reason)) {
            AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + reason);
        }
    }
}
