package app.home;

import app.function.FunctionItem;

import com.velvovex.cleaner.app.ui.base.BaseView;

import java.util.List;

public interface FunctionView extends BaseView {
    void refreshHomeStatus(boolean isRootedDevice);

    void refreshOptimizationFunctions(List<FunctionItem> items);

    void refreshPomotionFunctions(List<FunctionItem> items);

    void refreshSecurityFunctions(List<FunctionItem> items);

}
