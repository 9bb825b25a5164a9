/*
 * A record stored through LitePal's DataSupport, which maps each private field to a table column.
 * Each record pairs an app package with a long date value, a picture path and a read flag, set and
 * read through plain getters and setters.
 */
package com.velvovex.cleaner.app.ui.applock.databases.bean;

import org.litepal.crud.DataSupport;

public class LockPrivate extends DataSupport {


    private String packageName; //包的名字
    private long lookDate;
    private String picPath;   //图片路径




    private boolean isRead; //查看/不查看


    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public long getLookDate() {
        return lookDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setLookDate(long lookDate) {
        this.lookDate = lookDate;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
