/*
 * Shared user steps for the app tests, each ending in idle() so that posted work and layout run
 * before the caller asserts. shelf() polls because the launcher fills its slots from loader
 * threads. chapters(), openChapter() and read() chain shelf, chapter list and page, so a test
 * reaches a page of text with one call.
 */
package app.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;

import ftwx.fy.book.store.ScreenUtils;

/** What the reader tests do as a user: start screens, wait for the shelf, tap, swipe, press keys. */
final class Reader {

	/** Runs what is due on the main thread, a layout pass included. */
	static void idle() {
		// Advances 20 ms of looper time, so delayed messages due within that window run as well as
		// ones already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Starts the launcher screen and waits until its loader threads have put both books in their slots. */
	static BookListActivity shelf() throws InterruptedException {
		BookListActivity shelf = Robolectric.buildActivity(BookListActivity.class).setup().get();
		// Ends once slot 1 has a name or after 500 rounds of 10 ms (about five seconds); on
		// timeout the shelf is returned unfilled. The sleep lets loader threads work, and idle()
		// runs what they posted.
		for (int i = 0; i < 500 && slotName(shelf, 1).length() == 0; i++) {
			Thread.sleep(10);
			idle();
		}
		return shelf;
	}

	static LinearLayout slot(BookListActivity shelf, int n) {
		LinearLayout rows = (LinearLayout) shelf.findViewById(R.id.bookshelfContainer);
		// Each shelf row holds three slots: slot n is row n/3, column n%3, so slot 4 is row 1,
		// column 1.
		return (LinearLayout) ((LinearLayout) rows.getChildAt(n / 3)).getChildAt(n % 3);
	}

	static String slotName(BookListActivity shelf, int n) {
		return ((TextView) slot(shelf, n).findViewById(R.id.bookname)).getText().toString();
	}

	/** Draws the screen once, as the display does after an invalidate (the host draws no frames). */
	static void draw(Activity a) {
		View decor = a.getWindow().getDecorView();
		// The bitmap matches the decor view's size; a view not yet laid out has zero size, and
		// createBitmap rejects that.
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	static Intent next(Activity a) {
		// Each call consumes one recorded start, so a second call without a new start returns
		// null.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Taps book n on the shelf and starts the chapter list it asks for. */
	static BookViewActivity chapters(int n) throws InterruptedException {
		BookListActivity shelf = shelf();
		slot(shelf, n).performClick();
		// The shelf's click only records an intent; the reading activity is built from it here.
		return Robolectric.buildActivity(BookViewActivity.class, next(shelf)).setup().get();
	}

	/** Taps chapter line c (0-based) in the chapter list. */
	static void openChapter(BookViewActivity view, int c) {
		((LinearLayout) view.findViewById(R.id.bookChapterloadslider)).getChildAt(c).performClick();
		idle();
	}

	static BookViewActivity read(int book, int chapter) throws InterruptedException {
		BookViewActivity view = chapters(book);
		openChapter(view, chapter);
		return view;
	}

	static int[] screen(Activity a) {
		return ScreenUtils.getScreenSize(a);
	}

	/** A finger down at x1 and up at x2, at a quarter of the screen height. */
	static void swipe(Activity a, float x1, float x2) {
		// Integer division before widening: a height of 1920 gives y = 480.
		float y = screen(a)[1] / 4;
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
		// Up comes 50 ms after down at the same y, so only x moves; x2 > x1 (50 to 200) is the
		// backward swipe the reading tests use.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y, 0));
		idle();
	}

	static void tap(Activity a, float x, float y) {
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	static void key(Activity a, int code) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		idle();
	}
}
