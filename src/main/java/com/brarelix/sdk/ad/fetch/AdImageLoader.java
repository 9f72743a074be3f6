/*
 * Fills in the bitmaps of each ad content in a list before the ads are handed out. For each of
 * three image urls a content may carry, it first looks for an image already stored under that url
 * and downloads only when none is found. The downloaded bytes are saved under the same url, so
 * later loads skip the network.
 */
package com.brarelix.sdk.ad.fetch;

import android.content.Context;
import android.graphics.Bitmap;

import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.base.bitmap.AdImageStore;
import com.brarelix.sdk.base.http.HttpUtil;
import com.brarelix.sdk.base.io.CommonUtil;

import java.util.ArrayList;

/**
 * Loads the images of ad contents, from the local image store or by download. The key used to store the image is the url
 * of image.
 * 
 */
public class AdImageLoader {

	private static final String TAG = AdImageLoader.class.getSimpleName();

	/**
	 * Raw list expected to hold AdContent items; null entries are skipped.
	 */
	private ArrayList contents;

	public AdImageLoader(ArrayList contents) {
		this.contents = contents;
	}
	

	
	/**
	 * Returns the fetched bytes, or null when the url fails CommonUtil.isUrl or the fetch yields
	 * nothing; that null goes straight on to saveImage.
	 */
	private static byte[] downloadData(Context context, String url) {
		if (CommonUtil.isUrl(url)) {
			byte[] data = HttpUtil.fetchBytes(context, url);
			if (data != null) {
				return data;
			}
		}
		return null;
	}

	/**
	 * 
	 * 下载图片
	 * 
	 */
	public final void loadBitmaps(Context context) {
		// A missing context or an empty list loads nothing.
		if (context == null) {
			return;
		}

		if (contents == null || contents.size() <1) {
			return;
		}
		for (int i = 0; i < contents.size(); i++) {
			Bitmap bmp;
			AdContent content = (AdContent) contents.get(i);
			if (content != null) {
				// A url that fails isUrl leaves that image field untouched, while a failed
				// download still calls the setter with whatever saveImage returned.
				if (CommonUtil.isUrl(content.getAdViewUrl1())) {
					bmp = AdImageStore.loadStoredImage(content.getAdViewUrl1());
					if (bmp == null) {
						byte[] data = downloadData(context, content.getAdViewUrl1());
						bmp = AdImageStore.saveImage(content.getAdViewUrl1(), data);
					}
					content.setViewImage(bmp);
				}

				// The second view url feeds the click image, and the second click url below feeds
				// the slogan image.
				if (CommonUtil.isUrl(content.getAdViewUrl2())) {
					bmp = AdImageStore.loadStoredImage(content.getAdViewUrl2());
					if (bmp == null) {
						byte[] data = downloadData(context, content.getAdViewUrl2());
						bmp = AdImageStore.saveImage(content.getAdViewUrl2(), data);
					}
					content.setClickImage(bmp);
				}
				
				if (CommonUtil.isUrl(content.getAdClickUrl2())) {
                    bmp = AdImageStore.loadStoredImage(content.getAdClickUrl2());
                    if (bmp == null) {
                        byte[] data = downloadData(context, content.getAdClickUrl2());
                      
                        bmp = AdImageStore.saveImage(content.getAdClickUrl2(), data);
                    }
                    content.setSloganImage(bmp);
                }
			}
		}
	}
}
