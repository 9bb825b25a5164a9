package com.velvovex.cleaner.app.ui.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import app.ads.AdManager;

import com.tool.power.sweep.clean.R;

public class ShakeLevelListPreference extends AdvancedListPreference {

    public ShakeLevelListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ShakeLevelListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShakeLevelListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeLevelListPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        setVisibilityOfArrow(false);
        AdManager adManager = AdManager.getInstance();
        int level;
        try {
            level = Integer.parseInt(adManager.getShakeLevel());
        } catch (Exception e) {
            level = 1;
        }
        String[] shakeLevels = holder.itemView.getResources().getStringArray(R.array.f);
        setCurrentValue(shakeLevels[level]);
    }
}
