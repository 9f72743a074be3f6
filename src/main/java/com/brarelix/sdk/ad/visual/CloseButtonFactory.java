/*
 * Builds close buttons as ImageViews, looking for a bitmap in a fixed fallback order: an app
 * drawable found by name, then an asset under ftad, then the platform's close icon. The chosen
 * bitmap is stretched to a square a tenth of the screen width. The banner and fullscreen variants
 * differ only in the drawable name and asset file. getBlendedColors separately returns the
 * gradient table averaged channel by channel with a fixed color.
 */
package com.brarelix.sdk.ad.visual;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import com.brarelix.sdk.base.bitmap.AssetBitmapLoader;
import com.brarelix.sdk.base.bitmap.BitmapManager;
import com.brarelix.sdk.base.device.DeviceInfo;

public final class CloseButtonFactory {
	
	/**
	 * Sixteen opaque greys that get darker from 160, with the last seven pure black;
	 * getBlendedColors reads them into a new array and leaves this table unchanged.
	 */
	private final static int[] GRADIENT_COLORS = new int[] {
		Color.argb((int) (255 * 1), 160, 160, 160),
		Color.argb((int) (255 * 1), 136, 136, 136),
		Color.argb((int) (255 * 1), 119, 119, 119),
		Color.argb((int) (255 * 1), 102, 102, 102),
		Color.argb((int) (255 * 1), 85, 85, 85),
		Color.argb((int) (255 * 1), 68, 68, 68),
		Color.argb((int) (255 * 1), 51, 51, 51),
		Color.argb((int) (255 * 1), 34, 34, 34),
		Color.argb((int) (255 * 1), 17, 17, 17),
		Color.argb((int) (255 * 1), 0, 0, 0),
		Color.argb((int) (255 * 1), 0, 0, 0),
		Color.argb((int) (255 * 1), 0, 0, 0),
		Color.argb((int) (255 * 1), 0, 0, 0),
		Color.argb((int) (255 * 1), 0, 0, 0),
		Color.argb((int) (255 * 1), 0, 0, 0),
		Color.argb((int) (255 * 1), 0, 0, 0),
	};

	public final static ImageView createCloseButton(Context context) {
		return createCloseImage(context, "adclosebutton", "ftad_close_banner.png");
	}
	
	public final static ImageView createFullscreenCloseButton(Context context) {
		return createCloseImage(context, "ftadclosefullscreen", "ftad_close_fullscreen.png");
	}
	
	/**
	 * Returns null for a null context, and an ImageView with no image when every source fails.
	 */
	private final static ImageView createCloseImage(Context context, String idname, String assetFullfileName) {
		ImageView iv = null;
		
		if (context != null) {
			iv = new ImageView(context);
			iv.setBackgroundColor(Color.TRANSPARENT);
			
			// 先从应用的drawable资源中按名称查找
			Bitmap resBitmap = null;
			Resources res = context.getResources();
			if (res != null) {
				// getIdentifier returns 0 when the app package has no drawable with that name, and
				// then decoding is skipped.
				int resId = res.getIdentifier(idname, "drawable", context.getPackageName());
				if (resId != 0) {
					resBitmap = BitmapFactory.decodeResource(res, resId);
				}
			}
			Bitmap b = BitmapManager.cacheBitmap(null, resBitmap);
			
			// On a 720 pixel wide screen this gives 72, so the image is stretched to 72 by 72.
			final int size = DeviceInfo.getScreenWidth(context) / 10;
			if (b == null) {
				b = BitmapManager.loadBitmap(context, "ftad", assetFullfileName);
			}
			
			if (b == null) {
				// 使用系统自带的关闭图标
				Bitmap sysBitmap = null;
				Resources sysRes = context.getResources();
				if (sysRes != null) {
					sysBitmap = BitmapFactory.decodeResource(sysRes, android.R.drawable.ic_menu_close_clear_cancel);
				}
				b = BitmapManager.cacheBitmap(null, sysBitmap);
			}
			
			if (b != null) {
				iv.setImageBitmap(BitmapManager.cacheBitmap(null, AssetBitmapLoader.stretchToSize(b, size, size)));
			}
		}
		
		return iv;
	}
	
	public static int[] getBlendedColors() {
		int[] colors = new int[GRADIENT_COLORS.length];
		// Every channel, alpha included, is summed with the fixed color's channel and halved with
		// integer division, so odd sums are truncated: 160 plus 161 gives 160.
		for (int i = 0; i < colors.length; i++) {
			colors[i] = GRADIENT_COLORS[i];
			
			int a = Color.alpha(0x8800ffff);
			int r = Color.red(0x8800ffff);
			int g = Color.green(0x8800ffff);
			int b = Color.blue(0x8800ffff);
			
			int a2 = Color.alpha(colors[i]);
			int r2 = Color.red(colors[i]);
			int g2 = Color.green(colors[i]);
			int b2 = Color.blue(colors[i]);
			
			a = a + a2;
			r = r + r2;
			g = g + g2;
			b = b + b2;
			
			colors[i] = Color.argb(a/2, r/2, g/2, b/2);
		}
		
		return colors;
	}
}
