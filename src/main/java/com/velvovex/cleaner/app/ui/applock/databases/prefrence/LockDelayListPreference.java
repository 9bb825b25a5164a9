/*
 * A list preference row that, on every bind, hides the arrow and shows the string read from
 * PreferenceHelper under a fixed key.
 */
package com.velvovex.cleaner.app.ui.applock.databases.prefrence;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PreferenceHelper;

public class LockDelayListPreference extends AdvancedListPreference {

    public LockDelayListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockDelayListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LockDelayListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LockDelayListPreference(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        setVisibilityOfArrow(false);
        // The default is the same fixed value that setCurrentValue replaces with R.string.or, so
        // when the key is unset the row shows that resource text instead of the raw value.
        setCurrentValue(PreferenceHelper.getInstance().getStringWithDefault(StringDecryptor.decrypt("HAAUDi0HBQ0RGDoVBxEeVw=="), StringDecryptor.decrypt("IgYQDQZGOwMU")));
    }
}
