/*
 * Callbacks for a boost run: killing starts, progress as current and total counts, then
 * completion.
 */
package bs.boost;

import com.velvovex.cleaner.app.ui.base.BaseView;

public interface BoostListener extends BaseView {
    void onBoostFinished();

    void onBoostInProgress(int current, int total);

    void onBoostProgress(int current, int total);

    void onKillStart();
}
