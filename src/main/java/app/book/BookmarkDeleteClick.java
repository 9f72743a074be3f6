/*
 * Deletes one bookmark when the delete control on its row is clicked. The row view is removed from
 * the list container first. The matching record is then deleted from bookmarker_db by its _id, and
 * a toast confirms the deletion.
 */
package app.book;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.book.menu.Bookmark;
import ftwx.fy.book.store.BookmarkDbHelper;

final class BookmarkDeleteClick implements View.OnClickListener
{
    private BookMarkerActivity activity;
    private final BookmarkDbHelper database;
    private final Bookmark bookmark;
    private final LinearLayout layout;

    BookmarkDeleteClick(BookMarkerActivity activity,LinearLayout row, BookmarkDbHelper bookmarkDbHelper, Bookmark bookmark) {
        this.activity = activity;
        this.layout = row;
        this.database = bookmarkDbHelper;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(View v)
    {
        // The row leaves the on-screen list before the database is touched.
        this.activity.bookmarkContainer.removeView(layout);
        // The id is converted through Integer and then written back to a string, because the _id=?
        // placeholder takes a string argument.
        int bookmarkId = Integer.valueOf(this.bookmark.getId());
        SQLiteDatabase sqLiteDatabase = this.database.getWritableDatabase();
       
        // The bound argument deletes every row whose _id equals this bookmark's id.
        sqLiteDatabase.delete("bookmarker_db", "_id=?", new String[] { Integer.toString(bookmarkId) });

        // Only the database is closed. The helper stays held by this listener.
        sqLiteDatabase.close();

        Toast.makeText(this.activity, "删除书签成功", Toast.LENGTH_SHORT).show();
    }
}
