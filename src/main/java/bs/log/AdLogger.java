package bs.log;

import app.log.Logger2;

/**
 * Logger of the ad layer: the app's logger under the ad tags.
 */
public class AdLogger {

    public static final String TAG = "Ads";
    public static final String DEFAULT_TAG = TAG;
    public static final String TAG_MAIN = TAG;

    public static void verbose(String tag, String msg) {
        Logger2.verbose(tag, msg);
    }

    public static void d(String tag, String msg) {
        Logger2.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        Logger2.d(tag, msg + '\n' + android.util.Log.getStackTraceString(t));
    }

    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger2.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger2.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger2.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Logger2.error(tag, msg, t);
    }
}
