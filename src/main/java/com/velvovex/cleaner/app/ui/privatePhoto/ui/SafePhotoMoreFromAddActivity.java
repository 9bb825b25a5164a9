package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaGroup;
import app.media.MediaItem;
import app.media.MediaManager;

import app.util.FileUtils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

public class SafePhotoMoreFromAddActivity extends AppCompatActivity {

    private List<MediaItem> mMediaFileList;
    private MediaAdapter mAdaptor;

    private View mConfirmButton;
    private TextView mConfirmButtonText;

    private AppCompatImageView mSelectAll;
    private boolean mIsSelectAll;

    private String mType;

    private void setConfirmButtonText(int selectedCount) {
        mConfirmButtonText.setText(getResources().getString(R.string.p5, selectedCount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hl);

        Intent starter = getIntent();
        mType = starter.getStringExtra(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(mType)) {
            mType = StringDecryptor.decrypt("");
        }

        Toolbar toolbar = findViewById(R.id.tv);
        setSupportActionBar(toolbar);

        List<MediaGroup> mediaFileGroups = null;

        if (TextUtils.equals(mType, StringDecryptor.decrypt(""))) {
            mediaFileGroups = MediaManager.getInstance().getImageGroups();
        }
        else if (TextUtils.equals(mType, StringDecryptor.decrypt("") + "video")) {
            mediaFileGroups = MediaManager.getInstance().getVideoGroups();
        }
        else {
            return;
        }

        final int position = starter.getIntExtra(StringDecryptor.decrypt("") + "group", 0);
        mMediaFileList = mediaFileGroups.get(position).items;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(FileUtils.getDisplayName(mediaFileGroups.get(position).directory));
        }

        ArrayList<Integer> selectData = starter.getIntegerArrayListExtra(StringDecryptor.decrypt("") + "selected");
        if (selectData == null) selectData = new ArrayList<>();

        mAdaptor = new MediaAdapter(this, mType, mMediaFileList, selectData, new MediaAdapter.MediaSelectionListener() {
            @Override
            public void onModeChanged(boolean isSelecting) {

            }

            @Override
            public void onStartSelecting() {

            }

            @Override
            public void onCountChanged(int selectedCount) {
                if (selectedCount > 0) {
                    mConfirmButton.setClickable(true);
                }
                else {
                    mConfirmButton.setClickable(false);
                }
                setConfirmButtonText(selectedCount);
            }

            @Override
            public void onItemClicked(int position) {

            }
        });
        mAdaptor.setSelecting(true);

        RecyclerView recyclerView = findViewById(R.id.tt);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdaptor);

        mConfirmButton = findViewById(R.id.tr);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!mAdaptor.getSelectedItems().isEmpty()) {
                    Intent result = new Intent();
                    result.putExtra(StringDecryptor.decrypt("") + "group", position);
                    result.putIntegerArrayListExtra(StringDecryptor.decrypt("") + "selected", mAdaptor.getSelectedPositions());
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });

        mConfirmButtonText = findViewById(R.id.ts);
        setConfirmButtonText(selectData.size());

        mSelectAll = findViewById(R.id.tu);
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSelectAll = !mIsSelectAll;

                if (mIsSelectAll) {
                    mAdaptor.selectAll();
                    mSelectAll.setImageResource(R.drawable.on);
                }
                else {
                    mAdaptor.unselectAll();
                    mSelectAll.setImageResource(R.drawable.nq);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
