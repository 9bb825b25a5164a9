package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import testsupport.FakeMediaProvider;
import testsupport.HomeTile;
import testsupport.Singletons;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SafePhotoFlowTest {

    @Before
    public void freshVault() throws Exception {
        Singletons.freshMediaManager();
    }

    @Test
    public void fromTheHomeTileTwoPhotosAreHiddenViewedRestoredAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        File one = plant(app, new File(camera, "one.jpg"), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        File two = plant(app, new File(camera, "two.jpg"), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        plant(app, new File(camera, "clip.mp4"), MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        SafePhotoHomeActivity home = HomeTile.open(R.id.bf, SafePhotoHomeActivity.class);
        Fragment photos = home.getSupportFragmentManager().getFragments().get(0);

        // Adding: the add screen lists the device's photos; select all and hide
        photos.requireView().findViewById(R.id.ve).performClick();
        Intent addIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        SafePhotoAddActivity add = Robolectric.buildActivity(SafePhotoAddActivity.class, addIntent).setup().get();
        for (int i = 0; i < 100 && MediaManager.getInstance().getImageGroups().isEmpty(); i++) {
            Thread.sleep(20);
        }
        HomeTile.idle(1);
        add.findViewById(R.id.tx).performClick();
        add.findViewById(R.id.tp).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertFalse(one.exists());
        assertFalse(two.exists());
        assertTrue(MediaManager.getInstance().queryImages().isEmpty());

        // The vault's list shows them when the home screen comes back
        SafePhotoHomeActivity back = Robolectric.buildActivity(SafePhotoHomeActivity.class).setup().get();
        RecyclerView list = waitForList(back);
        ViewGroup cells = list.getChildAt(0).findViewById(R.id.vault_group_items);
        assertEquals(2, cells.getChildCount());

        // Viewing one, then restoring it
        cells.getChildAt(0).performClick();
        Activity detail = HomeTile.follow(back);
        ViewPager pager = detail.findViewById(R.id.v9);
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
        String restored = MediaManager.getInstance().getScannedGroups().get(0).items.get(0).originalPath;
        detail.findViewById(R.id.v5).performClick();
        confirm();
        assertTrue(new File(restored).exists());

        // Deleting the other one for good
        String last = MediaManager.getInstance().scanFiles().get(0).path;
        Activity second = Robolectric.buildActivity(SafePhotoDetailActivity.class).setup().get();
        second.findViewById(R.id.v2).performClick();
        confirm();
        assertFalse(new File(last).exists());
        assertTrue(MediaManager.getInstance().scanFiles().isEmpty());
        assertFalse(one.exists() && two.exists());
    }

    private static RecyclerView waitForList(Activity home) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.vo);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            HomeTile.idle(1);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static File plant(Application app, File file, android.net.Uri table) throws Exception {
        Files.write(file.toPath(), new byte[]{7});
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        app.getContentResolver().insert(table, row);
        return file;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTile.idle(1);
    }
}
