/*
 * Shows a short animated hint window: a title taken from the launch intent, an image animated on
 * two properties, and a switch that turns on when the animation ends. It closes itself after 3
 * seconds, when one view is tapped, or when the home button is pressed. The transition is
 * suppressed on pause.
 */
package com.velvovex.cleaner.app.ui.permissionguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PackageUtils;
import com.tool.power.sweep.clean.R;

import app.log.Logger2;

public class AppUsgGuideWindowActivity extends BaseActivity {
    private static final String TAG = StringDecryptor.decrypt("");
    /**
     * Measured image height in pixels, set on the first pre-draw and used as the range of the
     * first animated property.
     */
    private int height = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fv);
        String title = getIntent().getStringExtra(com.velvovex.cleaner.StringDecryptor.decrypt(""));
        ((TextView) findViewById(R.id.ku)).setText(title);
        findViewById(R.id.gd).setOnClickListener(v -> finish());
        final ImageView image = findViewById(R.id.kw);
        final Switch toggle = findViewById(R.id.kv);
        // Waiting for the first pre-draw means the image has a measured height; the listener
        // removes itself so the animation starts only once.
        image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Logger2.log(com.velvovex.cleaner.StringDecryptor.decrypt(""), com.velvovex.cleaner.StringDecryptor.decrypt(""));
                image.getViewTreeObserver().removeOnPreDrawListener(this);
                AppUsgGuideWindowActivity.this.height = image.getMeasuredHeight();
                // Example: for a 200 px image the first property runs from -100 to 50; the
                // division is integer before conversion to float, so an odd height drops its
                // fraction.
                PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(com.velvovex.cleaner.StringDecryptor.decrypt(""), -AppUsgGuideWindowActivity.this.height / 2, AppUsgGuideWindowActivity.this.height / 4);
                // The second property runs from 0 to 1 over the same 1000 ms.
                PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(com.velvovex.cleaner.StringDecryptor.decrypt(""), 0.0f, 1.0f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(image, firstHolder, secondHolder);
                animator.setDuration(1000);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The switch turns on only after the animation completes.
                        toggle.setChecked(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
                // Returning true lets this frame draw.
                return true;
            }
        });
        // The window closes after 3 s whatever the user does; the Handler is created in onCreate,
        // so it posts to the main thread's looper.
        new Handler().postDelayed(() -> finish(), 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && !PackageUtils.isActivityDestroyed(this)) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Called before super.onPause so the exit runs without a transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
