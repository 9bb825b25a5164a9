package com.velvovex.cleaner.app.ui.notificationcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import bs.notification.NotificationCleanerManager;

import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanPresenterImpl;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanView;
import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanPresenterImplTest {
    private Context context;
    private NotificationCleanerManager store;
    private final List<NotificationInfo> shown = new ArrayList<>();
    private boolean guideOpened;
    private Boolean cleanBtn;

    private final NotificationCleanView view = new NotificationCleanView() {
        public void updateCleanBtn(boolean enable) {
            cleanBtn = enable;
        }

        public void resetAdapterNotifiData(List<NotificationInfo> infos) {
            shown.clear();
            shown.addAll(infos);
        }

        public void notifyAdapterRemove(NotificationInfo info) {
            shown.remove(info);
        }

        public NotificationInfo notifyAdapterRemove(int index) {
            return shown.remove(index);
        }

        public void startNotifAccessPermissionGuide() {
            guideOpened = true;
        }
    };

    @Before
    public void twoCaughtNotifications() {
        context = RuntimeEnvironment.getApplication();
        store = NotificationCleanerManager.getInstance(context);
        store.loadNotifications();
        store.addNotification(new NotificationInfo(1, "com.example.mail", null, 1L, "Mail", "hello"));
        store.addNotification(new NotificationInfo(1, "com.example.chat", null, 2L, "Chat", "hi"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private NotificationCleanPresenterImpl presenter() {
        NotificationCleanPresenterImpl presenter = new NotificationCleanPresenterImpl(context);
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void withoutNotificationAccessTheGuideOpens() {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "com.example.other/.Listener");
        presenter().onStart();
        assertTrue(guideOpened);
        assertTrue(shown.isEmpty());
    }

    @Test
    public void withAccessTheCaughtOnesAreListedSwipedAndCleaned() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/com.velvovex.cleaner.app.service.NotificationListener");
        NotificationCleanPresenterImpl presenter = presenter();

        presenter.onStart();
        await(() -> shown.size() == 2);
        assertEquals("com.example.chat", shown.get(0).getTargetPackage());

        presenter.removeNotification(0);
        assertEquals(1, store.getNotifications().size());
        assertEquals("com.example.mail", store.getNotifications().get(0).getTargetPackage());

        presenter.cleanAll();
        await(() -> Boolean.FALSE.equals(cleanBtn) && shown.isEmpty());
        assertTrue(store.getNotifications().isEmpty());
        presenter.detachView();
    }
}
