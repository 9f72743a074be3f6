/*
 * Opens the bookmarker_db SQLite database at version 1 and, on first creation, makes one table of
 * the same name whose text columns match Bookmark's fields.
 */
package ftwx.fy.book.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BookmarkDbHelper extends SQLiteOpenHelper {

	public BookmarkDbHelper(Context context) {
		super(context, "bookmarker_db", null, 1);
	}

	/**
	 * Empty, so a version change alters no table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("Create table bookmarker_db(_id integer primary key autoincrement, _bookdir text ,_bookname text ,_chaptername text, _readedprogress text, _readedprage text ,_inserttime text ,_notestring text ,chapterindex text,readedcount text);");
	}

}
