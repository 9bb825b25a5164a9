package bs.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerManagerTest {
    private NotificationCleanerManager store;

    @Before
    public void emptyStore() {
        Context context = RuntimeEnvironment.getApplication();
        store = NotificationCleanerManager.getInstance(context);
        store.loadNotifications();
    }

    private static List<String> texts(List<NotificationInfo> infos) {
        List<String> texts = new ArrayList<>();
        for (NotificationInfo info : infos) {
            texts.add(info.getTargetPackage() + ":" + info.getContentText());
        }
        return texts;
    }

    @Test
    public void twoAppsWithOneIdAreBothKeptNewestFirstAndOutliveTheProcess() {
        store.addNotification(new NotificationInfo(7, "com.example.mail", null, 1L, "Mail", "hello"));
        store.addNotification(new NotificationInfo(7, "com.example.chat", null, 2L, "Chat", "hi"));

        assertEquals(List.of("com.example.chat:hi", "com.example.mail:hello"), texts(store.getNotifications()));
        assertEquals(2, DataSupport.findAll(NotificationInfo.class).size());

        store.loadNotifications();
        assertEquals(List.of("com.example.chat:hi", "com.example.mail:hello"), texts(store.getNotifications()));
    }

    @Test
    public void anUpdateReplacesOnlyTheSameAppsEntryAndRemoveTellsTheListeners() {
        store.addNotification(new NotificationInfo(7, "com.example.mail", null, 1L, "Mail", "hello"));
        store.addNotification(new NotificationInfo(7, "com.example.chat", null, 2L, "Chat", "hi"));
        store.updateNotification(new NotificationInfo(7, "com.example.mail", null, 3L, "Mail", "two new mails"));

        assertEquals(List.of("com.example.chat:hi", "com.example.mail:two new mails"), texts(store.getNotifications()));

        List<NotificationInfo> removed = new ArrayList<>();
        NotificationCleanerManager.OnRemovedListener listener = removed::add;
        store.addRemovedListener(listener);
        NotificationInfo chat = store.getNotifications().get(0);
        store.remove(chat);
        store.removeRemovedListener(listener);

        assertSame(chat, removed.get(0));
        assertEquals(List.of("com.example.mail:two new mails"), texts(store.getNotifications()));
        assertEquals(1, DataSupport.findAll(NotificationInfo.class).size());
    }
}
