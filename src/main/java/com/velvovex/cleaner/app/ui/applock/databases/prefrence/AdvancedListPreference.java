/*
 * A ListPreference whose row uses its own widget layout to show the chosen value as text next to
 * an arrow. onBindViewHolder finds both views and keeps them, and the two setters write to those
 * views later. The setters therefore have an effect only after the row has been bound at least
 * once.
 */
package com.velvovex.cleaner.app.ui.applock.databases.prefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class AdvancedListPreference extends ListPreference {
    protected TextView currentValueText;
    protected ImageView arrowView;

    public AdvancedListPreference(Context context) {
        super(context);
        init();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * All four constructors call this, so every instance gets the same widget layout that holds
     * the value text and the arrow.
     */
    private void init() {
        setWidgetLayoutResource(R.layout.fw);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Rows can be recycled, so each bind replaces the kept views with the ones in the current
        // holder.
        currentValueText = (TextView) holder.itemView.findViewById(R.id.a2f);
        arrowView = (ImageView) holder.itemView.findViewById(R.id.di);

    }

    public void setCurrentValue(String newValue) {
        if (currentValueText != null) {
            // A value equal to this fixed string is shown as the string resource R.string.or
            // rather than as itself. newValue must not be null, because equals is called on it.
            if (newValue.equals(StringDecryptor.decrypt("IgYQDQZGOwMU"))) {
                currentValueText.setText(currentValueText.getContext().getString(R.string.or));
            } else {
                currentValueText.setText(newValue);
            }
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
