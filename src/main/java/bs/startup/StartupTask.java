package bs.startup;

import android.app.Application;

/**
 * The SDK start-up step of the Application. The SDKs it started are stand-ins here (see README),
 * so there is nothing to start.
 */
public class StartupTask {
    public void run(Application application) {
    }
}
