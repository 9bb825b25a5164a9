package com.velvovex.cleaner.data.memorymodel;

public interface AppScanListener {
    void onAppScanFinished();

    void onAppScanStart();

    void onAppScanning(RunningAppInfo runningAppInfo);
}
