package app.callback;

public interface LoadFinishedListener {
    void onLoadFinished();
}
