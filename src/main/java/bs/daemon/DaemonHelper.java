package bs.daemon;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Keeps the app alive: starts its keep-alive service as a foreground service.
 */
public class DaemonHelper {
    public static void start(Context context, Class<?> serviceClass) {
        try {
            ContextCompat.startForegroundService(context, new Intent(context, serviceClass));
        } catch (IllegalStateException e) {
            // The system refuses background starts; the launcher starts the service again
        }
    }
}
