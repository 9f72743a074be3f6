/*
 * Shows one chapter of a book, read from an app asset, as pages of text with a sliding flip
 * animation. openChapter works out how many characters fit on a line and how many lines fit on a
 * page, then loadChapter wraps the text into BookDetail pages, and selectPage with renderPage
 * draws the chosen page into pageBitmap. Touch gestures call nextPage or previousPage. These copy
 * the old bitmap into pageSnapshot, render the new page and start a PageFlipper thread, which
 * moves scrollOffset while onDraw combines the two bitmaps. The padding setters only store values,
 * so they take effect at the next computeLayout.
 */
package app.book.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.book.BookViewActivity;
import app.book.menu.BookChapter;
import app.book.menu.BookDetail;
import app.book.menu.BookInfo;
import ftwx.fy.book.shelf.BookSettings;
import ftwx.fy.book.store.ScreenUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

public class BookPageView extends View implements View.OnTouchListener {

	private Context context;
	
	private BookInfo book;
	
	private BookSettings settings;

	private Paint textPaint;
	
	/**
	 * Screen-sized bitmap holding the current page; renderPage redraws it, onDraw copies it to the
	 * screen, and PageHandler also reads it.
	 */
	Bitmap pageBitmap;

	private BufferedReader reader;
	
	/**
	 * BookDetail pages of the loaded chapter in reading order, rebuilt by every loadChapter call.
	 */
	private ArrayList pages;
	
	private int linesPerPage;
	
	private int charsPerLine;
	
	private BookDetail currentPage;
	
	private int paddingTop;
	
	private int paddingLeft;
	
	private int paddingRight;
	
	private int paddingBottom;
	
	/**
	 * Index into pages of the page shown; selectPage changes it only when the new index is valid.
	 */
	private int indexOfPage = 1;
	
	private int backgroudColor;
	
	private BookChapter chapter;
	
	private String textColor;
	
	private int lineSpace;
	
	/**
	 * Screen size in pixels from ScreenUtils: index 0 is the width, index 1 the height.
	 */
	int[] screenSize;
	
	private int textSize;
	
	private int colorState;
	
	private Paint shadowPaint;
	
	Canvas canvas;
	
	/**
	 * Copy of pageBitmap taken just before a page turn; PageFlipper sets it back to null when the
	 * flip ends.
	 */
	Bitmap pageSnapshot;
	
	/**
	 * Horizontal pixel shift of the moving bitmap, written by the PageFlipper thread and read by
	 * onDraw.
	 */
	int scrollOffset = 0;
	
	private Handler handler = new PageHandler(this);
	
	private float downX = -1;
	
	private float downY = -1;

	/**
	 * 0 while turning back, 1 while turning forward.
	 */
	int flipDirection;

	/**
	 * True while a PageFlipper is running; startAnimation starts no new flip while it is set.
	 */
	public boolean animating;
	
	public BookPageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public BookPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only this constructor sets context, settings, both paints, screenSize and pageBitmap, which
	 * the other methods read.
	 */
	public BookPageView(Context context, BookSettings settings) {
		super(context);
		this.context = context;
		this.settings = settings;
		setDrawingCacheEnabled(true);
		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(2,
				BlurMaskFilter.Blur.OUTER);
		shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
		
		shadowPaint.setShadowLayer(5, 5, 5, 0xff000000); 
		shadowPaint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
		
		// The context must be an Activity here, and onTouch and onDraw later cast it to
		// BookViewActivity.
		screenSize = ScreenUtils.getScreenSize((Activity)context);
		pageBitmap = Bitmap.createBitmap(screenSize[0], screenSize[1],
				Bitmap.Config.ARGB_8888);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		colorState = this.settings.getNightDay();
		// Only the background depends on colorState, because the text color is overwritten from
		// settings just below.
		switch (colorState) {
		case -1:
			backgroudColor = -1;
			break;

		case 0:
			backgroudColor = 0xff000000;
			textColor = "-1";
			textPaint.setColor(Integer.valueOf(textColor).intValue());
			break;

		case 1:
			backgroudColor = -1;
			textColor = "-16777216";
			textPaint.setColor(Integer.valueOf(textColor).intValue());
			break;
		}
		
		textSize = this.settings.getTextSize();
		textColor = this.settings.getTextColor();
		textPaint.setColor(Integer.valueOf(textColor).intValue());
		textPaint.setTextSize(textSize);
		// Pixel gap between lines, used by both computeLayout and renderPage.
		lineSpace = 10;
	}

	/**
	 * Returns true only for an index from 0 to size-1; otherwise it changes nothing and returns
	 * false, which previousPage and nextPage read as reaching a chapter boundary.
	 */
	private boolean selectPage(int indexOfPage) {
		boolean result = false;
		if (indexOfPage >= 0 & indexOfPage < pages.size() & pages != null
				&& pages.size() > 0) {
			currentPage = (BookDetail) pages.get(indexOfPage);
			this.indexOfPage = indexOfPage;
			result = true;
		}
		return result;
	}

	/**
	 * Wraps the chapter asset into pages of lines up to charsPerLine long, so computeLayout must
	 * run first. Each page keeps its own character count in length, the total of all earlier
	 * pages in startOffset, and its index in index. Example: pages of 400 and 380 characters get
	 * startOffset 0 and 400, so position 450 falls on the second page.
	 */
	private void loadChapter() {
		pages = new ArrayList();
		try {
			// The chapter file path is resolved inside the app's assets folder.
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(chapter.getFile().getPath())));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			String line = "";
			// Skips leading blank lines, after removing ideographic (U+3000) and ASCII spaces, so
			// the first page starts with text.
			while(line.equals("")){
				line = reader.readLine().replaceAll("\u3000", "").replaceAll(" ", "").trim();
			}
			if(line != null){
				if (line.startsWith(" ")) {
					line = "\u3000" + line;
				} else {
					line = "\u3000" + "\u3000" + line;
				}
			}
			int countOfPage = 0;
			int wordsCount = 0;
			// Each pass of the outer loop builds one page, until the reader returns null.
			while(line != null){
				ArrayList proPage = new ArrayList();
				BookDetail detail = new BookDetail();
				int countOfLine = 0;
				int countOfLess = 0;
				while(line != null) {
					// Until a line with text is reached, lines that are only an indent raise
					// countOfLess, so the page name comes from the first real line, cut to 35
					// characters plus an ellipsis.
					if(countOfLine == countOfLess) {
						if(!line.equals("\u3000\u3000")) {
							String name = line.replaceAll("\u3000", "").replaceAll(" ", "").trim();
							detail.setName(name.substring(0,Math.min(name.length(), 35))+"...");
						} else {
							countOfLess = countOfLess+1;
						}
					}
					// A new pass starts only while countOfLine is at most linesPerPage, but one
					// pass can add two lines when a paragraph is split.
					if(line != null && countOfLine <= linesPerPage) {
						 if(line.length() == charsPerLine) {
							proPage.add(line);
							countOfLine++;
							if((line = reader.readLine()) != null) {
								// Removes existing double ideographic spaces before adding the
								// indent, so the indent does not double.
								line = line.replaceAll("\u3000\u3000", "");
								if (line.startsWith(" ")) {
									line = "\u3000" + line;
								} else {
									line = "\u3000" + "\u3000" + line;
								}
							}
							if(line == null) break;
						}
						// A long paragraph is cut into charsPerLine pieces: with 20 characters per
						// line, a 45-character paragraph gives lines of 20, 20 and 5.
						if(line.length() > charsPerLine){
							proPage.add(line.substring(0, charsPerLine));
							countOfLine++;
							line = line.substring(charsPerLine, line.length());
						}
						if(line.length() < charsPerLine){
							proPage.add(line);
							countOfLine++;
							if((line = reader.readLine()) != null) {
								line = line.replaceAll("\u3000\u3000", "");
								if (line.startsWith(" ")) {
									line = "\u3000" + line;
								} else {
									line = "\u3000" + "\u3000" + line;
								}
							}
						}
					} else {
						break;
					}
				}
				detail.setLines(proPage);
				// The page length counts every character in its lines, indent included, so the
				// start offsets count indents as well.
				int countOfWords = 0;
				Iterator iterator = proPage.iterator();
				while(iterator.hasNext()) {
					countOfWords += ((String)iterator.next()).length();
				}
				// Length, offset and index are stored as strings, and openChapter parses them back
				// with Integer.valueOf.
				detail.setLength(new StringBuilder(String.valueOf(countOfWords)).toString());
				detail.setStartOffset(new StringBuilder(String.valueOf(wordsCount)).toString());
				detail.setIndex(new StringBuilder(String.valueOf(countOfPage)).toString());
				pages.add(detail);
				countOfPage++;
				wordsCount += countOfWords;
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void startAnimation(int direction) {
		if(!animating) {
			Thread thread = new Thread(new PageFlipper(this, direction));
			thread.start();
		}
	}

	/**
	 * Treats each character as textSize+1 pixels wide and each line as textSize+lineSpace tall,
	 * keeping two lines back. Example: width 720, side padding 20 each and textSize 30 give 680/31
	 * = 21 characters; height 1280 with top and bottom padding 40 gives 1200/40 - 2 = 28 lines.
	 */
	private void computeLayout() {
		charsPerLine = (screenSize[0] - paddingRight - paddingLeft) / (textSize+1);
		linesPerPage = (screenSize[1] - paddingTop
				- paddingBottom) / (lineSpace + textSize) - 2;
	}

	/**
	 * Clears the bitmap to the background color and draws line i with its baseline at paddingTop +
	 * textSize + i*(textSize+lineSpace); with textSize 30, lineSpace 10 and paddingTop 40, the
	 * baselines fall at 70, 110, 150. With no current page, only the background is drawn.
	 */
	private void renderPage() {
		Canvas pageCanvas = new Canvas(pageBitmap);
		pageCanvas.drawColor(backgroudColor);
		if(currentPage != null){
			ArrayList lines = currentPage.getLines();
			for (int i = 0; i < lines.size(); i++) {
				pageCanvas.drawText((String)lines.get(i), paddingLeft, textSize+i*(textSize+lineSpace)+paddingTop, textPaint);
			}
		}
	}

	/**
	 * The snapshot is taken before selectPage so the flip can show the old page. On the first page
	 * it loads the previous chapter and moves to that chapter's last page.
	 */
	public final void previousPage() {
		pageSnapshot = pageBitmap.copy(Bitmap.Config.ARGB_8888, false);
		if (selectPage(indexOfPage - 1)) {
			renderPage();
			invalidate();
			startAnimation(0);
		} else if(previousChapter()) {
			selectPage(pages.size()-1);
			renderPage();
			invalidate();
			startAnimation(0);
		}
	}

	/**
	 * On the last page it moves to the next chapter's first page; the flip starts even when
	 * nextChapter only shows its end message.
	 */
	public final void nextPage() {
		pageSnapshot = pageBitmap.copy(Bitmap.Config.ARGB_8888, false);
		if (selectPage(indexOfPage + 1)) {
			renderPage();
			invalidate();
			startAnimation(1);
		} else {
			nextChapter();
			startAnimation(1);
		}
	}

	public final BookInfo getBook() {
		return book;
	}

	public final void setPaddingTop(int mTop) {
		paddingTop = mTop;
	}

	public final void setBook(BookInfo book) {
		this.book = book;
	}

	/**
	 * A position other than -1 is a character offset in the chapter, and the page whose range from
	 * startOffset to startOffset+length contains it becomes current; otherwise pageIndex is used.
	 * Touch handling is attached only here.
	 */
	public final void openChapter(BookChapter chapter, int pageIndex, int position) {
		this.chapter = chapter;
		setOnTouchListener(this);
		computeLayout();
		loadChapter();
		if(position != -1) {
			// A position outside 0..length, or a chapter with no pages, leaves currentPage
			// unchanged.
			if(position < 0 | position > Integer.valueOf(this.chapter.getLength()).intValue() || pages == null || pages.size() <= 0) {
			} else {
				Iterator pageIt = pages.iterator();
				while(pageIt.hasNext()) {
					BookDetail page = (BookDetail)pageIt.next();
					if(position >= Integer.valueOf(page.getStartOffset()).intValue() & position < Integer.valueOf(page.getStartOffset()).intValue() + Integer.valueOf(page.getLength()).intValue()) {
						currentPage = page;
						indexOfPage = Integer.valueOf(page.getIndex()).intValue();
						break;
					}
				}
			}
		}else {
			selectPage(pageIndex);
		}
		// If no page matched, currentPage keeps its earlier value and the bitmap is redrawn only
		// when that value is not null.
		if(currentPage != null) {
			renderPage();
			invalidate();
		}
	}

	/**
	 * The color is a decimal ARGB integer stored as a string, so it must parse with
	 * Integer.valueOf; it is also saved to settings.
	 */
	public final void setTextColor(String color) {
		this.textColor = color;
		settings.setTextColor(color);
		textPaint.setColor(Integer.valueOf(textColor).intValue());
		renderPage();
		invalidate();
	}

	public final BookDetail getCurrentPage() {
		return currentPage;
	}

	public final void setPaddingBottom(int mBottom) {
		paddingBottom = mBottom;
	}

	public final int getTextSize() {
		return textSize;
	}

	public final void setPaddingRight(int mRight) {
		paddingRight = mRight;
	}

	public final BookChapter getChapter() {
		return chapter;
	}

	public final void setPaddingLeft(int mLeft) {
		paddingLeft = mLeft;
	}
	
	public final int getCurrentIndex() {
		return indexOfPage;
	}

	/**
	 * Wraps the chapter again for the new size and keeps the page index, not the character
	 * position.
	 */
	public final void setTextSize(int textSize) {
		this.textSize = textSize;
		settings.setTextSize(textSize);
		textPaint.setTextSize(textSize);
		computeLayout();
		loadChapter();
		selectPage(indexOfPage);
		renderPage();
		invalidate();
	}

	/**
	 * Theme 0 is a black background with text color -1 (0xffffffff), theme 1 is a white background
	 * with -16777216 (0xff000000); any other value only redraws.
	 */
	public final void setTheme(int theme) {
		switch (theme) {
		case 0: {
			backgroudColor = 0xff000000;
			textColor = "-1";
			textPaint.setColor(Integer.valueOf(textColor).intValue());
			settings.setTextColor(textColor);
			break;
		}
		case 1: {
			backgroudColor = -1;
			textColor = "-16777216";
			textPaint.setColor(Integer.valueOf(textColor).intValue());
			settings.setTextColor(textColor);
			break;
		}
		}
		renderPage();
		invalidate();
	}
	
	/**
	 * Chapter ids are looked up as strings, and an id below 1 is refused, so chapter 1 has no
	 * previous chapter. It shows page 0; previousPage then moves to the last page.
	 */
	public final boolean previousChapter() {
		int cid = Integer.valueOf(chapter.getId()).intValue()-1;
		if(cid > 0) {
			chapter = (BookChapter) book.getChapters().get(new StringBuilder(String.valueOf(cid)).toString());
			loadChapter();
			selectPage(0);
			renderPage();
			invalidate();
			return true;
		} else {
			Toast.makeText(context, "没有前一章了。", Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	
	/**
	 * Valid ids run from 1 to the number of chapters. indexOfPage is reset before loading so the
	 * new chapter starts on page 0.
	 */
	public final void nextChapter() {
		int cid = Integer.valueOf(chapter.getId()).intValue()+1;
		if(cid <= book.getChapters().size()) {
			chapter = (BookChapter) book.getChapters().get(new StringBuilder(String.valueOf(cid)).toString());
			indexOfPage = 0;
			loadChapter();
			selectPage(0);
			renderPage();
			invalidate();
		} else {
			Toast.makeText(context, "已到结尾", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * These getters return the fields set by the setters above, not the View's own padding.
	 */
	@Override
	public int getPaddingBottom() {
		return paddingBottom;
	}

	@Override
	public int getPaddingLeft() {
		return paddingLeft;
	}

	@Override
	public int getPaddingRight() {
		return paddingRight;
	}

	@Override
	public int getPaddingTop() {
		return paddingTop;
	}

	/**
	 * Turning back, the still snapshot lies underneath while the new page slides in from offset
	 * -width to 0. Turning forward, the new page lies underneath while the snapshot slides from 0
	 * to -width. The one-pixel shadow strip follows the moving bitmap's right edge. When no flip
	 * is running, the offset is 0 and the snapshot is null, so only pageBitmap shows. Every draw
	 * ends by asking the activity to update its progress.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Keeps this canvas so PageHandler can draw on it.
		this.canvas = canvas;
		Rect rect = new Rect(screenSize[0]+scrollOffset, 0, screenSize[0]+scrollOffset+1, screenSize[1]);
		canvas.drawColor(backgroudColor);
		if(flipDirection == 0) {
			if (pageSnapshot != null) {
				canvas.drawBitmap(pageSnapshot, 0, 0, textPaint);
			}
			canvas.drawBitmap(pageBitmap, scrollOffset, 0, textPaint);
			canvas.drawRect(rect, shadowPaint);
		}
		if(flipDirection == 1) {
			canvas.drawBitmap(pageBitmap, 0, 0, textPaint);
			if(pageSnapshot != null){
				canvas.drawBitmap(pageSnapshot, scrollOffset, 0, textPaint);
			}
		}
		canvas.drawRect(rect, shadowPaint);
		((BookViewActivity)context).updateProgress();
	}


	/**
	 * The first touch applies the stored screen brightness once. A press within 60 px across and
	 * 100 px down of the screen center opens the menu and returns false. On release, a drag of
	 * more than 10 px to the right turns back and one to the left turns forward; otherwise a tap
	 * on the right half turns forward and a tap on the left half turns back.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		boolean result = false;
		BookViewActivity activity = (BookViewActivity) this.context;
		if(BookViewActivity.firstLoad) {
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			params.screenBrightness = BookViewActivity.screenBrightness;
			activity.getWindow().setAttributes(params);
			BookViewActivity.firstLoad = false;
		}
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = motionEvent.getRawX();
			downY = motionEvent.getRawY();
			if(Math.abs(downX-screenSize[0]/2) <= 60 & Math.abs(downY-screenSize[1]/2) <= 100) {
				activity.showMenu();
				return result;
			}
			break;
		case MotionEvent.ACTION_UP:
			if(motionEvent.getRawX() - downX > 10) {
				previousPage();
			}else if(motionEvent.getRawX() - downX < -10){
				nextPage();
			}else if(motionEvent.getRawX() >= screenSize[0]/2){
				nextPage();
			}else if(motionEvent.getRawX() < screenSize[0]/2){
				previousPage();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
