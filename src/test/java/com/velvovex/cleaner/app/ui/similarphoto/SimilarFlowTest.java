package com.velvovex.cleaner.app.ui.similarphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.utils.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.FakeMediaProvider;
import testsupport.HomeTile;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarFlowTest {
    private final File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");

    @Test
    public void theHomeTileGroupsLookAlikesAndCleansAllButTheLargestOfEach() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        File leftSmall = photo("left1.png", 0, 32);
        File leftBig = photo("left2.png", 0, 64);
        File topSmall = photo("top1.png", 1, 32);
        File topBig = photo("top2.png", 1, 64);
        File right = photo("right.png", 2, 32);
        long smaller = leftSmall.length() + topSmall.length();
        File bottom = photo("bottom.png", 3, 32);

        SimilarActivity activity = scan();
        RecyclerView groups = activity.findViewById(R.id.so);
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ml).getVisibility());

        activity.findViewById(R.id.ew).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 12; i++) {
            Thread.sleep(100);
            HomeTile.idle(1);
        }
        assertFalse(leftSmall.exists());
        assertFalse(topSmall.exists());
        assertTrue(leftBig.exists() && topBig.exists() && right.exists() && bottom.exists());
        // A frame of the loading animation opens the result screen once the clean and its four seconds are done.
        // Robolectric plays an endless repeat only twice (ShadowValueAnimator), so this one-second animation has
        // stopped by then: the test moves it on by one frame, as a phone's next frame would.
        ((LottieAnimationView) activity.findViewById(R.id.cs)).setProgress(0f);
        Activity done = HomeTile.awaitResultText(HomeTile.follow(activity));
        TextView text = done.findViewById(R.id.wc);
        assertEquals(done.getString(R.string.gi), ((Toolbar) done.findViewById(R.id.a06)).getTitle().toString());
        assertEquals(done.getString(R.string.gj, 2, SizeFormatter.formatSize(smaller)), text.getText().toString());
    }

    @Test
    public void withNoLookAlikesTheEmptyStateShows() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        photo("left.png", 0, 32);
        photo("top.png", 1, 32);
        photo("right.png", 2, 32);

        SimilarActivity activity = scan();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ml).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.so)).getAdapter().getItemCount());
    }

    private static SimilarActivity scan() throws InterruptedException {
        SimilarActivity activity = HomeTile.open(R.id.aj, SimilarActivity.class);
        RecyclerView groups = activity.findViewById(R.id.so);
        for (int i = 0; i < 100 && groups.getAdapter() == null; i++) {
            Thread.sleep(50);
            HomeTile.idle(1);
        }
        return activity;
    }

    /** A photo white on one side (0 left, 1 top, 2 right, 3 bottom), in the media store and on storage. */
    private File photo(String name, int whiteSide, int px) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < px; x++) {
            for (int y = 0; y < px; y++) {
                int c = whiteSide == 0 ? x : whiteSide == 1 ? y : whiteSide == 2 ? px - 1 - x : px - 1 - y;
                bitmap.setPixel(x, y, c < px / 2 ? Color.WHITE : Color.BLACK);
            }
        }
        camera.mkdirs();
        File file = new File(camera, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }
}
