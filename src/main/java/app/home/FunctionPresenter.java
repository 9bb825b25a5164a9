package app.home;

import android.content.Context;

import com.velvovex.cleaner.app.ui.base.BasePresenter;

public interface FunctionPresenter extends BasePresenter<FunctionView> {

    void bindContext(Context context);

    void refreshFunctions();

    void stopRefresh();

    void requestHomeStatus();

}
