package app.home;

import app.function.FunctionItem;

import java.util.ArrayList;

public interface FunctionListProvider {
     ArrayList<FunctionItem> getOptimizationFunctions();
     ArrayList<FunctionItem> getPromotionFunctions();
     ArrayList<FunctionItem> getSecurityFunctions();
}
