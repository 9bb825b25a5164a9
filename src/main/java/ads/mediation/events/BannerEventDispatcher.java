package ads.mediation.events;

import com.google.ads.mediation.unity.UnityAdsAdapterUtils;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

/**
 * 手动映射AD事件调度
 */
public class BannerEventDispatcher {

	MediationBannerListener listener;

	MediationBannerAdapter adapter;

	/**
	 * Instantiates a new event Dispatcher.
	 *
	 * @param listener the _listener 广告事件监听
	 * @param adapter  the _adapter 广告平台适配器
	 */
	public BannerEventDispatcher( MediationBannerListener listener,  MediationBannerAdapter adapter) {

		this.listener = listener;

		this.adapter = adapter;

	}

	/**
	 * 事件标识与事件的映射调度.
	 *
	 * @param adEvent the AD event
	 */
	public void dispatch(UnityAdsAdapterUtils.AdEvent adEvent) {
		if( this. listener == null ){
			return;
		}
		switch ( adEvent ){
			case LOADED:
				this. listener.onAdLoaded(this. adapter );
				break;
			case OPENED:
				this. listener.onAdOpened(this. adapter );
				break;
			case CLICKED:
				this. listener.onAdClicked(this. adapter );
				break;
			case CLOSED:
				this. listener.onAdClosed(this. adapter );
				break;
			case LEFT_APPLICATION:
				this. listener.onAdLeftApplication(this. adapter );
				break;
		}
	}
}
