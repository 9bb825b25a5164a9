package app.scan;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

public class ConfigWatcher {
    final Configuration config = new Configuration();
    int density;

    /**
     * Update config and check if the config has changed.
     *
     * @param res :
     * @return true if the config changed
     */
    boolean updateConfiguration(Resources res) {
        final int diff = config.updateFrom(res.getConfiguration());

        boolean configChanged = density != res.getDisplayMetrics().densityDpi;
        configChanged |= ((diff & ActivityInfo.CONFIG_UI_MODE) != 0);
        configChanged |= ((diff & ActivityInfo.CONFIG_SCREEN_LAYOUT) != 0);
        configChanged |= ((diff & ActivityInfo.CONFIG_LOCALE) != 0);

        if (configChanged) {
            density = res.getDisplayMetrics().densityDpi;
        }

        return configChanged;
    }
}
