package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.function.FunctionItem;
import app.remoteconfig.Config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonAppProviderTest {

    @Test
    public void remoteJsonBecomesTheThreeHomeLists() {
        Config.init(RuntimeEnvironment.getApplication());
        // The config keys and item field names are hidden (""), so one JSON array feeds all three lists.
        FirebaseRemoteConfig.getInstance().setDefaults(
                Collections.<String, Object>singletonMap("", "[{\"\":\"Tile\"},{\"\":true}]"));
        JsonAppProvider provider = new JsonAppProvider();

        List<List<FunctionItem>> lists = new ArrayList<>();
        lists.add(provider.getOptimizationFunctions());
        lists.add(provider.getPromotionFunctions());
        lists.add(provider.getSecurityFunctions());
        for (List<FunctionItem> items : lists) {
            assertEquals(2, items.size());
            assertFalse(items.get(0).isLocal());
            assertEquals("Tile", items.get(0).getTitle());
            assertEquals("Tile", items.get(0).getIconUrl());
            assertTrue(items.get(1).isLocal());
            assertEquals("true", items.get(1).getType());
        }

        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("", "not json"));
        assertTrue(provider.getOptimizationFunctions().isEmpty());
    }
}
