package com.velvovex.cleaner.app.ui.notificationcleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.tool.power.sweep.clean.R;
import testsupport.HomeTile;
import com.velvovex.cleaner.app.service.NotificationListener;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.velvovex.cleaner.app.ui.permissionguide.NotifCleanGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerFlowTest {
    private static StatusBarNotification posted(Context context, String pkg, int id, long when) {
        Notification n = new Notification.Builder(context, "c").setContentTitle(pkg).setContentText("text").build();
        return new StatusBarNotification(pkg, pkg, id, null, 10001, 0, n, Process.myUserHandle(), null, when);
    }

    @Test
    public void theTileOpensTheGuideWithoutAccessAndListsTheCaughtOnesWithIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(NotifCleanGuideActivity.class.getName(), HomeTile.tap(R.id.b1).getComponent().getClassName());

        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + NotificationListener.class.getName());
        AdManager.getInstance().setNotificationCleanEnabled(true);
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onNotificationPosted(posted(context, "com.example.mail", 7, 1L));
        listener.onNotificationPosted(posted(context, "com.example.chat", 7, 2L));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class,
                HomeTile.tap(R.id.b1)).setup().get();
        RecyclerView list = activity.findViewById(androidx.legacy.preference.R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());

        // NotificationManagerCompat caches the enabled listeners across tests: access goes off again
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        NotificationManagerCompat.getEnabledListenerPackages(context);
    }
}
