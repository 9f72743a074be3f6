/*
 * Contract for views that take ads from an AdManager: they declare the ad types they accept and
 * whether they can take one now, then receive the content or a failure status.
 */
package com.brarelix.sdk.ad.view;

import com.brarelix.sdk.ad.fetch.AdManager;
import com.brarelix.sdk.ad.model.AdStatus;

public interface AdReceiver {

	public AdManager getAdManager();
	
	public void setAdManager(AdManager adManager);
	
	public void receiveAdContent(Object msg);

	public void receiveAdContentFailed(AdStatus msg);
	
	/**
	 * 
	 * @return String[] 需要交换广告的广告类型
	 */
	public String[] getCanReceiveAdType();
	
	/**
	 * 返回当前View是否可以接收广告
	 * @return boolean
	 */
	public boolean canReceiveAd();
	
}
