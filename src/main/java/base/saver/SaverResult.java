package base.saver;

import android.app.Activity;
import android.content.Intent;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.app.ui.saver.SaverStateHolder;
import com.velvovex.cleaner.data.memorymodel.MemoryManager;

/** Opens the result screen of the feature once its animation has run. */
public class SaverResult {

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        // the apps selected on the saver's list are stopped as the boost stops them
        MemoryManager.INSTANCE.startBoost(SaverStateHolder.getRunningApps());
        Intent intent = new Intent(activity, DoneResultActivity.class);
        intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_BATTERY_SAVER);
        intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO,
                activity.getString(R.string.cm) + SaverStateHolder.getSavedMinutes() + activity.getString(R.string.cn));
        activity.startActivity(intent);
    }
}
