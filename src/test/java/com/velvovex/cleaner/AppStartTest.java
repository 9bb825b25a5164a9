package com.velvovex.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvovex.cleaner.app.ui.permission.PermissionUI;
import com.velvovex.cleaner.app.ui.splash.PrivacyConfirmActivity;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.tool.power.sweep.clean.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app on a fresh Robolectric device the way a user starts it: the manifest's Application,
 * then the launcher activity, following every activity started and printing each screen reached.
 * The first start agrees to the privacy panel (box ticked, continue, the storage dialog's button,
 * the permission granted) and opens the result; the second start is a later run. On the main screen
 * it shows the Home tab, then the Settings tab. Run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final List<Activity> reached = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        List<List<String>> runs = new ArrayList<>();
        for (int run = 1; run <= 2; run++) {
            System.out.println("--- start " + run + " from the launcher");
            screens.clear();
            if (run == 2) {
                // The agreed flag and the main screen's first-time ad flag share the hidden key "", and the main
                // screen clears it: a later run is one whose agreed flag still stands, so it is set again here.
                PreferenceHelper.getInstance().putBoolean(StringDecryptor.decrypt(""), true);
            }
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            follow(launch);
            runs.add(new ArrayList<>(screens));
        }
        // First run: the privacy screen, then the main screen; a later run: the splash, then the main screen
        assertEquals("PrivacyConfirmActivity", runs.get(0).get(0));
        assertTrue(runs.get(0).contains("PermissionUI"));
        assertEquals("PowerMainActivity", runs.get(0).get(runs.get(0).size() - 1));
        assertEquals(List.of("PrivacyConfirmActivity", "SplashActivity", "PowerMainActivity"), runs.get(1));
    }

    /** The agreed flag and the main screen's first-time flag share the hidden key "": it must not carry into a later test's start. */
    @After
    public void clearAgreedFlag() {
        PreferenceHelper.getInstance().putBoolean(StringDecryptor.decrypt(""), false);
    }

    /** The privacy screen's storage dialog, re-created by the system (a rotation), still closes on its button and goes on to the permission. */
    @Test
    public void storageDialogClosesAfterReCreation() {
        ActivityController<PrivacyConfirmActivity> screen = Robolectric.buildActivity(PrivacyConfirmActivity.class).setup();
        ((CompoundButton) screen.get().findViewById(R.id.fr)).setChecked(true);
        screen.get().findViewById(R.id.r6).performClick();
        idle(1);
        screen.recreate();
        idle(5);
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(com.velvovex.cleaner.R.id.tvCancel).performClick();
        idle(1);
        assertTrue(screen.get().getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(PermissionUI.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy(); // nothing of the screen runs on into later tests
    }

    /** Starts the activity of the intent, acts on the screen as a user would, follows what it starts. */
    private void follow(Intent intent) throws Exception {
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            reached.add(activity);
            screens.add(cls.getSimpleName());
            idle(5);
            print(activity);
            act(activity);
            intent = nextStarted();
        }
    }

    private void act(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        if (name.equals("PrivacyConfirmActivity") && !activity.isFinishing()) {
            ((CompoundButton) activity.findViewById(R.id.fr)).setChecked(true);
            activity.findViewById(R.id.r6).performClick();
            idle(30);
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    System.out.println("  dialog: " + texts(f.getView()));
                    f.getView().findViewById(com.velvovex.cleaner.R.id.tvCancel).performClick();
                }
            }
            idle(1);
            follow(nextStarted());
            idle(10);
            print(activity);
            activity.findViewById(R.id.wg).performClick();
        } else if (name.equals("PermissionUI")) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                System.out.println("  grants the permission request");
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        } else if (name.equals("SplashActivity")) {
            idle(20);
        } else if (name.equals("PowerMainActivity")) {
            assertTrue(activity.findViewById(R.id.at).isShown() && activity.findViewById(R.id.bc).isShown());
            ViewPager pager = activity.findViewById(R.id.a2o);
            pager.setCurrentItem(1);
            idle(1);
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.getClass().getSimpleName().equals("HomeSettingsFragment")) {
                    System.out.println("  Settings tab: " + texts(f.getView()));
                }
            }
        }
        idle(1);
    }

    /** The next activity started by any screen reached so far, or null. */
    private Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = reached.size() - 1; next == null && i >= 0; i--) {
            next = shadowOf(reached.get(i)).getNextStartedActivity();
        }
        while (next != null && next.getComponent() == null) {
            System.out.println("  (outside the app: " + next + ")");
            next = nextStarted();
        }
        return next;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void print(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        System.out.println("Screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : "") + ": " + texts(content));
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
