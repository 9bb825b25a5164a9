package boost.scan;

import android.content.Context;

import com.velvovex.cleaner.app.ui.base.BasePresenter;

public interface BoostPresenter extends BasePresenter<BoostView> {
    void attach(Context context);
    void boost(Context context);

}
