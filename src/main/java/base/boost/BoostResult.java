package base.boost;

import android.app.Activity;
import android.content.Intent;

import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;

/** Opens the result screen of the feature once its animation has run. */
public class BoostResult {

    public BoostResult(boolean fromNotification) {
    }

    public void show(Activity activity, boolean animate) {
        show(activity);
    }

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, DoneResultActivity.class);
        intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_PHONE_BOOST);
        activity.startActivity(intent);
    }
}
