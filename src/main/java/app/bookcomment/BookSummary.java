package app.bookcomment;

/**
 * Base for parsed books. Parsers fill it from differing JSON keys.
 */
public class BookSummary {
	public String bookName;   // book_name   name
	public String bookId; 	  // book_id     id
	public String author;	  // author
}
