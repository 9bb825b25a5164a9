package com.velvovex.cleaner.app.ui.widgets.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.tool.power.sweep.clean.R;

public class AdvancedPreference extends Preference {

    protected TextView valueText;
    protected ImageView arrowView;

    public AdvancedPreference(Context context) {
        this(context, null);
    }

    public AdvancedPreference(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.legacy.preference.R.attr.preferenceStyle);
    }

    public AdvancedPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public AdvancedPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWidgetLayoutResource(R.layout.i8);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        valueText = (TextView) holder.itemView.findViewById(R.id.a2f);
        arrowView = (ImageView) holder.itemView.findViewById(R.id.di);
    }

    public void setValue(String value) {
        if (valueText != null) {
            valueText.setText(value);
        }
    }

    public void setVisibilityOfArrow(boolean isVisible) {
        if (arrowView != null) {
            arrowView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

}
