/*
 * Opens book 0's chapter list, checks its three titles in order, then taps the second one. The
 * list must hide, and the page container must show the page view on that chapter's first page
 * (index 0). The first line of that page starts with two ideographic spaces of indentation before
 * the chapter heading text.
 */
package app.book;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {

	@Test
	public void listsChaptersInOrderAndOpensTheTappedOneAtItsFirstPage() throws Exception {
		BookViewActivity view = Reader.chapters(0);
		LinearLayout list = (LinearLayout) view.findViewById(R.id.bookChapterloadslider);
		String[] titles = { "第一章　雨夜来客", "第二章　旧书里的信", "第三章　溪水长流" };
		assertEquals(3, list.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], ((TextView) list.getChildAt(i)).getText().toString());
		}

		Reader.openChapter(view, 1);
		assertEquals(View.INVISIBLE, list.getVisibility());
		assertEquals(View.VISIBLE, view.pageContainer.getVisibility());
		assertSame(view.pageView, view.pageContainer.getChildAt(0));
		assertEquals(titles[1], view.pageView.getChapter().getTitle());
		assertEquals(0, view.pageView.getCurrentIndex());
		assertTrue(((String) view.pageView.getCurrentPage().getLines().get(0)).startsWith("\u3000\u3000第二章旧书"));
	}
}
