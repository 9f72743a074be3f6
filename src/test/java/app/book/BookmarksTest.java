/*
 * Adds two bookmarks from the reading menu, lists them, deletes one and reopens the book from the
 * other. The list screen is built twice from the same intent, and the deletion still shows in the
 * second build, so it is stored and not only removed from the view. Opening from a bookmark (MODE
 * 1) must land on the saved chapter and page with the chapter list hidden. Delivering that intent
 * again must rebuild the chapter list once and must not register a second battery receiver.
 */
package app.book;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	/**
	 * Row i's label text; rows are newest first, so row 0 is the last bookmark added.
	 */
	static String row(BookMarkerActivity marks, int i) {
		return ((TextView) marks.bookmarkContainer.getChildAt(i).findViewById(R.id.bookmarkertxt)).getText().toString();
	}

	@Test
	public void addedPagesAreListedNewestFirstCanBeDeletedAndOpenAtTheSavedPage() throws Exception {
		// Book 0, chapter index 1, which is the book's second chapter.
		BookViewActivity view = Reader.read(0, 1);
		Reader.key(view, KeyEvent.KEYCODE_MENU);
		View next = view.menuDialog.findViewById(R.id.bookopinionmenubottomnext);
		View add = view.menuDialog.findViewById(R.id.bookmenubookmarker);
		// Page trace: start at 0, next to 1, mark the older page; two more nexts reach 3 for the
		// newer mark, which is the index the reopen below expects.
		next.performClick();
		add.performClick();
		assertEquals("添加书签成功", ShadowToast.getTextOfLatestToast());
		String older = view.pageView.getCurrentPage().getName();
		next.performClick();
		next.performClick();
		add.performClick();
		String newer = view.pageView.getCurrentPage().getName();
		view.menuDialog.findViewById(R.id.bookmenuopenmarker).performClick();
		Intent list = Reader.next(view);

		BookMarkerActivity marks = Robolectric.buildActivity(BookMarkerActivity.class, list).setup().get();
		assertEquals(2, marks.bookmarkContainer.getChildCount());
		// A row's text begins with the book name, then the chapter, then a progress label, and
		// ends with the page name.
		assertTrue(row(marks, 0).startsWith("竹溪书坊 - 第2章 第二章　旧书里的信\n已读进度 :"));
		assertTrue(row(marks, 0).endsWith(newer));
		assertTrue(row(marks, 1).endsWith(older));
		marks.bookmarkContainer.getChildAt(1).findViewById(R.id.bookmarkerdelete).performClick();
		assertEquals("删除书签成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, marks.bookmarkContainer.getChildCount());
		marks = Robolectric.buildActivity(BookMarkerActivity.class, list).setup().get();
		assertEquals(1, marks.bookmarkContainer.getChildCount());

		marks.bookmarkContainer.getChildAt(0).performClick();
		Intent open = Reader.next(marks);
		// MODE 1 marks an open from a bookmark; an open from the shelf carries 0 (see ShelfTest).
		assertEquals(1, open.getIntExtra("MODE", -1));
		ActivityController controller = Robolectric.buildActivity(BookViewActivity.class, open).setup();
		BookViewActivity again = (BookViewActivity) controller.get();
		assertEquals("第二章　旧书里的信", again.pageView.getChapter().getTitle());
		assertEquals(3, again.pageView.getCurrentIndex());
		assertEquals(newer, again.pageView.getCurrentPage().getName());
		assertEquals(View.INVISIBLE, again.findViewById(R.id.bookChapterloadslider).getVisibility());

		// The bookmark again, as a new intent to the screen that shows the page: one chapter list, one battery receiver.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Counted before newIntent so that an equal count afterwards shows no extra receiver was
		// registered.
		int receivers = shadowOf(again.getApplication()).getReceiversForIntent(battery).size();
		controller.newIntent(open);
		// The book has three chapters, so three children means the list was rebuilt rather than
		// appended to.
		assertEquals(3, ((ViewGroup) again.findViewById(R.id.bookChapterloadslider)).getChildCount());
		assertEquals(receivers, shadowOf(again.getApplication()).getReceiversForIntent(battery).size());
		assertEquals(newer, again.pageView.getCurrentPage().getName());
	}
}
