package common.expandable;

/** Told when a group row of an expandable list is tapped. */
public interface OnGroupClickListener {
    void onGroupClick(int flatPos);
}
