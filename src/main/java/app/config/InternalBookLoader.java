/*
 * Installs the books, theme files and page templates bundled with the app into storage and the
 * book database, and records what it installed in preferences. initBooks (reached directly or
 * through initBookshelf) reads the saved IDs, parses the bundled list into books and booksVersion
 * through the SAX handler, and decides needsUpdate by comparing versions. insertBooks must run
 * after it, because it reads books and needsUpdate and then writes bookIds, addedBookIds and the
 * stored version. The lookup methods answer from the ID sets filled by these steps, and the theme
 * and cover copiers run on their own.
 */
package app.config;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookshelf.ShelfInitializer;

import app.book.DeviceInfo;
import app.book.FileItem;

import app.util3.StringUtils;

import cartoon.CartoonUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class InternalBookLoader {
    /**
     * Stored as the file path of a placeholder shelf entry; initBooks looks that entry up by this
     * value and creates or repairs it.
     */
    public static final String NET_BOOK_PATH = "Net_Book_Path";
    /**
     * Single shared loader; it is set only inside getInstance.
     */
    public static InternalBookLoader instance;
    /**
     * IDs of entries that insertBooks inserted without a -1 result; it stays null until
     * insertBooks gets past its needsUpdate check.
     */
    public List<Integer> bookIds;
    /**
     * Entries parsed from the bundled list, one per Book element, in document order; insertBooks
     * clears it when no update is needed.
     */
    public List<DeviceInfo> books = new ArrayList<>();
    /**
     * Holds the serial strings of Book elements whose second attribute is "1"; containsBookId
     * searches it.
     */
    public List<String> bookIdList = new ArrayList<>();
    /**
     * Book IDs as strings, restored from and saved to the "file_internal_books" comma list;
     * isBookAdded and addInternalSrcParam read it.
     */
    public HashSet<String> addedBookIds = new HashSet<>();
    /**
     * Version taken from the first attribute of the list's resources element, compared against
     * "file_internal_books_ver".
     */
    public int booksVersion;
    /**
     * Set by initBooks: true only when the stored version differs from booksVersion and
     * Util.isNewUser() is true.
     */
    public boolean needsUpdate = false;

    /* Parses the bundled internal book list. */
    class BookListHandler extends DefaultHandler {
        /**
         * Entry being filled; a Book element replaces it and the child elements after it write
         * into it, so a child element before any Book hits a null reference.
         */
        public DeviceInfo currentDevice;

        @Override
        public void startPrefixMapping(String prefix, String uri) throws SAXException {
            super.startPrefixMapping(prefix, uri);
        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
            // Most branches read only the first attribute; for an element with no attributes SAX
            // returns null there, and Integer.parseInt then throws, which ends the parse.
            super.startElement(uri, localName, name, attributes);
            String value = attributes.getValue(0);
            if (localName.equals("resources")) {
                InternalBookLoader.this.booksVersion = Integer.parseInt(value);
            } else if (localName.equals("Book")) {
                this.currentDevice = new DeviceInfo();
                this.currentDevice.product = value;
                // The optional second attribute marks a book as private when it equals "1";
                // insertBooks writes those to the private directories without checking the SD
                // card.
                if (attributes.getLength() >= 2) {
                    this.currentDevice.serial = attributes.getValue(1);
                    if (this.currentDevice.serial.equals("1")) {
                        InternalBookLoader.this.bookIdList.add(this.currentDevice.serial);
                    }
                }
                // The optional resType attribute becomes the resource type; insertBooks passes it
                // to CartoonUtil.isTypeTwo to choose how the book is stored.
                String resType = attributes.getValue("resType");
                if (!StringUtils.isNullText(resType)) {
                    this.currentDevice.width = Integer.parseInt(resType);
                }
            } else if (localName.equals("BookDisplay")) {
                // BookDisplay value 1 means the entry is hidden on the shelf.
                this.currentDevice.height = Integer.parseInt(value);
            } else if (localName.equals("BookId")) {
                // BookId text is parsed as the numeric book ID later, with an empty value meaning
                // ID 0.
                this.currentDevice.manufacturer = value;
            } else if (localName.equals("BookResPath")) {
                // BookResPath holds the asset path of the book file; for type-two entries its name
                // also names the cover.
                this.currentDevice.brand = value;
            } else if (localName.equals("BookInstenalCoverName")) {
                // The asset path of the cover image.
                this.currentDevice.model = value;
            } else if (localName.equals("ResourceId")) {
                this.currentDevice.density = Integer.parseInt(value);
            } else if (localName.equals("ResourceName")) {
                this.currentDevice.release = value;
            }
        }

        @Override
        public void endElement(String uri, String localName, String name) throws SAXException {
            super.endElement(uri, localName, name);
            // The entry joins the list only when its Book element closes, so a parse failure
            // inside a Book leaves that entry out while the earlier ones stay.
            if (localName.equals("Book")) {
                InternalBookLoader.this.books.add(this.currentDevice);
            }
        }
    }

    /**
     * Lazy creation with a check outside and inside the class lock, so only the first callers pay
     * for synchronization.
     */
    public static InternalBookLoader getInstance() {
        InternalBookLoader internalBookLoader = instance;
        if (internalBookLoader == null) {
            synchronized (InternalBookLoader.class) {
                if (instance == null) {
                    instance = new InternalBookLoader();
                }
                return instance;
            }
        }
        return internalBookLoader;
    }

    /**
     * Rebuilds books and bookIdList from the raw resource internal_books; any parse error is
     * printed and whatever was parsed before it is kept.
     */
    private void loadBooksFromXml() {
        this.books.clear();
        this.bookIdList.clear();
        InputStream is = null;
        try {
            is = APP.getAppContext().getResources().openRawResource(R.raw.internal_books);
            SAXParserFactory.newInstance().newSAXParser().parse(is, new BookListHandler());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies each listed book and cover into place and registers it in the database, then saves
     * the added IDs and, when every entry was handled, the list version. Skipping when needsUpdate
     * is false also drops the parsed list.
     */
    public synchronized void insertBooks() {
        if (!this.needsUpdate) {
            this.books.clear();
            return;
        }
        int i;
        String targetPath;
        String targetCoverPath;
        BookItem mi;
        long rel;
        // Guarded in case books is null, giving zero iterations.
        int count = this.books == null ? 0 : this.books.size();
        if (this.bookIds == null) {
            this.bookIds = new ArrayList<>();
        }
        try {
            int updatedCount = 0;
            for (i = 0; i < count; i++) {
                DeviceInfo device = this.books.get(i);
                if (device == null) {
                    // A null entry ends the loop early, which keeps updatedCount below count so
                    // the version is not saved.
                    break;
                }
                boolean privateBook = false;
                if (device.serial != null && device.serial.equals("1")) {
                    privateBook = true;
                }
                // Public books need a mounted SD card with enough space
                if (privateBook || (SDCARD.isMounted() && SDCARD.hasEnoughSpace())) {
                    String targetDir;
                    String targetCoverDir;
                    if (privateBook) {
                        targetDir = PATH.privateBooksDir();
                    } else {
                        targetDir = PATH.booksDir();
                    }
                    if (privateBook) {
                        targetCoverDir = PATH.privateCoverDir();
                    } else {
                        targetCoverDir = PATH.coverDir();
                    }
                    File parent = new File(targetDir);
                    if (!parent.exists() && !parent.mkdirs()) {
                        // A directory that cannot be created ends the whole method, without saving
                        // the IDs or the version.
                        return;
                    }
                    targetPath = targetDir + device.product;
                    // Type-two entries take their cover name from the asset path; others use the
                    // target file name, e.g. product "story.txt" gives cover "story.jpg" when
                    // getNameNoPostfix removes the extension.
                    if (CartoonUtil.isTypeTwo(device.width)) {
                        targetCoverPath = targetCoverDir + FILE.getNameNoPostfix(device.brand) + ".jpg";
                    } else {
                        targetCoverPath = targetCoverDir + FILE.getNameNoPostfix(targetPath) + ".jpg";
                    }
                    mi = new BookItem(targetPath);
                    // The display name is the product up to its last dot; a product without a dot
                    // gives lastIndexOf -1, substring throws, and the outer catch ends the loop.
                    mi.mName = Util.getClearBookName(device.product.substring(0, device.product.lastIndexOf(".")));
                    mi.mAuthor = "";
                    mi.mCharset = "UTF-16LE";
                    mi.mType = FileItem.detectTypeFromPath(device.product);
                    mi.mResourceType = device.width;
                    mi.mCoverPath = targetCoverPath;
                    mi.mShelfHide = device.height == 1;
                    // An empty BookId becomes ID 0, which keeps the entry out of addedBookIds
                    // below.
                    mi.mBookID = TextUtils.isEmpty(device.manufacturer) ? 0 : Integer.parseInt(device.manufacturer);
                    mi.mResourceId = device.density;
                    mi.mResourceName = device.release;
                    // Existing files are kept as they are; type-two entries get no book file
                    // copied, only a cover and a CartoonUtil entry.
                    if (!new File(targetPath).exists() && !CartoonUtil.isTypeTwo(device.width)) {
                        InputStream bookIs = APP.getAppContext().getAssets().open(device.brand);
                        FILE.writeFile(bookIs, targetPath);
                        if (bookIs != null) {
                            bookIs.close();
                        }
                    }
                    if (!new File(targetCoverPath).exists()) {
                        InputStream coverIs = APP.getAppContext().getAssets().open(device.model);
                        FILE.writeFile(coverIs, targetCoverPath);
                        if (coverIs != null) {
                            coverIs.close();
                        }
                    }
                    DBAdapter instance = DBAdapter.getInstance();
                    // Inserting at one less than the current first order puts each bundled book
                    // ahead of the books already on the shelf.
                    int firstOrder = DBAdapter.getInstance().queryFirstOrder();
                    if (CartoonUtil.isTypeTwo(device.width)) {
                        if (CartoonUtil.createBookEntry(String.valueOf(mi.mBookID), 1, 1, mi.mName, mi.mAuthor) != null) {
                            // CartoonUtil reports success as a non-null result, mapped to the same
                            // -1 failure value that insertBookFirst returns.
                            rel = 1;
                        } else {
                            rel = -1;
                        }
                    } else {
                        rel = instance.insertBookFirst(mi, firstOrder - 1, 1);
                    }
                    if (rel != -1) {
                        this.bookIds.add(Integer.valueOf(mi.mBookID));
                    }
                    // Counts every handled entry, including ones whose insert returned -1, so a
                    // failed insert alone does not block saving the version.
                    updatedCount++;
                    if (mi.mBookID != 0) {
                        this.addedBookIds.add(device.manufacturer);
                    }
                }
            }
            // Joins the IDs with commas and removes the trailing one, e.g. {"12","34"} becomes
            // "12,34" (set order is not fixed); initBooks splits this string on the next start.
            if (this.addedBookIds != null && this.addedBookIds.size() > 0) {
                StringBuilder sb = new StringBuilder();
                Iterator<String> it = this.addedBookIds.iterator();
                while (it.hasNext()) {
                    sb.append(it.next()).append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                SPHelperTemp.getInstance().setString("file_internal_books", sb.toString());
            }
            // The version is recorded only when no entry was skipped or cut short.
            if (updatedCount == count) {
                SPHelper.getInstance().setInt("file_internal_books_ver", this.booksVersion);
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any failure, including the substring and parse errors
            // above, from leaving this method.
            e.printStackTrace();
        }
    }

    /**
     * Restores the saved IDs, reloads the bundled list and decides whether insertBooks should run.
     * On a version change for a first run or new user it also makes sure the placeholder entry
     * exists.
     */
    public synchronized void initBooks() {
        String idStr = SPHelperTemp.getInstance().getString("file_internal_books", "");
        // With no saved string the current set is left unchanged rather than cleared.
        if (!TextUtils.isEmpty(idStr)) {
            if (this.addedBookIds != null) {
                this.addedBookIds.clear();
            } else {
                this.addedBookIds = new HashSet<>();
            }
            for (String split : idStr.split(",")) {
                this.addedBookIds.add(split);
            }
        }
        loadBooksFromXml();
        int curBooksVersion = SPHelper.getInstance().getInt("file_internal_books_ver", 0);
        // Computed before the stored version may be rewritten below, so the rewrite does not
        // affect this run's decision.
        this.needsUpdate = curBooksVersion == this.booksVersion ? false : Util.isNewUser();
        if (curBooksVersion != this.booksVersion) {
            // Stored version 0 means nothing was recorded yet; the placeholder entry is then
            // created or repaired.
            if (curBooksVersion == 0 || Util.isNewUser()) {
                BookItem array = new BookItem();
                array.mFile = NET_BOOK_PATH;
                array.mType = 13;
                array.mShelfOrderWeight = -1000;
                array.mShelfHide = false;
                BookItem mi = DBAdapter.getInstance().queryBook(array.mFile);
                if (mi == null) {
                    // Rows with a null path are removed before the placeholder is inserted.
                    DBAdapter.getInstance().execSQL("delete from booklist where path is null");
                    DBAdapter.getInstance().insertBookFirst(array, 100000000, 5);
                } else if (TextUtils.isEmpty(mi.mFile) || mi.mShelfOrderWeight != -1000) {
                    mi.mShelfOrderWeight = -1000;
                    mi.mShelfHide = false;
                    mi.mFile = array.mFile;
                    DBAdapter.getInstance().updateBook(mi);
                }
            }
            if (curBooksVersion == 0) {
                // Marks the first run so this branch does not fire again: booksVersion 5 stores 4,
                // so versions still differ next time; booksVersion 1 stores 1, equal to the
                // current value.
                SPHelper.getInstance().setInt("file_internal_books_ver", Math.max(1, this.booksVersion - 1));
            }
        }
        if (!this.needsUpdate) {
            return;
        }
    }

    /**
     * Replaces bundled themes once for theme version 6: deletes old theme_ files except
     * theme_user.xml, copies the listed theme assets that are missing, and records the version.
     */
    public void copyThemeFiles() {
        int i;
        try {
            if (SPHelper.getInstance().getInt("file_internal_theme_ver", 0) != 6) {
                File file = new File(PATH.themeDir());
                if (file.exists()) {
                    // Remove old bundled themes, keeping the user's own theme
                    file.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename == null || !filename.startsWith("theme_") || filename.equals("theme_user.xml")) {
                                return false;
                            }
                            FILE.delete(dir + "/" + filename);
                            return false;
                        }
                    });
                }
                String[] themeFiles = APP.getResources().getStringArray(R.array.theme_list11);
                String themeList = "[";
                for (i = 0; i < themeFiles.length; i++) {
                    InputStream is = APP.getAppContext().getAssets().open(themeFiles[i]);
                    String path = PATH.themeDir() + themeFiles[i];
                    // Theme files already on disk are not overwritten.
                    if (!FILE.isExist(path)) {
                        FILE.writeFile(is, path);
                    }
                    themeList = themeList + themeFiles[i] + ", ";
                }
                themeList = themeList + "]";
                LOG.info("themeFiles: " + themeFiles.toString() + ": " + themeList);
                // Reached only when no copy threw, so a failed run leaves the version unchanged
                // and is retried on the next call.
                SPHelper.getInstance().setInt("file_internal_theme_ver", 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the page templates and images from raw resources into the cover directory, each only
     * when it is missing. Nothing is recorded, so every call checks all of them again, and the
     * first exception skips the ones after it.
     */
    public synchronized void copyCoverFiles() {
        try {
            String coverHtml = PATH.coverDir() + "cover.xhtml";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover), coverHtml);
            }
            coverHtml = PATH.coverDir() + "cover_vertical.xhtml";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_vertical), coverHtml);
            }
            coverHtml = PATH.coverDir() + "cover_en.xhtml";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_en), coverHtml);
            }
            coverHtml = PATH.coverDir() + "cover_vertical_en.xhtml";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_vertical_en), coverHtml);
            }
            coverHtml = PATH.coverDir() + "cover_2.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_2), coverHtml);
            }
            coverHtml = PATH.coverDir() + "totalbookdown.xhtml";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown), coverHtml);
            }
            coverHtml = PATH.coverDir() + "totalbookdown_bg.jpg";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown_bg), coverHtml);
            }
            coverHtml = PATH.coverDir() + "totalbookdown_button.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown_button), coverHtml);
            }
            coverHtml = PATH.coverDir() + "order_900.xhtml";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_900), coverHtml);
            }
            coverHtml = PATH.coverDir() + "order_940_native_fee.xhtml";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_940_native_fee), coverHtml);
            }
            coverHtml = PATH.coverDir() + "order_content_v2.xhtml";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_content_v2), coverHtml);
            }
            coverHtml = PATH.coverDir() + "order_btn_bg.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_btn_bg), coverHtml);
            }
            coverHtml = PATH.coverDir() + "icon_arrow_r.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.icon_arrow_r), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_fee_auto_buy1.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy1), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_fee_auto_buy2.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy2), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_fee_gift.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_gift), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_fee_count_down.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_count_down), coverHtml);
            }
            coverHtml = PATH.coverDir() + "chapter_comment.xhtml";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.chapter_comment), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_chapter_comment_close.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment_close), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_chapter_comment1.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment1), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_chapter_comment2.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment2), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_chapter_comment3.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment3), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_chapter_comment4.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment4), coverHtml);
            }
            coverHtml = PATH.coverDir() + "read_chapter_comment5.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment5), coverHtml);
            }
            coverHtml = PATH.coverDir() + "icon_add_library.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.icon_add_library), coverHtml);
            }
            coverHtml = PATH.coverDir() + "icon_added_library.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.icon_added_library), coverHtml);
            }
            coverHtml = PATH.coverDir() + "img_chap_footer_cover_default.png";
            if (!FILE.isExist(coverHtml)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.img_chap_footer_cover_default), coverHtml);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the shelf table once, then runs initBooks. The flag is set when the table already
     * exists; after rebuildShelf it is left unset, so the next call checks the table again.
     */
    public synchronized void initBookshelf() {
        ShelfInitializer shelfInit = new ShelfInitializer();
        boolean isCreated = SPHelperTemp.getInstance().getBoolean("bookshelfItemCreate", false);
        if (!isCreated) {
            if (DBAdapter.getInstance().queryShelfItemTableExist()) {
                SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);
            } else {
                shelfInit.rebuildShelf();
            }
        }
        initBooks();
    }

    /**
     * Compares the decimal form of the ID with each string in bookIdList; 0 is never a match.
     */
    public synchronized boolean containsBookId(int bookId) {
        if (bookId == 0) {
            return false;
        }
        int len = this.bookIdList == null ? 0 : this.bookIdList.size();
        for (int i = 0; i < len; i++) {
            if (this.bookIdList.get(i).equals(String.valueOf(bookId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the ID against the saved added-book set; 0, a null set and an empty set all give
     * false.
     */
    public synchronized boolean isBookAdded(int bookId) {
        if (bookId == 0) {
            return false;
        }
        int len = this.addedBookIds == null ? 0 : this.addedBookIds.size();
        if (len == 0) {
            return false;
        }
        Iterator<String> it = this.addedBookIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(String.valueOf(bookId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list itself, or null before insertBooks has filled it.
     */
    public List<Integer> getBookIds() {
        return this.bookIds;
    }

    public synchronized String addInternalSrcParam(String url, int bookId) {
        boolean isAdded = getInstance().isBookAdded(bookId);
        StringBuffer params = new StringBuffer();
        if (isAdded) {
            params.append("src=IS");
            if (url.indexOf("?") > 0) {
                url = url + "&" + params.toString();
            } else {
                url = url + "?" + params.toString();
            }
        }
        return url;
    }
}
