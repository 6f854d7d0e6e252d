/*
 * Plain data holder that pairs a book id and a chapter id with an md5 string, with getters,
 * setters and a toString that prints all three fields in one line.
 */
package app.update;

public class ChapterMd5Bean {

	public String bookId;
	public String chapId;
	public String md5;

	@Override
	public String toString() {
		return "ChapMD5Bean{" + "bookId='" + bookId + '\'' + ", chapId='" + chapId + '\'' + ", md5='" + md5 + '\'' + '}';
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getChapId() {
		return chapId;
	}

	public void setChapId(String chapId) {
		this.chapId = chapId;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
