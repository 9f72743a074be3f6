/*
 * Holds one ad entry from a server reply: the title, the view and click type codes, up to three
 * URLs and three params for the view side, and three URLs plus a slogan for the click side.
 * fromJson copies each JSON key into its field. The three bitmaps are never read from JSON and
 * stay null until their setters run. isViewValid and isClickValid use the type code to decide
 * which fields must be present, so image-based types can only pass after the matching image has
 * been set.
 */
package com.brarelix.sdk.ad.model;

import android.graphics.Bitmap;

import com.brarelix.sdk.base.io.CommonUtil;

import org.json.JSONObject;

public class AdContent {
	private static final String TAG = AdContent.class.getSimpleName();
	private String title;
	/**
	 * Compared by exact string in isViewValid, so "8" and "8.2" are separate cases and "8.0"
	 * matches none of them.
	 */
	private String adViewType;
	private String adViewUrl1;
	private String adViewUrl2;
	private String adViewUrl3;
	private String adViewParam1;
	private String adViewParam2;
	private String adViewParam3;
	
	/**
	 * Compared by exact string in isClickValid; a code not listed there, including an empty one,
	 * makes the click invalid.
	 */
	private String adClickType;
	private String adClickUrl1;
	private String adClickUrl2;
	private String adClickUrl3;
	private String adClickSlogan;
	
	/**
	 * isViewValid reads viewImage for types "3", "4", "6.3", "8" and "8.3", and isClickValid reads
	 * sloganImage for "3" and "4.2"; for those types, set the image before checking.
	 */
	private Bitmap viewImage;
	private Bitmap clickImage;
	private Bitmap sloganImage;

	/**
	 * Private, so outside code gets instances only through fromJson.
	 */
	private AdContent(String title) {
		this.title = title;
	}

	/** 
	 * Create a new AdContent from a json object.  
	 */
	public static final AdContent fromJson(JSONObject json) {
		// A null json gives a null result rather than an empty entry, so callers must check for
		// null.
		AdContent ac = null;
		if(json != null) {
			// Parse the values into the java object.
			String adtitle = json.optString("adtitle");
			String adviewtype = json.optString("adviewtype");
			String adviewurl1 = json.optString("adviewurl1");
			String adviewurl2 = json.optString("adviewurl2");
			String adviewurl3 = json.optString("adviewurl3");
			String adviewparam1 = json.optString("adviewparam1");
			String adviewparam2 = json.optString("adviewparam2");
			String adviewparam3 = json.optString("adviewparam3");
			String adclicktype = json.optString("adclicktype");
			String adclickurl1 = json.optString("adclickurl1");
			String adclickurl2 = json.optString("adclickurl2");
			String adclickurl3 = json.optString("adclickurl3");
			String adclickslogan = json.optString("adclickslogan");
			
			ac = new AdContent(adtitle);
			ac.adViewType = adviewtype;
			ac.adViewUrl1 = adviewurl1;
			ac.adViewUrl2 = adviewurl2;
			ac.adViewUrl3 = adviewurl3;
			
			ac.adViewParam1 = adviewparam1;
			ac.adViewParam2 = adviewparam2;
			ac.adViewParam3 = adviewparam3;
			
			ac.adClickType = adclicktype;
			ac.adClickUrl1 = adclickurl1;
			ac.adClickUrl2 = adclickurl2;
			ac.adClickUrl3 = adclickurl3;
			ac.adClickSlogan = adclickslogan;
		}
		return ac;
	}
	
	/** 
	 * Whether this ad content has enough elements  to
	 * make the click action valid. 
	 */
	public static final boolean isClickValid(AdContent ad) {
		// Stays false for a null ad, an empty click type or an unlisted type.
		boolean isValid = false;
		if(ad != null) {
			String type = ad.adClickType;
			if(CommonUtil.isNotEmpty(type)) {
				// Every click type needs adClickUrl1 to pass isValidUrl. Types "2" and "9" also
				// put adClickUrl3 through isValidUrl, while "4", "4.1" and "4.2" only need it to
				// be non-empty. For example, with adClickUrl3 non-empty but failing isValidUrl,
				// type "4" passes and type "2" fails. Types "3" and "4.2" also need sloganImage
				// set.
				if(type.equals("1")) {
					//adClickType==1, url1
					isValid = CommonUtil.isValidUrl(ad.adClickUrl1);
				} else if(type.equals("2")) {
					//adClickType==2, url1, url3
					isValid = CommonUtil.isValidUrl(ad.adClickUrl1) && CommonUtil.isValidUrl(ad.adClickUrl3);
				} else if(type.equals("3")) {
					//adClickType==3, url1, sloganImage不为空
					isValid = CommonUtil.isValidUrl(ad.adClickUrl1) && (ad.sloganImage != null);
				} else if(type.equals("4")) {
					//adClickType==4, url1, url3不为空
					isValid = CommonUtil.isValidUrl(ad.adClickUrl1) && CommonUtil.isNotEmpty(ad.adClickUrl3);
				} else if(type.equals("4.1")) {
					//adClickType==4.1, url1, url3不为空
					isValid = CommonUtil.isValidUrl(ad.adClickUrl1) && CommonUtil.isNotEmpty(ad.adClickUrl3);
				} else if(type.equals("4.2")) {
					//adClickType==4.2, url1, url3, sloganImage不为空
					isValid = CommonUtil.isValidUrl(ad.adClickUrl1) && CommonUtil.isNotEmpty(ad.adClickUrl3) && (ad.sloganImage != null);
				} else if(type.equals("9")) {
					//adClickType==9, url1, url3
					isValid = CommonUtil.isValidUrl(ad.adClickUrl1) && CommonUtil.isValidUrl(ad.adClickUrl3);
				}
			}
		}
		return isValid;
	}
	
	/** 
	 * Whether this ad content has enough elements  to
	 * make the view action valid. 
	 */
	public static final boolean isViewValid(AdContent ad) {
		// Stays false for a null ad, an empty view type or an unlisted type, such as "1" or "6".
		boolean isValid = false;
		if(ad != null) {
			String type = ad.adViewType;
			if(CommonUtil.isNotEmpty(type)) {
				// Types "4" and "5" also check the click side's adClickUrl1, so a view can fail
				// because of a bad click URL. The types ending in ".2" need adViewParam1, and
				// those ending in ".3" need viewImage; every type from "5" to "8.3" also needs
				// adViewUrl3 to pass isValidUrl. Type "9" needs only the two params, with no URL
				// or image.
				if(type.equals("2")) {
					//adViewType==2, param1不为空
					isValid = CommonUtil.isNotEmpty(ad.adViewParam1);
				} else if(type.equals("3")) {
					//adViewType==3, viewImage不为空
					isValid = (ad.viewImage != null);
				} else if(type.equals("4")) {
					//adViewType==4, viewImage、param1、param2、adclickurl1不为空
					isValid = (ad.viewImage != null) && CommonUtil.isNotEmpty(ad.adViewParam1)
							&& CommonUtil.isNotEmpty(ad.adViewParam2) && CommonUtil.isValidUrl(ad.adClickUrl1);
				} else if(type.equals("5")) {
					//adViewType==5, url3, adclickurl1
					isValid = CommonUtil.isValidUrl(ad.adViewUrl3) && CommonUtil.isValidUrl(ad.adClickUrl1);
				} else if(type.equals("6.2")) {
					//adViewType==6.2, param1不为空, url3
					isValid = CommonUtil.isNotEmpty(ad.adViewParam1) && CommonUtil.isValidUrl(ad.adViewUrl3);
				} else if(type.equals("6.3")) {
					//adViewType==6.3, viewImage不为空, url3
					isValid = (ad.viewImage != null) && CommonUtil.isValidUrl(ad.adViewUrl3);
				} else if(type.equals("7")) {
					//adViewType==7, url3
					isValid = CommonUtil.isValidUrl(ad.adViewUrl3);
				} else if(type.equals("8")) {
					//adViewType==8, viewImage不为空, url3
					isValid = (ad.viewImage != null) && CommonUtil.isValidUrl(ad.adViewUrl3);
				} else if(type.equals("8.2")) {
					//adViewType==8.2, param1不为空, url3
					isValid = CommonUtil.isNotEmpty(ad.adViewParam1) && CommonUtil.isValidUrl(ad.adViewUrl3);
				} else if(type.equals("8.3")) {
					//adViewType==8.3, viewImage不为空, url3
					isValid = (ad.viewImage != null) && CommonUtil.isValidUrl(ad.adViewUrl3);
				} else if(type.equals("9")) {
					//adViewType==9, param1、param2不为空
					isValid = CommonUtil.isNotEmpty(ad.adViewParam1) && CommonUtil.isNotEmpty(ad.adViewParam2);
				}
			}
		}
		return isValid;
	}
	
	public final String getTitle() {return this.title;}

	public final void setAdViewType(String adViewType) {this.adViewType = adViewType;}
	public final String getAdViewType() {return this.adViewType;}
	/**
	 * Not called by fromJson; it must run before isViewValid for the image-based view types.
	 */
	public final void setViewImage(Bitmap image) {this.viewImage = image;}
	public final void setClickImage(Bitmap image) {this.clickImage = image;}
	
	public final String getAdViewUrl1() {return this.adViewUrl1;}
	/**
	 * Must run before isClickValid for click types "3" and "4.2".
	 */
	public final void setSloganImage(Bitmap image) {this.sloganImage = image;}
	public final String getAdViewUrl2() {return this.adViewUrl2;}
	
	public final String getAdViewParam1() {return this.adViewParam1;}
	public final String getAdViewParam2() {return this.adViewParam2;}
	
	public final String getAdClickType() {return this.adClickType;}
	public final String getAdClickUrl1() {return this.adClickUrl1;}
	public final String getAdClickUrl2() {return this.adClickUrl2;}
	public final String getAdClickUrl3() {return this.adClickUrl3;}
	public final String getAdClickSlogan() {return this.adClickSlogan;}
	
	public final String getAdViewUrl3() {return this.adViewUrl3;}
	public final String getAdViewParam3() {return this.adViewParam3;}
	
	public final Bitmap getViewImage() {return this.viewImage;}
	public final Bitmap getClickImage() {return this.clickImage;}
	public final Bitmap getSloganImage() {return this.sloganImage;}

}
