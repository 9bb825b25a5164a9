package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaGroup;
import app.media.MediaManager;
import app.util.FileUtils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every hidden item of one folder in a grid; an item opens the viewer.
 */
public class SafePhotoMoreFromHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hl);
        setSupportActionBar((Toolbar) findViewById(R.id.tv));
        final String type = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        final int group = getIntent().getIntExtra(StringDecryptor.decrypt("") + "group", 0);
        List<MediaGroup> groups = TextUtils.equals(type, StringDecryptor.decrypt(""))
                ? MediaManager.getInstance().getScannedGroups() : MediaManager.getInstance().getRecordGroups();
        if (group >= groups.size()) {
            finish();
            return;
        }
        setTitle(FileUtils.getDisplayName(groups.get(group).directory));
        findViewById(R.id.tr).setVisibility(View.GONE);
        findViewById(R.id.tu).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.tt);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new MediaAdapter(this, type, groups.get(group).items, new ArrayList<>(),
                new MediaAdapter.MediaSelectionListener() {
                    @Override
                    public void onModeChanged(boolean isSelecting) {
                    }

                    @Override
                    public void onStartSelecting() {
                    }

                    @Override
                    public void onCountChanged(int selectedCount) {
                    }

                    @Override
                    public void onItemClicked(int position) {
                        Intent detail = new Intent(SafePhotoMoreFromHomeActivity.this, SafePhotoDetailActivity.class);
                        detail.putExtra(StringDecryptor.decrypt(""), type);
                        detail.putExtra(StringDecryptor.decrypt("") + "group", group);
                        detail.putExtra(StringDecryptor.decrypt("") + "index", position);
                        startActivity(detail);
                        finish();
                    }
                }));
    }
}
