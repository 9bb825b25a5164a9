/*
 * RecyclerView holder that binds its ad container and requests a native ad into it as soon as the
 * holder is created, so each new holder makes its own request.
 */
package com.velvovex.cleaner.app.ui.cleanresult;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.promo.NativeAdHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

public class FeatureAdViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.od)
  public LinearLayout mAdContainer;

  public FeatureAdViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    NativeAdHelper.showAd(
        mAdContainer.getContext(),
        mAdContainer,
            StringDecryptor.decrypt(""),
            4, new NativeAdHelper.AdCallback() {
          @Override
          public void onAdShown() {
            // The row is made visible only once the callback reports that the ad was shown.
            itemView.setVisibility(View.VISIBLE);
          }
        });
  }
}
