package com.velvovex.cleaner.app.ui.applock.gui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Holds the unlock screen's pager: UnlockView slides it one page to hint that the screen swipes.
 */
public class LockDeleteAppPasswordAct {

    /** Two empty pages: the app's page and the unlock page. */
    public static class AdPageAdapter extends PagerAdapter {
        private final Context context;

        public AdPageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = new View(context);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
