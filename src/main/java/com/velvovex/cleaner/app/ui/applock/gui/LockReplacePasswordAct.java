package com.velvovex.cleaner.app.ui.applock.gui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.utils.PatternStorage;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.tool.power.sweep.clean.R;

/**
 * Draws a new app-lock pattern (4 dots or more) and saves it.
 */
public class LockReplacePasswordAct extends BaseActivity {

    /**
     * The flag the lock entries read: true until a pattern is set, so they open LockMasterAct ungated. Its hidden key
     * gets a plain suffix, as the main screen's first-time flag clears the bare hidden key.
     */
    public static final String KEY_NO_PATTERN = StringDecryptor.decrypt("") + "no_pattern";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_);
        Toolbar toolbar = findViewById(R.id.a06);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.lb);

        LockPatternView patternView = findViewById(R.id.a2a);
        patternView.setGesturePatternItemInside(R.drawable.df);
        patternView.setResGesturePatternIteInsideWrong(R.drawable.db);
        patternView.setGesturePatternSelected(R.drawable.dg);
        patternView.setGesturePatternSelectedWrong(R.drawable.de);
        PatternStorage storage = new PatternStorage(this);
        PatternViewController controller = new PatternViewController(patternView);
        controller.setListener(pattern -> {
            if (pattern.size() < 4) {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                Toast.makeText(this, R.string.lock_pattern_short, Toast.LENGTH_SHORT).show();
                patternView.postDelayed(patternView::clearPattern, 200);
                return;
            }
            storage.savePattern(pattern);
            PreferenceHelper.getInstance().putBoolean(KEY_NO_PATTERN, false);
            finish();
        });
        patternView.setOnPatternListener(controller);
        patternView.setTactileFeedbackEnabled(true);
    }
}
