package com.velvovex.cleaner.app.ui.applock.gui;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smaato.sdk.nativead.R;

public class ChoiceDialog extends AnimatedDialog{

	public interface ChoiceListener{
		void onChoice(boolean whichChoice);
	}

	private ChoiceListener listener;

	public ChoiceDialog(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		ImageView btnClose = findViewById(R.id.close);
		TextView btnPlayNow = findViewById(com.tool.power.sweep.clean.R.id.gd);


		btnClose.setOnClickListener(view -> {
            if(listener != null){
                listener.onChoice(false);
            }
            dismiss();
        });
		btnPlayNow.setOnClickListener(view -> {
            if(listener != null){
                listener.onChoice(true);
            }
            dismiss();
        });
	}

	public void setListener(ChoiceListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getLayoutResId()
	{
		return com.tool.power.sweep.clean.R.layout.bv;
	}

	@Override
	protected AnimatorSet createShowAnimator() {
		return null;
	}

	@Override
	protected AnimatorSet createHideAnimator() {
		return null;
	}

	@Override
	protected float getWidthRatio()
	{
		return 0;
	}
}
