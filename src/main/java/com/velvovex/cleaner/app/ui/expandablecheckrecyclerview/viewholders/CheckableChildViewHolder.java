package com.velvovex.cleaner.app.ui.expandablecheckrecyclerview.viewholders;

import android.view.View;
import android.widget.Checkable;

import com.velvovex.cleaner.app.ui.expandablerecyclerview.viewholders.ChildViewHolder;

/** A child row with a check box. */
public abstract class CheckableChildViewHolder extends ChildViewHolder {

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        // A tap on the row is a tap on its check box, so the box's own listener records the choice.
        itemView.setOnClickListener(v -> ((View) getCheckable()).performClick());
    }

    public abstract Checkable getCheckable();
}
