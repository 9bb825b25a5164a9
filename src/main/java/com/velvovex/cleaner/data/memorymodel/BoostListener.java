package com.velvovex.cleaner.data.memorymodel;

public interface BoostListener {
    void onBoostFinished();

    void onBoostInProgress(int i, int i2);

    void onBoostProgress(int i, int i2);

    void onBoostStart();
}
