package com.velvovex.cleaner.app.ui.expandablerecyclerview.models;

import java.util.List;

public class FlattenedExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expanded;

    public FlattenedExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expanded = new boolean[groups.size()];

        for (int i = 0; i < groups.size(); ++i) {
            expanded[i] = false;
        }
    }

    private int getRowCountForGroup(int groupPos) {
        if (expanded[groupPos]) {
            return groups.get(groupPos).getItemCount() + 1;
        } else {
            return 1;
        }
    }

    public int getChildCount(ExpandableListPosition elp) {
        ExpandableGroup g = groups.get(elp.groupPos);
        return g.getItemCount();
    }

    public int getFlatPositionForGroup(ExpandableListPosition elp) {
        return getFlatOffsetForPosition(elp) + 1;
    }

    public int getFlatPositionForGroupIndex(int groupIndex) {
        return getFlatOffsetForGroupIndex(groupIndex) + 1;
    }

    public ExpandableGroup getGroup(ExpandableListPosition elp) {
        return groups.get(elp.groupPos);
    }

    public int getFlatOffsetForGroupIndex(int groupIndex) {
        int offset = 0;
        for (int i = 0; i < groupIndex; ++i) {
            offset += getRowCountForGroup(i);
        }

        return offset;
    }


    public int getFlatOffsetForGroup(ExpandableGroup group) {
        int groupIndex = groups.indexOf(group);
        int offset = 0;
        for (int i = 0; i < groupIndex; ++i) {
            offset += getRowCountForGroup(i);
        }

        return offset;
    }


    public int getFlatOffsetForPosition(ExpandableListPosition elp) {
        int offset = 0;
        int group = elp.groupPos;

        for (int i = 0; i < group; ++i) {
            offset += getRowCountForGroup(i);
        }

        return offset;
    }

    public int getFlatPositionFromPacked(long packedListPosition) {
        ExpandableListPosition listPosition = ExpandableListPosition
                .fromPackedPosition(packedListPosition);
        return getFlatPosition(listPosition);
    }

    public int getFlatPosition(ExpandableListPosition elp) {
        int flatPosition = elp.groupPos, length = elp.childPos, offset = 0;
        for (int i = 0; i < flatPosition; ++i) {
            offset += getRowCountForGroup(i);
        }
        if (elp.type == 2) {
            return offset;
        }
        return offset + length + 1;
    }

    public ExpandableListPosition getExpandableListPosition(int flatPosition) {
        int numGroups = groups.size();
        int currentPosition = flatPosition;
        for (int i = 0; i < numGroups; ++i) {
            int rowCountForGroup = getRowCountForGroup(i);
            // type 2 marks a group row, type 1 a child row
            if (currentPosition == 0) {
                return ExpandableListPosition.obtain(2, i, -1, flatPosition);
            }

            if (currentPosition < rowCountForGroup) {
                return ExpandableListPosition.obtain(1, i, currentPosition - 1, flatPosition);
            }

            currentPosition -= rowCountForGroup;
        }

        throw new RuntimeException(com.velvovex.cleaner.StringDecryptor.decrypt(""));
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += getRowCountForGroup(i);

        }

        return count;
    }
}
