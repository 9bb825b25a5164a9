package com.velvovex.cleaner.data.junk.base;

public interface JunkScanListener {
    void onItemScanned(JunkItem item);

    void onScanComplete(JunkType type);
}
