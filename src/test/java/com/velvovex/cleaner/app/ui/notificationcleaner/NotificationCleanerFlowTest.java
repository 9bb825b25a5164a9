package com.velvovex.cleaner.app.ui.notificationcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import bs.notification.NotificationCleanerManager;

import com.tool.power.sweep.clean.R;
import testsupport.HomeTile;
import com.velvovex.cleaner.app.service.NotificationListener;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationcleansetting.NotificationCleanSettingActivity;
import com.velvovex.cleaner.app.ui.permissionguide.NotifCleanGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.lang.reflect.Field;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerFlowTest {
    private Context context;
    private ServiceController<NotificationListener> service;

    @Before
    public void twoAppsAndAnEmptyStore() {
        context = RuntimeEnvironment.getApplication();
        for (String pkg : new String[]{"com.example.mail", "com.example.chat"}) {
            ApplicationInfo app = new ApplicationInfo();
            app.packageName = pkg;
            app.nonLocalizedLabel = pkg.substring(12);
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = app;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        NotificationCleanerManager.getInstance(context).loadNotifications();
    }

    @After
    public void accessOffAgain() {
        if (service != null) {
            service.destroy();
        }
        // NotificationManagerCompat caches the enabled listeners across tests
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        NotificationManagerCompat.getEnabledListenerPackages(context);
    }

    /** Grants notification access and starts the listener, as the system does. */
    private NotificationListener listener() {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + NotificationListener.class.getName());
        service = Robolectric.buildService(NotificationListener.class).create();
        return service.get();
    }

    /** Another app posts a notification on the status bar, and the listener hears of it. */
    private StatusBarNotification post(NotificationListener listener, String pkg, int id, long when) {
        PendingIntent open = PendingIntent.getActivity(context, (int) when,
                new Intent(Intent.ACTION_VIEW).setPackage(pkg), PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(context, "c").setTicker(pkg + " says hi").setContentIntent(open).build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 10001, 0, n, Process.myUserHandle(), null, when);
        ShadowNotificationListenerService bar = shadowOf(listener);
        bar.addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();
        return sbn;
    }

    private static void await(IntSupplier count, int expected) throws InterruptedException {
        for (int i = 0; i < 200 && count.getAsInt() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, count.getAsInt());
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(androidx.legacy.preference.R.id.recycler_view);
    }

    @Test
    public void theTileOpensTheGuideWithoutAccess() {
        assertEquals(NotifCleanGuideActivity.class.getName(), HomeTile.tap(R.id.b1).getComponent().getClassName());
    }

    @Test
    public void cleaningTurnedOnInTheSettingsCatchesTwoAppsOnTheScreenWhereATapOpensOneAndASwipeDropsOne() throws Exception {
        NotificationListener listener = listener();
        ActivityController<NotificationCleanerActivity> screen = Robolectric.buildActivity(NotificationCleanerActivity.class,
                HomeTile.tap(R.id.b1)).setup();
        shadowOf(screen.get()).clickMenuItem(R.id.ba);
        NotificationCleanSettingActivity settings = (NotificationCleanSettingActivity) HomeTile.follow(screen.get());
        ((SwitchCompat) settings.findViewById(R.id.r4)).setChecked(true);
        settings.finish();

        post(listener, "com.example.mail", 7, 1L);
        post(listener, "com.example.chat", 7, 2L);
        assertEquals(0, listener.getActiveNotifications().length);
        assertEquals(2, NotificationCleanerManager.getInstance(context).getNotifications().size());
        NotificationManager bar = context.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(bar).getNotification(4040)); // the cleaner's own summary of what it caught

        screen.pause().resume();
        RecyclerView list = list(screen.get());
        await(() -> list.getAdapter().getItemCount(), 2);
        HomeTile.layout(screen.get());
        assertEquals("chat", ((TextView) list.getChildAt(0).findViewById(R.id.r3)).getText().toString());
        assertEquals("com.example.chat says hi", ((TextView) list.getChildAt(0).findViewById(R.id.qs)).getText().toString());

        list.getChildAt(0).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.chat", sent.getPackage());
        screen.pause().resume();
        await(() -> list.getAdapter().getItemCount(), 1);

        HomeTile.layout(screen.get());
        swipeCallback(list).onSwiped(list.getChildViewHolder(list.getChildAt(0)), ItemTouchHelper.END);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(NotificationCleanerManager.getInstance(context).getNotifications().isEmpty());
        assertNull(shadowOf(bar).getNotification(4040));
    }

    @Test
    public void cleanAllEmptiesTheList() throws Exception {
        NotificationListener listener = listener();
        AdManager.getInstance().setNotificationCleanEnabled(true);
        post(listener, "com.example.mail", 3, 1L);
        post(listener, "com.example.chat", 4, 2L);
        NotificationCleanerActivity screen = Robolectric.buildActivity(NotificationCleanerActivity.class,
                HomeTile.tap(R.id.b1)).setup().get();
        RecyclerView list = list(screen);
        await(() -> list.getAdapter().getItemCount(), 2);

        screen.findViewById(R.id.fy).performClick();
        await(() -> list.getAdapter().getItemCount(), 0);
        assertFalse(screen.findViewById(R.id.fy).isShown());
        assertTrue(NotificationCleanerManager.getInstance(context).getNotifications().isEmpty());
    }

    private static ItemTouchHelper.Callback swipeCallback(RecyclerView list) throws ReflectiveOperationException {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no swipe on the list");
    }
}
