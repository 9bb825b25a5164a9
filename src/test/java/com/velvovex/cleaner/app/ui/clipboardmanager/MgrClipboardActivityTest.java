package com.velvovex.cleaner.app.ui.clipboardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.tool.power.sweep.clean.R;
import testsupport.HomeTile;
import com.velvovex.cleaner.data.db.model.security.ClipboardData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MgrClipboardActivityTest {
    @Before
    public void twoClips() {
        // the app's start listens to the clipboard: two texts copied on the device
        for (String text : new String[]{"older text", "newer text"}) {
            RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                    .setPrimaryClip(ClipData.newPlainText("", text));
        }
    }

    /** The clipboard screen as the Home tile opens it. */
    private static ActivityController<MgrClipboardActivity> fromHome() {
        Intent intent = HomeTile.tap(R.id.b0);
        assertEquals(MgrClipboardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MgrClipboardActivity.class, intent).setup();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(androidx.legacy.preference.R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsTheHistoryShowsOneAndDeletesItOrAll() {
        ActivityController<MgrClipboardActivity> controller = fromHome();
        MgrClipboardActivity activity = controller.get();
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a1o);
        assertEquals("newer text", first.getText().toString());

        // the detail screen shows the full text; its delete removes the row
        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DetailClipboardActivity.class.getName(), detail.getComponent().getClassName());
        DetailClipboardActivity shown = Robolectric.buildActivity(DetailClipboardActivity.class, detail).setup().get();
        assertEquals("newer text", ((TextView) shown.findViewById(R.id.a1r)).getText().toString());
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        assertEquals(1, DataSupport.findAll(ClipboardData.class).size());
        assertEquals(1, list(activity).getAdapter().getItemCount());

        // select all, delete: the table is empty, the screen says so and the button is off
        activity.findViewById(R.id.nm).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        activity.findViewById(R.id.ez).performClick();
        assertEquals(0, DataSupport.findAll(ClipboardData.class).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.i8).getVisibility());
        assertFalse(activity.findViewById(R.id.ez).isClickable());
    }

    @Test
    public void afterARecreateTheDetailsDeleteRemovesTheClipThatWasShown() {
        ActivityController<MgrClipboardActivity> controller = fromHome();
        list(controller.get()).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.a1o).performClick();
        // the screen is recreated (a rotation) while the detail shows "older text"
        MgrClipboardActivity activity = controller.recreate().get();
        shadowOf(activity).callOnActivityResult(MgrClipboardActivity.REQUEST_CLIP_DETAIL, Activity.RESULT_OK, null);
        assertEquals(1, DataSupport.findAll(ClipboardData.class).size());
        assertEquals("newer text", DataSupport.findAll(ClipboardData.class).get(0).getData());
    }

    @Test
    public void withRecordingOffTheScreenSaysSo() {
        AdManager.getInstance().setClipboardEnabled(false);
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("", "secret"));
        assertEquals(2, DataSupport.findAll(ClipboardData.class).size());
        MgrClipboardActivity activity = fromHome().get();
        assertEquals(View.GONE, list(activity).getVisibility());
        assertEquals(activity.getString(R.string.f0), ((TextView) activity.findViewById(R.id.a1p)).getText().toString());
    }
}
