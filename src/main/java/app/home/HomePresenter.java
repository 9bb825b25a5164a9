package app.home;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.velvovex.cleaner.app.ui.base.BasePresenter;

public interface HomePresenter extends BasePresenter<HomeView> {
    void bindContext(Context context);

    void attachActivity(FragmentActivity activity);

    void onContextChanged(Context context);

    void loadData(Context context);
}
