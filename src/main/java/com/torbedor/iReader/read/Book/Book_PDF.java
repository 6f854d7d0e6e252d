/*
 * Adapts a BookItem to a PDF-book interface, where most getters and setters read or write the
 * wrapped item's fields directly. Because of this, bookItem must be set, normally through
 * convertFrom, before those methods are called. Static helpers build per-book, per-style file
 * paths under PATH.pdfDir() and create the folder first. toBookItem stamps the wrapped item with
 * type 12 and fills in a default cover path.
 */
package com.torbedor.iReader.read.Book;

import android.widget.ImageView;

import com.torbedor.iReader.app.PATH;

import java.io.File;

public class Book_PDF {
    public long addedTime;

    public String tag;

    public BookItem bookItem;

    public static Book_PDF convertFrom(String filePath, BookItem book) {
        Book_PDF bookPDF = new Book_PDF();
        // The wrapper keeps a reference to the given item, so later setters change the caller's
        // BookItem.
        bookPDF.bookItem = book;
        return bookPDF;
    }

    public static String getAnnotationDrawingDataPath(Book_PDF pdf, int pageNumber, int style) {
        // Example: name "a.pdf", style 2 and page 5 give pdfDir +
        // "anno/a.pdf_2/drawing/anno_5.scov2". The folder is created before the file name is
        // appended.
        String path = PATH.pdfDir() + "anno/" + pdf.getBookName() + "_" + style + "/drawing/";
        File file = new File(path);
        if (!file.isDirectory() || !file.exists()) {
            file.mkdirs();
        }
        path += ("anno_" + pageNumber + ".scov2");
        return path;
    }

    public static String getThumbPath(Book_PDF pdf, int mScale, int style) {
        // Example: name "a.pdf", style 1 and scale 3 give pdfDir +
        // "pagethumbs/a.pdf_1/thumb_3.scov".
        String path = PATH.pdfDir() + "pagethumbs/" + pdf.getBookName() + "_" + style + "/";
        File file = new File(path);
        if (!file.isDirectory() || !file.exists()) {
            file.mkdirs();
        }
        path += ("thumb_" + mScale + ".scov");
        return path;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public String getBookName() {
        return bookItem.mName;
    }

    public String getBookNameWithoutLastfix() {
        String name = getBookName();
        // Matching is case-insensitive on the last ".pdf", so "Notes.PDF" becomes "Notes" and
        // "x.pdf.bak" becomes "x".
        int index = name.toLowerCase().lastIndexOf(".pdf");
        if (index < 0) {
            return name;
        } else {
            return name.substring(0, index);
        }
    }

    public boolean setCoverOnImageView(ImageView imageView) {
        return true;
    }

    public String getBookPath() {
        return bookItem.mFile;
    }

    public String getCoverPath() {
        return bookItem.mCoverPath;
    }

    public String getFileIdentity() {
        return bookItem.mFile;
    }

    public int getLastPageIndex() {
        // The page index is stored in mReadPercent, and the cast truncates any fraction.
        return (int) bookItem.mReadPercent;
    }

    public long getLastReadedTime() {
        return bookItem.mReadTime;
    }

    public String getPinyinCode() {
        return bookItem.getPinYin();
    }

    public String getTag() {
        return tag;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public void setBookName(String str) {
        bookItem.mName = str;
    }

    public void setBookPath(String path) {
        bookItem.mFile = path;
    }

    public void setCoverPath(String path) {
        bookItem.mCoverPath = path;
    }

    public void setFileIdentity(String fileIdentity) {
        // The file identity and the book path share mFile, so setting one replaces the other.
        bookItem.mFile = fileIdentity;
    }

    public void setLastPageIndex(int pageIndex) {
        bookItem.mReadPercent = pageIndex;
    }

    public void setLastReadedTime(long lastReadedTime) {
        bookItem.mReadTime = lastReadedTime;
    }

    public void setPinyinCode(String pinyinCode) {
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public BookItem toBookItem() {
        // This modifies and returns the same wrapped item rather than a copy.
        BookItem book = bookItem;
        book.mType = 12;
        String cover = book.mCoverPath;
        // A null or empty cover is replaced by a path derived from the book's file path.
        if (cover == null || "".equals(cover)) {
            bookItem.mCoverPath = PATH.coverJpgOfName(getBookPath());
        }
        return book;
    }
}
