package com.velvovex.cleaner.app.ui.applock.databases.bean;

import org.litepal.crud.DataSupport;

/**
 * A package kept as a favourite of the app lock: stored by LitePal.
 */
public class FaviterInfo extends DataSupport {
    private String packageName;
}
