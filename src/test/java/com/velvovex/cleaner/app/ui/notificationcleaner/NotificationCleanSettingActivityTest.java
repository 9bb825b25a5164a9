package com.velvovex.cleaner.app.ui.notificationcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationcleansetting.NotificationCleanSettingActivity;
import com.velvovex.cleaner.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanSettingActivityTest {
    private Context context;

    @Before
    public void installTwoLauncherApps() {
        context = RuntimeEnvironment.getApplication();
        AdManager.getInstance().init(context);
        PreferenceHelper.getInstance().init(context);
        for (String pkg : new String[]{"com.example.mail", "com.example.chat"}) {
            ApplicationInfo app = new ApplicationInfo();
            app.packageName = pkg;
            app.nonLocalizedLabel = pkg.substring(12);
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = app;
            shadowOf(context.getPackageManager()).installPackage(info);
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    @Test
    public void theSwitchTurnsCleaningOnAndTheInstalledAppsAreListed() throws Exception {
        NotificationCleanSettingActivity activity = Robolectric.buildActivity(NotificationCleanSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(androidx.legacy.preference.R.id.recycler_view);
        SwitchCompat enabled = activity.findViewById(R.id.r4);
        assertFalse(enabled.isChecked());
        assertEquals(View.GONE, list.getVisibility());

        enabled.setChecked(true);
        assertTrue(AdManager.getInstance().isNotificationCleanEnabled());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(activity.getString(R.string.f2), ((TextView) activity.findViewById(R.id.qu)).getText().toString());

        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());

        enabled.setChecked(false);
        assertFalse(AdManager.getInstance().isNotificationCleanEnabled());
    }
}
