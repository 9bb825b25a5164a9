/*
 * Wires views of the notification-cleaning activity into its fields and routes the clean button's
 * clicks to onCleanBtnClick, undoing all of it on unbind. The constructor looks up each required
 * view inside the source view; unbind clears the fields and the click listener so the binding no
 * longer holds the activity's views.
 */
package com.velvovex.cleaner.app.ui.notificationcleaner.notificationclean;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;

public class NotificationCleanerActivity_ViewBinding implements Unbinder {
    private NotificationCleanerActivity target;

    private View cleanBtnView;

    @UiThread
    public NotificationCleanerActivity_ViewBinding(NotificationCleanerActivity activity) {
        // Uses the window's decor view as the root for every lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NotificationCleanerActivity_ViewBinding(final NotificationCleanerActivity activity, View source) {
        this.target = activity;

        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, StringDecryptor.decrypt(""), RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, com.tool.power.sweep.clean.R.id.fy, StringDecryptor.decrypt(""));
        activity.mCleanBtn = Utils.castView(view, com.tool.power.sweep.clean.R.id.fy, StringDecryptor.decrypt(""), Button.class);
        // The button view is kept separately so unbind can remove its listener after the activity
        // field has been cleared.
        cleanBtnView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled on the main thread, so a quick double tap calls onCleanBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onCleanBtnClick(p0);
            }
        });

        activity.mAdContainer = Utils.findRequiredViewAsType(source, com.tool.power.sweep.clean.R.id.py, StringDecryptor.decrypt(""), RelativeLayout.class);
        activity.mToolbar = Utils.findRequiredViewAsType(source, com.tool.power.sweep.clean.R.id.a06, StringDecryptor.decrypt(""), Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NotificationCleanerActivity target = this.target;
        // target is set to null just below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
        this.target = null;

        target.mRecyclerView = null;
        target.mCleanBtn = null;
        target.mAdContainer = null;
        target.mToolbar = null;

        cleanBtnView.setOnClickListener(null);
        cleanBtnView = null;
    }
}
