package com.velvovex.cleaner.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockMasterAct;
import com.velvovex.cleaner.app.ui.applock.gui.LockReplacePasswordAct;
import com.velvovex.cleaner.app.ui.appmanager.ManageAppsActivity;
import com.velvovex.cleaner.app.ui.base.BaseFragment;
import com.velvovex.cleaner.app.ui.boost.DoBoostActivity;
import com.velvovex.cleaner.app.ui.clipboardmanager.MgrClipboardActivity;
import com.velvovex.cleaner.app.ui.cool.CoolActivity;
import com.velvovex.cleaner.app.ui.junkclean.CleanJunkActivity;
import com.velvovex.cleaner.app.ui.largefile.LargeFileActivity;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.app.ui.mitarex.activity.AppsCleanListActivity;
import com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.velvovex.cleaner.app.ui.permissionguide.CleanGuideActivity;
import com.velvovex.cleaner.app.ui.permissionguide.NotifCleanGuideActivity;
import com.velvovex.cleaner.app.ui.privatePhoto.ui.SafePhotoHomeActivity;
import com.velvovex.cleaner.app.ui.saver.BatteryActivity;
import com.velvovex.cleaner.app.ui.security.SecurityActivity;
import com.velvovex.cleaner.app.ui.similarphoto.SimilarActivity;
import com.velvovex.cleaner.app.ui.wifispeed.WiFiSpeedTestActivity;
import com.velvovex.cleaner.utils.AccessibilityChecks;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.tool.power.sweep.clean.R;

/**
 * The main screen's Home tab: one tile per feature; a tile opens its feature screen, going
 * through the access guide first where the feature needs usage or notification access.
 */
public class HomeFragment extends BaseFragment {
    LottieAnimationView mainAnim;
    TextView cleanBtn;
    ViewGroup mAdContainer;
    LinearLayout mMitaRex;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        return root;
    }

    public void onItemClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Class<?> target = null;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.al:
                target = AppsCleanListActivity.class;
                break;
            case R.id.at:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AccessibilityChecks.isOpAllowed(activity)) {
                    intent.setClass(activity, CleanGuideActivity.class);
                    PowerMainActivity.startActivityForResultChecked(activity, intent, 2);
                    return;
                }
                target = CleanJunkActivity.class;
                break;
            case R.id.ax:
                target = DoBoostActivity.class;
                break;
            case R.id.b9:
                target = CoolActivity.class;
                break;
            case R.id.ak:
                target = BatteryActivity.class;
                break;
            case R.id.ai:
                if (PreferenceHelper.getInstance().getBooleanWithDefault(LockReplacePasswordAct.KEY_NO_PATTERN, true)) {
                    target = LockMasterAct.class;
                } else {
                    target = LockDeleteSelfPasswordAct.class;
                    intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                break;
            case R.id.au:
                target = ManageAppsActivity.class;
                break;
            case R.id.b0:
                target = MgrClipboardActivity.class;
                break;
            case R.id.b1:
                if (!AccessibilityChecks.isNotificationListenerEnabled(activity)) {
                    intent.setClass(activity, NotifCleanGuideActivity.class);
                    PowerMainActivity.startActivityForResultChecked(activity, intent, 0);
                    return;
                }
                target = NotificationCleanerActivity.class;
                break;
            case R.id.b7:
                target = LargeFileActivity.class;
                break;
            case R.id.aj:
                target = SimilarActivity.class;
                break;
            case R.id.bf:
                target = SafePhotoHomeActivity.class;
                break;
            case R.id.b_:
                target = SecurityActivity.class;
                break;
            case R.id.bc:
                target = WiFiSpeedTestActivity.class;
                break;
            default:
                break;
        }
        if (target != null) {
            intent.setClass(activity, target);
            PowerMainActivity.startActivityChecked(activity, intent);
            activity.overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
        }
    }
}
