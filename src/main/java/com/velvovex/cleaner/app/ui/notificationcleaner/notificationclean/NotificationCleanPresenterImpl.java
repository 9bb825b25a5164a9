/*
 * Drives the notification-cleaning screen: it checks notification listener access, loads
 * notifications, clears them all or one at a time, and tells the attached view what to show.
 * Loading and bulk clearing run on an io scheduler and report back on the Android main thread,
 * while single removal runs on the caller's thread. All work goes through the shared
 * NotificationCleanerManager instance for the stored context. attachView must come before onStart,
 * cleanAll or removeNotification, since each of them dereferences view; detachView disposes
 * pending work and drops the view.
 */
package com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import bs.notification.NotificationCleanerManager;

import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationInfo;
import com.velvovex.cleaner.utils.AccessibilityChecks;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NotificationCleanPresenterImpl implements NotificationCleanPresenter {
    private Context context;

    private NotificationCleanView view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public NotificationCleanPresenterImpl(Context context) {
        this.context = context;
    }


    @Override
    public void onStart() {
        // Without notification listener access there is nothing to read, so the view is sent to
        // the permission guide and no load starts.
        if (!AccessibilityChecks.isNotificationListenerEnabled(context.getApplicationContext())) {
            view.startNotifAccessPermissionGuide();
        } else {
            // refresh runs off the main thread; the emitted Object only signals that the refreshed
            // list can now be read on the main thread.
            compositeDisposable.add(Observable.create(emitter -> {
                NotificationCleanerManager.getInstance(context).refresh();
                emitter.onNext(new Object());
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                final List<NotificationInfo> notificationInfos = NotificationCleanerManager.getInstance(context).getNotifications();
                // The clean button is enabled only when at least one notification is listed.
                view.updateCleanBtn(!notificationInfos.isEmpty());
                view.resetAdapterNotifiData(notificationInfos);
            }));
        }
    }

    @Override
    public void attachView(NotificationCleanView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Once disposed, the CompositeDisposable disposes anything added later, so work started
        // after this never reaches a view.
        this.compositeDisposable.dispose();
        this.view = null;
    }


    @Override
    public void cleanAll() {
        // Removes every stored notification on an io thread; after the last one, completion
        // disables the clean button on the main thread. With an empty list only completion fires.
        compositeDisposable.add(Observable.<NotificationInfo>create(emitter -> {
            List<NotificationInfo> list = NotificationCleanerManager.getInstance(context).getNotifications();
            // Iterate over a copy because removing changes the stored list
            ArrayList<NotificationInfo> notificationInfos = new ArrayList<>();
            notificationInfos.addAll(list);
            for (NotificationInfo info : notificationInfos) {
                NotificationCleanerManager.getInstance(context).remove(info);
                // Each removed item is emitted so the view can drop its row one at a time as the
                // loop progresses.
                emitter.onNext(info);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(info -> view.notifyAdapterRemove(info),
                        throwable -> {
                        },
                        () -> view.updateCleanBtn(false)));
    }

    @Override
    public void removeNotification(final int index) {
        // The view removes the row at index and returns its item; that same item is then removed
        // from the manager, and the button shows whether any remain.
        NotificationInfo notificationInfo = view.notifyAdapterRemove(index);
        NotificationCleanerManager.getInstance(context).remove(notificationInfo);
        view.updateCleanBtn(!NotificationCleanerManager.getInstance(context).getNotifications().isEmpty());
    }
}
