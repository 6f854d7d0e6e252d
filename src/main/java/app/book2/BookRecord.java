/*
 * Holds a book's title, author, cover path and a count.
 */
package app.book2;

public class BookRecord {
	public String title;
	public String author;
	public String coverPath;
	public int count;
}
