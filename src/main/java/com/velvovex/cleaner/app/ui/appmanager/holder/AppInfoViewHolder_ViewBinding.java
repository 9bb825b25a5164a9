package com.velvovex.cleaner.app.ui.appmanager.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class AppInfoViewHolder_ViewBinding implements Unbinder {
	private AppInfoViewHolder target;

	@UiThread
	public AppInfoViewHolder_ViewBinding(AppInfoViewHolder target, View source) {
		this.target = target;

		target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.cy, StringDecryptor.decrypt(""), ImageView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.d6, StringDecryptor.decrypt(""), TextView.class);
		target.mDate = Utils.findRequiredViewAsType(source, R.id.cx, StringDecryptor.decrypt(""), TextView.class);
		target.mSize = Utils.findRequiredViewAsType(source, R.id.da, StringDecryptor.decrypt(""), TextView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.rw, StringDecryptor.decrypt(""), ProgressBar.class);
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.d_, StringDecryptor.decrypt(""), AppCompatCheckBox.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AppInfoViewHolder target = this.target;
		if (target == null) throw new IllegalStateException(StringDecryptor.decrypt(""));
		this.target = null;

		target.mAppIcon = null;
		target.mTitle = null;
		target.mDate = null;
		target.mSize = null;
		target.mProgressBar = null;
		target.checkBox = null;
	}
}
