package ads.mediation.events;

import com.google.ads.mediation.unity.UnityAdsAdapterUtils;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/**
 * 手动映射AD事件调度
 */
public class RewardedEventDispatcher {

	MediationRewardedAdCallback callback;

	/**
	 * Instantiates a new event Dispatcher.
	 *
	 * @param _callback the callback _callback
	 */
	public RewardedEventDispatcher(MediationRewardedAdCallback _callback) {

		this.callback = _callback;

	}

	/**
	 * 事件标识与事件的映射调度.
	 *
	 * @param adEvent the AD event
	 */
	public void dispatch(UnityAdsAdapterUtils.AdEvent adEvent) {
		if( this. callback == null ){
			return;
		}
		switch ( adEvent ){
			case OPENED:
				this. callback.onAdOpened();
				break;
			case CLICKED:
				this. callback.reportAdClicked();
				break;
			case CLOSED:
				this. callback.onAdClosed();
				break;
			case IMPRESSION:
				this. callback.reportAdImpression();
				break;
			case VIDEO_START:
				this. callback.onVideoStart();
				break;
			case REWARD:
				this. callback.onUserEarnedReward(new com.google.ads.mediation.unity.b());
				break;
			case VIDEO_COMPLETE:
				this. callback.onVideoComplete();
				break;
		}
	}
}
