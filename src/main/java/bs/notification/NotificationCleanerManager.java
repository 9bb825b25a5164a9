package bs.notification;

import android.content.Context;
import android.text.TextUtils;

import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationInfo;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The caught notifications: kept in memory for the listener and the cleaner screen, and as NotificationInfo rows
 * so that they outlive the process (a row read back has no PendingIntent: the screen then launches the app).
 */
public class NotificationCleanerManager {
    private static NotificationCleanerManager instance;

    private final List<NotificationInfo> notifications = new ArrayList<>();
    private final List<OnChangedListener> changedListeners = new ArrayList<>();
    private final List<OnAddedListener> addedListeners = new ArrayList<>();
    private final List<OnRemovedListener> removedListeners = new ArrayList<>();

    public interface OnChangedListener {
        void onNotificationChanged();
    }

    public interface OnAddedListener {
        void onNotificationAdded(NotificationInfo info);
    }

    public interface OnRemovedListener {
        void onNotificationRemoved(NotificationInfo info);
    }

    public static synchronized NotificationCleanerManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCleanerManager();
        }
        return instance;
    }

    /** Reads the stored rows (at the app's start). */
    public synchronized void loadNotifications() {
        notifications.clear();
        notifications.addAll(DataSupport.findAll(NotificationInfo.class));
    }

    /** Reads the stored rows if none are held yet (those caught in this process keep their PendingIntent), then tells the listeners. */
    public synchronized void refresh() {
        if (notifications.isEmpty()) {
            loadNotifications();
        }
        notifyListeners();
    }

    public synchronized List<NotificationInfo> getNotifications() {
        return new ArrayList<>(notifications);
    }

    public void addNotification(NotificationInfo info) {
        synchronized (this) {
            notifications.add(0, info);
            store();
        }
        for (OnAddedListener listener : new ArrayList<>(addedListeners)) {
            listener.onNotificationAdded(info);
        }
    }

    /** Replaces the entry of the same app with the same id (and tag). */
    public void updateNotification(NotificationInfo info) {
        synchronized (this) {
            for (int i = 0; i < notifications.size(); i++) {
                NotificationInfo n = notifications.get(i);
                if (n.getId() == info.getId() && TextUtils.equals(n.getTargetPackage(), info.getTargetPackage())
                        && TextUtils.equals(n.getNotificationTag(), info.getNotificationTag())) {
                    notifications.set(i, info);
                    store();
                    break;
                }
            }
        }
        notifyListeners();
    }

    public void remove(NotificationInfo info) {
        boolean removed;
        synchronized (this) {
            removed = notifications.remove(info);
            if (removed) {
                store();
            }
        }
        if (removed) {
            for (OnRemovedListener listener : new ArrayList<>(removedListeners)) {
                listener.onNotificationRemoved(info);
            }
        }
    }

    public void removeNotification(NotificationInfo info) {
        remove(info);
    }

    public void notifyListeners() {
        for (OnChangedListener listener : new ArrayList<>(changedListeners)) {
            listener.onNotificationChanged();
        }
    }

    public void addChangedListener(OnChangedListener listener) {
        changedListeners.add(listener);
    }

    public void removeChangedListener(OnChangedListener listener) {
        changedListeners.remove(listener);
    }

    public void addAddedListener(OnAddedListener listener) {
        addedListeners.add(listener);
    }

    public void removeAddedListener(OnAddedListener listener) {
        addedListeners.remove(listener);
    }

    public void addRemovedListener(OnRemovedListener listener) {
        removedListeners.add(listener);
    }

    public void removeRemovedListener(OnRemovedListener listener) {
        removedListeners.remove(listener);
    }

    // The table mirrors the list; each row gets its own row id, so two apps' notifications with one id both stay.
    private void store() {
        DataSupport.deleteAll(NotificationInfo.class);
        List<NotificationInfo> rows = new ArrayList<>();
        for (NotificationInfo n : notifications) {
            rows.add(new NotificationInfo(0, n.getTargetPackage(), n.getNotificationTag(), n.getPostTime(),
                    n.getNotificationTitle(), n.getContentText()));
        }
        DataSupport.saveAll(rows);
    }
}
