/*
 * Lists saved bookmarks. loadBookmarks reads every row of the bookmarker_db table through
 * BookmarkDbHelper into Bookmark objects, newest _id first. It then replaces the container's rows
 * with one inflated row per bookmark, each carrying a delete listener and an open listener. It
 * runs in onCreate and again in onNewIntent, so bringing this activity back with a new intent
 * refreshes the list.
 */
package app.book;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.b;

import app.book.menu.Bookmark;
import ftwx.fy.book.store.BookmarkDbHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class BookMarkerActivity extends BaseActivity
{

	private LayoutInflater inflater;
	LinearLayout bookmarkContainer;
	/**
	 * Replaced as a whole on each load, never appended to.
	 */
	private ArrayList bookmarks;

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.bookmarker);
		inflater = LayoutInflater.from(this);
//		布局_书签列表
		bookmarkContainer = (LinearLayout)findViewById(R.id.bookmarker);
		// Must follow setContentView and the container lookup, since it fills that container.
		loadBookmarks();
	}

	private void loadBookmarks()
	{
		// The same helper goes to every delete listener, which keeps it after the database handle
		// below is closed.
		BookmarkDbHelper bookmarkDbHelper = new BookmarkDbHelper(BookMarkerActivity.this);
        ArrayList list = new ArrayList();
        SQLiteDatabase db = bookmarkDbHelper.getReadableDatabase();
        // All columns, ordered by _id descending.
        Cursor cursor = db.query("bookmarker_db", null, null, null, null, null, " _id desc");
        while (cursor.moveToNext())
        {
            Bookmark bookmark = new Bookmark();
            bookmark.setId(cursor.getString(cursor.getColumnIndex("_id")));
            bookmark.setBookDir(cursor.getString(cursor.getColumnIndex("_bookdir")));
            bookmark.setBookName(cursor.getString(cursor.getColumnIndex("_bookname")));
            bookmark.setChapterName(cursor.getString(cursor.getColumnIndex("_chaptername")));
            bookmark.setInsertTime(cursor.getString(cursor.getColumnIndex("_inserttime")));
            bookmark.setNoteString(cursor.getString(cursor.getColumnIndex("_notestring")));
            // Column names are used exactly as stored in the table.
            bookmark.setReadedPage(cursor.getString(cursor.getColumnIndex("_readedprage")));
            bookmark.setReadedProgress(cursor.getString(cursor.getColumnIndex("_readedprogress")));
            bookmark.setChapterIndex(cursor.getString(cursor.getColumnIndex("chapterindex")));
            bookmark.setReadedCount(cursor.getString(cursor.getColumnIndex("readedcount")));
            list.add(bookmark);
        }

        // Every row is copied into Bookmark objects first, so the cursor and database can be
        // closed before the views are built.
        cursor.close();
        db.close();
        bookmarks = list;
        // Clears the old rows so a reload from onNewIntent does not duplicate them.
        bookmarkContainer.removeAllViews();
		Iterator iterator = bookmarks.iterator();

		// The loop ends only through the return once the iterator is exhausted; an empty table
		// leaves the container empty.
		do
		{
			if (iterator.hasNext())
			{
				Bookmark bookmark = (Bookmark)iterator.next();
				LinearLayout linearlayout = (LinearLayout) inflater.inflate(R.layout.bookmarker_item, null);
				ImageView imageview = (ImageView)linearlayout.findViewById(R.id.bookmarkerdelete);
				((TextView) linearlayout.findViewById(R.id.bookmarkertxt)).setText((new StringBuilder(String.valueOf(bookmark.getBookName()))).append(" - ").append("\u7B2C").append(bookmark.getChapterIndex()).append("\u7AE0 ").append(bookmark.getChapterName()).append("\n").append("\u5DF2\u8BFB\u8FDB\u5EA6 :").append(bookmark.getReadedProgress()).append(" \n").append(bookmark.getInsertTime()).append(" \n").append(bookmark.getNoteString())
						.toString());
				// The listener gets the row view, the helper and the bookmark, so it can remove
				// both the row and its record.
				imageview.setOnClickListener(new BookmarkDeleteClick(this, linearlayout, bookmarkDbHelper, bookmark));
				linearlayout.setOnClickListener(new BookmarkOpenClick(this,bookmark));
				bookmarkContainer.addView(linearlayout);
			}
			else
			{
				return;
			}
		} while (true);
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// The activity instance is reused, so the list is rebuilt for the new intent.
		loadBookmarks();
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

	
	final void initViews()
	{
		activityStack.push(this);
	}
}
