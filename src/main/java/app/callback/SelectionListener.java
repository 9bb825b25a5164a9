package app.callback;

public interface SelectionListener {
    void onSelectedAppChanged();
}
