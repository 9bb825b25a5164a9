package app.boost.contract;

import android.content.Context;

/** Scans the running apps when a view attaches and stops the selected ones when the view is ready. */
public interface BoostPresenter {
    void attachView(BoostView view);

    void detachView();

    void onViewReady(Context context);
}
