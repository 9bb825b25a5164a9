package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.MediaManager;
import app.util.ActivityInitializer;

import com.google.android.material.tabs.TabLayout;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PackageUtils;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

public class SafePhotoHomeActivity extends AppCompatActivity {

    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPager mViewPager;
    private Menu mMenu;
    private boolean mIsSelecting;

    public void cancelAlert() {
        for (Fragment fragment : mFragmentList) {
            ((SafePhotoHomeFragment) fragment).cancelAlert();
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsSelecting) {
            switchSelecting(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MediaManager.init(this);

        ActivityInitializer.init(this);

        setContentView(R.layout.hq);

        Toolbar toolbar = findViewById(R.id.w5);
        setSupportActionBar(toolbar);

        Fragment photoFragment = getSupportFragmentManager()
                .findFragmentByTag(StringDecryptor.decrypt(""));
        if (photoFragment == null) {
            photoFragment = SafePhotoHomeFragment.newInstance(StringDecryptor.decrypt(""));
        }
        mFragmentList.add(photoFragment);

        Fragment videoFragment = getSupportFragmentManager()
                .findFragmentByTag(StringDecryptor.decrypt(""));
        if (videoFragment == null) {
            videoFragment = SafePhotoHomeFragment.newInstance(StringDecryptor.decrypt("") + "video");
        }
        mFragmentList.add(videoFragment);

        mViewPager = findViewById(R.id.w6);
        SafePhotoHomeFragmentPagerAdapter mViewPagerAdapter = new SafePhotoHomeFragmentPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mViewPagerAdapter);

        mViewPagerAdapter.addItem(0, photoFragment);
        mViewPagerAdapter.addItem(1, videoFragment);
        mViewPagerAdapter.notifyDataSetChanged();

        TabLayout tabLayout = findViewById(R.id.w4);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.g, menu);
        mMenu = menu;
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
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.vs) {
            Intent intent = new Intent(this, SafePhotoHelpActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.vt) {
            if (!mIsSelecting) {
                switchSelecting(true);
            } else {
                switchSelecting(false);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void switchSelecting(boolean isSelecting) {
        if (PackageUtils.isActivityDestroyed(this)) {
            return;
        }
        mIsSelecting = isSelecting;
        for (Fragment itemFragment : mFragmentList) {
            SafePhotoHomeFragment homeFragment = (SafePhotoHomeFragment) itemFragment;
            homeFragment.switchSelecting(mIsSelecting);
        }
        if (mIsSelecting) {
            if (mMenu != null) {
                MenuItem menuItem = mMenu.findItem(R.id.vt);
                menuItem.setTitle(R.string.p6);
            }
        } else {
            if (mMenu != null) {
                MenuItem menuItem = mMenu.findItem(R.id.vt);
                menuItem.setTitle(R.string.pp);
            }
        }
    }

    public final class SafePhotoHomeFragmentPagerAdapter extends FragmentPagerAdapter {

        private Context mContext;
        private List<Fragment> mFragmentList;

        SafePhotoHomeFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
            mFragmentList = new ArrayList<>();
        }

        public void addItem(int index, Fragment fragment) {
            mFragmentList.add(index, fragment);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public String getPageTitle(int position) {
            int resId = (0 == position) ? R.string.pn : R.string.ps;
            return mContext.getString(resId);
        }
    }
}
