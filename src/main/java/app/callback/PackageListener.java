package app.callback;

/** Told when a package joins or leaves the uninstall selection, or is uninstalled. */
public interface PackageListener {
    void onItemAdded(String packageName);

    void onItemRemoved(String packageName);

    void onItemDeleted(String packageName);
}
