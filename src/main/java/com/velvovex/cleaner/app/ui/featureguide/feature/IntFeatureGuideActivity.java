package com.velvovex.cleaner.app.ui.featureguide.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import bs.analytics.EventTracker;
import applock.manager.LockStateManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.app.ui.featureguide.feature.adapter.ApplockAdapter;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IntFeatureGuideActivity extends BaseActivity {

    private static final String TAG = IntFeatureGuideActivity.class.getSimpleName();
    private static final int COLUMNS = 5;

    @BindView(R.id.m4)
    LottieAnimationView laContent;
    @BindView(R.id.a1d)
    TextView tvSure;
    @BindView(R.id.a1f)
    TextView tvTitle;
    @BindView(R.id.a1c)
    TextView tvSubTitle;
    @BindView(R.id.te)
    RecyclerView rlApps;

    private ApplockAdapter applockAdapter;

    public static final int GUIDE_APPLOCK_MODE = 0;
    public static final String GUIDE_MODE = StringDecryptor.decrypt("");

    private int mGuideMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        Intent  data = getIntent();
        if(data != null){
            mGuideMode = data.getIntExtra(GUIDE_MODE,0);
        }
        if(mGuideMode == GUIDE_APPLOCK_MODE){
            getAppsData();
            EventTracker.logEvent(this,StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        setContentView(R.layout.a5);
        ButterKnife.bind(this);
        applockAdapter = new ApplockAdapter(this, new ArrayList<>());
        rlApps.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        rlApps.setAdapter(applockAdapter);
    }

    public static Intent showAppLockGuideActivity(Context context){
        Intent intent = new Intent(context,IntFeatureGuideActivity.class);
        intent.putExtra(GUIDE_MODE,GUIDE_APPLOCK_MODE);
        return intent;
    }

    @OnClick(R.id.a1d)
    public void onCleanClick(View view) {
        if(mGuideMode == GUIDE_APPLOCK_MODE){
            EventTracker.logEvent(this,StringDecryptor.decrypt(""));
            Intent lockIntent;
            if(PreferenceHelper.getInstance().getBooleanWithDefault(LockReplacePasswordAct.KEY_NO_PATTERN,true)){
                lockIntent = new Intent(IntFeatureGuideActivity.this, LockMasterAct.class);
            }else{
                lockIntent = new Intent(IntFeatureGuideActivity.this, LockDeleteSelfPasswordAct.class);
                lockIntent.putExtra(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                lockIntent.putExtra(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
            }
            startActivitySafely(this, lockIntent);
        }
        overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
        finish();
    }

    @OnClick(R.id.ga)
    public void onCloseClick(View view) {
        finish();
    }

    public void getAppsData() {
        List<ApplicationInfo> data = new ArrayList<>();
        PackageManager pckMan = getPackageManager();
        List<CommLockInfo> result =
                LockStateManager.getInstance().loadLockInfos();
        int allSize = 0;
        for (Iterator<CommLockInfo> it = result.iterator(); it.hasNext(); ) {
            CommLockInfo info = it.next();
            try {
                ApplicationInfo applicationInfo = pckMan.getApplicationInfo(info.getPackageName(),
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                if (applicationInfo == null || pckMan.getApplicationIcon(applicationInfo) == null) {
                    it.remove();
                } else {
                    info.setAppInfo(applicationInfo);
                    if (info.isLocked()) {
                        if (allSize < 4) {
                            data.add(info.getAppInfo());
                        }
                        allSize++;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                it.remove();
            }
        }

        laContent.setImageDrawable(getResources().getDrawable(R.drawable.ez));
        tvSubTitle.setText(getString(R.string.rm,allSize));

        data.add(null);
        if (applockAdapter != null) {
            applockAdapter.updateData(data);
        }
    }

    // Logs the call and skips a null intent.
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
