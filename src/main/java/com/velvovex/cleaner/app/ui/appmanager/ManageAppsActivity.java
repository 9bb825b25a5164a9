package com.velvovex.cleaner.app.ui.appmanager;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.EntryClickListener;
import app.callback.LoadFinishedListener;
import app.callback.SelectionListener;
import app.log.Logger2;
import app.ads.AdManager;
import app.promo.NativeAdHelper;
import app.scan.ScanManager;
import app.scan.WhiteList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.UnitUtils;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;

import static com.velvovex.cleaner.StringDecryptor.decrypt;

public class ManageAppsActivity extends ToolBarActivity implements SelectionListener {
    private static final String TAG = decrypt("");
    private static final String SORT_MODE = decrypt("");
    private AppListAdapter applistAdapter;
    private int mFilterMode;
    private String currentUninstall;
    private ArrayList<String> uninstallApps;

    @BindView(R.id.a06)
    Toolbar mToolbar;
    @BindView(R.id.rw)
    ProgressBar progressBar;
    @BindView(R.id.a25)
    View unInstallBtn;
    @BindView(R.id.py)
    RelativeLayout mAdContainer;

    // callbacks for user interaction
    private EntryClickListener onClickEntryListener = (entry) -> {
        if (!isFinishing()) {
            String versionName = null;
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(entry.appInfo.packageName, 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.e(TAG, decrypt("") + e.toString());
            }
            AppDetailDialog dialogFragment = new AppDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putString(decrypt(""), versionName);
            bundle.putString(decrypt(""), entry.label);
            bundle.putString(decrypt(""), entry.installDate);
            bundle.putString(decrypt(""), entry.sizeText);
            bundle.putString(decrypt(""), entry.appInfo.packageName);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), TAG);
        }
    };

    private void handleLoadingContainer(View loadingContainer, View contentContainer, boolean isContentShown, boolean animate) {
        setViewShown(loadingContainer, !isContentShown, animate);
        setViewShown(contentContainer, isContentShown, animate);
    }

    private void initData() {
        mFilterMode = AdManager.getInstance().getInt(decrypt(""), 1);
    }

    private void initView() {
        ButterKnife.bind(this);
        initActionBar(mToolbar, getString(R.string.c0));
        if (unInstallBtn != null) {
            unInstallBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startUninstall();
                }
            });
        }
        RecyclerView recyclerView = findViewById(R.id.n9);
        setupRecyclerView(recyclerView);
    }

    private void setViewShown(final View view, boolean shown, boolean animate) {
        if (animate) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), shown ? android.R.anim.fade_in : android.R.anim.fade_out);
            if (shown) {
                view.setVisibility(View.VISIBLE);
            } else {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(View.INVISIBLE);
                    }
                });
            }
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
            view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        if (applistAdapter == null) {
            ScanManager applicationDataManager = ScanManager.getInstance(getApplication());
            applistAdapter = new AppListAdapter(applicationDataManager, this, mFilterMode, this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? UnitUtils.dpToPx(ManageAppsActivity.this, 60.0F) : 0;
            }
        });
        recyclerView.setAdapter(applistAdapter);
        recyclerView.setVisibility(View.GONE);
        // callbacks from adapter
        applistAdapter.setLoadFinishedListener(new LoadFinishedListener() {
            @Override
            public void onLoadFinished() {
                Logger2.d(TAG, decrypt(""));
                handleLoadingContainer(progressBar, recyclerView, true, true);
                if (unInstallBtn != null) {
                    unInstallBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        applistAdapter.setEntryClickListener(onClickEntryListener);
    }


    private void showAds() {
        if (mAdContainer != null) {
            NativeAdHelper.showAd(this, mAdContainer, decrypt(""), 2, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == AppDetailLauncher.REQUEST_UNINSTALL) {
            if (resultCode == RESULT_OK) {
                WhiteList.getInstance(this).deleteItem(currentUninstall);
                startUninstall();
            } else if (resultCode == RESULT_CANCELED) {
                WhiteList.getInstance(this).removeItem(currentUninstall);
                startUninstall();
            } else if (resultCode == RESULT_FIRST_USER) {
                WhiteList.getInstance(this).removeItem(currentUninstall);
                startUninstall();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);
        initData();
        initView();
        showAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.c, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.d(TAG, decrypt(""));
        if (applistAdapter != null) {
            applistAdapter.release();
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            if (menu.size() == 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AccessibilityChecks.isOpAllowed(this)) {
                    menu.getItem(2).setVisible(false);
                } else {
                    menu.getItem(2).setVisible(true);
                }
                menu.getItem(3).setVisible(false);
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int newFilterMode;
        switch (item.getItemId()) {
            case R.id.xy:
                newFilterMode = 1;
                break;
            case R.id.xz:
                newFilterMode = 3;
                break;
            case R.id.y0:
                newFilterMode = 2;
                break;
            case R.id.y1:
                newFilterMode = 0;
                break;
            default:
                newFilterMode = 4;
                break;
        }
        if (newFilterMode != 4) {
            mFilterMode = newFilterMode;
            AdManager.getInstance().putInt(decrypt(""), mFilterMode);
            applistAdapter.observe(mFilterMode);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.d(TAG, decrypt(""));
        if (applistAdapter != null) {
            applistAdapter.stopObserving();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applistAdapter.observe(mFilterMode);
    }

    @Override
    public void onSelectedAppChanged() {
        if (unInstallBtn != null) {
            unInstallBtn.setEnabled(WhiteList.getInstance(this).getItems().size() > 0);
        }
    }

    public void startUninstall() {
        uninstallApps = WhiteList.getInstance(this).getItems();
        if (uninstallApps.isEmpty()) {
            return;
        }
        currentUninstall = uninstallApps.get(0);
        AppDetailLauncher.launch(this, currentUninstall);
    }
}
