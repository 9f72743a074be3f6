/*
 * Turns a URL into a lowercase file name made of the prefix and the last path segment, kept only
 * if it has a dot and an image extension.
 */
package com.brarelix.sdk.base.io;

import static com.brarelix.sdk.base.io.CommonUtil.isValidUrl;

public class ImageFileName {

	private static final String TAG = ImageFileName.class.getSimpleName();

	public static final String buildImageFileName(String url, String prefix) {
		if (!isValidUrl(url)) {
			return null;
		}

		String s[] = url.split("/");
		if (s == null || s.length == 0) {
			return null;
		}

		// A prefix "img_" with ".../Logo.PNG" gives "img_logo.png"; a null prefix becomes the text
		// "null".
		String filename = new StringBuilder(String.valueOf(prefix)).append(s[s.length - 1]).toString().toLowerCase();
		if (filename.indexOf('.') != -1) {
			if (filename.endsWith("png") || filename.endsWith("jpg") || filename.endsWith("jpeg") || filename.endsWith("gif") || filename.endsWith("bmp")) {
				return filename;
			}
		}

		return null;
	}

}
