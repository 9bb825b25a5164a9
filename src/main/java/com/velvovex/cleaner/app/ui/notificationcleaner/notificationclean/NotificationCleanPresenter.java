/*
 * Contract for the notification-cleaning presenter: load on start, clear all, or remove one entry
 * by its list index.
 */
package com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean;

import com.velvovex.cleaner.app.ui.base.BasePresenter;

public interface NotificationCleanPresenter extends BasePresenter<NotificationCleanView> {
    void cleanAll();

    void onStart();

    void removeNotification(int index);
}
