/*
 * Checks where each shelf control leads. The start button toggles a popup, and each popup entry
 * closes it while starting the bookmark screen or the recommend screen, or showing the shop alert.
 * The footer and the back key both open the shelf menu dialog. Cancel only closes the dialog, and
 * only exit closes it and finishes the activity.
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
public class ShelfMenuTest {

	@Test
	public void startButtonPopupAndMenuDialogLeadWhereTheySay() throws Exception {
		BookListActivity shelf = Reader.shelf();
		View start = shelf.findViewById(R.id.bookshelfAddButton);
		start.performClick();
		assertEquals(View.VISIBLE, shelf.popupLayout.getVisibility());
		// A second click on the same button hides the popup.
		start.performClick();
		assertEquals(View.GONE, shelf.popupLayout.getVisibility());

		start.performClick();
		shelf.findViewById(R.id.shelfContainer).performClick();
		assertEquals(BookMarkerActivity.class.getName(), Reader.next(shelf).getComponent().getClassName());
		// Choosing an entry also hides the popup, so it is opened again before each entry.
		assertEquals(View.GONE, shelf.popupLayout.getVisibility());
		start.performClick();
		shelf.findViewById(R.id.shelfRecommend).performClick();
		assertEquals(RecommendappActivity.class.getName(), Reader.next(shelf).getComponent().getClassName());
		start.performClick();
		shelf.findViewById(R.id.shopContainer).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		shelf.findViewById(R.id.bookshelfFooter).performClick();
		assertTrue(shelf.menuDialog.isShowing());
		shelf.menuDialog.findViewById(R.id.menuCancelButton).performClick();
		assertFalse(shelf.menuDialog.isShowing());
		// Back on the shelf opens the menu dialog rather than finishing the activity.
		Reader.key(shelf, KeyEvent.KEYCODE_BACK);
		assertTrue(shelf.menuDialog.isShowing());
		shelf.menuDialog.findViewById(R.id.menuExitButton).performClick();
		assertFalse(shelf.menuDialog.isShowing());
		assertTrue(shelf.isFinishing());
	}
}
