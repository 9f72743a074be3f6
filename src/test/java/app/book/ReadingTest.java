/*
 * Reads book 1 from its first chapter and checks the read bar's title, progress and battery/time
 * labels. Taps and swipes turn pages within a chapter and across into the next one, and a toast
 * marks each end of the book. Back pressed once only warns with a toast; pressed again it returns
 * to the chapter list instead of finishing.
 */
package app.book;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	static String text(BookViewActivity view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void tapsAndSwipesTurnPagesAcrossChaptersAndBackTwiceReturnsToTheList() throws Exception {
		BookViewActivity view = Reader.read(1, 0);
		int w = Reader.screen(view)[0];
		assertEquals(View.VISIBLE, view.findViewById(R.id.bookreadbar).getVisibility());
		assertEquals("灯塔守夜人--第一章　海雾", text(view, R.id.bookreaderbartxt));
		assertEquals("阅读进度：0.0%", text(view, R.id.bookalltip));
		// Level 45 of scale 50 is shown as 90%.
		view.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
		// Polls up to 100 rounds of 50 ms until the time subtitle has text.
		for (int i = 0; i < 100 && text(view, R.id.booksubtitle).length() == 0; i++) {
			Thread.sleep(50);
			Reader.idle();
		}
		assertEquals("电量： 90%", text(view, R.id.booktitle));
		assertTrue(text(view, R.id.booksubtitle).matches("时间： \\d+:\\d+"));

		// A tap near the right edge moves forward; a swipe from x 50 to 200 moves back, and on the
		// first page of the first chapter it only shows a toast.
		Reader.tap(view, w - 30, 100);
		assertEquals(1, view.pageView.getCurrentIndex());
		Reader.swipe(view, 50, 200);
		assertEquals(0, view.pageView.getCurrentIndex());
		Reader.swipe(view, 50, 200);
		assertEquals("没有前一章了。", ShadowToast.getTextOfLatestToast());

		int pages = 0;
		// Swipes forward until the chapter id leaves "1". From page 0, pages-1 turns reach the
		// last page and one more crosses, so the chapter has pages pages; that is why swiping back
		// lands on index pages-1.
		while (view.pageView.getChapter().getId().equals("1")) {
			Reader.swipe(view, 200, 50);
			pages++;
		}
		assertTrue(pages > 3);
		assertEquals(0, view.pageView.getCurrentIndex());
		// The bar's title and progress are checked only after a drawn frame.
		Reader.draw(view);
		assertEquals("灯塔守夜人--第二章　最后一班船", text(view, R.id.bookreaderbartxt));
		assertEquals("阅读进度：48.1%", text(view, R.id.bookalltip));
		Reader.swipe(view, 50, 200);
		assertEquals("1", view.pageView.getChapter().getId());
		assertEquals(pages - 1, view.pageView.getCurrentIndex());
		// Taps forward at most 30 times, stopping as soon as the end-of-book toast appears.
		for (int i = 0; i < 30 && !"已到结尾".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Reader.tap(view, w - 30, 100);
		}
		assertEquals("已到结尾", ShadowToast.getTextOfLatestToast());

		Reader.key(view, KeyEvent.KEYCODE_BACK);
		assertEquals("三秒内再次点按返回键将回到章节列表页", ShadowToast.getTextOfLatestToast());
		// The first back leaves the chapter list hidden; only the second press shows it, and it
		// also hides the read bar.
		assertEquals(View.INVISIBLE, view.findViewById(R.id.bookChapterloadslider).getVisibility());
		Reader.key(view, KeyEvent.KEYCODE_BACK);
		assertEquals(View.VISIBLE, view.findViewById(R.id.bookChapterloadslider).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.bookreadbar).getVisibility());
		assertFalse(view.isFinishing());
	}
}
