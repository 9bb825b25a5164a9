package app.callback;

import app.scan.AppItem;

public interface EntryClickListener {
    void onEntryClick(AppItem item);
}
