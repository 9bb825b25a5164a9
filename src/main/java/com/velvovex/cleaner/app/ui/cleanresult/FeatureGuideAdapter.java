package com.velvovex.cleaner.app.ui.cleanresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bs.analytics.EventTracker;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.appmanager.ManageAppsActivity;
import com.velvovex.cleaner.app.ui.boost.DoBoostActivity;
import com.velvovex.cleaner.app.ui.clipboardmanager.MgrClipboardActivity;
import com.velvovex.cleaner.app.ui.cool.CoolActivity;
import com.velvovex.cleaner.app.ui.junkclean.CleanJunkActivity;
import com.velvovex.cleaner.app.ui.largefile.LargeFileActivity;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.velvovex.cleaner.app.ui.permissionguide.CleanGuideActivity;
import com.velvovex.cleaner.app.ui.permissionguide.NotifCleanGuideActivity;
import com.velvovex.cleaner.app.ui.privatePhoto.ui.SafePhotoHomeActivity;
import com.velvovex.cleaner.app.ui.saver.BatteryActivity;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能推荐适配器
 */
public class FeatureGuideAdapter extends RecyclerView.Adapter {

    private Activity mContext;
    private static final String TAG = "FeatureGuideAdapter";
    private List<FeatureItem> scanInfoList = new ArrayList<>();

    public static final int DATA_FEATURE = 1;
    public static final int DATA_AD = 0;

    public FeatureGuideAdapter(Activity activity,List<FeatureItem> cleanInfoList) {
        this.mContext = activity;
        scanInfoList.clear();
        scanInfoList.addAll(cleanInfoList);
    }

    private void onBindAdViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        FeatureAdViewHolder f = (FeatureAdViewHolder) holder;
    }

    private void onBindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
        FeatureItem model = scanInfoList.get(i);
        featureViewHolder.tvTitle.setText(model.getTitle());
        featureViewHolder.tvContent.setText(model.getContent());
        featureViewHolder.mAppIcon.setImageDrawable(mContext.getResources().getDrawable(model.getIconRes()));

        if(model.getAction()==0 || model.getAction()==4) {
            featureViewHolder.tvAction.setText(R.string.rw);
            switch (model.getAction()){
                case 4:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    break;
                case 0:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    break;
            }
        }else if(model.getAction()==3 || model.getAction()==5) {
            featureViewHolder.tvAction.setText(R.string.s_);
            switch (model.getAction()){
                case 3:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    break;
                case 5:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    break;
            }
        }else if (model.getAction() == 6){
            featureViewHolder.tvAction.setText(R.string.rx);
            EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
        }else if (model.getAction() == 7){
            featureViewHolder.tvAction.setText(R.string.ry);
            EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
        }else if (model.getAction() == 9 || model.getAction() == 8){
            featureViewHolder.tvAction.setText(R.string.sg);
            switch (model.getAction()){
                case 9:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    break;
                case 8:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    break;
            }
        }else if (model.getAction() == 12){
            featureViewHolder.tvAction.setText(R.string.s6);
            EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
        }else if (model.getAction() == 1){
            featureViewHolder.tvAction.setText(R.string.sd);
            EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
        }
        featureViewHolder.tvAction.setTag(model.getAction());
        featureViewHolder.tvAction.setOnClickListener(v -> {

            int viewId = (int)v.getTag();
            Intent intent = null;
            switch (viewId) {
                case 0:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AccessibilityChecks.isOpAllowed(mContext)) {
                        Intent guide = new Intent(mContext, CleanGuideActivity.class);
                        safedk_Activity_startActivityForResult(mContext, guide, 2);
                        return;
                    }
                    intent = new Intent(mContext, CleanJunkActivity.class);
                    intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    break;
                case 12:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    intent = new Intent(mContext, ManageAppsActivity.class);
                    break;
                case 1:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    intent = new Intent(mContext, DoBoostActivity.class);
                    break;
                case 5:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    if (!AccessibilityChecks.isNotificationListenerEnabled(mContext)) {
                        Intent intent1 = new Intent(mContext, NotifCleanGuideActivity.class);
                        safedk_Activity_startActivityForResult(mContext, intent1, 0);
                        return;
                    }
                    intent = new Intent(mContext, NotificationCleanerActivity.class);
                    break;
                case 6:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    intent = new Intent(mContext, BatteryActivity.class);
                    break;
                case 7:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    intent = new Intent(mContext, CoolActivity.class);
                    break;
                case 8:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    intent = new Intent(mContext, SafePhotoHomeActivity.class);
                    break;
                case 3:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    if(PreferenceHelper.getInstance().getBooleanWithDefault(com.velvovex.cleaner.StringDecryptor.decrypt(""),true)){
                        intent = new Intent(mContext, LockMasterAct.class);
                    }else {
                        intent = new Intent(mContext, LockDeleteSelfPasswordAct.class);
                        intent.putExtra(com.velvovex.cleaner.StringDecryptor.decrypt(""),com.velvovex.cleaner.StringDecryptor.decrypt(""));
                        intent.putExtra(com.velvovex.cleaner.StringDecryptor.decrypt(""),com.velvovex.cleaner.StringDecryptor.decrypt(""));
                    }
                    break;
                case 9:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    intent = new Intent(mContext, LargeFileActivity.class);
                    break;
                case 4:
                    EventTracker.logEvent(mContext,StringDecryptor.decrypt(""));
                    intent = new Intent(mContext,MgrClipboardActivity.class);
                    break;
            }
            if (intent != null) {
                safedk_Activity_startActivity(mContext, intent);
                mContext.overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
                mContext.onBackPressed();
            }
        });
    }

    @Override
    public int getItemCount() {
        return scanInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return scanInfoList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if(getItemViewType(i)==DATA_AD){
            onBindAdViewHolder(holder, i);
        }else {
            onBindNormalViewHolder(holder, i);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if(i == 0){
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.e9, viewGroup, false);
            return new FeatureAdViewHolder(view);
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.e_, viewGroup, false);
        return new FeatureViewHolder(view);
    }

    // 记录日志后启动页面，intent 为空时忽略
    public static void safedk_Activity_startActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // 记录日志后启动页面，intent 为空时忽略
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
