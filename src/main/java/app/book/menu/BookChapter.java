package app.book.menu;

import java.io.File;
import java.io.Serializable;

/**
 * Set only by the constructor. It serializes along with BookInfo's chapter map.
 */
public final class BookChapter implements Serializable {

	/**
	 * extra1 and extra2 are the fourth and fifth fields of a chapter line.
	 */
	private String extra1;

	private String extra2;

	private String id;

	private String bookName;

	private String title;

	/**
	 * Holds the asset-relative path bookDir/fileName.
	 */
	private File file;

	public BookChapter(String title, File file, String bookName, String id,
			String extra1, String extra2) {
		this.title = title;
		this.file = file;
		this.bookName = bookName;
		this.id = id;
		this.extra1 = extra1;
		this.extra2 = extra2;
	}

	public String getExtra1() {
		return extra1;
	}

	public String getExtra2() {
		return extra2;
	}

	public String getId() {
		return id;
	}

	public String getBookName() {
		return bookName;
	}

	public String getTitle() {
		return title;
	}

	public File getFile() {
		return file;
	}
}
