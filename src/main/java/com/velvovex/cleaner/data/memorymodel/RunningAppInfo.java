package com.velvovex.cleaner.data.memorymodel;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvovex.cleaner.StringDecryptor;

import java.util.Arrays;

public class RunningAppInfo extends BaseJunkInfo implements Comparable<RunningAppInfo> {
    public ApplicationInfo appInfo;
    public int[] pids;
    public int uid;
    public String processName;
    public String appName;
    public int score;
    public Drawable icon;
    public boolean selected;

    public ApplicationInfo getAppInfo() {
        return this.appInfo;
    }

    @Override
    public int compareTo(RunningAppInfo another) {
        return this.score < another.score ? 1 : this.score == another.score ? 0 : -1;
    }

    public void loadIcon(ImageView im) {
        if (im == null || this.appInfo == null || im.getContext() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17 && (im.getContext() instanceof Activity) && ((Activity) im.getContext()).isDestroyed()) {
            return;
        }
        Glide.with(im.getContext()).as(Drawable.class).diskCacheStrategy(DiskCacheStrategy.NONE).load(this.icon).into(im);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + Arrays.toString(pids) + StringDecryptor.decrypt("") + uid + StringDecryptor.decrypt("") + processName + "'" + StringDecryptor.decrypt("") + appName + '\'' + StringDecryptor.decrypt("") + score + StringDecryptor.decrypt("") + selected + StringDecryptor.decrypt("") + appInfo + '}';
    }

    private RunningAppInfo(Parcel in) {

    }

    public static final Creator<RunningAppInfo> CREATOR = new Creator<RunningAppInfo>() {
        @Override
        public RunningAppInfo createFromParcel(Parcel source) {
            return new RunningAppInfo(source);
        }

        @Override
        public RunningAppInfo[] newArray(int size) {
            return new RunningAppInfo[size];
        }
    };

    public RunningAppInfo(int[] pids, int uid, String processName, String appName, int score, Drawable icon, ApplicationInfo appInfo) {
        this.pids = pids;
        this.uid = uid;
        this.processName = processName;
        this.appName = appName;
        this.score = score;
        this.icon = icon;
        this.selected = true;
        this.appInfo = appInfo;
        this.setSelected(true);
    }



}
