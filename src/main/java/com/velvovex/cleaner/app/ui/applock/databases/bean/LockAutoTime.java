/*
 * Carries a name and a long time value between Android components by writing both into a Parcel,
 * and CREATOR rebuilds an instance from that Parcel through the protected constructor.
 */
package com.velvovex.cleaner.app.ui.applock.databases.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LockAutoTime implements Parcelable {
    private String name;


    private long time;
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public LockAutoTime() {
    }


    public static final Creator<LockAutoTime> CREATOR = new Creator<LockAutoTime>() {
        @Override
        public LockAutoTime createFromParcel(Parcel in) {
            return new LockAutoTime(in);
        }

        @Override
        public LockAutoTime[] newArray(int size) {
            return new LockAutoTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(time);
    }

    /**
     * Reads the fields in the order writeToParcel writes them, name then time; changing one order
     * without the other mixes up the values.
     */
    protected LockAutoTime(Parcel in) {
        name = in.readString();
        time = in.readLong();
    }


}
