package ads.banner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import app.config.ConfigRepository;
import app.remoteconfig.Config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Singletons;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {

    @Test
    public void resolveKeySwapsAPlacementOnlyToAValidSlot() throws ReflectiveOperationException {
        Singletons.freshConfigCache();
        Context context = RuntimeEnvironment.getApplication();
        Config.init(RuntimeEnvironment.getApplication());
        // Every config key and field name is hidden (""): one remote value holds both the ad slots
        // ("": slots named "1000" and "abc") and the overrides ("home" -> "1000" with an interval and
        // count of 1000; "result" -> "abc" with no interval or count, as "abc" is not a number). A slot's
        // flags read its name too, which is no boolean, so neither slot is valid and nothing is swapped.
        String json = "{\"\":\"[{\\\"\\\":\\\"1000\\\"},{\\\"\\\":\\\"abc\\\"}]\","
                + "\"home\":\"{\\\"\\\":\\\"1000\\\"}\",\"result\":\"{\\\"\\\":\\\"abc\\\"}\"}";
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("", json));
        ConfigRepository.getInstance(context).init();
        ConfigCache cache = ConfigCache.getInstance(context);
        // the hidden last-fetch key ("") already holds a boolean (the app's hidden flags): it reads as no fetch yet
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("", true).commit();

        assertEquals("home", cache.resolveKey("home", false));
        assertEquals("home", cache.resolveKey("home", true));
        assertEquals("home", cache.resolveKey("home", false));
        assertEquals("result", cache.resolveKey("result", true));
        assertEquals("other", cache.resolveKey("other", true));
    }
}
