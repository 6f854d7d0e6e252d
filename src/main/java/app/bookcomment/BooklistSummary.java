/*
 * Adds booklist title, author, count and CommentItem stats to a book summary; description, cover
 * and isbn start empty rather than null.
 */
package app.bookcomment;

import booklist.comment.CommentItem;

public class BooklistSummary extends BookSummary {

	public String title;
	
	public String author3;

	public int bookCount;

	public String description = "";

	public String cover = "";

	public CommentItem stats = new CommentItem();

	public String isbn = "";

}
