package com.velvovex.cleaner.utils;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.ads.AdManager;

import com.velvovex.cleaner.data.db.model.security.ClipboardData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipboardMonitorTest {
    private Context context;

    @Before
    public void app() {
        // the app's start made the monitor, listening to this application's clipboard
        context = RuntimeEnvironment.getApplication();
    }

    private void copy(String text) {
        context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", text));
    }

    private static List<String> texts(List<ClipboardData> rows) {
        List<String> texts = new ArrayList<>();
        for (ClipboardData row : rows) {
            texts.add(row.getData());
        }
        return texts;
    }

    @Test
    public void copiedTextsAreRecordedNewestFirstOnlyWhileRecordingIsOn() {
        ClipboardMonitor monitor = ClipboardMonitor.getInstance();
        copy("first");
        copy("second");
        assertEquals(List.of("second", "first"), texts(monitor.getClipHistory()));

        AdManager.getInstance().setClipboardEnabled(false);
        copy("secret");
        assertEquals(List.of("second", "first"), texts(monitor.getClipHistory()));

        AdManager.getInstance().setClipboardEnabled(true);
        copy("third");
        assertEquals(List.of("third", "second", "first"), texts(monitor.getClipHistory()));
    }
}
