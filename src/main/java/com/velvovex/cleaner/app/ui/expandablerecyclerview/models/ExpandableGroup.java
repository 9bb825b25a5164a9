package com.velvovex.cleaner.app.ui.expandablerecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup<T extends Parcelable> implements Parcelable {


    private String title;

    private List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }


    @Override
    public String toString() {
        return com.velvovex.cleaner.StringDecryptor.decrypt("") + title + '\'' +
                com.velvovex.cleaner.StringDecryptor.decrypt("") + items +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        if (this.items == null) {
            dest.writeByte((byte) 0);
            dest.writeInt(0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.items.size());
            if (this.items.size() > 0) {
                dest.writeSerializable(this.items.get(0).getClass());
            }
            dest.writeList(this.items);
        }
    }

    protected ExpandableGroup(Parcel in) {
        this.title = in.readString();
        byte isNullItemsList = in.readByte();
        int grpSize = in.readInt();
        if (isNullItemsList == 1) {
            this.items = new ArrayList<>(grpSize);
            in.readList(this.items, grpSize > 0 ? ((Class) in.readSerializable()).getClassLoader() : null);
        } else {
            this.items = null;
        }
    }

    public static final Creator<ExpandableGroup> CREATOR = new Creator<ExpandableGroup>() {
        @Override
        public ExpandableGroup createFromParcel(Parcel source) {
            return new ExpandableGroup(source);
        }

        @Override
        public ExpandableGroup[] newArray(int size) {
            return new ExpandableGroup[size];
        }
    };
}
