package com.velvovex.cleaner.app.ui.appmanager.holder;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.AppItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tool.power.sweep.clean.R;

public class AppInfoViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.cy) public ImageView mAppIcon;
	@BindView(R.id.d6) public TextView mTitle;
	@BindView(R.id.cx) public TextView mDate;
	@BindView(R.id.da) public TextView mSize;
	@BindView(R.id.rw) public ProgressBar mProgressBar;
	@BindView(R.id.d_) public AppCompatCheckBox checkBox;

	public AppItem entry;

	public AppInfoViewHolder(View itemView) {
		super(itemView);

		ButterKnife.bind(this, itemView);
	}

	public void updateSizeText(CharSequence calculating) {
		if (entry.sourcePath != null) {
			String path = entry.sourcePath;
			SpannableString str = new SpannableString(path);
			mSize.setText(str);
		} else if (entry.lastScan == -1L) {
			mSize.setText(calculating);
		}
	}
}
