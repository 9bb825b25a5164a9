package com.velvovex.cleaner.app.ui.expandablerecyclerview.models;

import android.widget.ExpandableListView;

import java.util.ArrayList;

public class ExpandableListPosition {
    public int groupPos;
    public int childPos;
    int flatPos;
    public int type;
    private ExpandableListPosition() { }

    private static ExpandableListPosition acquire() {
        synchronized(ExpandableListPosition.pool) {
            if (ExpandableListPosition.pool.size() <= 0) return new ExpandableListPosition();

            ExpandableListPosition elp = ExpandableListPosition.pool.remove(0);
            elp.reset();
            return elp;
        }
    }

    private void reset() {
        this.groupPos = 0;
        this.childPos = 0;
        this.flatPos = 0;
        this.type = 0;
    }

    public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
        ExpandableListPosition elp = ExpandableListPosition.acquire();
        elp.type = type;
        elp.groupPos = groupPos;
        elp.childPos = childPos;
        elp.flatPos = flatListPos;

        return elp;
    }

  static ExpandableListPosition fromPackedPosition(long packedPosition) {
    if (packedPosition == ExpandableListView.PACKED_POSITION_VALUE_NULL) {
      return null;
    }
    ExpandableListPosition elp = ExpandableListPosition.acquire();

    elp.groupPos = ExpandableListView.getPackedPositionGroup(packedPosition);
      if (ExpandableListView.getPackedPositionType(packedPosition)
              == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
      elp.type = 1;
      elp.childPos = ExpandableListView.getPackedPositionChild(packedPosition);
    } else {
      elp.type = 2;
    }
    return elp;

    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (ExpandableListPosition.class != o.getClass())) return false;

        ExpandableListPosition that = (ExpandableListPosition) o;

        if (this.groupPos != that.groupPos) return false;
        if (this.childPos != that.childPos) return false;
        if (this.flatPos != that.flatPos) return false;

        return this.type == that.type;

    }

    @Override
    public int hashCode() {
        int result = this.groupPos;
        result = 31 * result + this.childPos;
        result = 31 * result + this.flatPos;
        result = 31 * result + this.type;

        return result;
    }

    @Override
    public String toString() {
        return com.velvovex.cleaner.StringDecryptor.decrypt("") + this.groupPos +
                com.velvovex.cleaner.StringDecryptor.decrypt("") + this.childPos +
                com.velvovex.cleaner.StringDecryptor.decrypt("") + this.flatPos +
                com.velvovex.cleaner.StringDecryptor.decrypt("") + this.type +
                '}';
    }

    private static ArrayList<ExpandableListPosition> pool = new ArrayList<ExpandableListPosition>(5);
}
