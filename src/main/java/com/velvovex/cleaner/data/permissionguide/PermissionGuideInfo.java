package com.velvovex.cleaner.data.permissionguide;

import android.os.Parcel;
import android.os.Parcelable;

/** What a permission guide shows: displayMode 1 = page, else popup; pageStyle; permissionType 0 = listener, 1 = usage. */
public class PermissionGuideInfo implements Parcelable {
    public int displayMode;
    public int pageStyle;
    public int permissionType;

    public PermissionGuideInfo() {
    }

    protected PermissionGuideInfo(Parcel in) {
        displayMode = in.readInt();
        pageStyle = in.readInt();
        permissionType = in.readInt();
    }

    public static final Creator<PermissionGuideInfo> CREATOR = new Creator<PermissionGuideInfo>() {
        @Override
        public PermissionGuideInfo createFromParcel(Parcel in) {
            return new PermissionGuideInfo(in);
        }

        @Override
        public PermissionGuideInfo[] newArray(int size) {
            return new PermissionGuideInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(displayMode);
        dest.writeInt(pageStyle);
        dest.writeInt(permissionType);
    }
}
