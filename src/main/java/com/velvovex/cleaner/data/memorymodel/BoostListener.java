package com.velvovex.cleaner.data.memorymodel;

public interface BoostListener {
    void onBoostFinished();

    void onBoostInProgress(int current, int total);

    void onBoostProgress(int current, int total);

    void onBoostStart();
}
