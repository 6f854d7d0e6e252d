/*
 * Collects one book's bookmarks and highlights as plain lists. Both lists stay null until their
 * first add, so anyone reading them must check for null before iterating over them.
 */
package app.book2;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.ArrayList;

import app.book3.BookMark;

public class BookNotes {
	public String bookId;
	public String bookName;
	public String fileName;
	public String bookPath;
	public ArrayList<BookMark> marks;//书签的数据
	public ArrayList<BookHighLight> highLights;//重点的数据
	public int type;
	public float readPercent;
	public long time;

	public void addMark(BookMark mark) {
		if (marks == null)
			marks = new ArrayList<BookMark>();
		marks.add(mark);
	}
	public void addHighLight(BookHighLight hl) {
		if (highLights == null)
			highLights = new ArrayList<BookHighLight>();
		highLights.add(hl);
	}
	
}
