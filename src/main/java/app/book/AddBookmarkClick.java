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

/**
 * Saves the current reading position as a new bookmarker_db row. Each click adds another row, even
 * for the same page.
 */
final class AddBookmarkClick implements View.OnClickListener
{
    private BookViewActivity activity;

    AddBookmarkClick(BookViewActivity bookViewActivity) {
        this.activity = bookViewActivity;
    }

    @Override
    public final void onClick(View v)
    {

        Bookmark localBookmarker = new Bookmark();
        Date localDate = new Date();
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String localString = localSimpleDateFormat.format(localDate);
        BookChapter chapter = this.activity.pageView.getChapter();
        localBookmarker.setBookDir(this.activity.pageView.getBook().getBookDir());
        localBookmarker.setBookName(chapter.getBookName());
        localBookmarker.setChapterName(chapter.getTitle());
        localBookmarker.setInsertTime(localString);
        localBookmarker.setNoteString(this.activity.pageView.getCurrentPage().getName());
        // The page index is stored as text, and so are the progress and count below.
        localBookmarker.setReadedPage(new StringBuilder(String.valueOf(this.activity.pageView.getCurrentIndex())).toString());
        localBookmarker.setChapterIndex(chapter.getId());
  
        // Progress is getExtra2() plus the page start offset, over the book's total length, as a
        // percent with one decimal. For example, 1200 + 300 over 10000 gives "15.0%".
        Float localFloat1 = Float.valueOf(chapter.getExtra2());
        Float localFloat2 = Float.valueOf(this.activity.pageView.getCurrentPage().getIntro());
        Float localFloat3 = Float.valueOf(this.activity.pageView.getBook().getCategory());
        StringBuilder localStringBuilder1 = new StringBuilder(String.valueOf(new DecimalFormat("##0.0").format(100.0F * ((localFloat1.floatValue() + localFloat2.floatValue()) / localFloat3.floatValue()))));
        localStringBuilder1.append("%");
        String str1 = localStringBuilder1.toString();
        localBookmarker.setReadedProgress(str1);
   
        // The same sum, as a whole number, is stored as the read count. For example, 1200 + 300
        // gives "1500".
        int i = Integer.valueOf(chapter.getExtra2()).intValue();
        int j = Integer.valueOf(this.activity.pageView.getCurrentPage().getIntro()).intValue();
        String str2 = new StringBuilder(String.valueOf(i + j)).toString();
        localBookmarker.setReadedCount(str2);
   
        // A fresh helper opens its own connection, which is closed again after the single insert.
        SQLiteDatabase localSQLiteDatabase = new BookmarkDbHelper(this.activity).getWritableDatabase();
        ContentValues localContentValues = new ContentValues();
        // These keys must match the column names used wherever bookmarks are read back, spelling
        // included.
        localContentValues.put("_bookdir", localBookmarker.getBookDir());
        localContentValues.put("_bookname", localBookmarker.getBookName());
        localContentValues.put("_chaptername", localBookmarker.getChapterName());
        localContentValues.put("_readedprogress", localBookmarker.getReadedProgress());
        localContentValues.put("_readedprage", localBookmarker.getReadedPage());
        localContentValues.put("_inserttime", localBookmarker.getInsertTime());
        localContentValues.put("_notestring", localBookmarker.getNoteString());
        localContentValues.put("chapterindex", localBookmarker.getChapterIndex());
        localContentValues.put("readedcount", localBookmarker.getReadedCount());
       
        Long localLong = Long.valueOf(localSQLiteDatabase.insert("bookmarker_db", null, localContentValues));
       
        localSQLiteDatabase.close();
        Toast.makeText(this.activity.menuDialog.getContext(), "添加书签成功", Toast.LENGTH_SHORT).show();
    }
}
