/*
 * Holds one book on the shelf, identified for equality and hashing by bookId alone. Its path, name
 * and pinyin getters fill in empty fields lazily and cache the result, each derived from fileName
 * or the book name.
 */
package app.book2;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.tools.FILE;

import cartoon.CartoonUtil;

/**
 * 单本书信息
 */
public class BookEntry {

	public final static int FLAG_ON = 1;
	public final static int FLAG_OFF = 0;
	public int sortIndex = 0;

	public String bookName;
	public String pinYin;
	public String displayName;
	public String path;//文件的路径，含文件名扩展名
	public String bookTitle;
	public String searchPinYin;//查询拼音
	
	public int status = -1;  // '-1'表示默认值
	public int bookType;
	public String fileName;
	public long modifiedTime;
	public int sourceType;
	public int position = 0;
	
	public int bookId;
	public int fileId;
	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Requires the exact class, so a subclass instance never equals a BookEntry even with the
		// same bookId.
		if (obj != null && BookEntry.class == obj.getClass()) {
			BookEntry that = (BookEntry) obj;
			return this.bookId == (that.bookId);
		}
		return false;
	}
    @Override
    public int hashCode() {
    	return bookId;
    }
	/**
	 * Computed only when path is null or empty: type-two books get an epub path from bookId and
	 * fileId, others the books directory plus fileName. The value is stored, so later changes to
	 * those fields do not alter it.
	 */
	public String getPath() {
		if (path == null || "".equals(path)) {
			if (CartoonUtil.isTypeTwo(bookType)) {
				path = PATH.epubPath(String.valueOf(bookId),String.valueOf(fileId));
			} else {
				path = PATH.booksDir() + fileName;
			}
		}
		return path;
	}
	/**
	 * Built from getBookName, which may itself first derive the name from fileName.
	 */
	public String getPinYin() {
		if (pinYin == null || pinYin.equals("")) {
			pinYin = core.getPinYinStr(getBookName());
		}
		return pinYin;
	}
	public String getBookName() {
		if (bookName == null || "".equals(bookName)) {
			bookName = FILE.getNameNoPostfix(fileName);
			bookName = PATH.getBookNameNoQuotation(bookName);
		}
		return bookName;
	}
	/**
	 * Any exception while building is swallowed, leaving searchPinYin as it was, possibly null.
	 */
	public String getSearchPinYin() {
		try {
			if (searchPinYin == null || searchPinYin.equals("")) {
				searchPinYin = SearchLocalBookUtil.getPinYin(getBookName());
			}
		} catch (Exception e) {
		}
		return searchPinYin;
	}
	public String getStatus() {
		return status + "";
	}
	public void setSearchPinYin(String searchPinYin) {
		this.searchPinYin = searchPinYin;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setPath(String filePath) {
		path = filePath;
	}
}
