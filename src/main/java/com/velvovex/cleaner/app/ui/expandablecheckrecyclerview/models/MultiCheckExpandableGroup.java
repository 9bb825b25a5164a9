package com.velvovex.cleaner.app.ui.expandablecheckrecyclerview.models;

import java.util.List;

/** A checkable group in which any number of children may be checked. */
public class MultiCheckExpandableGroup extends CheckedExpandableGroup {

    public MultiCheckExpandableGroup(String title, List items) {
        super(title, items);
    }
}
