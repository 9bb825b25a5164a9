package app.promo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import app.remoteconfig.Config;

import com.velvovex.cleaner.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdHelperTest {

    @Test
    public void adIntoAContainerEndsInTheCallersFailurePath() {
        Context context = RuntimeEnvironment.getApplication();
        Config.init(RuntimeEnvironment.getApplication());
        PreferenceHelper.getInstance().init(context);
        final List<String> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(context);

        NativeAdHelper.showAd(context, container, "home", 0, new NativeAdHelper.AdCallback() {
            @Override
            public void onAdShown() {
                events.add("shown");
            }

            @Override
            public void onAdFailed() {
                events.add("failed");
            }
        });

        assertEquals("[failed]", events.toString());
        assertEquals(0, container.getChildCount());
    }
}
