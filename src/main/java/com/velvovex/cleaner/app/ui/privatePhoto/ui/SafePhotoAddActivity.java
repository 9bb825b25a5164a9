package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaItem;
import app.media.MediaManager;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SafePhotoAddActivity extends AppCompatActivity {

    private static final int ADD_MORE_ACTIVITY_REQUEST_CODE = 1003;

    private View mHideButton;
    private AppCompatImageView mSelectAll;
    private SafePhotoAdapter mAdaptor;
    private boolean mIsSelectAll = false;
    private String mType;
    private boolean mIsReturnFromMore = false;

    static final class LoadPhotosTask extends AsyncTask<Void, Void, List<MediaItem>> {

        private final WeakReference<SafePhotoAddActivity> activityRef;
        private final String type;


        LoadPhotosTask(final SafePhotoAddActivity activity, String type) {
            activityRef = new WeakReference<>(activity);
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            final Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }

        @Override
        protected List<MediaItem> doInBackground(final Void... params) {
            if (TextUtils.equals(type, StringDecryptor.decrypt(""))) {
                return MediaManager.getInstance().queryImages();
            }
            if (TextUtils.equals(type, StringDecryptor.decrypt("") + "video")) {
                return MediaManager.getInstance().queryVideos();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final List<MediaItem> result) {
            final Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activityRef.get().mAdaptor.updateData(result);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == ADD_MORE_ACTIVITY_REQUEST_CODE) {
            mIsReturnFromMore = true;
            if (resultCode == RESULT_OK) {
                int grpId = intent.getIntExtra(StringDecryptor.decrypt("") + "group", 0);
                ArrayList<Integer> val = intent.getIntegerArrayListExtra(StringDecryptor.decrypt("") + "selected");
                mAdaptor.applyResult(grpId, val);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hk);

        Toolbar toolbar = findViewById(R.id.ty);
        setSupportActionBar(toolbar);

        mType = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(mType)) {
            mType = StringDecryptor.decrypt("");
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (TextUtils.equals(mType, StringDecryptor.decrypt(""))) {
                actionBar.setTitle(R.string.pn);
            } else {
                actionBar.setTitle(R.string.ps);
            }
        }

        mAdaptor = new SafePhotoAdapter(this, mType, new SafePhotoAdapter.SelectionListener() {
            @Override
            public void onEditClosed() {

            }

            @Override
            public void onSelectionCountChanged(int count) {
                if (count > 0) {
                    mHideButton.setClickable(true);
                } else {
                    mHideButton.setClickable(false);
                }
            }

            @Override
            public void onSelectAllToggled(boolean selected) {
                if (selected) {
                    mHideButton.setClickable(true);
                    mSelectAll.setClickable(true);
                } else {
                    mHideButton.setClickable(false);
                }
            }

            @Override
            public void onItemSelected(int position, int total) {

            }

            @Override
            public void onMoreRequested(int grpId, ArrayList<Integer> selectedIds) {
                Intent intent = new Intent(SafePhotoAddActivity.this, SafePhotoMoreFromAddActivity.class);
                intent.putExtra(StringDecryptor.decrypt(""), mType);
                intent.putExtra(StringDecryptor.decrypt("") + "group", grpId);
                intent.putIntegerArrayListExtra(StringDecryptor.decrypt("") + "selected", selectedIds);
                startActivityForResult(intent, ADD_MORE_ACTIVITY_REQUEST_CODE);
            }
        });
        mAdaptor.setSelecting(true);


        final RecyclerView recyclerView = findViewById(R.id.tw);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdaptor);

        mHideButton = findViewById(R.id.tp);
        mHideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaManager.getInstance().hideItems(mAdaptor.getSelectedItems());
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        mSelectAll = findViewById(R.id.tx);
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mIsSelectAll = !mIsSelectAll;
                if (mIsSelectAll) {
                    mAdaptor.selectAll();
                    mSelectAll.setImageResource(R.drawable.on);

                } else {
                    mAdaptor.clearSelection();
                    mSelectAll.setImageResource(R.drawable.nq);
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // skip reloading when returning from the more screen
        if (!mIsReturnFromMore) {
            new LoadPhotosTask(this, mType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mIsReturnFromMore = false;
        }
    }
}
