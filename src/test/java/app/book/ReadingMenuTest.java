/*
 * Opens book 0, chapter 0, and checks that the menu key shows the menu dialog with its overlay.
 * The three tabs each show their own bar, and the menu's next and previous buttons turn pages.
 * Next it checks that a tap at the screen centre reopens the menu without turning a page. Other
 * menu buttons then show an alert dialog, start the shelf screen, or finish the activity.
 */
package app.book;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadingMenuTest {

	@Test
	public void menuKeyAndCentreTapOpenTheMenuWhoseTabsAndButtonsWork() throws Exception {
		BookViewActivity view = Reader.read(0, 0);
		Reader.key(view, KeyEvent.KEYCODE_MENU);
		assertTrue(view.menuDialog.isShowing());
		assertEquals(View.VISIBLE, view.overlayLayout.getVisibility());

		// Each tab shows one bar and hides the one before: bookmark shows middleBar, setting shows
		// bottomMenuBar, chapter shows topBar.
		view.tabBookmark.performClick();
		assertEquals(View.INVISIBLE, view.topBar.getVisibility());
		assertEquals(View.VISIBLE, view.middleBar.getVisibility());
		assertTrue(view.tabBookmark.isSelected() && !view.tabChapter.isSelected());
		view.tabSetting.performClick();
		assertEquals(View.INVISIBLE, view.middleBar.getVisibility());
		assertEquals(View.VISIBLE, view.bottomMenuBar.getVisibility());
		view.tabChapter.performClick();
		assertEquals(View.VISIBLE, view.topBar.getVisibility());
		assertEquals(View.INVISIBLE, view.bottomMenuBar.getVisibility());

		view.menuDialog.findViewById(R.id.bookopinionmenubottomnext).performClick();
		view.menuDialog.findViewById(R.id.bookopinionmenubottomnext).performClick();
		// From page 0, two nexts reach 2 and one previous returns to 1.
		assertEquals(2, view.pageView.getCurrentIndex());
		view.menuDialog.findViewById(R.id.bookopinionmenubottomprev).performClick();
		assertEquals(1, view.pageView.getCurrentIndex());
		view.menuDialog.dismiss();
		Reader.idle();
		// After dismissal and a looper pass the overlay is GONE, not just INVISIBLE.
		assertEquals(View.GONE, view.overlayLayout.getVisibility());

		int[] screen = Reader.screen(view);
		Reader.tap(view, screen[0] / 2, screen[1] / 2);
		assertTrue(view.menuDialog.isShowing());
		// The centre tap only opens the menu and leaves the page at 1, unlike a tap near the right
		// edge, which turns the page.
		assertEquals(1, view.pageView.getCurrentIndex());
		view.menuDialog.findViewById(R.id.bookopinionmenu3).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		view.menuDialog.findViewById(R.id.bookopinionmenubottomothers).performClick();
		assertFalse(view.menuDialog.isShowing());
		assertEquals(BookListActivity.class.getName(), Reader.next(view).getComponent().getClassName());

		// Reopens the dialog directly, because the previous button closed it.
		view.showMenu();
		view.menuDialog.findViewById(R.id.bookmenuauto).performClick();
		assertTrue(view.isFinishing());
	}
}
