package com.velvovex.cleaner.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.ads.AdManager;

import com.velvovex.cleaner.data.db.model.security.ClipboardData;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

import java.util.Collections;
import java.util.List;

/**
 * Records each text put on the system clipboard as a ClipboardData row while clipboard recording is on.
 * It listens from the app's start (init) on.
 */
public class ClipboardMonitor implements ClipboardManager.OnPrimaryClipChangedListener {
    private static ClipboardMonitor instance;

    private final Context context;
    private final ClipboardManager clipboardManager;

    private ClipboardMonitor(Context context) {
        this.context = context.getApplicationContext();
        clipboardManager = this.context.getSystemService(ClipboardManager.class);
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(this);
        }
    }

    /** Starts recording with the app. */
    public static synchronized void init(Context context) {
        instance = new ClipboardMonitor(context);
    }

    public static synchronized ClipboardMonitor getInstance() {
        if (instance == null) {
            instance = new ClipboardMonitor(LitePalApplication.getContext());
        }
        return instance;
    }

    @Override
    public void onPrimaryClipChanged() {
        if (!AdManager.getInstance().isClipboardEnabled()) {
            return;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardData data = new ClipboardData();
        data.setData(text.toString());
        data.setCreateTime(System.currentTimeMillis());
        data.save();
    }

    /** The recorded texts, newest first. */
    public List<ClipboardData> getClipHistory() {
        List<ClipboardData> history = DataSupport.findAll(ClipboardData.class);
        Collections.reverse(history);
        return history;
    }
}
