package app.ads.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.FrameLayout;

import app.config.ConfigRepository;
import app.remoteconfig.Config;
import bs.adevents.AdEventListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void placementsAnswerNotReadyAndLoadsEndInTheListenersError() {
        Context context = RuntimeEnvironment.getApplication();
        Config.init(RuntimeEnvironment.getApplication());
        // One native slot named "native" (every field name is hidden, so name, type, unit id and flags
        // all read "native"; a flag that is no boolean makes the slot invalid).
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("",
                "{\"\":\"[{\\\"\\\":\\\"native\\\"}]\"}"));
        ConfigRepository.getInstance(context).init();
        AdManager manager = AdManager.getInstance(context);
        final List<String> events = new ArrayList<>();
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onError(String placement, String slot) {
                events.add("error " + placement);
            }

            @Override
            public void onAdFailed(String placement, String slot, int errorCode) {
                events.add("failed " + placement);
            }

            @Override
            public void onAdShown(String placement, String slot) {
                events.add("shown " + placement);
            }
        };

        manager.loadAd("native", new AdRequest2.Builder().build(), listener);
        manager.loadAd("nowhere", null, listener);
        manager.displayAdFromCurrentWithListener("nowhere", listener);
        manager.showBanner("native", null, new FrameLayout(context));

        assertEquals("[error native, error nowhere, error nowhere]", events.toString());
        assertFalse(manager.isReady("native"));
        assertFalse(manager.isLoaded("native"));
        assertFalse(manager.isAvailable("native"));
        assertFalse(manager.isReady("nowhere"));
    }
}
