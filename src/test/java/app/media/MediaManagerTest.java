package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testsupport.FakeMediaProvider;
import testsupport.Singletons;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MediaManagerTest {

    @Test
    public void hiddenPhotosLeaveTheirFolderAndComeBackOrGoForGood() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Singletons.freshMediaManager();
        MediaManager.init(app);
        MediaManager manager = MediaManager.getInstance();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertTrue(camera.mkdirs());
        File first = new File(camera, "one.jpg");
        File second = new File(camera, "two.jpg");
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5});
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        for (File photo : new File[]{first, second}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, photo.getAbsolutePath());
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        List<MediaItem> shown = manager.queryImages();
        assertEquals(2, shown.size());
        assertEquals(camera.getAbsolutePath(), manager.getImageGroups().get(0).directory);

        manager.hideItems(shown);

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(manager.queryImages().isEmpty());

        List<MediaItem> hidden = manager.scanFiles();
        assertEquals(2, hidden.size());
        assertEquals(1, manager.getScannedGroups().size());
        assertEquals(camera.getAbsolutePath(), manager.getScannedGroups().get(0).directory);
        assertTrue(manager.loadRecords().isEmpty());
        MediaItem hiddenFirst = hidden.get(0).originalPath.equals(first.getAbsolutePath()) ? hidden.get(0) : hidden.get(1);
        MediaItem hiddenSecond = hiddenFirst == hidden.get(0) ? hidden.get(1) : hidden.get(0);
        assertTrue(hiddenFirst.path.startsWith(app.getFilesDir().getAbsolutePath()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(hiddenFirst.path).toPath()));

        manager.restoreItems(Collections.singletonList(hiddenFirst));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(first.toPath()));

        manager.deleteItems(Collections.singletonList(hiddenSecond));
        assertFalse(new File(hiddenSecond.path).exists());
        assertFalse(second.exists());
        assertTrue(manager.scanFiles().isEmpty());
    }
}
