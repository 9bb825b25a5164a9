package com.velvovex.cleaner.data.db.model.notificationcleaner;

import android.app.PendingIntent;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class NotificationInfo extends DataSupport {
    @Column(ignore = true)
    public PendingIntent pendingIntent;
    private long id;
    private String targetPackage;
    private String notificationTag;
    private long postTime;
    private String notificationTitle;
    private String contentText;

    public NotificationInfo() {
    }

    public String getContentText() {
        return this.contentText;
    }

    public long getId() {
        return this.id;
    }

    public String getNotificationTag() {
        return this.notificationTag;
    }

    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    public long getPostTime() {
        return this.postTime;
    }

    public String getTargetPackage() {
        return this.targetPackage;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNotificationTag(String notificationTag) {
        this.notificationTag = notificationTag;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    public NotificationInfo(int id, String targetPackage, String notificationTag, long postTime, String notificationTitle, String contentText) {
        this.id = id;
        this.targetPackage = targetPackage;
        this.notificationTag = notificationTag;
        this.postTime = postTime;
        this.notificationTitle = notificationTitle;
        this.contentText = contentText;
    }
}
