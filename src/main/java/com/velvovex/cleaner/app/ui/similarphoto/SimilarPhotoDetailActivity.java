package com.velvovex.cleaner.app.ui.similarphoto;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Priority;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.privatePhoto.photoview.PhotoView;
import com.tool.power.sweep.clean.R;

import java.io.File;

public class SimilarPhotoDetailActivity extends ToolBarActivity {


    private Toolbar mToolbar;
    public static final String PHOTO_PATH = StringDecryptor.decrypt("");
    private boolean mIsFullMode;
    private void initView(){
        mToolbar = findViewById(R.id.v8);
        initActionBar(mToolbar,getString(R.string.pn));
        showImage();
    }

    private void showImage() {
        RelativeLayout container = findViewById(R.id.a2q);
        String path = "";
        if(getIntent() != null){
            path = getIntent().getStringExtra(PHOTO_PATH);
        }
        PhotoView photoView = new PhotoView(this);
        if(!TextUtils.isEmpty(path)){
            com.bumptech.glide.Glide.with(this).load(new File(path))
                    .priority(Priority.HIGH).dontAnimate().into(photoView);
        }
        // Tapping the photo toggles full-screen mode by hiding or showing the toolbar
        photoView.setOnPhotoTapListener((view, x, y) -> {
            mIsFullMode = !mIsFullMode;
            if(mIsFullMode){
                mToolbar.setVisibility(View.GONE);
            }else{
                mToolbar.setVisibility(View.VISIBLE);
            }
        });
        container.addView(photoView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i0);

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
