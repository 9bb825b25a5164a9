package com.velvovex.cleaner.app.ui.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bs.junk.AppCacheScanner;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.app.ui.junkclean.junkscanresult.JunkScanResultFragment;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;
import com.velvovex.cleaner.app.ui.permissionguide.CleanGuideActivity;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.tool.power.sweep.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import testsupport.HomeTile;

/** Junk clean from the Home tile: the usage-access guide, the scan, the result groups, the clean, the result screen. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();

    private File plant(String path, int bytes) throws IOException {
        return plant(root, path, bytes);
    }

    private static File plant(File base, String path, int bytes) throws IOException {
        File file = new File(base, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the Home junk tile; usage access is missing, so the guide opens; access granted, the guide goes on. */
    private Activity openFromHome() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        Intent next = HomeTile.tap(R.id.at);
        assertEquals(CleanGuideActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CleanGuideActivity> guide = Robolectric.buildActivity(CleanGuideActivity.class, next).setup();
        usageAccess(AppOpsManager.MODE_ALLOWED);
        guide.pause().resume();
        next = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(CleanJunkActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CleanJunkActivity.class, next).setup().get();
    }

    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), mode);
    }

    private static Intent waitForStart(Activity activity, java.util.function.BooleanSupplier orElse) throws Exception {
        for (int i = 0; i < 2000; i++) {
            idle(10);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || orElse.getAsBoolean()) {
                return next;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("nothing happened");
    }

    /** The result text, which DoneResultActivity sets after a real 10 ms Rx timer. */
    private static String resultText(Activity shown) throws Exception {
        idle(5000);
        TextView text = shown.findViewById(R.id.wc);
        for (int i = 0; i < 400 && text.getText().length() == 0; i++) {
            Thread.sleep(5);
            idle(10);
        }
        return text.getText().toString();
    }

    private static JunkScanResultFragment resultFragment(Activity activity) {
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(JunkScanResultFragment.TAG);
        return f != null && f.getView() != null ? (JunkScanResultFragment) f : null;
    }

    /** Gives the list room for all its rows (the test screen is small). */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void homeTileScansShowsKindsCleansCheckedFilesAndShowsResult() throws Exception {
        // the user's own files within four levels beside the junk
        List<File> userFiles = List.of(plant("DCIM/Camera/photo.jpg", 700), plant("Documents/report.pdf", 600),
                plant("Music/song.mp3", 900));
        File thumb = plant("DCIM/.thumbnails/t1.jpg", 200);
        File apk = plant("Download/game.apk", 1000);
        File residual = plant("Android/data/com.gone.app/files/save.dat", 300);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        File cache = plant(new File(AppCacheScanner.externalCacheRoot(app)),
                "com.other.app/" + StringDecryptor.decrypt("Ew4UDRc=") + "/img.bin", 500);

        Activity junk = openFromHome();
        assertEquals(null, waitForStart(junk, () -> resultFragment(junk) != null));
        JunkScanResultFragment result = resultFragment(junk);
        RecyclerView list = result.getView().findViewById(R.id.sp);
        idle(100);
        layOut(list);
        System.out.println("result screen: " + texts(result.getView()));
        assertEquals(4, list.getChildCount());  // app cache, obsolete APKs, thumbnails, residual files: no user file
        assertTrue(texts(list.getChildAt(0)).startsWith("[" + app.getString(R.string.ee) + "] [1 items] [500.0 B]"));
        // Opens the app-cache group and unchecks its one row.
        list.getChildAt(0).performClick();
        layOut(list);
        list.getChildAt(1).findViewById(R.id.fr).performClick();
        layOut(list);
        System.out.println("checked: " + texts(result.getView()));
        result.getView().findViewById(R.id.i2).performClick();
        Intent done = waitForStart(junk, () -> false);

        assertEquals(DoneResultActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(userFiles.stream().allMatch(File::exists) && cache.exists());
        assertFalse(apk.exists() || thumb.exists());
        assertFalse(residual.getParentFile().getParentFile().exists());
        Activity shown = Robolectric.buildActivity(DoneResultActivity.class, done).setup().get();
        // Cleaned: the APK (1000 bytes), the thumbnail (200 bytes) and the residual folder (300 bytes)
        assertEquals(app.getString(R.string.ep) + " 1.5", resultText(shown));
        assertEquals(app.getString(R.string.jt), ((Toolbar) shown.findViewById(R.id.a06)).getTitle().toString());
        // the Settings tab's cleaned total is the bytes deleted, each counted once
        PowerMainActivity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.a2o)).setCurrentItem(1);
        idle(1000);
        assertEquals(SizeFormatter.formatSizeWithUnit(app, 1500), ((TextView) main.findViewById(R.id.pa)).getText().toString());
    }

    @Test
    public void emptyDeviceEndsOnTheResultScreen() throws Exception {
        Activity junk = openFromHome();
        Intent done = waitForStart(junk, () -> resultFragment(junk) != null);
        assertEquals(DoneResultActivity.class.getName(), done.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(DoneResultActivity.class, done).setup().get();
        assertTrue(resultText(shown).contains(app.getString(R.string.jr)));
    }
}
