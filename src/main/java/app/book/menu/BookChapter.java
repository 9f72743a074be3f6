package app.book.menu;

import java.io.File;
import java.io.Serializable;

/**
 * Set only by the constructor. It serializes along with BookInfo's chapter map.
 */
public final class BookChapter implements Serializable {

	/**
	 * length and startOffset (the characters before the chapter) are the fourth and fifth fields of
	 * a chapter line.
	 */
	private String length;

	private String startOffset;

	private String id;

	private String bookName;

	private String title;

	/**
	 * Holds the asset-relative path bookDir/fileName.
	 */
	private File file;

	public BookChapter(String title, File file, String bookName, String id,
			String length, String startOffset) {
		this.title = title;
		this.file = file;
		this.bookName = bookName;
		this.id = id;
		this.length = length;
		this.startOffset = startOffset;
	}

	public String getLength() {
		return length;
	}

	public String getStartOffset() {
		return startOffset;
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
