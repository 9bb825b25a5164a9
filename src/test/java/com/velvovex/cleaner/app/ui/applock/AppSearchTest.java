package com.velvovex.cleaner.app.ui.applock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;
import com.velvovex.cleaner.app.ui.applock.gui.AppSearchDialog;
import com.tool.power.sweep.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSearchTest {

    @Before
    public void setUp() throws Exception {
        LockTestSupport.freshApp();
    }

    @Test
    public void typedTextListsTheAppsWhoseNameHoldsIt() {
        for (String name : new String[]{"Camera", "Calendar", "Notes"}) {
            CommLockInfo info = new CommLockInfo("p." + name, false, false);
            info.setAppName(name);
            info.save();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSearchDialog dialog = new AppSearchDialog(activity);
        dialog.show();
        EditText input = dialog.findViewById(R.id.i7);
        RecyclerView list = dialog.findViewById(androidx.legacy.preference.R.id.recycler_view);

        input.setText("ca");
        assertEquals(2, list.getAdapter().getItemCount());
        input.setText("");
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
