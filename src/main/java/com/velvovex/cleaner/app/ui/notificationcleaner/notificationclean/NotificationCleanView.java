/*
 * Operations the presenter calls on the notification-cleaning screen to set the clean button,
 * replace or remove list rows, and open the permission guide.
 */
package com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean;

import com.velvovex.cleaner.app.ui.base.BaseView;
import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationInfo;

import java.util.List;

public interface NotificationCleanView extends BaseView {
    /**
     * 更新清理按钮状态
     *
     * @param enable 是否可点击
     */
    void updateCleanBtn(boolean enable);

    /**
     * notify adapter 数据重置
     */
    void resetAdapterNotifiData(List<NotificationInfo> infos);

    /**
     * 通知 adapter 移除列表
     */
    void notifyAdapterRemove(NotificationInfo info);

    /**
     * Removes the row at index and returns its item so the presenter can remove it from the
     * manager too.
     */
    NotificationInfo notifyAdapterRemove(int index);

    void startNotifAccessPermissionGuide();
}
