/*
 * Activity base that installs a Toolbar as the support action bar with a title and an up arrow. It
 * routes the up item to back navigation, except while the activity is finishing or stopped. When
 * the inherited immersive-status-bar setting is on, it also pads the content below the status bar.
 */
package com.velvovex.cleaner.app.ui.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.velvovex.cleaner.utils.StatusBarUtils;

public class ToolBarActivity extends BaseActivity {
    private ActionBar actionBar;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled only while the activity is neither finishing nor stopped; otherwise the
        // item falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            if (!this.isFinishing() && !isStopped) {
                this.onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void initActionBar(Toolbar toolbar, String title) {
        this.setSupportActionBar(toolbar);
        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if(!getSetImmersiveStatusBar())
            return;

        // Push the content below the status bar when it is drawn over the window
        try{
            // Child 0 of the content frame is the layout set by setContentView, so the padding can
            // only apply once a layout has been set; before that the lookup fails and the catch
            // skips the padding.
            ViewGroup contentViewGroup = this.findViewById(android.R.id.content);
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            contentViewGroup.getChildAt(0).setPadding(0, statusBarHeight, 0, 0);
        }catch (Exception e){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
