/*
 * A plain Preference that shows a value text and an arrow in a custom widget layout. It keeps the
 * views found at bind time so that setValue and setVisibilityOfArrow can update them, and both do
 * nothing before the first bind.
 */
package com.velvovex.cleaner.app.ui.applock.databases.prefrence;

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
        // Each shorter constructor passes on to the next one and ends in the four-argument
        // constructor, so the widget layout is set there for all of them.
        this(context, null);
    }

    public AdvancedPreference(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.legacy.preference.R.attr.preferenceStyle);
    }

    public AdvancedPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        // The style attribute is also passed as the default style resource.
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public AdvancedPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        //layout
        setWidgetLayoutResource(R.layout.fw);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        valueText = (TextView) holder.itemView.findViewById(R.id.a2f);
        arrowView = (ImageView) holder.itemView.findViewById(R.id.di);
    }

    /**
     * Changes only the text on screen; nothing is saved.
     */
    public void setValue(String newVal) {
        if (valueText != null) {
            valueText.setText(newVal);
        }
    }

    /**
     * 设置右边向下箭头是否显示
     */
    public void setVisibilityOfArrow(boolean visiblity) {
        if (arrowView != null) {
            arrowView.setVisibility(visiblity ? View.VISIBLE : View.GONE);
        }
    }


}
