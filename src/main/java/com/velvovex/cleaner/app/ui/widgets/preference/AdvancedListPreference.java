package com.velvovex.cleaner.app.ui.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.tool.power.sweep.clean.R;

public class AdvancedListPreference extends ListPreference {

    protected TextView currentValueText;
    protected ImageView arrowView;

    public AdvancedListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWidgetLayoutResource(R.layout.i8);
    }

    public AdvancedListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedListPreference(Context context) {
        super(context);
        init();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        currentValueText = (TextView) holder.itemView.findViewById(R.id.a2f);
        arrowView = (ImageView) holder.itemView.findViewById(R.id.di);
    }

    public void setCurrentValue(String value) {
        if (currentValueText != null) {
            currentValueText.setText(value);
        }
    }

    public void setVisibilityOfArrow(boolean isVisible) {
        if (arrowView != null) {
            arrowView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
