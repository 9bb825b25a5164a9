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
import com.velvovex.cleaner.StringDecryptor;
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
    public void fromTheHomeTilePhotosAndVideosAreHiddenInTheirTabsViewedRestoredAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        File[] photoFiles = {plant(app, new File(camera, "cat.jpg"), MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                plant(app, new File(camera, "two.jpg"), MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                plant(app, new File(pictures, "cat.jpg"), MediaStore.Images.Media.EXTERNAL_CONTENT_URI)};
        File[] videoFiles = {plant(app, new File(movies, "a.mp4"), MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                plant(app, new File(movies, "b.mp4"), MediaStore.Video.Media.EXTERNAL_CONTENT_URI)};

        SafePhotoHomeActivity home = HomeTile.open(R.id.bf, SafePhotoHomeActivity.class);
        // Adding from each tab: its add screen lists the device's photos or videos; select all and hide
        hideAll(home, 0, R.string.pn);
        hideAll(home, 1, R.string.ps);
        for (File file : photoFiles) {
            assertFalse(file.exists());
        }
        for (File file : videoFiles) {
            assertFalse(file.exists());
        }
        assertTrue(MediaManager.getInstance().queryImages().isEmpty());
        assertTrue(MediaManager.getInstance().queryVideos().isEmpty());

        // Back on the vault's home: the photos in two folder rows of the Photos tab, the videos in the Videos tab
        SafePhotoHomeActivity back = Robolectric.buildActivity(SafePhotoHomeActivity.class).setup().get();
        List<Fragment> tabs = back.getSupportFragmentManager().getFragments();
        RecyclerView photoList = waitForList(tabs.get(0));
        RecyclerView videoList = waitForList(tabs.get(1));
        assertEquals(2, photoList.getChildCount());
        assertEquals(1, videoList.getChildCount());
        int row = cells(photoList, 0).getChildCount() == 2 ? 0 : 1;
        assertEquals(2, cells(photoList, row).getChildCount());
        assertEquals(2, cells(videoList, 0).getChildCount());

        // The second photo of the two-photo folder opens as itself, 2 of 2, and Restore puts it back where it was
        cells(photoList, row).getChildAt(1).performClick();
        SafePhotoDetailActivity detail = (SafePhotoDetailActivity) HomeTile.follow(back);
        assertEquals("2" + StringDecryptor.decrypt("") + "2", detail.getSupportActionBar().getTitle().toString());
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.v9)).getCurrentItem());
        String restored = MediaManager.getInstance().getScannedGroups().get(row).items.get(1).originalPath;
        detail.findViewById(R.id.v5).performClick();
        confirm();
        assertTrue(new File(restored).exists());
        assertEquals(2, MediaManager.getInstance().scanFiles().size());

        // The second video opens in the video viewer, and Delete removes it alone
        cells(videoList, 0).getChildAt(1).performClick();
        SafePhotoDetailActivity video = (SafePhotoDetailActivity) HomeTile.follow(back);
        assertFalse(((ViewPager) video.findViewById(R.id.v9)).getChildAt(0) instanceof PhotoView);
        String deleted = MediaManager.getInstance().getRecordGroups().get(0).items.get(1).path;
        video.findViewById(R.id.v2).performClick();
        confirm();
        assertFalse(new File(deleted).exists());
        assertEquals(1, MediaManager.getInstance().loadRecords().size());
        assertEquals(2, MediaManager.getInstance().scanFiles().size());
    }

    private static void hideAll(SafePhotoHomeActivity home, int tab, int title) throws InterruptedException {
        home.getSupportFragmentManager().getFragments().get(tab).requireView().findViewById(R.id.ve).performClick();
        Intent addIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        SafePhotoAddActivity add = Robolectric.buildActivity(SafePhotoAddActivity.class, addIntent).setup().get();
        assertEquals(add.getString(title), add.getSupportActionBar().getTitle().toString());
        RecyclerView list = add.findViewById(R.id.tw);
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            HomeTile.idle(1);
        }
        add.findViewById(R.id.tx).performClick();
        add.findViewById(R.id.tp).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    private static ViewGroup cells(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.vault_group_items);
    }

    private static RecyclerView waitForList(Fragment tab) throws InterruptedException {
        RecyclerView list = tab.requireView().findViewById(R.id.vo);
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
        file.getParentFile().mkdirs();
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
