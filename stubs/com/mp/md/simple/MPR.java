// Stand-in for the in-house ad SDK's activity helper (com.mp.md.simple.MPR): answers the app's resumed activity, or null.
package com.mp.md.simple;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class MPR {
    private static Activity resumed;
    private static boolean registered;

    public static synchronized Activity wrapApplication(Application app) {
        if (!registered && app != null) {
            registered = true;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) {
                }

                public void onActivityStarted(Activity a) {
                }

                public void onActivityResumed(Activity a) {
                    resumed = a;
                }

                public void onActivityPaused(Activity a) {
                    if (resumed == a) resumed = null;
                }

                public void onActivityStopped(Activity a) {
                }

                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                public void onActivityDestroyed(Activity a) {
                }
            });
        }
        return resumed;
    }
}
