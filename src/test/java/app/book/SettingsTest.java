/*
 * Changes every reading setting from the menu and checks both the screen and the stored bookStore
 * value. Night mode, orientation, text size with its bounds, each text colour and brightness are
 * all covered. A second reader opened afterwards must start with the last chosen values, so the
 * settings are stored and applied when a reader opens.
 */
package app.book;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Clicks the menu dialog's view with this id the given number of times, with no looper pass
	 * between clicks.
	 */
	static void click(BookViewActivity view, int id, int times) {
		for (int i = 0; i < times; i++) {
			view.menuDialog.findViewById(id).performClick();
		}
	}

	/**
	 * Assumes the page container's background is a plain ColorDrawable; any other drawable fails
	 * the cast.
	 */
	static int background(BookViewActivity view) {
		return ((ColorDrawable) view.pageContainer.getBackground()).getColor();
	}

	@Test
	public void eachSettingStaysInItsBoundsIsKeptAndAppliesOnTheNextOpen() throws Exception {
		BookViewActivity view = Reader.read(0, 0);
		Reader.key(view, KeyEvent.KEYCODE_MENU);
		view.tabBookmark.performClick();
		// The toggle alternates: the first click stores 0 with a black background, the second
		// stores 1 with a white one.
		click(view, R.id.bookmenuauto4, 1);
		assertEquals(0, view.bookStore.getNightDay());
		assertEquals(Color.BLACK, background(view));
		click(view, R.id.bookmenuauto4, 1);
		assertEquals(1, view.bookStore.getNightDay());
		assertEquals(Color.WHITE, background(view));
		click(view, R.id.bookmenuauto1, 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, view.bookStore.getAutoScreen());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, view.getRequestedOrientation());

		click(view, R.id.bookopinionmenuexit, 1);
		// Twenty steps up stop at 50 and twenty down stop at 24, so the size is clamped; one step
		// from 24 gives 26, so a step is 2.
		click(view, R.id.font_increase, 20);
		assertEquals(50, view.pageView.getTextSize());
		click(view, R.id.font_decrease, 20);
		assertEquals(24, view.pageView.getTextSize());
		click(view, R.id.font_increase, 1);
		assertEquals(26, view.bookStore.getTextSize());
		int[] ids = { R.id.color_white, R.id.color_yellow, R.id.color_green, R.id.color_cyan, R.id.color_magenta, R.id.color_black, R.id.color_blue };
		String[] colours = { "#FFFFFF", "#FFFF00", "#00FF00", "#00FFFF", "#FF00FF", "#000000", "#0000FF" };
		for (int i = 0; i < ids.length; i++) {
			click(view, ids[i], 1);
			// The stored colour is the decimal string of the packed int from Color.parseColor, not
			// the hex text.
			assertEquals(String.valueOf(Color.parseColor(colours[i])), view.bookStore.getTextColor());
		}
		click(view, R.id.up_btn, 5);
		float up = view.getWindow().getAttributes().screenBrightness;
		// Five ups land between 0.85 and 1.0 and ten downs between 0.3 and 0.45; each time the
		// window attribute and the stored value must match exactly.
		assertTrue(up > 0.85f && up <= 1.0f);
		assertEquals(up, view.bookStore.getScreenBrightness(), 0f);
		click(view, R.id.down_btn, 10);
		float down = view.getWindow().getAttributes().screenBrightness;
		assertTrue(down > 0.3f && down < 0.45f);
		assertEquals(down, view.bookStore.getScreenBrightness(), 0f);

		// Expected on the new reader: size 26, the last brightness, a white background, no-sensor
		// orientation and blue, the last colour clicked.
		BookViewActivity next = Reader.read(0, 0);
		assertEquals(26, next.pageView.getTextSize());
		assertEquals(down, next.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(Color.WHITE, background(next));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, next.getRequestedOrientation());
		assertEquals(String.valueOf(Color.BLUE), next.bookStore.getTextColor());
	}
}
