package com.velvovex.cleaner.data.junk.base;

/** The kinds of junk the scanners report; one row each on the scan screen. */
public enum JunkType {
    APP_CACHE,
    APP_RESIDUAL,
    AD_CACHE,
    OBSOLETE_APK,
    GALLERY_THUMB,
    TMP_LOG
}
