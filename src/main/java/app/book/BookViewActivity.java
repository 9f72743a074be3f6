/*
 * Reading screen. onCreate binds the views, builds the options dialog and its listeners, applies
 * orientation, brightness and the night/day background, loads the book named by the intent, then
 * starts the banner ad timer. loadBook either opens a bookmark straight at its saved page (MODE 1)
 * or shows the chapter list of a passed book (MODE 0). showPage switches from the chapter list to
 * a fresh page view and restarts the clock thread and battery receiver; stopReader tears them
 * down. Two back presses in a row return from the page view to the chapter list.
 */
package app.book;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.b;
import com.brarelix.sdk.ad.view.FtadBannerView;

import app.book.menu.BookChapter;
import app.book.menu.BookInfo;
import app.book.menu.Bookmark;
import ftwx.fy.book.shelf.BookSettings;
import ftwx.fy.book.shelf.BookShelf;
import app.book.view.BookPageView;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 阅读主界面
 */
public class BookViewActivity extends BaseActivity {
	/**
	 * 亮度
	 */
	public static float screenBrightness;
	public static boolean firstLoad = false;
	TextView titleView;
	TextView subtitleView;
	private TextView progressView;

	private LinearLayout shelfButton;
	private TextView pageInfoView;
	private Bookmark bookmarkTarget;
	private Intent intent;
	LayoutInflater inflater;
	private WindowManager.LayoutParams windowParams;
	private BroadcastReceiver receiver;
	private IntentFilter batteryFilter;
	LinearLayout pageContainer;
	RelativeLayout overlayLayout;
	private LinearLayout bottomBar;
	private BookInfo currentBook;
	BookChapter currentChapter;
	private LinearLayout chapterContainer;
	private RelativeLayout readerBar;
	private View menuView;
	/**
	 * Set by the first back press while a page is shown; showPage and resetExitPending clear it.
	 */
	boolean exitPending = false;
	private String pageIndex = "0";
	Dialog menuDialog;
	private BookSettings bookHelper;
	LinearLayout topBar;
	LinearLayout middleBar;
	LinearLayout bottomMenuBar;
	TextView tabChapter;
	TextView tabBookmark;
	TextView tabSetting;
	BookPageView pageView;
	ClockThread readerThread;
	/**
	 * Created with the activity, so it is bound to the main thread's looper.
	 */
	Handler handler = new BookViewHandler(this);


	private com.brarelix.sdk.ad.fetch.AdManager adManager;

	final void applyOrientation() {
		// The stored setting is passed unchanged as the requested-orientation constant.
		setRequestedOrientation(bookStore.getAutoScreen());
	}

	private void loadBook() {
		// A missing MODE extra gives -1 and falls to the failure toast.
		int mode = intent.getIntExtra("MODE", -1);
		if (mode == 1) {
			bookmarkTarget = (Bookmark) intent.getSerializableExtra("bookMarker");
			// The book is reloaded from the bookmark's directory rather than passed in the intent.
			currentBook = new BookShelf(this).loadBook(bookmarkTarget.getBookDir());
			buildChapterList();
			String chapterIndex = bookmarkTarget.getChapterIndex();
			// The chapters map is keyed by the chapter index string, the same form a bookmark
			// stores.
			currentChapter = (BookChapter) currentBook.getChapters().get(chapterIndex);
			// The offset passed to showPage is read count minus the chapter's start offset. For
			// example, 5200 minus 5000 opens at offset 200 within the chapter.
			pageIndex = bookmarkTarget.getReadedPage();
			// Chapter index -1 is passed here, while the offset decides where the page opens.
			showPage(-1, Integer.valueOf(bookmarkTarget.getReadedCount()).intValue() - Integer.valueOf(currentChapter.getStartOffset()).intValue());
		} else if (mode == 0) {
			currentBook = (BookInfo) intent.getSerializableExtra("BOOK");
			buildChapterList();
		} else {
			Toast.makeText(this, "读取资源失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void buildChapterList() {
		HashMap chapters = currentBook.getChapters();
		// The chapter view list is rebuilt from scratch on every load.
		int chapterCount = chapters.size();
		chapterContainer.removeAllViews();

		// Chapters must be keyed "1" through the map size as strings; a book with 3 chapters needs
		// keys "1", "2" and "3".
		for (int i = 1; i <= chapterCount; i++) {
			BookChapter bookChapter = (BookChapter) chapters.get(new StringBuilder(String.valueOf(i)).toString());
			String chapterTitle = bookChapter.getTitle();
			TextView chapterTextView = new TextView(this);
			chapterTextView.setGravity(Gravity.LEFT);
			// The text size is stored as a string resource and parsed to an int.
			chapterTextView.setTextSize(Integer
					.valueOf(getResources().getString(
							R.string.book_current_chapter_title))
					.intValue());
			chapterTextView.setTextColor(getResources().getColor(R.color.black));
			chapterTextView.setText(chapterTitle);
			// Each title opens its own chapter through MenuItemClickListener.
			chapterTextView.setOnClickListener(new MenuItemClickListener(this,
					bookChapter));
			chapterContainer.addView(chapterTextView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Only showPage registers the receiver. Unregistering one that is not registered throws
	 * IllegalArgumentException, which is caught here, so showPage and onDestroy can call this
	 * before any page was shown.
	 */
	private void stopReader() {
		try {
			if (readerThread != null && readerThread.isAlive()) {
				readerThread.interrupt();
			}
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static so helper classes holding the activity can clear the flag.
	 */
	static void resetExitPending(BookViewActivity activity) {
		activity.exitPending = false;
	}

	public final void showMenu() {
		// The menu opens only while reading, that is, while the chapter list is hidden.
		if (chapterContainer.getVisibility() == View.INVISIBLE) {
			// The content view is set again before each show.
			menuDialog.setContentView(menuView);

			if (!menuDialog.isShowing()) {
				// The overlay is made visible together with the dialog.
				overlayLayout.setVisibility(View.VISIBLE);
				menuDialog.show();
			}
		}
	}

	/**
	 * Every call replaces the page view, hides the chapter list, stops the previous clock thread
	 * and battery receiver, and starts new ones.
	 */
	protected final void showPage(int chapterIndex, int pageIndex) {
		// A new view on every call, built with the current settings.
		pageView = new BookPageView(this, bookStore);

		// The page view copies the container's padding, so the text lays out inside it.
		pageView.setPaddingLeft(pageContainer.getPaddingLeft());
		pageView.setPaddingRight(pageContainer.getPaddingRight());
		pageView.setPaddingTop(pageContainer.getPaddingTop());
		pageView.setPaddingBottom(pageContainer.getPaddingBottom());
		pageView.setBook(currentBook);
		pageView.openChapter(currentChapter, chapterIndex, pageIndex);
		pageContainer.removeAllViews();
		pageContainer.addView(pageView);
		exitPending = false;
		chapterContainer.setVisibility(View.INVISIBLE);
		pageContainer.setVisibility(View.VISIBLE);
		// Must run before receiver is reassigned, because it unregisters whatever the field holds;
		// this leaves at most one clock thread and one battery receiver.
		stopReader();
		readerThread = new ClockThread(this);
		readerThread.start();
		receiver = new BatteryReceiver(this);
		batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
		// Battery changes are a sticky broadcast, so the receiver gets the current level as soon
		// as it registers.
		registerReceiver(receiver, batteryFilter);
		readerBar.setVisibility(View.VISIBLE);
		// Needs the pageView set above, so it can only run after showPage.
		updateProgress();
	}

	/**
	 * Reads everything from pageView, so it is valid only once a page has been shown.
	 */
	public final void updateProgress() {
		pageInfoView.setText((new StringBuilder(
				String.valueOf(pageView.getBook().getName()))).append("--")
				.append(pageView.getChapter().getTitle()).toString());
		// Progress is (chapter offset + page offset) / book total length. For example, (5000 + 200)
		// / 10400 = 0.5, which shows as "50.0%".
		float progress = (Float.valueOf(pageView.getChapter().getStartOffset()).floatValue() + Float
				.valueOf(pageView.getCurrentPage().getStartOffset()).floatValue())
				/ Float.valueOf(pageView.getBook().getTotalLength()).floatValue();
		// One decimal place; for example, 0.5 gives "50.0".
		DecimalFormat df = new DecimalFormat("##0.0");
		String progressText = (new StringBuilder(
				String.valueOf(df.format(100.0f * progress)))).append("%")
				.toString();
		progressView.setText((new StringBuilder("阅读进度：")).append(progressText)
				.toString());
	}

	@Override
	final void initViews() {
		activityStack.push(this);
	}

	/**
	 * First press while reading: the first branch is skipped, the hint shows and exitPending
	 * becomes true. A second press while pending stops the reader and shows the chapter list; the
	 * last block then does nothing because the list is visible. A press on the chapter list goes
	 * to the default back handling.
	 */
	public void onBackPressed() {
		if (chapterContainer.getVisibility() == View.INVISIBLE && exitPending) {
			stopReader();
			pageContainer.setVisibility(View.INVISIBLE);
			chapterContainer.setVisibility(View.VISIBLE);
			readerBar.setVisibility(View.GONE);
		} else if (chapterContainer.getVisibility() == View.VISIBLE) {
			super.onBackPressed();
		}

		if (!exitPending && chapterContainer.getVisibility() == View.INVISIBLE) {
			Toast.makeText(BookViewActivity.this, "三秒内再次点按返回键将回到章节列表页",
					Toast.LENGTH_LONG).show();
			exitPending = true;
			// The hint runnable runs on its own thread.
			new Thread(new ExitHintRunnable(this)).start();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book);
		windowParams = getWindow().getAttributes();
		inflater = LayoutInflater.from(this);
		intent = getIntent();
		chapterContainer = (LinearLayout) findViewById(R.id.bookChapterloadslider);
		pageContainer = (LinearLayout) findViewById(R.id.bookReadPager);
		bottomBar = (LinearLayout) findViewById(R.id.bookreadbox);
		readerBar = (RelativeLayout) findViewById(R.id.bookreadbar);
		overlayLayout = (RelativeLayout) findViewById(R.id.bookoverlay);
		titleView = (TextView) findViewById(R.id.booktitle);
		subtitleView = (TextView) findViewById(R.id.booksubtitle);
		progressView = (TextView) findViewById(R.id.bookalltip);
		pageInfoView = (TextView) findViewById(R.id.bookreaderbartxt);

		bookHelper = BookSettings.getInstance();
		menuDialog = new Dialog(this, R.style.Translucent_NoTitle);
		// A tap outside the dialog dismisses it, and MenuDismissListener is notified.
		menuDialog.setCanceledOnTouchOutside(true);

		menuDialog.setOnDismissListener(new MenuDismissListener(this));

		menuView = inflater.inflate(R.layout.bookopinion, null);

		menuDialog.setContentView(menuView);

		topBar = (LinearLayout) menuDialog.findViewById(R.id.opinionmenuone);
		middleBar = (LinearLayout) menuDialog
				.findViewById(R.id.bookopinionmenutwowrap);
		bottomMenuBar = (LinearLayout) menuDialog
				.findViewById(R.id.bookopinionmenutree);
		tabChapter = (TextView) menuDialog
				.findViewById(R.id.bookopinionmenutabmuls);
		// The chapter tab starts out selected.
		tabChapter.setSelected(true);
		tabBookmark = (TextView) menuDialog
				.findViewById(R.id.bookopinionmenutabtxt);
		tabSetting = (TextView) menuDialog
				.findViewById(R.id.bookopinionmenutabcommon);
		
		LinearLayout ll_bookPre = (LinearLayout) menuDialog
				.findViewById(R.id.bookopinionmenubottomprev);
		LinearLayout ll_bookNext = (LinearLayout) menuDialog
				.findViewById(R.id.bookopinionmenubottomnext);

		ll_bookPre.setOnClickListener(new PrevPageListener(this));
		ll_bookNext.setOnClickListener(new NextPageListener(this));
		shelfButton = (LinearLayout) menuDialog.findViewById(R.id.bookopinionmenubottomothers);
		shelfButton.setOnClickListener(new BookListOpenListener(this));
		
		// "意见反馈" 按钮
		LinearLayout feedbackButton = (LinearLayout) menuDialog.findViewById(R.id.bookopinionmenu3);
		feedbackButton.setOnClickListener(new FeedbackClickListener(this));

		// "添加书签" 按钮
		LinearLayout ll_menuBookMarker = (LinearLayout) menuDialog
				.findViewById(R.id.bookmenubookmarker);
		// "浏览书签" 按钮
		LinearLayout ll_menuOpenMarker = (LinearLayout) menuDialog
				.findViewById(R.id.bookmenuopenmarker);
		LinearLayout settingsButton = (LinearLayout) menuDialog.findViewById(R.id.bookopinionmenuexit);
		LinearLayout exitButton = (LinearLayout) menuDialog.findViewById(R.id.bookmenuauto);
		exitButton.setOnClickListener(new PopupDismissClick(this));
		LinearLayout screenButton = (LinearLayout) menuDialog
				.findViewById(R.id.bookmenuauto1);
		screenButton.setOnClickListener(new AutoRotateClick(this));
		LinearLayout themeButton = (LinearLayout) menuDialog
				.findViewById(R.id.bookmenuauto3);
		// The theme button is hidden and gets no listener.
		themeButton.setVisibility(View.GONE);
		LinearLayout nightDayButton = (LinearLayout) menuDialog
				.findViewById(R.id.bookmenuauto4);
		nightDayButton.setOnClickListener(new ThemeToggleClick(this));
		settingsButton.setOnClickListener(new SettingsClick(this));
		TabSelectClick tabListener = new TabSelectClick(this);
		tabChapter.setOnClickListener(tabListener);
		tabBookmark.setOnClickListener(tabListener);
		tabSetting.setOnClickListener(tabListener);
		ll_menuBookMarker.setOnClickListener(new AddBookmarkClick(this));
		ll_menuOpenMarker.setOnClickListener(new OpenBookmarkFromPopupClick(this));
		applyOrientation();
		// This local hides the windowParams field for the rest of the method.
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		windowParams.screenBrightness = bookStore.getScreenBrightness();
		// Brightness is applied only above 0.3; a stored 0.2 keeps the window's default.
		if (windowParams.screenBrightness > 0.3D) {
			getWindow().setAttributes(windowParams);
		}
		// 0 gives a black page background and 1 a white one; any other value leaves the layout's
		// background.
		switch (bookStore.getNightDay()) {
		case 0:
            pageContainer.setBackgroundColor(Color.BLACK);
			break;
		case 1:
            pageContainer.setBackgroundColor(Color.WHITE);
			break;
		}
		// Runs after every view lookup, because it fills the chapter list and may call showPage.
		loadBook();
		
		// -------------------- 广告处理 ------------------------
		adManager = new com.brarelix.sdk.ad.fetch.AdManager(getApplicationContext());
		adManager.setPublisherId("YOUR_PUBLISHER_ID");

		adManager.resetInterval();
		// -------------banner广告---------
		FtadBannerView view = (FtadBannerView) findViewById(R.id.adview);
		view.setShowCloseButton(true);
		view.setAdIdentify("700");
		adManager.registerView(view);

		// The timer starts here and again in onStart, which follows onCreate; onStop halts it.
		adManager.startTimer();

	}

	@Override
	public void onDestroy()
	{
		// Safe before any page was shown, because stopReader catches the failed unregister.
		stopReader();
		super.onDestroy();

	}

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
		switch (keyCode)
		{
		// The menu key opens the options dialog, and the event is still passed on to the default
		// handling.
		case KeyEvent.KEYCODE_MENU:
			showMenu();
			break;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	protected void onNewIntent(Intent intent)
	{
		// The field is replaced before loadBook, so the new extras are the ones read.
		this.intent = intent;
		loadBook();
		super.onNewIntent(intent);
	}

	public void onPause()
	{
		super.onPause();
		b.a(this);
	}


	public void onResume()
	{
		super.onResume();
		b.b(this);
	}
	
	// 广告
	@Override
	public void onStart() {
		super.onStart();
		// adManager is assigned only at the end of onCreate.
		if (adManager != null) {
			adManager.startTimer();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (adManager != null) {
			adManager.stopTimer();
		}
	}
	
}
