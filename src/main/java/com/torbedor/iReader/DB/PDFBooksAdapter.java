package com.torbedor.iReader.DB;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Book_PDF;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

/**
 * The PDF books of the library: a PDF is a book of type 12 whose identity is its file path.
 */
public class PDFBooksAdapter {
    public static final int TYPE_PDF = 12;

    private static final PDFBooksAdapter instance = new PDFBooksAdapter();

    public static PDFBooksAdapter getInstance() {
        return instance;
    }

    public boolean isFileIdentityExist(String filePath) {
        return DBAdapter.getInstance().queryBook(filePath) != null;
    }

    /**
     * Adds the PDF at filePath to the library and the shelf. A book from the local library takes
     * its folder as its shelf category, unless the folder is the storage root.
     */
    public Book_PDF addBookToLocalBookStore(String filePath, boolean local) {
        BookItem book = new BookItem(filePath);
        book.mType = TYPE_PDF;
        book.mCoverPath = PATH.coverJpgOfName(filePath);
        File folder = new File(filePath).getParentFile();
        if (local && folder != null && !new File(SDCARD.getStorageDir()).getName().equals(folder.getName())) {
            book.mClass = folder.getName();
            DBAdapter.getInstance().localInsertBook(book, 3);
        } else {
            DBAdapter.getInstance().insertBook(book);
        }
        return Book_PDF.convertFrom(filePath, book);
    }
}
