/*
 * Presenter bound to a BoostListener that starts a boost or kills running apps with a Context.
 */
package bs.boost;

import android.content.Context;

import com.velvovex.cleaner.app.ui.base.BasePresenter;

public interface BoostPresenter extends BasePresenter<BoostListener> {
    void killRunningApps(Context context, boolean z);

    void startBoost(Context context);
}
