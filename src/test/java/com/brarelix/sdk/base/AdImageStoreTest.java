/*
 * Saves two PNG images under their URLs, reads one back, then ages one file past the limit and
 * runs clearExpiredImages. The files are looked up directly in the .ftad/adimage folder of
 * external storage, which checks the names the store gives them.
 */
package com.brarelix.sdk.base;

import android.graphics.Bitmap;
import android.os.Environment;

import com.brarelix.sdk.base.bitmap.AdImageStore;
import com.brarelix.sdk.base.prefs.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Ad images kept under the SDK's storage folder, and cleared after ten days. */
@RunWith(RobolectricTestRunner.class)
public class AdImageStoreTest {

	@Test
	public void storesReadsBackAndClearsOldImages() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Clearing the cached root makes StoragePaths look up the folder again, under the external
		// storage just marked as mounted.
		StoragePaths.rootDir = null;
		Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);

		AdImageStore.saveImage("http://adserver.example/ad/old.png", png.toByteArray());
		AdImageStore.saveImage("http://adserver.example/ad/New.png", png.toByteArray());
		File folder = new File(Environment.getExternalStorageDirectory(), ".ftad/adimage");
		// The stored name is fractal followed by the lower-cased last part of the URL: old.png
		// becomes fractalold.png and New.png becomes fractalnew.png.
		File old = new File(folder, "fractalold.png");
		assertTrue(old.isFile());
		assertEquals(4, AdImageStore.loadStoredImage("http://adserver.example/ad/New.png").getWidth());

		// Eleven days back is past the ten-day limit, while the other file, just written, is kept.
		old.setLastModified(System.currentTimeMillis() - 11L * 24 * 3600 * 1000);
		AdImageStore.clearExpiredImages();
		assertFalse(old.exists());
		assertNull(AdImageStore.loadStoredImage("http://adserver.example/ad/old.png"));
		assertTrue(new File(folder, "fractalnew.png").isFile());
	}
}
