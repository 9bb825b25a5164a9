/*
 * Declares what every badge strategy provides: a name, a priority number and a setBadge call that
 * takes a context, an intent and a flag and reports success as a boolean.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

public interface BadgeStrategy {
    String getName();

    boolean setBadge(Context context, Intent intent, boolean flag);

    int getPriority();

    /**
     * This is evaluated when the interface itself is initialised, which runs start() once; start
     * discards every decrypt result and returns true.
     */
    boolean started = start();

    static boolean start() {
        decrypt("FRcDFxM5BwkOAxMEMRMbV0dB");
        decrypt("FRcDFxM5FgMNGAAPGjoCV15WW15QbloeGxILBg==");
        decrypt("FRcDFxM5ExkPABYCHAAXXG9CV15TWF0XMB4LBgMbGA==");
        decrypt("FRcDFxM5GwMXBQMIDQQGW19cbVlT");
        decrypt("FRcDFxM5Fg0NDwANMQQeXg==");
        return true;
    }
}
