/*
 * Returns the default display's width and height in pixels as [width, height] for the given
 * activity.
 */
package ftwx.fy.book.store;

import android.app.Activity;
import android.view.Display;

public final class ScreenUtils {

	public static int [] getScreenSize (Activity activity) {
		int [] screenSize = new int[2];
		Display display = activity.getWindowManager().getDefaultDisplay();
		screenSize[0] = display.getWidth();
		screenSize[1] = display.getHeight();
		return screenSize;
	}
}
