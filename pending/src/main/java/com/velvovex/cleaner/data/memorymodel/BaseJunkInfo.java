package com.velvovex.cleaner.data.memorymodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvovex.cleaner.data.junk.base.JunkType;

public abstract class BaseJunkInfo implements Parcelable {

    public BaseJunkInfo() {
        JunkType junkType = JunkType.APP_CACHE;
    }

    public void setSelected(boolean selected) {
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
