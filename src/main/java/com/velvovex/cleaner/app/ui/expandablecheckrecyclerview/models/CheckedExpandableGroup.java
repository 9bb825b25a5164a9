package com.velvovex.cleaner.app.ui.expandablecheckrecyclerview.models;

import com.velvovex.cleaner.app.ui.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/** A group whose children can be checked; each child keeps its own checked state. */
public class CheckedExpandableGroup extends ExpandableGroup {

    public CheckedExpandableGroup(String title, List items) {
        super(title, items);
    }
}
