/*
 * Base reader that every format-specific book reader extends; it ties one book's database row to
 * the native LayoutCore that lays out and pages it. The constructor loads the BookItem row for the
 * file, or creates and inserts one, and createBook picks a subclass from the file extension. A
 * LayoutCore must be handed in through setLayoutCore before openBook, ensureOpened, highlight work
 * or navigation do anything; the navigation methods call it without a null check. The bookItem,
 * readPosition, layoutCore and bookProperty fields are shared with subclasses, which fill
 * bookProperty and open the book at readPosition.
 */
package app.book3;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.read.models.BookPrice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.bookdetail3.BookDetailPresenter;
import cartoon.CartoonUtil;
import app.book.FileItem;
import httpserver.ServerHost;
import app.util3.StringUtils;

public abstract class BaseBookReader {

    /**
     * Several of these constants share a value (MODE_2 and MODE_9 are both 2, MODE_15 and MODE_16
     * are both 3), so a value alone cannot tell them apart.
     */
    public static final int MODE_1 = 0x197;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 0x50e3;
    public static final int MODE_4 = 0;
    public static final int MODE_5 = 0x198;
    public static final int MODE_6 = 0xa;
    public static final int MODE_7 = 0x50e0;
    public static final int MODE_8 = 0x1;
    public static final int MODE_9 = 2;
    public static final int MODE_10 = 0x50e4;
    public static final int MODE_11 = 0x6;
    public static final int MODE_12 = 0x50e2;
    public static final int MODE_13 = 0x7;
    public static final int MODE_14 = 0x8;
    public static final int MODE_15 = 0x3;
    public static final int MODE_16 = 0x3;
    public static final int MODE_17 = 0x0;
    public static final int MODE_18 = 0x4;
    public static final int MODE_19 = 0x195;
    public static final int MODE_20 = 0;
    public static final int MODE_21 = 5;
    public static final int MODE_22 = 0x196;
    public static final int MODE_23 = 1;
    public static final int MODE_24 = 9;


    /**
     * Never null after construction: it is either the stored row or a newly inserted one.
     */
    @NonNull
    public BookItem bookItem;

    public ArrayList<Integer> indexList;
    public List<ChapterItem> chapterItems;
    public int pageIndex;

    public Book_Property bookProperty;
    public LayoutCore layoutCore;

    /**
     * Passed by EpubBook.initBook to layoutCore.openPosition; only the setter here changes it.
     */
    public boolean highlightLoaded;
    public String readPosition;

    /**
     * Set true only when the constructor had to create a new database row for the file; otherwise
     * false until setBookLoaded.
     */
    public boolean bookLoaded;
    /**
     * Starts at 1; EpubBook.openBook replaces it with the value returned by layoutCore.openBook.
     */
    public int currentChapterIndex = 1;
    public boolean updateNeeded = false;
    /**
     * EpubBook.initBook skips inserting cover pages when this is true.
     */
    public boolean isVerticalLayout = false;

    /**
     * Cached by subclasses such as EpubBook so that getResourceHandler builds the handler only
     * once.
     */
    public ServerHost resourceHandler;

    /**
     * Looks up the book by path; on a miss it builds a new BookItem and inserts it. getBookFormat
     * is a subclass override called from this constructor, before subclass fields are set; the
     * subclasses shown return constants.
     */
    public BaseBookReader(String filePath) {
        bookItem = DBAdapter.getInstance().queryBook(filePath);
        if (bookItem == null) {
            bookLoaded = true;
            bookItem = new BookItem(filePath);
            bookItem.mType = getBookFormat();
            // Type 5 is the value EpubBook.getBookFormat returns, so only those files have
            // magazine id, name and type read from the file's properties before the first open.
            if (FileItem.detectTypeFromPath(filePath) == 5) {
                Book_Property property = LayoutCore.getFileBookProperty(filePath);
                if (property != null) {
                    bookItem.mResourceId = property.getBookMagazineId();
                    bookItem.mResourceName = property.getBookMagazineName();
                    bookItem.mResourceType = property.getZYBookType();
                }
            }
            bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            if (BookDetailPresenter.Companion.isAddToShelfDisabled()) {
                bookItem.mAddToShelf = 1;
            }
            bookItem.mAddToShelfTime = System.currentTimeMillis();
            // The id returned by the insert becomes mID, the key later used for bookmarks and
            // highlights.
            bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
        }
        // Runs for both stored and new rows, so readPosition starts as whatever position was saved
        // for the book.
        readPosition = bookItem.mReadPosition;
    }

    public static Book_Property getFileBookProperty(String path) {
        return LayoutCore.getFileBookProperty(path);
    }

    /**
     * Returns null for a null path, a missing or empty file, or an extension with no reader.
     * Extensions are compared with equals against lowercase literals, so a match depends on the
     * case FILE.getExt returns.
     */
    public static BaseBookReader createBook(String path) {
        BaseBookReader bookReader = null;
        if (path == null) {
            return bookReader;
        }
        if (!FILE.isExist(path)) {
            return bookReader;
        }
        if (FILE.getSize(path) <= 0) {
            return bookReader;
        }
        String format = FILE.getExt(path);

        if ("ebk3".equals(format)) {
            bookReader = new ChapterLoader(path);
        } else if ("txt".equals(format) || "html".equals(format) || "htm".equals(format)) {
            // The text engine reads an HTML file's text as it reads a TXT.
            bookReader = new DocFeatureBook(path);
        } else if ("epub".equals(format)) {
            bookReader = new EpubBook(path);
        } else if ("ebk2".equals(format)) {
            bookReader = new Ebk2Book(path);
        } else if ("umd".equals(format)) {
            bookReader = new ReadBookType2(path);
        } else if ("chm".equals(format)) {
            bookReader = new ChmReader(path);
        } else if ("opub".equals(format)) {
            bookReader = new ReadBookType23(path);
        } else if ("mobi".equals(format)) {
            bookReader = new ReadBookType25(path);
        }

        return bookReader;
    }

    /**
     * Removes the book's rows by mID (book, bookmarks, highlights) and the chapter MD5 rows keyed
     * by mBookID as text. It then deletes the book file, its cache file and its cover image. The
     * result is true for any non-null item, whether or not each delete succeeded.
     */
    public static boolean deleteBook(BookItem bookItem) {
        if (bookItem == null) {
            return false;
        }
        long bookId = bookItem.mID;
        int baseId = bookItem.mBookID;
        final String path = bookItem.mFile;

        DBAdapter.getInstance().deleteBook(bookId);
        DBAdapter.getInstance().deleteBookMark(bookId);
        DBAdapter.getInstance().deleteHighLight(bookId);
        DBAdapter.getInstance().deleteChapMD5(String.valueOf(baseId));

        FILE.delete(path);
        FILE.delete(PATH.cacheSuffixPath(path));
        FILE.delete(PATH.coverJpgOfName(path));

        // The cartoon directory is deleted on a new thread, so it may still exist when this method
        // returns true.
        if (CartoonUtil.isDownloadFlag(bookItem.mDownTotalSize)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FILE.deleteDirectory(new File(PATH.cartoonSubDir(String.valueOf(bookItem.mBookID))));
                }
            }).start();
        }

        return true;
    }

    public BookPrice bookPrice;
    /** Ids of the chapters the signed-in user has bought (loaded by the reader). */
    public List<Integer> purchasedChapters;

    public void onStateChanged(int state_type) {

    }

    public void onClose() {
    }

    public int getBookSubType() {
        return 0;
    }

    /** Deletes a highlight from the book and its stored notes. */
    public void deleteHighLight2(BookHighLight highLight) {
        deleteHighLight(highLight);
    }

    /** Makes a highlight of the current selection with the note text; 0 when none is made. */
    public long addHighLight(String text, int color) {
        return 0;
    }

    /**
     * Any Throwable from the core, including a null layoutCore, yields -1. The second argument is
     * null here; EpubBook passes a key file path instead.
     */
    public int  openBook(){
        try {
            return layoutCore.openBook(bookItem.mFile,null);
        }catch (Throwable thr){

        }
        return -1;
    }
    /**
     * False until a subclass has read bookProperty from the core.
     */
    public boolean isZYEpubTrail() {
        if (bookProperty == null) {
            return false;
        }
        return bookProperty.isZYEpubTrail();
    }

    public abstract boolean needsRepair();

    public abstract boolean canTextToSpeech();

    public abstract ArrayList<BookMark> getBookMarks();

    public abstract boolean isBookMarked(String anchor, float beginOffset, float endOffset);

    public abstract boolean isPreloaded();

    public abstract boolean hasPreview();

    public abstract boolean supportsFanjian();

    public abstract boolean isEncrypted();

    public int getLayoutMode() {
        return 0;
    }

    public abstract void saveReadProgress(float bookOffset, float pageOffset);

    public abstract void saveBookInfo(Object chapter, float chapterLength, float beginOffset);

    public abstract ArrayList<ChapterItem> getChapters(boolean fromBuffer);

    public abstract void clearHighlights();

    public abstract boolean deleteBookMark(BookMark bookMark);

    public abstract boolean addBookMark(String anchor, float beginOffset, float endOffset);

    public abstract Positon parsePosition(String anchor);

    public abstract boolean isReadable();

    public abstract void updateHighLightColor(BookHighLight highlight, int colorType);

    public abstract void updateHighLightRemark(BookHighLight highLight, String remarks);

    public abstract ArrayList<BookHighLight> getHighLights();

    public abstract void deleteHighLight(BookHighLight highLight);

    public abstract int getBookType();

    /**
     * 0 while bookProperty is unset; in that case isVerticalMode falls through to the paged-type
     * check.
     */
    public int getLayoutType() {
        return bookProperty == null ? 0 : bookProperty.getLayoutType();
    }

    /**
     * Books laid out vertically (layout type 2) are read in portrait only.
     */
    public boolean isForcePortrait() {
        return getLayoutType() == 2;
    }

    public boolean isOrientationLocked() {
        return isForcePortrait();
    }

    public abstract int getChapterCount();

    public abstract int getBookFormat();

    public abstract boolean needsPassword();

    public abstract boolean isHorizontalLayout();

    public long getOffsetOf(String anchor, int textSize) {
        return 0L;
    }

    public abstract String getCharset();

    public abstract String setCharset(String charset);

    public abstract ServerHost getResourceHandler();

    // A layout type fixed by the book wins over the reader's vertical layout setting.
    public boolean isVerticalMode() {
        // Example: layout type 0 on an Ebk2Book (format 8, a paged type) follows the reader's
        // mIsVLayout setting. On an EpubBook (format 5, not paged) the same case returns false.
        if (getLayoutType() == 2) {
            return true;
        } else if (getLayoutType() == 1) {
            return false;
        }
        if (isPagedType()) {
            return ConfigMgr.getInstance().getReadConfig().mIsVLayout;
        }
        return false;
    }

    public boolean initBook() {
        return false;
    }

    /**
     * Ebk2Book's format 8 is in this list; EpubBook's format 5 is not.
     */
    public boolean isPagedType() {
        switch (getBookFormat()) {
            case 1:
            case 2:
            case 25:
            case 8:
            case 9:
            case 10:
                return true;
            default:
                return false;
        }
    }

    /**
     * Does nothing when there is no core or the book is already open, so it can be called before
     * each use.
     */
    public void ensureOpened() {
        if (layoutCore != null && !layoutCore.isBookOpened()) {
            openBook();
        }
    }

    /**
     * Stores the core's current selection as a highlight of this book in the given colour and
     * shows it. Returns the new row id, or -1 when that selection is already a highlight.
     */
    public long addHighlight(String remark, int color) {
        if (layoutCore == null) {
            return -1;
        }
        // Start and end come from the core's current selection, true asking for the start. The
        // style field is stamped with the current time in milliseconds.
        BookHighLight highLight = new BookHighLight();
        highLight.bookId = bookItem.mID;
        highLight.positionS = layoutCore.getHighlightPosition(true);
        highLight.positionE = layoutCore.getHighlightPosition(false);
        highLight.summary = layoutCore.getHighlightContent(-1, 0);
        highLight.remark = remark;
        highLight.color = color;
        highLight.style = System.currentTimeMillis();
        // A selection counts as a duplicate only when both its start and its end strings equal an
        // existing highlight's. A null list skips the check.
        ArrayList<BookHighLight> highLights = getHighLights();
        if (highLights != null) {
            for (BookHighLight old : highLights) {
                if (TextUtils.equals(old.positionS, highLight.positionS) && TextUtils.equals(old.positionE, highLight.positionE)) {
                    return -1;
                }
            }
        }
        // The database insert comes first so that the id given to the core is the row id later
        // used to delete or recolour the highlight.
        highLight.id = DBAdapter.getInstance().insertHighLight(highLight);
        layoutCore.addHighlightItem(highLight.id, BookHighLight.getType(remark), highLight.positionS, highLight.positionE);
        return highLight.id;
    }

    /**
     * Saves a highlight that was edited while it was pending.
     */
    public void addHighLight(BookHighLight highLight) {
        // An id above 0 means the highlight already has a row, so it is updated; otherwise it is
        // bound to this book and inserted. Neither path tells layoutCore.
        if (highLight.id > 0) {
            DBAdapter.getInstance().updateHighLight(highLight);
        } else {
            highLight.bookId = bookItem.mID;
            highLight.id = DBAdapter.getInstance().insertHighLight(highLight);
        }
    }

    public boolean isOnlineBook() {
        return !bookItem.isLocalBook();
    }

    /**
     * Changes only the in-memory BookItem; the offsets reach the database only when something
     * later saves the item.
     */
    public void setScrollOffset(float offsetX, float offsetY) {
        bookItem.mReadOffsetX = offsetX;
        bookItem.mReadOffsetY = offsetY;
    }

    public void setLayoutCore(LayoutCore core) {
        layoutCore = core;
    }

    public final boolean isBookLoaded() {
        return bookLoaded;
    }

    public void setBookLoaded(boolean loaded) {
        bookLoaded = loaded;
    }

    public final int getCurrentChapterIndex() {
        return currentChapterIndex;
    }

    public final boolean isBookOpened() {
        return layoutCore != null && layoutCore.isBookOpened();
    }

    /**
     * Separate from bookItem.mFile and null until setFilePath is called.
     */
    public String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String path) {
        filePath = path;
    }

    public final BookItem getBookItem() {
        return bookItem;
    }

    public String getReadPosition() {
        return readPosition;
    }

    public void setReadPosition(String position) {
        readPosition = position;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    public void setHighlightLoaded(boolean loaded) {
        highlightLoaded = loaded;
    }

    /**
     * Re-registers each stored highlight with the core, using its row id and a type derived from
     * its remark. An exception stops the loop and leaves the remaining rows unregistered. The
     * cursor is closed in every case.
     */
    public void loadHighlights() {
        if (layoutCore == null) {
            return;
        }
        Cursor cur = DBAdapter.getInstance().queryHighLights(bookItem.mID);
        if (cur != null) {
            try {
                while (cur.moveToNext()) {
                    long id = cur.getLong(cur.getColumnIndex("id"));
                    String start = cur.getString(cur.getColumnIndex("positionstart"));
                    String end = cur.getString(cur.getColumnIndex("positionend"));
                    String remark = cur.getString(cur.getColumnIndex("remark"));
                    int type = BookHighLight.getType(remark);
                    layoutCore.addHighlightItem(id, type, start, end);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Util.close(cur);
            }
        }
    }

    /**
     * 0 when no core is set, otherwise the core's current chapter index.
     */
    public int getChapterIndex() {
        if (layoutCore == null) {
            return 0;
        }
        return layoutCore.getChapIndexCur();
    }

    public String getPosition() {
        if (layoutCore == null) {
            return "";
        }
        return layoutCore.getPosition();
    }

    public String getChapterName(String position) {
        if (layoutCore == null) {
            return null;
        }
        return layoutCore.getChapterNameByPosition(position);
    }

    /**
     * This and the navigation methods below require setLayoutCore to have been called first.
     */
    public boolean hasNextChapter() {
        return layoutCore.hasNextChap();
    }

    public boolean hasPrevChapter() {
        return layoutCore.hasPrevChap();
    }

    /**
     * Returns true whatever the core does, even when there is no next chapter.
     */
    public boolean gotoNextChapter() {
        layoutCore.onNextChap();
        return true;
    }

    public boolean gotoPrevChapter() {
        layoutCore.onPrevChap();
        return true;
    }

    public boolean gotoPosition(String position) {
        // Blank positions are rejected before reaching the core.
        if (StringUtils.isBlank(position)){
            return false;
        }
        return layoutCore.onGotoPosition(position);
    }

    public boolean gotoPercent(float percent) {
        // Accepts 0 to 1 inclusive: 0.5 goes to the core, while 1.2 or -0.1 returns false.
        if (percent < 0 || percent > 1) {
            return false;
        }
        return layoutCore.onGotoPercent(percent);
    }


    public boolean gotoPage(int page) {
        // Negative pages return false; pages past the end are left to the core.
        if (page < 0) {
            return false;
        }
        return layoutCore.onGotoPage(page);
    }

    public boolean gotoNextPage(int ignoreHeight, int pageSize) {
        layoutCore.onNextPage(ignoreHeight, pageSize);
        return true;
    }

    public boolean gotoPrevPage(int ignoreHeight, int pageSize) {
        layoutCore.onPrevPage(ignoreHeight, pageSize);
        return true;
    }

}
