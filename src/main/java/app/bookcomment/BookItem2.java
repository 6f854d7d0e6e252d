/*
 * Extends a book summary with page, name, author and publisher fields, a nested
 * visible/description record, and string flags read as booleans: isbnFlag matches "true" ignoring
 * case, enabledFlag matches only exactly, and getIsbnId turns bookId "123" into "ISBN:123".
 */
package app.bookcomment;

/**
 * 书单中资源的封装<br>
 */
public class BookItem2 extends BookSummary {

	public int pageNumber;

	public String enabledFlag = "true";

	public String bookName2;

	public String author2;

	public String publisher;

	public BookInfo2 info = new BookInfo2();

	public class BookInfo2 {
		public boolean visible;
		public String description;
	}

	public String isbnFlag = "false";

	public boolean selected = false;
	
	public boolean hasIsbn() {
		if ("true".equalsIgnoreCase(isbnFlag)) {
			return true;
		}
		return false;
	}

	public String getIsbnId() {
		return "ISBN:" + bookId;
	}

	public boolean isEnabled() {
		if ("true".equals(enabledFlag)) {
			return true;
		}
		return false;
	}
}
