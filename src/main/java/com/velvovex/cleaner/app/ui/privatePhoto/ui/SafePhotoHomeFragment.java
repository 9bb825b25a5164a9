package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaManager;
import app.promo.NativeAdHelper;

import app.util.AdPrefs;
import app.util.ConfirmHelper;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SafePhotoHomeFragment extends Fragment {

    private static final int HOME_MORE_ACTIVITY_REQUEST_CODE = 1000;
    private static final int DETAIL_ACTIVITY_REQUEST_CODE = 1001;
    private static final int ADD_ACTIVITY_REQUEST_CODE = 1002;

    private SafePhotoHomeActivity mOwner;

    private LinearLayout mAdContainer;
    private TextView mInviteText;
    private View mAlertView;
    private View mBackgroundImage;

    private SafePhotoAdapter mAdaptor;
    private View mAddButton;
    private View mDeleteUnhideButtons;
    private ProgressBar mProgressBar;

    private boolean mIsFirstLaunch;

    private String mType;

    static SafePhotoHomeFragment newInstance(String type) {
        SafePhotoHomeFragment fragment = new SafePhotoHomeFragment();
        Bundle args = new Bundle();
        args.putString(StringDecryptor.decrypt(""), type);
        fragment.setArguments(args);
        return fragment;
    }


    private void showAds() {
        Activity activity = getActivity();
        if (activity != null) {
            NativeAdHelper.showAd(getActivity(), mAdContainer, StringDecryptor.decrypt(""), 2, null);
        }
    }

    public void cancelAlert() {
        mAlertView.setVisibility(View.GONE);
    }

    // Loads the hidden media of the given type off the main thread.
    static final class PhotoLoadTask extends AsyncTask {

        private final WeakReference<SafePhotoHomeActivity> activityRef;
        private final WeakReference<SafePhotoHomeFragment> fragmentRef;

        private final String type;

        PhotoLoadTask(SafePhotoHomeActivity owner, SafePhotoHomeFragment fragment, String type) {
            SafePhotoHomeActivity activity = owner;
            this.activityRef = new WeakReference<>(activity);
            this.fragmentRef = new WeakReference<>(fragment);
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            final SafePhotoHomeActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (TextUtils.equals(type, StringDecryptor.decrypt(""))) {
                return MediaManager.getInstance().scanFiles();
            }
            else if (TextUtils.equals(type, StringDecryptor.decrypt("") + "video")) {
                return MediaManager.getInstance().loadRecords();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            final SafePhotoHomeActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            fragmentRef.get().mAdaptor.updateData((List) result);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mOwner = (SafePhotoHomeActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getString(StringDecryptor.decrypt(""));
        }
        if (TextUtils.isEmpty(mType)) {
            mType = StringDecryptor.decrypt("");
        }

        View rootView = inflater.inflate(R.layout.hr, null);

        mAlertView = rootView.findViewById(R.id.vf);
        if (AdPrefs.isAlertDismissed()) {
            mAlertView.setVisibility(View.GONE);
        }
        else {
            mAlertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdPrefs.setAlertDismissed(true);
                    mOwner.cancelAlert();
                }
            });
        }

        mBackgroundImage = rootView.findViewById(R.id.tn);
        if (TextUtils.equals(mType, StringDecryptor.decrypt(""))) {
            ((AppCompatImageView) mBackgroundImage).setImageResource(R.drawable.f5);
        }
        else {
            ((AppCompatImageView) mBackgroundImage).setImageResource(R.drawable.fe);
        }

        mInviteText = rootView.findViewById(R.id.vm);

        mAdContainer = rootView.findViewById(R.id.bv);

        mAdaptor = new SafePhotoAdapter(mOwner, mType, new SafePhotoAdapter.SelectionListener() {

            @Override
            public void onModeChanged(boolean isSelecting) {
                if (isSelecting) {
                    mBackgroundImage.setVisibility(View.GONE);
                    mInviteText.setVisibility(View.GONE);

                    if (!AdPrefs.isAlertDismissed()) {
                        mAlertView.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    mBackgroundImage.setVisibility(View.VISIBLE);
                    mInviteText.setVisibility(View.VISIBLE);
                    mAlertView.setVisibility(View.GONE);
                    mOwner.switchSelecting(false);
                }
            }

            @Override
            public void onStartSelecting() {
                mOwner.switchSelecting(true);
            }

            @Override
            public void onCountChanged(int selectedCount) {

            }

            @Override
            public void onMoreClicked(int position, ArrayList<Integer> selectData) {
                Intent moreActivity = new Intent(mOwner, SafePhotoMoreFromHomeActivity.class);
                moreActivity.putExtra(StringDecryptor.decrypt(""), mType);
                moreActivity.putExtra(StringDecryptor.decrypt("") + "group", position);
                SafePhotoHomeFragment.this.startActivityForResult(moreActivity, HOME_MORE_ACTIVITY_REQUEST_CODE);
            }

            @Override
            public void onItemClicked(int position, int mediaIndex) {
                Intent detailActivity = new Intent(mOwner, SafePhotoDetailActivity.class);
                detailActivity.putExtra(StringDecryptor.decrypt(""), mType);
                detailActivity.putExtra(StringDecryptor.decrypt("") + "group", position);
                detailActivity.putExtra(StringDecryptor.decrypt("") + "index", mediaIndex);
                SafePhotoHomeFragment.this.startActivityForResult(detailActivity, DETAIL_ACTIVITY_REQUEST_CODE);
            }
        });
        mAdaptor.setSelecting(false);

        RecyclerView recyclerView = rootView.findViewById(R.id.vo);
        recyclerView.setLayoutManager(new LinearLayoutManager(mOwner));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdaptor);

        mAddButton = rootView.findViewById(R.id.ve);
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addActivity = new Intent(mOwner, SafePhotoAddActivity.class);
                addActivity.putExtra(StringDecryptor.decrypt(""), mType);
                SafePhotoHomeFragment.this.startActivityForResult(addActivity, ADD_ACTIVITY_REQUEST_CODE);
            }
        });

        mDeleteUnhideButtons = rootView.findViewById(R.id.vi);

        rootView.findViewById(R.id.vj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List selectItems = mAdaptor.getSelectedItems();
                if (!selectItems.isEmpty()) {
                    ConfirmHelper.showDeleteDialog(mOwner, new Runnable() {
                        @Override
                        public void run() {
                            MediaManager.getInstance().deleteItems(selectItems);
                            mAdaptor.removeItems(selectItems);
                        }
                    });
                }
            }
        });

        rootView.findViewById(R.id.vp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List selectItems = mAdaptor.getSelectedItems();
                if (!selectItems.isEmpty()) {
                    ConfirmHelper.showUnhideDialog(mOwner, new Runnable() {
                        @Override
                        public void run() {
                            MediaManager.getInstance().restoreItems(selectItems);
                            mAdaptor.removeItems(selectItems);
                        }
                    });
                }
            }
        });

        try {
            TextView textView = rootView.findViewById(R.id.w7);
            if (textView != null) {
                textView.setText(getString(R.string.pr, getString(org.litepal.R.string.app_name)));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (getUserVisibleHint()) {
            showAds();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        new PhotoLoadTask(mOwner, SafePhotoHomeFragment.this, mType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            showAds();
        }
    }

    public void switchSelecting(boolean isSelecting) {
        if (isSelecting) {
            mAddButton.setVisibility(View.GONE);
            mDeleteUnhideButtons.setVisibility(View.VISIBLE);
        }
        else {
            mAddButton.setVisibility(View.VISIBLE);
            mDeleteUnhideButtons.setVisibility(View.GONE);
        }
        mAdaptor.setSelecting(isSelecting);
    }
}
