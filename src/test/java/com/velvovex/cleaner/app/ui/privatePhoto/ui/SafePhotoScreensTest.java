package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.media.MediaItem;
import app.media.MediaManager;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.privatePhoto.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import testsupport.FakeMediaProvider;
import testsupport.Singletons;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SafePhotoScreensTest {
    private Application app;
    private File one;
    private File two;

    @Before
    public void plantPhotos() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Singletons.freshMediaManager();
        MediaManager.init(app);
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        one = new File(camera, "one.jpg");
        two = new File(camera, "two.jpg");
        for (File photo : new File[]{one, two}) {
            Files.write(photo.toPath(), new byte[]{7});
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, photo.getAbsolutePath());
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    @Test
    public void addingTheSelectedPhotosHidesThem() throws Exception {
        SafePhotoAddActivity add = Robolectric.buildActivity(SafePhotoAddActivity.class).setup().get();
        waitForLoad();
        assertEquals(2, MediaManager.getInstance().getImageGroups().get(0).items.size());

        add.findViewById(R.id.tx).performClick();
        add.findViewById(R.id.tp).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertFalse(one.exists());
        assertFalse(two.exists());
        assertTrue(MediaManager.getInstance().queryImages().isEmpty());
        assertEquals(2, MediaManager.getInstance().scanFiles().size());
    }

    @Test
    public void theViewerShowsAHiddenPhotoAndRestoresOrDeletesIt() throws Exception {
        MediaManager manager = MediaManager.getInstance();
        manager.hideItems(manager.queryImages());
        List<MediaItem> hidden = manager.scanFiles();
        String firstHidden = hidden.get(0).path;
        String firstOriginal = hidden.get(0).originalPath;

        SafePhotoDetailActivity detail = Robolectric.buildActivity(SafePhotoDetailActivity.class).setup().get();
        ViewPager pager = detail.findViewById(R.id.v9);
        assertTrue(pager.getChildAt(0) instanceof PhotoView);

        detail.findViewById(R.id.v5).performClick();
        confirm();
        assertTrue(new File(firstOriginal).exists());
        assertFalse(new File(firstHidden).exists());
        assertTrue(detail.isFinishing());

        manager.scanFiles();
        SafePhotoDetailActivity second = Robolectric.buildActivity(SafePhotoDetailActivity.class).setup().get();
        String last = manager.getScannedGroups().get(0).items.get(0).path;
        second.findViewById(R.id.v2).performClick();
        confirm();
        assertFalse(new File(last).exists());
        assertTrue(manager.scanFiles().isEmpty());
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForLoad() throws InterruptedException {
        for (int i = 0; i < 100 && MediaManager.getInstance().getImageGroups().isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
