package app.callback;

import app.scan.AppItem;

/** Decides which apps the app manager lists. */
public interface AppFilter {
    boolean filterApp(AppItem item);
}
