package bs.deferred;

import android.content.Context;

/**
 * Start-up work that waits until the main thread is idle. Nothing in the app registers such work,
 * so there is nothing to run.
 */
public class DeferredInitializer {
    public static void init(Context context) {
    }
}
