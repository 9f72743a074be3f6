/*
 * Holds what BookShelf.loadBook reads from one book's index.txt: name, shelf slot index, total
 * length and cover path from the header, plus the book's asset folder and its chapters. It is
 * Serializable so it can travel as an Intent extra when a book is opened.
 */
package app.book.menu;

import java.io.Serializable;
import java.util.HashMap;

public final class BookInfo implements Serializable {

	private String cover;

	/**
	 * Raw map from chapter id to BookChapter; null until setChapters, and a later setChapters
	 * replaces it whole.
	 */
	private HashMap chapters;

	private String totalLength;

	private String bookDir;

	private String shelfIndex;

	private String name;

	public String getCover() {
		return cover;
	}

	public void setChapters(HashMap chapters) {
		this.chapters = chapters;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(String totalLength) {
		this.totalLength = totalLength;
	}

	public String getBookDir() {
		return bookDir;
	}

	public void setBookDir(String bookDir) {
		this.bookDir = bookDir;
	}

	public String getShelfIndex() {
		return shelfIndex;
	}

	public void setShelfIndex(String shelfIndex) {
		this.shelfIndex = shelfIndex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HashMap getChapters() {
		return chapters;
	}

}
