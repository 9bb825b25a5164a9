package com.velvovex.cleaner.data.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvovex.cleaner.R;
import com.velvovex.cleaner.app.ui.largefile.LargeFileDetailDialog;
import com.velvovex.cleaner.utils.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LargeFileDetailDialogTest {

    @Test
    public void detailShowsTheFileAndOpensItThroughTheFileProvider() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/film.mkv");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        OtherLargeFile largeFile = new OtherLargeFile();
        largeFile.setDisplayName(file.getName());
        largeFile.setPath(file.getAbsolutePath());
        largeFile.setSize(3L * 1024 * 1024);
        largeFile.setModifiedTime(file.lastModified());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.tool.power.sweep.clean.R.style.AppTheme);
        LargeFileDetailDialog.Companion.newInstance(largeFile).show(activity.getSupportFragmentManager(), "detail");
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((LargeFileDetailDialog) activity.getSupportFragmentManager().findFragmentByTag("detail")).requireView();

        assertEquals("film.mkv", text(view, R.id.tvFileName));
        assertEquals(file.getAbsolutePath(), text(view, R.id.tvPath));
        assertEquals(SizeFormatter.formatSize(3L * 1024 * 1024), text(view, R.id.tvSizeInfo));
        assertTrue(text(view, R.id.tvDate).length() > 0);

        view.findViewById(R.id.tvView).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", open.getData().getScheme());
        assertEquals(activity.getPackageName(), open.getData().getAuthority());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
