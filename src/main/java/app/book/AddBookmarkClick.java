/*
 * Handles a click on the reader's add-bookmark control. It reads the current book, chapter and
 * page from the activity's page view and fills a Bookmark with them, along with a timestamp, a
 * progress percent and an absolute character offset. It then inserts one row into the
 * bookmarker_db table and shows a confirmation toast. The Bookmark object only collects the values
 * before they are copied column by column into ContentValues.
 */
package app.book;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.book.menu.Bookmark;
import app.book.menu.BookChapter;
import ftwx.fy.book.store.BookmarkDbHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

final class AddBookmarkClick implements View.OnClickListener
{
    /**
     * The reader screen. Its page view gives the position, and it serves as the Context for
     * opening the database.
     */
    private BookViewActivity activity;

    AddBookmarkClick(BookViewActivity bookViewActivity) {
        this.activity = bookViewActivity;
    }

    @Override
    public final void onClick(View v)
    {

        Bookmark bookmark = new Bookmark();
        Date now = new Date();
        // Local time in 24-hour form to the second. It is stored as text in _inserttime.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String insertTime = dateFormat.format(now);
        // The chapter, book and current page all come from the same page view, so they describe
        // the position shown at the moment of the click.
        BookChapter chapter = this.activity.pageView.getChapter();
        bookmark.setBookDir(this.activity.pageView.getBook().getBookDir());
        bookmark.setBookName(chapter.getBookName());
        bookmark.setChapterName(chapter.getTitle());
        bookmark.setInsertTime(insertTime);
        // The saved note is the current page's name, not text typed by the user.
        bookmark.setNoteString(this.activity.pageView.getCurrentPage().getName());
        // The page index is stored as a decimal string, so index 7 is saved as "7".
        bookmark.setReadedPage(new StringBuilder(String.valueOf(this.activity.pageView.getCurrentIndex())).toString());
        bookmark.setChapterIndex(chapter.getId());
  
        // Progress is the chapter's start offset plus the page's, over the book's total length, as a
        // percent with one decimal. For example, 1200 + 300 over 10000 gives "15.0%".
        Float chapterOffset = Float.valueOf(chapter.getStartOffset());
        Float pageOffset = Float.valueOf(this.activity.pageView.getCurrentPage().getStartOffset());
        Float totalLength = Float.valueOf(this.activity.pageView.getBook().getTotalLength());
        // The DecimalFormat pattern ##0.0 always keeps one decimal and at least one integer digit,
        // so 5 percent is written as "5.0".
        StringBuilder progress = new StringBuilder(String.valueOf(new DecimalFormat("##0.0").format(100.0F * ((chapterOffset.floatValue() + pageOffset.floatValue()) / totalLength.floatValue()))));
        progress.append("%");
        bookmark.setReadedProgress(progress.toString());
   
        // The same two offsets, summed as integers, give the absolute position in the book. With
        // the example above, 1200 + 300 is saved as readedcount "1500".
        int chapterStart = Integer.valueOf(chapter.getStartOffset()).intValue();
        int pageStart = Integer.valueOf(this.activity.pageView.getCurrentPage().getStartOffset()).intValue();
        bookmark.setReadedCount(new StringBuilder(String.valueOf(chapterStart + pageStart)).toString());
   
        // Each click creates a new helper and a writable database, which are closed again right
        // after the insert.
        SQLiteDatabase db = new BookmarkDbHelper(this.activity).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_bookdir", bookmark.getBookDir());
        values.put("_bookname", bookmark.getBookName());
        values.put("_chaptername", bookmark.getChapterName());
        values.put("_readedprogress", bookmark.getReadedProgress());
        // Column names such as _readedprage must match the bookmarker_db schema exactly, because
        // insert writes by column name.
        values.put("_readedprage", bookmark.getReadedPage());
        values.put("_inserttime", bookmark.getInsertTime());
        values.put("_notestring", bookmark.getNoteString());
        values.put("chapterindex", bookmark.getChapterIndex());
        values.put("readedcount", bookmark.getReadedCount());
       
        db.insert("bookmarker_db", null, values);
       
        db.close();
        // The toast takes its context from menuDialog, so the dialog must exist when a bookmark is
        // added.
        Toast.makeText(this.activity.menuDialog.getContext(), "添加书签成功", Toast.LENGTH_SHORT).show();
    }
}
