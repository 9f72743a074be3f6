package app.book.menu;

import java.util.ArrayList;

/**
 * Plain holder. chapters is a raw list and stays null until setChapters is called.
 */
public final class BookDetail {
	private String dir;
	private String name;
	private String author;
	private String intro;
	private ArrayList chapters;
	
	
	public String getIntro() {
		return intro;
	}
	public void setChapters(ArrayList chapters) {
		this.chapters = chapters;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public ArrayList getChapters() {
		return chapters;
	}
	public void setDir(String dir) {
		this.dir = dir;
	}
	public String getDir() {
		return dir;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}	
}
