/*
 * Builds the bookshelf from the app's assets: loadShelf lists the asset root, keeps FYBOOK_
 * folders, lays out one tile per book, then starts one thread per book. Each thread parses its
 * folder's index.txt through loadBook, adds the BookInfo to books and posts it to the handler,
 * which fills the tile. The handler reads bookViews, so the tiles must exist before any thread
 * starts.
 */
package ftwx.fy.book.shelf;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import app.book.R;
import app.book.menu.BookChapter;
import app.book.menu.BookInfo;
import ftwx.fy.book.store.ScreenUtils;

public final class BookShelf {

	/**
	 * Tiles in slot order; a book's [I] value indexes this list, so it must be below the number of
	 * tiles.
	 */
	ArrayList bookViews;

	/**
	 * Filled by the loading threads under a lock on the list itself, in whatever order they
	 * finish.
	 */
	ArrayList books;

	private AssetManager assets;

	Context context;

	private int[] screenSize;

	Handler handler = new BookShelfHandler(this);

	public BookShelf(Context context) {
		this.context = context;
		assets = context.getResources().getAssets();
		screenSize = ScreenUtils.getScreenSize((Activity) context);
	}

	/**
	 * Counts the folders filterBookDirs kept; e.g. ["FYBOOK_a", null, "FYBOOK_b"] gives 2.
	 */
	private static int countNonNull(final String[] vals){
		int count = 0;
		for (String val : vals) {		
			if(val!= null) {
				count++;
			}
		}
		return count;
	}
	
	private void addBookViews(final int total, final LinearLayout layout,
			final Context context) {		
		LinearLayout.LayoutParams rowParams;
		rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout row = null, item;
		bookViews = new ArrayList();
		// Rows of three slots; only the first "total" slots get a book view
		for (int i = 0; i < 16; i++) {
			// A row starts at i = 0, 3, ..., 15, so six rows are always added and at most 16
			// tiles; with total 4 the tiles fill slots 0 to 3 and four rows stay empty.
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				row.setLayoutParams(rowParams);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				row.setBackgroundResource(R.drawable.booklistbg);
				layout.addView(row);
			}
			if(i<total) {
				item = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.booklistitem, null);
				// Each tile takes a third of the screen width, e.g. 240 px on a 720 px wide
				// screen.
				item.setLayoutParams(new LinearLayout.LayoutParams(
						screenSize[0] / 3,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				row.addView(item);
				item.setTag(i);
				bookViews.add(item);
			}				
		}
	}

	/**
	 * Returns the list at once while it is still empty; it grows as the threads finish.
	 */
	private ArrayList loadBooks(final String[] bookDirs) {
		books = new ArrayList();
		for (int i = 0; i < bookDirs.length; i++) {
			String dir = bookDirs[i];
			if (dir != null) {
				new Thread(new BookLoadTask(this, dir)).start();
			}
		}
		return books;
	}
	
	/**
	 * The result has the same length as the input, with null where a name lacks the prefix. For
	 * example, ["FYBOOK_a","img"] gives ["FYBOOK_a", null]. A listing that names the files inside
	 * the folders (the Robolectric host's does) counts each book once, by its index.txt.
	 */
	private static String[] filterBookDirs(final String[] paths) {
		final String prefix = "FYBOOK_";
		final String [] bookDirs = new String[paths.length];
		for (int n = 0; n < paths.length; n++) {
			if (paths[n].startsWith(prefix) && (paths[n].indexOf('/') < 0 || paths[n].endsWith("/index.txt"))) {
				bookDirs[n] = paths[n].replace("/index.txt", "");	
			}
		}
		return bookDirs;
	}

	public BookInfo loadBook(String bookDir) {
		BookInfo book = new BookInfo();
		book.setBookDir(bookDir);
		HashMap map = new HashMap();
		try {
			InputStream ins = assets.open(bookDir + "/index.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					ins, "GBK"));
			// Four header lines tagged [N], [I], [C] and [P], then one
			// "|"-separated line per chapter
			String line = reader.readLine();
			// Each header line is consumed in turn and its three-character tag stripped; a line
			// with the wrong tag leaves that field null.
			if (line.startsWith("[N]")) {
				book.setName(line.substring(3, line.length()));
			}
			line = reader.readLine();
			if (line.startsWith("[I]")) {
				book.setShelfIndex(line.substring(3, line.length()));
			}
			line = reader.readLine();
			if (line.startsWith("[C]")) {
				book.setTotalLength(line.substring(3, line.length()));
			}
			line = reader.readLine();
			if (line.startsWith("[P]")) {
				book.setCover(line.substring(3, line.length()));
			}
			line = reader.readLine();
			// Chapters are read up to the end of the file or the first blank line.
			while (line != null && !line.trim().equals("")) {
				// Each line needs at least five fields: id|file|title|length|startOffset. The pipe
				// is escaped because split takes a regex.
				String[] chapterInfo = line.split("\\|");
				BookChapter chapter = new BookChapter(chapterInfo[2],
						new File(bookDir + "/" + chapterInfo[1]),
						book.getName(), chapterInfo[0], chapterInfo[3],
						chapterInfo[4]);
				// Keyed by chapter id, so a repeated id keeps only the last line's chapter.
				map.put(chapterInfo[0], chapter);
				line = reader.readLine();
			}
			book.setChapters(map);
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return book;
	}

	public ArrayList loadShelf(final Context context,
			final LinearLayout mBookListLayout) {
		String[] bookdirs = null;
		ArrayList list = new ArrayList();
		try {
			bookdirs = assets.list("");
		} catch (IOException e) {
			e.printStackTrace();
		}		
		bookdirs = filterBookDirs(bookdirs);						
		// Tiles are built before loadBooks starts any thread.
		addBookViews(countNonNull(bookdirs), mBookListLayout, context);
		list = loadBooks(bookdirs);
		return list;
	}
}
