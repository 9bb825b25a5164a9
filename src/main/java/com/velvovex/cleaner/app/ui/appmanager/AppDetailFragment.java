package com.velvovex.cleaner.app.ui.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.Logger2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovex.cleaner.app.ui.base.BaseFragment;
import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class AppDetailFragment extends BaseFragment {
    public static final String TAG = StringDecryptor.decrypt("");

    public static final String KEY_APP_NAME = StringDecryptor.decrypt("");

    public static final String KEY_APP_VERSION = StringDecryptor.decrypt("");
    public static final String KEY_APP_PACKAGENAME = StringDecryptor.decrypt("");
    public static final String KEY_APP_DATE = StringDecryptor.decrypt("");
    public static final String KEY_APP_SIZE = StringDecryptor.decrypt("");
    public static final String KEY_APP_ICON = StringDecryptor.decrypt("");
    String versionName, appName, appPackageName, appSize, appInstallTime;
    Drawable iconDrawable;
    @BindView(R.id.cy)
    ImageView iconImage;
    @BindView(R.id.d6)
    TextView appNameView;
    @BindView(R.id.db)
    TextView versionView;
    @BindView(R.id.da)
    TextView sizeView;
    @BindView(R.id.d8)
    TextView packageView;
    @BindView(R.id.cx)
    TextView dateView;
    @BindView(R.id.a2j)
    LinearLayout versionContainer;


    private void initData() {
        if (getArguments().containsKey(KEY_APP_VERSION)) {
            versionName = getArguments().getString(KEY_APP_VERSION);
        }
        appName = getArguments().getString(KEY_APP_NAME);
        appPackageName = getArguments().getString(KEY_APP_PACKAGENAME);

        if (getArguments().containsKey(KEY_APP_PACKAGENAME)) {
            iconDrawable = getIconDrawable(appPackageName);
        }

        if (iconDrawable == null) {
            iconDrawable = getResources().getDrawable(R.mipmap.bu);
        }
        appSize = getArguments().getString(KEY_APP_SIZE);
        appInstallTime = getArguments().getString(KEY_APP_DATE);
        Logger2.debug(TAG, StringDecryptor.decrypt("") + appName);
    }

    private void initView(View fView) {
        Logger2.debug(TAG, StringDecryptor.decrypt(""));
        setUnbinder(ButterKnife.bind(this, fView));
        String sizeName, packageName;
        iconImage.setImageDrawable(iconDrawable);
        appNameView.setText(appName);
        if (versionName != null) {
            versionView.setText(versionName);
        } else {
            versionContainer.setVisibility(View.INVISIBLE);
        }

        sizeName = getResources().getString(R.string.c3) + appSize;
        sizeView.setText(sizeName);

        String date = getResources().getString(R.string.c1) + appInstallTime;
        dateView.setText(date);

        packageName = getResources().getString(R.string.c2) + appPackageName;
        packageView.setText(packageName);
    }

    /**
     * Returns the icon of the given installed package, or null if it is not installed.
     */
    public Drawable getIconDrawable(String packageName) {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;
        try {
            packageManager = getContext().getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        if (packageManager != null && applicationInfo != null) {
            return packageManager.getApplicationIcon(applicationInfo);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fView = inflater.inflate(R.layout.ey, container, false);
        initView(fView);
        return fView;
    }
}
