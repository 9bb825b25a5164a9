package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.MediaGroup;
import app.media.MediaItem;
import app.media.MediaManager;
import app.util.ConfirmHelper;
import com.velvovex.cleaner.utils.UnitUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.privatePhoto.photoview.PhotoView;
import com.velvovex.cleaner.app.ui.privatePhoto.photoview.OnPhotoTapListener;
import com.tool.power.sweep.clean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SafePhotoDetailActivity extends AppCompatActivity {

    private int mFileIndex;
    private int mTotalSize;
    private PhotoPagerAdapter mAdapter;
    private boolean mIsFullMode;
    private List<MediaItem> mMediaFileList;

    private ActionBar mActionBar;
    private View mButtons;
    private Toolbar mToolbar;
    private String mType;

    static final class PhotoPagerAdapter extends PagerAdapter {

        private final SafePhotoDetailActivity activity;
        private final List<MediaItem> files;

        PhotoPagerAdapter(SafePhotoDetailActivity activity, List<MediaItem> files) {
            this.activity = activity;
            this.files = new ArrayList<>(files);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            if (position < 0 || position >= files.size()) {
                return null;
            }

            String path = files.get(position).path;
            if (TextUtils.equals(activity.mType, StringDecryptor.decrypt(""))) {
                PhotoView photoView = new PhotoView(container.getContext());

                if (!TextUtils.isEmpty(path)) {
                    Glide.with(activity)
                            .load(new File(path))
                            .priority(Priority.HIGH)
                            .dontAnimate()
                            .into(photoView);
                }

                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(final ImageView photoView, final float x, final float y) {
                        activity.mIsFullMode = !activity.mIsFullMode;
                        if (activity.mIsFullMode) {
                            activity.mToolbar.setVisibility(View.GONE);
                            activity.mButtons.setVisibility(View.GONE);
                        } else {
                            activity.mToolbar.setVisibility(View.VISIBLE);
                            activity.mButtons.setVisibility(View.VISIBLE);
                        }
                    }
                });

                container.addView(photoView);
                return photoView;
            } else {
                int size = UnitUtils.dpToPx(activity, 60);
                final RelativeLayout.LayoutParams playBtnParams = new RelativeLayout.LayoutParams(size, size);
                playBtnParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                // centered icon drawn over the thumbnail
                ImageView imageView = new ImageView(container.getContext());
                imageView.setLayoutParams(playBtnParams);
                imageView.setImageResource(R.drawable.oy);

                final RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                thumbParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                ImageView thumbView = new ImageView(container.getContext());
                thumbView.setLayoutParams(thumbParams);

                Glide.with(activity)
                        .load(new File(path))
                        .priority(Priority.HIGH)
                        .into(thumbView);
                thumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Intent videoIntent = new Intent(StringDecryptor.decrypt(""));
                        videoIntent.setDataAndType(Uri.fromFile(new File(path)), StringDecryptor.decrypt(""));
                        try {
                            activity.startActivity(videoIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

                RelativeLayout parentView = new RelativeLayout(container.getContext());
                parentView.addView(thumbView);
                parentView.addView(imageView);
                container.addView(parentView);
                return parentView;
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
            return view == object;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        Intent intent = getIntent();

        setContentView(R.layout.hn);

        mToolbar = findViewById(R.id.v8);
        mButtons = findViewById(R.id.v1);

        setSupportActionBar(mToolbar);

        mActionBar = getSupportActionBar();

        mType = intent.getStringExtra(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(mType)) {
            mType = StringDecryptor.decrypt("");
        }

        List<MediaGroup> data;
        if (TextUtils.equals(mType, StringDecryptor.decrypt(""))) {
            data = MediaManager.getInstance().getScannedGroups();
        } else if (TextUtils.equals(mType, StringDecryptor.decrypt("") + "video")) {
            data = MediaManager.getInstance().getRecordGroups();
        } else {
            return;
        }

        int groupIndex = intent.getIntExtra(StringDecryptor.decrypt("") + "group", 0);
        MediaGroup group = data.get(groupIndex);
        mMediaFileList = group.items;
        mFileIndex = intent.getIntExtra(StringDecryptor.decrypt("") + "index", 0);
        mTotalSize = group.items.size();
        mActionBar.setTitle((mFileIndex + 1) + StringDecryptor.decrypt("") + mTotalSize);

        final ViewPager viewPager = findViewById(R.id.v9);
        mAdapter = new PhotoPagerAdapter(this, mMediaFileList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mFileIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mActionBar.setTitle((position + 1) + StringDecryptor.decrypt("") + mTotalSize);
                mFileIndex = position;
            }
        });

        mIsFullMode = false;

        View button = findViewById(R.id.v2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final List<MediaItem> items = new ArrayList<>();
                items.add(mMediaFileList.get(mFileIndex));
                ConfirmHelper.confirmDelete(SafePhotoDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        MediaManager.getInstance().deleteItems(items);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });

        button = findViewById(R.id.v5);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final List<MediaItem> items = new ArrayList<>();
                items.add(mMediaFileList.get(mFileIndex));
                ConfirmHelper.confirmRestore(SafePhotoDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        MediaManager.getInstance().restoreItems(items);
                        setResult(RESULT_OK);
                        finish();
                    }
                });

            }
        });
    }
}
