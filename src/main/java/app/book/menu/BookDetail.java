/*
 * Carries one book's index, name, length and start offset as strings, plus its lines, with a
 * getter and setter for each; nothing here checks or converts the values.
 */
package app.book.menu;

import java.util.ArrayList;

/**
 * Plain holder. lines is a raw list and stays null until setLines is called.
 */
public final class BookDetail {
	private String index;
	private String name;
	private String length;
	private String startOffset;
	/**
	 * Untyped, so callers cast each element they read back.
	 */
	private ArrayList lines;
	
	
	public String getStartOffset() {
		return startOffset;
	}
	public void setLines(ArrayList lines) {
		this.lines = lines;
	}
	public void setStartOffset(String startOffset) {
		this.startOffset = startOffset;
	}
	public String getLength() {
		return length;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public ArrayList getLines() {
		return lines;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getIndex() {
		return index;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}	
}
