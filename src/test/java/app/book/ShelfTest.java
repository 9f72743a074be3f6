/*
 * Waits for the shelf and checks the two bundled books in slots 0 and 1, including that slot 1's
 * cover image has a background. It then taps slot 1 and checks the intent it records: the reading
 * activity, MODE 0, and a BookInfo extra under "BOOK" carrying the tapped book's name.
 */
package app.book;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.book.menu.BookInfo;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

	@Test
	public void showsEachBundledBookInItsSlotAndOpensItsChapterList() throws Exception {
		BookListActivity shelf = Reader.shelf();
		assertEquals("竹溪书坊", Reader.slotName(shelf, 0));
		assertEquals("灯塔守夜人", Reader.slotName(shelf, 1));
		assertNotNull(((ImageView) Reader.slot(shelf, 1).findViewById(R.id.bookcover1)).getBackground());

		Reader.slot(shelf, 1).performClick();
		Intent open = Reader.next(shelf);
		assertEquals(BookViewActivity.class.getName(), open.getComponent().getClassName());
		// MODE 0 marks an open from the shelf; a bookmark open carries 1.
		assertEquals(0, open.getIntExtra("MODE", -1));
		assertEquals("灯塔守夜人", ((BookInfo) open.getSerializableExtra("BOOK")).getName());
	}
}
