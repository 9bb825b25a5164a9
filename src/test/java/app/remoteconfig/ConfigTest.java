package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Before
    public void startConfig() {
        Config.init(RuntimeEnvironment.getApplication());
    }

    private static void remote(String... keyValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put(keyValues[i], keyValues[i + 1]);
        }
        FirebaseRemoteConfig.getInstance().setDefaults(values);
    }

    @Test
    public void typedGettersAnswerTheRemoteValueOrTheirDefault() {
        remote("limit", "42", "flag", "false", "bad", "abc");

        assertEquals(42, Config.getLongWithDefault("limit", 5));
        assertEquals(5, Config.getLongWithDefault("missing", 5));
        assertEquals(5, Config.getLongWithDefault("bad", 5));
        assertFalse(Config.getBooleanWithDefault("flag", true));
        assertTrue(Config.getBooleanWithDefault("missing", true));
        assertEquals(3000L, Config.getTimeoutMillis());
        assertEquals(3, Config.getRetryCount());

        remote("", "7");
        assertEquals(7, Config.getRetryCount());
        assertEquals(7, Config.getRateUsThreshold());
        assertEquals("7", Config.getRawValue(""));
    }
}
