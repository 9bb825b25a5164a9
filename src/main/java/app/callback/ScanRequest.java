package app.callback;

import app.scan.AppItem;

import java.util.ArrayList;

/** What a ScanWorker reports (on the main thread, through cleaner.dispatch.CallbackHandler). */
public interface ScanRequest {
    /** The set of installed packages changed. */
    void onListChanged();

    /** The sorted, filtered list asked for is ready. */
    void onListRebuilt(ArrayList<AppItem> apps);

    /** The worker started (true) or paused (false). */
    void onStateChanged(boolean running);

    /** The labels, icons and dates of all apps are read. */
    void onLoadCompleted();

    /** One app's size is known. */
    void onItemChanged(String packageName);

    /** Every app's size (and so its details) is known. */
    void onDetailsLoaded();

    void onItemUpdated(String packageName);

    void onInfoChanged();
}
