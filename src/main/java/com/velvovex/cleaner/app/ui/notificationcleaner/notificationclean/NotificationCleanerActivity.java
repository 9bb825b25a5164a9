package com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.NativeAdHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationcleansetting.NotificationCleanSettingActivity;
import com.velvovex.cleaner.app.ui.permissionguide.NotifCleanGuideActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.db.model.notificationcleaner.NotificationInfo;
import com.velvovex.cleaner.utils.PackageUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.util.List;

public class NotificationCleanerActivity extends ToolBarActivity implements NotificationCleanView {
    private static final String TAG = NotificationCleanerActivity.class.getSimpleName();

    @BindView(R.id.fy)
    Button mCleanBtn;
    @BindView(androidx.legacy.preference.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.a06)
    Toolbar mToolbar;
    @BindView(R.id.py)
    RelativeLayout mAdContainer;

    private NotifCleanAdapter mAdapter;
    private NotificationCleanPresenter mPresenter;

    private void initData() {
        mPresenter = new NotificationCleanPresenterImpl(this);
        mPresenter.attachView(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });

        mAdapter = new NotifCleanAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        new ItemTouchHelper(new SwipeCallback()).attachToRecyclerView(mRecyclerView);
    }

    private void initView() {
        setContentView(R.layout.ak);
        ButterKnife.bind(this);
        initActionBar(mToolbar, getString(R.string.m4));
        initRecyclerView();
    }

    private void showAds() {
        if (mAdContainer != null) {
            NativeAdHelper.showAd(this, mAdContainer, StringDecryptor.decrypt(""), 2, null);
        }
    }

    @Override
    public NotificationInfo notifyAdapterRemove(int index) {
        return mAdapter.remove(index);
    }

    @OnClick(R.id.fy)
    public void onCleanBtnClick(View view) {
        mPresenter.cleanAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        showAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.f, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (!PackageUtils.isActivityDestroyed(this)) {
                finish();
                return true;
            }
        }

        if (id == R.id.ba) {
            if (!PackageUtils.isActivityDestroyed(this)) {
                safedk_Activity_startActivity(this,
                        new Intent(this, NotificationCleanSettingActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        mPresenter.onStart();
        super.onResume();
    }

    @Override
    public void resetAdapterNotifiData(List<NotificationInfo> data) {
        mAdapter.resetNotifications(data);
    }

    @Override
    public void startNotifAccessPermissionGuide() {
        safedk_Activity_startActivity(this,
                new Intent(this, NotifCleanGuideActivity.class));
    }

    @Override
    public void updateCleanBtn(boolean enabled) {
        if (enabled) {
            mCleanBtn.setVisibility(View.VISIBLE);
        } else {
            mCleanBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyAdapterRemove(NotificationInfo notification) {
        mAdapter.removeNotif(notification);
    }

    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    class SwipeCallback extends ItemTouchHelper.Callback {
        public SwipeCallback() {}

        @Override
        public boolean onMove(RecyclerView r, RecyclerView.ViewHolder h, RecyclerView.ViewHolder t) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int whatDirection) {
            final int pos = holder.getAdapterPosition();
            mPresenter.removeNotification(pos);
        }

        @Override
        public int getMovementFlags(RecyclerView rcView, RecyclerView.ViewHolder holder) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }
}
