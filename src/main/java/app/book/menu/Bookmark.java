/*
 * Holds one bookmark's values, all as strings: the book's folder and name, chapter name and index,
 * read progress, page and count, insert time, note and id. The fields line up with the columns of
 * the bookmarker_db table, and it is Serializable so it can be passed between components.
 */
package app.book.menu;

import java.io.Serializable;

public final class Bookmark implements Serializable {

	/**
	 * Text form of the table's autoincrement _id; stays null until setId is called.
	 */
	private String id;

	private String bookDir;

	private String bookName;

	private String chapterName;

	/**
	 * Kept as text, so callers parse it before any arithmetic.
	 */
	private String readedProgress;

	private String readedPage;

	private String insertTime;

	private String noteString;
	
	private String chapterIndex;
	
	private String readedCount;

	public String getReadedCount() {
		return readedCount;
	}

	public void setReadedCount(String readedCount) {
		this.readedCount = readedCount;
	}

	public String getChapterIndex() {
		return chapterIndex;
	}

	public void setChapterIndex(String chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBookDir() {
		return bookDir;
	}

	public void setBookDir(String bookDir) {
		this.bookDir = bookDir;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getReadedProgress() {
		return readedProgress;
	}

	public void setReadedProgress(String readedProgress) {
		this.readedProgress = readedProgress;
	}

	public String getReadedPage() {
		return readedPage;
	}

	public void setReadedPage(String readedPage) {
		this.readedPage = readedPage;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public String getNoteString() {
		return noteString;
	}

	public void setNoteString(String noteString) {
		this.noteString = noteString;
	}

	/**
	 * Labels use the table's column names; chapterIndex and readedCount are not printed.
	 */
	@Override
	public String toString() {
		return "BookMarker [_bookdir=" + bookDir + ", _bookname=" + bookName
				+ ", _chaptername=" + chapterName + ", _id=" + id
				+ ", _inserttime=" + insertTime + ", _notestring=" + noteString
				+ ", _readedprage=" + readedPage + ", _readedprogress="
				+ readedProgress + "]";
	}

}
