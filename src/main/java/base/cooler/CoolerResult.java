package base.cooler;

import android.app.Activity;
import android.content.Intent;

import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;

/** Opens the result screen of the feature once its animation has run. */
public class CoolerResult {

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, DoneResultActivity.class);
        intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_CPU_COOLER);
        activity.startActivity(intent);
    }
}
