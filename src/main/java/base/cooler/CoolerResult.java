package base.cooler;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.boost.presenter2.ResultPresenter;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.cool.CoolFragment;

/** Opens the cooler's result screen once its animation has run: the drop from the temperature read when cooling began. */
public class CoolerResult {

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        ResultPresenter presenter = new ResultPresenter();
        Fragment cooling = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container) : null;
        if (cooling instanceof CoolFragment) {
            presenter.memoryBefore = ((CoolFragment) cooling).startCpuTemp;
        }
        presenter.openResultPage(activity);
    }
}
