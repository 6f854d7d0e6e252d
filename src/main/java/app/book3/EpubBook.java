/*
 * Reads EPUB books. initBook takes metadata from the core into the stored BookItem, adds
 * language-specific cover pages and a trial download page, registers saved highlights and opens at
 * the saved position. openBook passes the core a key file made from the stored DRM token and makes
 * a cover thumbnail on first open. getResourceHandler serves the book's internal resources over
 * the local HTTP server, with byte-range support. initBook and the handler use layoutCore, so
 * setLayoutCore must come first.
 */
package app.book3;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.crypto.Base642;
import app.crypto.LocaleHelper;
import app.drm.EbkDrmPaths;
import httpserver.RequestHandler;
import httpserver.ServerHost;
import app.util3.BitmapHelper;

public class EpubBook extends ReadBookBase {

    /**
     * Holds the stream of the resource most recently requested through the handler.
     */
    public InputStream resStream;

    public String tempPath;

    public EpubBook(String filePath) {
        super(filePath);
    }

    /**
     * Returns false without a core; otherwise the result is whether openPosition could open at
     * readPosition. Metadata is written to the database only when the core returns a property.
     */
    @Override
    public boolean initBook() {
        if (layoutCore == null) {
            return false;
        }
        bookProperty = layoutCore.getBookProperty();
        if (bookProperty != null) {
            bookItem.mAuthor = bookProperty.getBookAuthor();
            bookItem.mName = bookProperty.getBookName();
            bookItem.mBookID = bookProperty.getBookId();
            bookItem.mType = bookProperty.getBookType();
            bookItem.mResourceId = bookProperty.getBookMagazineId();
            bookItem.mResourceType = bookProperty.getZYBookType();
            bookItem.mResourceName = bookProperty.getBookMagazineName();
            bookItem.mNewChapCount = 0;
            bookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(bookItem);
        }

        applyReadConfig();
         if (!isVerticalLayout) {
            // "zh-cn" and "zh-tw" get the Chinese cover pages and every other language gets the
            // _en pages. Slot 1 gets the plain cover file and slot 2 the vertical one.
            String lan = LocaleHelper.getLanguageCode();
            if ("zh-cn".equals(lan) || "zh-tw".equals(lan)) {
                layoutCore.insertCover(1, PATH.coverDir() + "cover.xhtml");
                layoutCore.insertCover(2, PATH.coverDir() + "cover_vertical.xhtml");
            } else {//install en
                layoutCore.insertCover(1, PATH.coverDir() + "cover_en.xhtml");
                layoutCore.insertCover(2, PATH.coverDir() + "cover_vertical_en.xhtml");
            }
        }
        onBookOpened();

        // Trial books get a download page whose link carries the book id from bookProperty.
        if (isZYEpubTrail()) {
            layoutCore.insertEpubDownload(PATH.coverDir() + "totalbookdown.xhtml", "iReaderEpub://book?bookid=" + bookProperty.getBookId());
        }

        loadHighlights();

        return layoutCore.openPosition(readPosition, highlightLoaded);
    }

    @Override
    public boolean isPreloaded() {
        boolean isPreloadFormat = bookProperty != null && bookProperty.isZYEpub();
        return isPreloadFormat;
    }

    @Override
    public boolean isZYEpubTrail() {
        return bookProperty != null && bookProperty.isZYEpubTrail();
    }


    /**
     * Opens the book first, then sets a cover only when mCoverPath is empty. An existing JPG is
     * reused; otherwise the cover is extracted to a .tmp file and scaled into the JPG. When
     * extraction fails or throws, mCoverPath stays empty.
     */
    @Override
    public int openBook() {
        int ret = layoutCore.openBook(bookItem.mFile, getBookFilePath());
        String coverPath = bookItem.mCoverPath;
        if (coverPath == null || "".equals(coverPath)) {
            coverPath = PATH.coverJpgOfName(bookItem.mFile);
            if (!new File(coverPath).exists()) {
                String tempPath = coverPath + ".tmp";
                if (core.extractCover(bookItem.mFile, tempPath)) {
                    try {
                        BitmapHelper.createCoverThumbnail(tempPath, coverPath);
                        FILE.delete(tempPath);
                        bookItem.mCoverPath = coverPath;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                bookItem.mCoverPath = coverPath;
            }
        }
        currentChapterIndex = ret;
        return ret;
    }

    @Override
    public ServerHost getResourceHandler() {
        if (resourceHandler == null) {
            resourceHandler = new ServerHost() {
                @Override
                public boolean isReady() {
                    return true;
                }

                @Override
                public boolean isOpen() {
                    return layoutCore.isBookOpened();
                }

                // The resource is named by the query's path parameter; a missing or empty one gets
                // a not-found reply. Each path closes the output stream and returns false.
                @Override
                public boolean sendFile(OutputStream os, String query, int startOffset, int sizeToSend) throws IOException {
                    Uri uri = Uri.parse(query);
                    String path = uri.getQueryParameter("path");

                    if (path != null && !path.equals("")) {
                        String contentType = RequestHandler.getMimeType(path);
                        int size;
                        int read;
                        byte[] buf = new byte[10240];
                        resStream = layoutCore.createResStream(path);
                        int max = resStream.available();
                        // A negative startOffset sends the whole resource with its available size.
                        if (startOffset < 0) {
                            //不需要范围
                            RequestHandler.sendHeader(os, resStream.available(), contentType);
                            while ((read = resStream.read(buf)) > 0) {
                                os.write(buf, 0, read);
                            }
                            os.flush();
                            os.close();
                            return false;
                        }
                        resStream.skip(startOffset);
                        // sizeToSend is clamped to the resource length and works as an end offset.
                        // Example: startOffset 100, sizeToSend 500 on a 1000-byte resource sends
                        // 400 bytes; on a 300-byte resource it is clamped to 300 and 200 bytes are
                        // sent.
                        if (sizeToSend > max) {
                            sizeToSend = max;
                        }
                        size = sizeToSend - startOffset;
                        RequestHandler.sendRange(os, size, contentType, startOffset, sizeToSend, resStream.available());
                        while (size > 0) {
                            // Each read is capped by both the 10240-byte buffer and the bytes
                            // still owed, so no more than size bytes are written.
                            read = resStream.read(buf, 0, Math.min(buf.length, size));
                            os.write(buf, 0, read);
                            size -= read;
                        }
                        os.flush();
                        os.close();
                    } else {
                        RequestHandler.sendNotFound(os, query);
                    }
                    return false;
                }
            };
        }
        return resourceHandler;
    }


    /**
     * Only magazine items are treated as horizontal.
     */
    @Override
    public boolean isHorizontalLayout() {
        return bookItem.isMagazine();
    }

    @Override
    public boolean hasPreview() {
        return true;
    }

    /**
     * Format 5 is the type the base constructor checks before reading magazine fields, and it is
     * outside isPagedType's list.
     */
    @Override
    public int getBookFormat() {
        return 5;
    }

    /**
     * Returns the key file path for openBook, or null when none can be found or made. A book id of
     * 0 is first filled from the file's own property and cached in bookItem. An existing file is
     * reused; otherwise the Base64 DRM token is decoded and written there. A missing token, a
     * failed decode or a failed write all return null.
     */
    private String getBookFilePath() {
        if (bookItem.mBookID == 0) {
            Book_Property property = LayoutCore.getFileBookProperty(bookItem.mFile);
            if (property == null || property.getBookId() == 0) {
                return null;
            }
            if (property.getBookId() != 0) {
                bookItem.mBookID = property.getBookId();
            }
        }
        String savePath = EbkDrmPaths.getBookPath(bookItem.mBookID);
        if (FILE.isExist(savePath)) {
            return savePath;
        }
        if (!TextUtils.isEmpty(bookItem.mDRMToken)) {
            byte[] data = Base642.decode(bookItem.mDRMToken);
            if (data == null) {
                return null;
            }
            if (FILE.writeFile(data, savePath)) {
                return savePath;
            }
        }
        return null;
    }

}
