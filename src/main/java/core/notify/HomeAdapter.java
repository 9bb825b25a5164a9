package core.notify;

import com.android.newscene.helper.NotificationHelper;
import com.android.newscene.helper.SettingsStore;

/** The reminder switches of the settings screen, kept where the reminder module reads them. */
public class HomeAdapter {

    public static String allRemindScene() {
        return NotificationHelper.ALL_SCENES;
    }

    public static boolean isSceneEnabled(String scene) {
        return SettingsStore.getInstance().getBoolean(scene, true);
    }

    public static void setSceneEnabled(String scene, boolean enabled) {
        SettingsStore.getInstance().putBoolean(scene, enabled);
    }
}
