package com.velvovex.cleaner.app.ui.similarphoto;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bs.analytics.EventTracker;
import app.event.ClearEvent;
import app.photo.PhotoGroup;
import app.photo.SimilarPhoto;
import app.photo.SimilarPhotoData;
import app.promo.AdConfig;
import app.promo.AdManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.velvovex.cleaner.utils.ThreadUtils;
import com.velvovex.cleaner.utils.ToastUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimilarActivity extends ToolBarActivity {
    private ImageView imgToggle;
    private TextView btnClean, descContent;
    private ImageView imgEmpty;
    private RelativeLayout rlContent;
    private ViewGroup loadSimilarPhotoLayout;
    private RecyclerView recyclerView;
    private LottieAnimationView loadPhotoAnimView;

    private List<PhotoGroup> photoGroupList = new ArrayList<>();
    private List<PhotoGroup> tempPhotoGroupList = new ArrayList<>();
    private boolean isToggleSelect = true;
    private SimilarAdapter similarAdapter;
    private SimilarPhotoTask mPhotoRunnable;
    private boolean mCountDownFinish;
    private boolean mCleanFinish;
    private static final int PHOTO_HANDLE_MESSAGE_CODE = 2105955;
    private static final int PHOTO_CLEAN_MESSAGE_CODE = 2105956;
    private static final String BLANK_ANIMATION = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":1,\"h\":1,\"layers\":[]}";
    private boolean hasGoCleanResultAct;
    private SimilarPhotoData mSimilarPhotoData;
    private HashMap<Integer, List<Integer>> photoRecommendIndexList = new HashMap<>();
    private long mSelectCleanSize;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (PackageUtils.isActivityDestroyed(SimilarActivity.this)) {
                return;
            }
            switch (msg.what) {
                case PHOTO_HANDLE_MESSAGE_CODE:
                    if (msg.obj instanceof SimilarPhotoData) {
                        mSimilarPhotoData = (SimilarPhotoData) msg.obj;
                        tempPhotoGroupList = mSimilarPhotoData.getGroups();
                        photoRecommendIndexList = mSimilarPhotoData.getRecommendIndexes();
                        mSelectCleanSize = mSimilarPhotoData.getCleanSize();
                        initData(true);
                    }
                    break;
                case PHOTO_CLEAN_MESSAGE_CODE:
                    if (msg.obj instanceof SimilarPhotoData) {
                        mCleanFinish = true;
                        mSimilarPhotoData = (SimilarPhotoData) msg.obj;
                        tempPhotoGroupList = mSimilarPhotoData.getGroups();
                        photoRecommendIndexList = mSimilarPhotoData.getRecommendIndexes();
                        mSelectCleanSize = 0;
                        initData(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.be);
        EventBus.getDefault().register(this);
        mPhotoRunnable = new SimilarPhotoTask(this, mHandler, StringDecryptor.decrypt(""));
        ThreadUtils.postInBackground(mPhotoRunnable);
        initView();
        EventTracker.track(this, StringDecryptor.decrypt(""));
        loadCleanResultAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    private void goCleanResult() {
        Intent intent = new Intent(this, DoneResultActivity.class);
        try {
            intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_DUPLICATE_PHOTO);
            intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO, String.format(
                    getString(R.string.gj), SimilarPhotoTask.groupCount, SizeFormatter.formatSize(SimilarPhotoTask.cleanedSize)));
            intent.putExtra(DoneResultActivity.EXTRA_CLEAN_RESULT_TITLE, getString(R.string.gi));
        } catch (Exception e) {

        }
        startActivityForResultSafely(this, intent, 12345);
    }

    private void initData(boolean isScan) {
        if (tempPhotoGroupList.size() == 0) {
            rlContent.setVisibility(View.GONE);
            imgEmpty.setVisibility(View.VISIBLE);
        } else {
            if (isScan) {
                rlContent.setVisibility(View.VISIBLE);
            }
            imgEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (isScan) {
            loadSimilarPhotoLayout.setVisibility(View.GONE);
        }
        imgToggle.setOnClickListener(v -> toggleSelect());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        similarAdapter = new SimilarAdapter(this, tempPhotoGroupList);
        recyclerView.setAdapter(similarAdapter);

        btnClean.setOnClickListener(v -> cleanSimilarPhoto());

        similarAdapter.setPhotoSelectListener(select -> {
            mSelectCleanSize = mSelectCleanSize + select;
            btnClean.setText(StringDecryptor.decrypt("") + MediaFileUtils.formatFileSize(mSelectCleanSize));
        });

        btnClean.setText(StringDecryptor.decrypt("") + MediaFileUtils.formatFileSize(mSelectCleanSize));

        if (isScan) {
            loadPhotoAnimView.clearAnimation();
        }
    }

    private void initView() {
        initActionBar((Toolbar) findViewById(R.id.a06), getString(R.string.gi));
        recyclerView = findViewById(R.id.so);
        imgToggle = findViewById(R.id.mn);
        btnClean = findViewById(R.id.ew);
        descContent = findViewById(R.id.hg);
        rlContent = findViewById(R.id.th);
        imgEmpty = findViewById(R.id.ml);
        loadSimilarPhotoLayout = findViewById(R.id.op);
        loadPhotoAnimView = findViewById(R.id.cs);
        startLoadingAnim(getString(R.string.pz), StringDecryptor.decrypt(""));
    }

    private void loadCleanResultAd() {
        boolean isLoaded = AdManager.AdTrackerHelper.isLoaded(getApplicationContext(), AdConfig.getId());
        if (!isLoaded) {
            AdManager.AdTrackerHelper.load(getApplicationContext(), AdConfig.getId());
        }
    }


    private void resetState() {
        hasGoCleanResultAct = true;
        mCountDownFinish = false;
        mCleanFinish = false;
    }

    private void startLoadingAnim(String content, String animationFileName) {
        hasGoCleanResultAct = false;
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, animationFileName);
        if (composition == null) {
            // the asset's name is hidden: a blank one-second animation drives the same update listener
            composition = LottieCompositionFactory.fromJsonStringSync(BLANK_ANIMATION, BLANK_ANIMATION).getValue();
        }
        loadPhotoAnimView.setComposition(composition);
        loadPhotoAnimView.setRepeatCount(ValueAnimator.INFINITE);
        // Opens the result screen once both the clean task and the minimum animation time are done
        loadPhotoAnimView.addAnimatorUpdateListener((animation) -> {
            if (!hasGoCleanResultAct && mCleanFinish && mCountDownFinish && !PackageUtils.isActivityDestroyed(this)) {
                resetState();
                goCleanResult();
                ThreadUtils.postOnMainDelayed(() -> {
                    if (!PackageUtils.isActivityDestroyed(this)) {
                        loadSimilarPhotoLayout.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        loadPhotoAnimView.cancelAnimation();
                    }
                }, 1000);
            }
        });
        loadPhotoAnimView.playAnimation();
        rlContent.setVisibility(View.GONE);
        loadSimilarPhotoLayout.setVisibility(View.VISIBLE);
        descContent.setText(content);
    }


    private void toggleSelect() {
        if (!isToggleSelect) {
            imgToggle.setImageResource(R.drawable.pf);
            isToggleSelect = true;
        } else {
            imgToggle.setImageResource(R.drawable.pg);
            isToggleSelect = false;
        }
        updatePhotoGroupList(isToggleSelect);
    }

    private void updatePhotoGroupList(boolean isSelected) {
        mSelectCleanSize = 0;
        if (isSelected) {
            for (int i = 0; i < tempPhotoGroupList.size(); i++) {
                List<Integer> indexes = photoRecommendIndexList.get(i);
                List<SimilarPhoto> selectPhotoList = tempPhotoGroupList.get(i).getPhotos();
                for (int j = 0; j < selectPhotoList.size(); j++) {
                    SimilarPhoto photo = selectPhotoList.get(j);
                    if (indexes == null) {
                        //do nothing
                    } else if (indexes.contains(j)) {
                        photo.setSelected(true);
                        mSelectCleanSize += photo.getSize();
                    }
                }
            }
        } else {
            for (PhotoGroup photoList : tempPhotoGroupList) {
                List<SimilarPhoto> unselectPhotoList = photoList.getPhotos();
                for (SimilarPhoto photo : unselectPhotoList) {
                    photo.setSelected(false);
                }
            }
        }
        btnClean.setText(StringDecryptor.decrypt("") + MediaFileUtils.formatFileSize(mSelectCleanSize));
        similarAdapter.notifyDataSetChanged();
    }

    private void cleanSimilarPhoto() {
        if (mSelectCleanSize > 0) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.fy)
                    .setMessage(R.string.u2)
                    .setPositiveButton(getString(R.string.fx), (dialog, which) -> {
                        startLoadingAnim(getString(R.string.er), StringDecryptor.decrypt(""));
                        ThreadUtils.postDelayed(() -> mCountDownFinish = true, 4000);
                        mPhotoRunnable = new SimilarPhotoTask(this, mHandler, StringDecryptor.decrypt(""));
                        mPhotoRunnable.setGroupList(tempPhotoGroupList);
                        ThreadUtils.postInBackground(mPhotoRunnable);
                    })
                    .setNegativeButton(getString(com.tapjoy.sdk.R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        } else {
            ToastUtils.showToast(this, StringDecryptor.decrypt(""));
        }
        EventTracker.track(this, StringDecryptor.decrypt(""));
    }

    public static void startActivityForResultSafely(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }


    static class SimilarPhotoTask implements Runnable {
        public static final String MODE_SCAN = StringDecryptor.decrypt("");
        public static final String MODE_CLEAN = StringDecryptor.decrypt("");
        private Context context;
        private Handler handler;
        private String mode;
        private List<PhotoGroup> similarGroups = new ArrayList<>();
        private List<PhotoGroup> groupsToClean = new ArrayList<>();
        public static int groupCount = 0;
        public static long cleanedSize = 0;

        public SimilarPhotoTask(Context c, Handler h, String mode) {
            context = c.getApplicationContext();
            handler = h;
            this.mode = mode;
        }

        public void setGroupList(List<PhotoGroup> groupList) {
            this.groupsToClean = groupList;
        }

        @Override
        public void run() {
            // Both modes are hidden ("" here): the task given groups to clean is the clean
            if (mode.equals(MODE_SCAN) && groupsToClean.isEmpty()) {
                scanItems();
            } else if (mode.equals(MODE_CLEAN)) {
                deleteSelected();
            }
        }

        private void scanItems() {
            List<SimilarPhoto> photos = PhotoLoader.queryImages(context);
            List<PhotoGroup> groups = PhotoHasher.groupSimilar(context, photos);
            SimilarPhotoUtils.markNonBestSelected(groups);
            SimilarPhotoData similarPhotoData = new SimilarPhotoData();
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getPhotos().size() > 1) {
                    similarGroups.add(groups.get(i));
                }
            }
            SimilarPhotoUtils.markDuplicates(similarPhotoData, similarGroups);
            Message message = new Message();
            message.what = PHOTO_HANDLE_MESSAGE_CODE;
            message.obj = similarPhotoData;
            handler.sendMessage(message);
        }

        private void deleteSelected() {
            List paths = SimilarPhotoUtils.collectDeletePaths(groupsToClean);
            if (paths.size() == 0) return;
            SimilarPhotoUtils.deletePhotos(paths, context, (removedPaths, freedBytes) -> {
                SimilarPhotoData similarPhotoData = new SimilarPhotoData();
                similarPhotoData = SimilarPhotoUtils.excludePaths(removedPaths, groupsToClean, similarPhotoData);
                groupCount = removedPaths.size();
                cleanedSize = freedBytes;
                Message message = new Message();
                message.what = PHOTO_CLEAN_MESSAGE_CODE;
                message.obj = similarPhotoData;
                handler.sendMessage(message);
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearEvent clearEvent) {
        if (!PackageUtils.isActivityDestroyed(this)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345) {
            loadCleanResultAd();
        }
    }

}
