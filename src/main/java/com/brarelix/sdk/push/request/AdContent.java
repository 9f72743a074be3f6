/*
 * Holds one ad entry from a push response: view fields, click fields, and two bitmaps attached
 * later by setImage and setSecondImage. parse copies thirteen string fields with optString, so
 * absent keys become empty strings, not null. As a side effect, parse may change
 * NotifyHelper.showLimit from "pushtime". isValid accepts an entry only when its view type and its
 * click type are known and every field that type needs is present.
 */
package com.brarelix.sdk.push.request;

import android.graphics.Bitmap;

import org.json.JSONObject;

import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.notify2.NotifyHelper;

public class AdContent {
	
	private static final String TAG = AdContent.class.getSimpleName();
	
	// 视图类型:"2"、"3"或"10"
	private String adViewType;
	
	/**
	 * Must be a URL for every accepted view type.
	 */
	private String adViewUrl1;
	
	/**
	 * Required for view types "2" and "10".
	 */
	private String adViewParam1;
	
	/**
	 * Required only for view type "2".
	 */
	private String adViewParam2;
	
	/**
	 * Not checked by isValid.
	 */
	private String adViewStatUrl1;
	
	// 点击类型:"1"或"2"
	private String adClickType;
	
	/**
	 * Must be a URL for both click types.
	 */
	private String adClickUrl1;
	
	/**
	 * Checked only for click type "2", which needs a second URL.
	 */
	private String adClickUrl2;
	
	/**
	 * Click params 1 to 4 are all required together for click type "2" and ignored for type "1".
	 */
	private String adClickParam1;
	
	private String adClickParam2;
	
	private String adClickParam3;
	
	private String adClickParam4;
	
	/**
	 * Not checked by isValid.
	 */
	private String adClickStatUrl1;

	/**
	 * Neither bitmap comes from JSON; both stay null until set after parsing.
	 */
	private Bitmap image;
	private Bitmap secondImage;
	
	/**
	 * Returns null only for a null object; otherwise it returns a filled AdContent, even if every
	 * key is absent.
	 */
	public static final AdContent parse(JSONObject contentObject) {
		AdContent content = null;
		if (contentObject != null) {
			String adViewType = null;
			String adViewUrl1 = null;
			String adViewParam1 = null;
			String adViewParam2 = null;
			String adViewStatUrl1 = null;
			String adClickType = null;
			String adClickUrl1 = null;
			String adClickUrl2 = null;
			String adClickParam1 = null;
			String adClickParam2 = null;
			String adClickParam3 = null;
			String adClickParam4 = null;
			String adClickStatUrl1 = null;
			if (contentObject != null) {
				String pushTime = contentObject.optString("pushtime");
				if (CommonUtil.isNotEmpty(pushTime)) {
					// 2 survives only when parsing fails, and it lies in range. So "5" sets
					// showLimit to 5, "12" leaves it unchanged, and a non-numeric "abc" sets it to
					// 2.
					int push = 2;
					try {
						push = Integer.parseInt(pushTime);
					} catch (NumberFormatException e) {
					}
					// 只接受1到9之间的值
					if (push > 0 && push < 10)
						NotifyHelper.showLimit = push;
				}
				// optString gives "" for missing keys, which isNotEmpty and isUrl later treat as
				// absent.
				adViewType = contentObject.optString("adviewtype");
				adViewUrl1 = contentObject.optString("adviewurl1");
				adViewParam1 = contentObject.optString("adviewparam1");
				adViewParam2 = contentObject.optString("adviewparam2");
				adViewStatUrl1 = contentObject.optString("adviewstaturl1");
				adClickType = contentObject.optString("adclicktype");
				adClickUrl1 = contentObject.optString("adclickurl1");
				adClickUrl2 = contentObject.optString("adclickurl2");
				adClickParam1 = contentObject.optString("adclickparam1");
				adClickParam2 = contentObject.optString("adclickparam2");
				adClickParam3 = contentObject.optString("adclickparam3");
				adClickParam4 = contentObject.optString("adclickparam4");
				adClickStatUrl1 = contentObject.optString("adclickstaturl1");
			}
			content = new AdContent();
			content.adViewType = adViewType;
			content.adViewUrl1 = adViewUrl1;
			content.adViewParam1 = adViewParam1;
			content.adViewParam2 = adViewParam2;
			content.adViewStatUrl1 = adViewStatUrl1;
			content.adClickType = adClickType;
			content.adClickUrl1 = adClickUrl1;
			content.adClickUrl2 = adClickUrl2;
			content.adClickParam1 = adClickParam1;
			content.adClickParam2 = adClickParam2;
			content.adClickParam3 = adClickParam3;
			content.adClickParam4 = adClickParam4;
			content.adClickStatUrl1 = adClickStatUrl1;
		}
		return content;
	}
	
	/**
	 * Validates the view part first and checks click fields only if it passes. Example: view type
	 * "3" with a URL in adviewurl1, plus click type "1" with a URL in adclickurl1, is valid. Any
	 * other view or click type is rejected.
	 */
	public static final boolean isValid(AdContent content) {
		boolean isAdViewValid = false;
		if (content != null && CommonUtil.isNotEmpty(content.adViewType)) {
			if (content.adViewType.equals("2")) {
				isAdViewValid = CommonUtil.isUrl(content.adViewUrl1) && CommonUtil.isNotEmpty(content.adViewParam1) && CommonUtil.isNotEmpty(content.adViewParam2);
			} else if (content.adViewType.equals("3")) {
				isAdViewValid = CommonUtil.isUrl(content.adViewUrl1);
			} else if (content.adViewType.equals("10")) {
				isAdViewValid = CommonUtil.isUrl(content.adViewUrl1) && CommonUtil.isNotEmpty(content.adViewParam1);
			}
		}
		if (isAdViewValid) {
			boolean isAdClickValid = false;
			if (content != null && CommonUtil.isNotEmpty(content.adClickType)) {
				if (content.adClickType.equals("2")) {
					isAdClickValid = CommonUtil.isUrl(content.adClickUrl1) && CommonUtil.isUrl(content.adClickUrl2) && CommonUtil.isNotEmpty(content.adClickParam1)
							&& CommonUtil.isNotEmpty(content.adClickParam2) && CommonUtil.isNotEmpty(content.adClickParam3) && CommonUtil.isNotEmpty(content.adClickParam4);
				} else if (content.adClickType.equals("1")) {
					isAdClickValid = CommonUtil.isUrl(content.adClickUrl1);
				}
			}
			return isAdClickValid;
		}
		return false;
	}

	public final String getAdViewType() {
		return adViewType;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}
	
	public final String getAdViewUrl1() {
		return adViewUrl1;
	}

	public final void setSecondImage(Bitmap secondImage) {
		this.secondImage = secondImage;
	}
	
	public final Bitmap getImage() {
		return image;
	}

	public final String getAdViewParam1() {
		return adViewParam1;
	}
	
	public final String getAdViewParam2() {
		return adViewParam2;
	}
	
	public final String getAdClickType() {
		return adClickType;
	}
	
	public final String getAdClickUrl1() {
		return adClickUrl1;
	}
	
	public final String getAdClickUrl2() {
		return adClickUrl2;
	}

	public final Bitmap getSecondImage() {
		return secondImage;
	}
	
	public final String getAdViewStatUrl1() {
		return adViewStatUrl1;
	}

	public final String getAdClickParam1() {
		return adClickParam1;
	}
	
	public final String getAdClickParam2() {
		return adClickParam2;
	}
	
	public final String getAdClickParam3() {
		return adClickParam3;
	}
	
	public final String getAdClickParam4() {
		return adClickParam4;
	}
	
	public final String getAdClickStatUrl1() {
		return adClickStatUrl1;
	}

}
