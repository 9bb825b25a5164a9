package app.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.log.Logger2;
import app.remoteconfig.Config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    /** The gate's decision line: event, channel, allowed (twice), passes the lists, under the daily limit. */
    private static String decisionFor(String event) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        String last = null;
        for (ShadowLog.LogItem item : logs) {
            if (item.msg != null && item.msg.startsWith(event)) last = item.msg;
        }
        return last;
    }

    private static void remote(String value) {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("", value));
    }

    @Test
    public void eachSendPassesTheChannelFlagTheListsAndTheDailyLimit() {
        Context context = RuntimeEnvironment.getApplication();
        Config.init(RuntimeEnvironment.getApplication());
        Logger2.enabled = true; // the app's start turns the log off; the gate decisions are read from it

        // Channel switched off: the lists and the limit are not consulted.
        remote("false");
        EventReporter.sendEvent(context, "evt1", null, null, true);
        assertEquals("evt1falsefalsefalsefalse", decisionFor("evt1"));

        // Channel on, no lists: the event passes them; the day's counter (kept under the same hidden
        // key as the day stamp) is over the default limit of 1000.
        remote("");
        EventReporter.sendEventForced(context, "evt2", null, null);
        assertEquals("evt2falsefalsetruefalse", decisionFor("evt2"));

        // Channel on by config, but the allow list ("true", split into its letters) lacks the event.
        remote("true");
        EventReporter.sendEvent(context, "evt3", null, null, false);
        assertEquals("evt3falsefalsefalsefalse", decisionFor("evt3"));
    }
}
