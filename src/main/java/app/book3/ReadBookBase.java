/*
 * Shared reader for layout-engine books: layoutCore handles paging and positions, while DBAdapter
 * stores progress, bookmarks and highlights for bookItem. initBook fills bookItem from the book
 * property, applies the reading config, inserts covers chosen by locale, runs the onBookOpened
 * hook, loads highlights, and finally opens at readPosition with highlightLoaded. saveReadProgress
 * reads the current position back from layoutCore, derives whole-book progress with
 * updateReadProgress, and writes it to the book and shelf rows. Highlight changes are written to
 * the database first and then mirrored into layoutCore by id and type.
 */
package app.book3;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import app.crypto.LocaleHelper;
import httpserver.ServerHost;

public abstract class ReadBookBase extends BaseBookReader {

    public ReadBookBase(String path){
        super(path);
    }
    // 进度以 1e7 表示 100%，-1 表示与上次记录相差不足 8%
    private void updateReadProgress() {
        // There are two schemes. Ebk2Book and ChapterLoader, with bUAMODE false, scale the current
        // chapter index plus mReadPercent over the chapter count; the other listed readers use
        // mReadPercent directly. Local books and type 9 set bUAMODE. Example: with 4 chapters,
        // index 1 and mReadPercent 0.5 give 1.5 / 4 * 1e7 = 3,750,000. At pageIndex 0, a stored
        // 3,600,000 differs by 150,000 / 3,750,000 = 4%, so -1 is stored instead.
        boolean bUAMODE = false;
        if (bookItem.isLocalBook() || bookItem.mType == 9) {
            bUAMODE = true;
        }
        int curCapIndex = layoutCore.getChapIndexCur();
        int maxCapIndex = layoutCore.getCatalogCount();
        if (bUAMODE == false && (this instanceof Ebk2Book || this instanceof ChapterLoader)) {
            if (pageIndex == 0) {
                int temp1 = (int) ((curCapIndex + bookItem.mReadPercent) / maxCapIndex * 1e7f);
                if (temp1 > 0 && Math.abs(bookItem.mReadFullProgress - temp1) * 1.00f / temp1 < 0.08f)
                    bookItem.mReadFullProgress = -1;
                else
                    bookItem.mReadFullProgress = temp1;
            } else if (pageIndex == 1 && maxCapIndex == curCapIndex + 1) {
                // When pageIndex is 1 on the last chapter, progress is pinned to exactly 1e7.
                bookItem.mReadFullProgress = (int) 1e7f;
            } else {
                bookItem.mReadFullProgress = (int) ((curCapIndex + bookItem.mReadPercent) / maxCapIndex * 1e7f);
            }
        } else if (bUAMODE || this instanceof DocFeatureBook || this instanceof ReadBookType25 || this instanceof ReadBookType23 || this instanceof ReadBookType2 || this instanceof EpubBook) {
            if (pageIndex == 0) {
                int temp = (int) (bookItem.mReadPercent * 1e7f);
                if (temp > 0 && Math.abs(bookItem.mReadFullProgress - temp) * 1.00f / temp < 0.08f)
                    bookItem.mReadFullProgress = -1;
                else
                    bookItem.mReadFullProgress = temp;
            } else if (pageIndex == 1) {
                // For EpubBook before its last chapter, progress stops at 9999999, one short of
                // the full 1e7.
                if (this instanceof EpubBook && layoutCore.getChapIndexCur() < layoutCore.getCatalogCount() - 1) {
                    bookItem.mReadFullProgress = 9999999;
                } else {
                    bookItem.mReadFullProgress = (int) 1e7f;
                }
            } else {
                bookItem.mReadFullProgress = (int) (bookItem.mReadPercent * 1e7f);
            }
        }
    }
    @Override
    public int getBookSubType(){
        return 0;
    }
    @Override
    public int getBookType(){
        return 0;
    }
    public ArrayList<String> getFeatures() {
        return null;
    }
    @Override
    public String getCharset() {
        return null;
    }
    @Override
    public boolean isHorizontalLayout() {
        return true;
    }
    @Override
    public Positon parsePosition(String position) {
        return null;
    }
    @Override
    public boolean isReadable() {
        return true;
    }
    @Override
    public boolean isEncrypted() {
        return false;
    }
    @Override
    public boolean needsPassword() {
        return false;
    }
    @Override
    public boolean hasPreview() {
        return false;
    }
    @Override
    public boolean isPreloaded() {
        return false;
    }
    @Override
    public boolean needsRepair() {
        return false;
    }
    @Override
    public ServerHost getResourceHandler() {
        return null;
    }
    /**
     * Returns false without layoutCore. bookProperty is cached here for canTextToSpeech and
     * supportsFanjian. The row is only updated when the property is available, and mBookFromType
     * is reset to 0.
     */
    @Override
    public boolean initBook() {
        if (layoutCore == null) return false;
        Book_Property bp = (bookProperty = layoutCore.getBookProperty());
        if (bp != null) {
            bookItem.mAuthor = bp.getBookAuthor();
            bookItem.mName = bp.getBookName();
            bookItem.mBookID = bp.getBookId();
            bookItem.mType = bp.getBookType();
            bookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(bookItem);
        }
        applyReadConfig();
        if ("zh-cn".equals(LocaleHelper.getLanguageCode()) || "zh-tw".equals(LocaleHelper.getLanguageCode())) {
            layoutCore.insertCover(1, PATH.coverDir() + "cover.xhtml");
            layoutCore.insertCover(2, PATH.coverDir() + "cover_vertical.xhtml");
        } else {
            layoutCore.insertCover(1, PATH.coverDir() + "cover_en.xhtml");
            layoutCore.insertCover(2, PATH.coverDir() + "cover_vertical_en.xhtml");
        }
        onBookOpened();
        loadHighlights();
        return layoutCore.openPosition(readPosition, highlightLoaded);
    }
    /**
     * Hook for subclasses; it is called after covers are inserted and before highlights load.
     */
    public void onBookOpened() {
    }
    /**
     * Writes mLanguage back into the shared read config, forcing it false when supportsFanjian is
     * false. With the language option enabled and support present, true maps to 1 and false to 2;
     * otherwise true maps to 1 and false to 0. Vertical layout is pushed and the turn effect
     * reloaded only when isVerticalMode differs from the config, and applyConfigChange runs last.
     */
    public void applyReadConfig() {
        Config_Read configRead = ConfigMgr.getInstance().getReadConfig();
        configRead.mLanguage = supportsFanjian() ? configRead.mLanguage : false;

        if(APP.isConfigLanguageEnabled() && supportsFanjian())
        {
            layoutCore.setConfigLanguage(configRead.mLanguage ? 1 : 2);
        }
        else
        {
            layoutCore.setConfigLanguage(configRead.mLanguage ? 1 : 0);
        }

        if (isVerticalMode() != ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
            layoutCore.setConfigIsVerticalLayout(isVerticalMode());
            layoutCore.reloadTurnEffect();
        }
        layoutCore.applyConfigChange();
    }
    /**
     * Does nothing until the book is open and layoutCore reports a position. mReadTime is stamped
     * before updateReadProgress, and the shelf progress written may be -1 when the change was too
     * small.
     */
    @Override
    public void saveReadProgress(float percentFull, float percentChapter) {
        if (layoutCore == null || !layoutCore.isBookOpened()) {
            return;
        }
        String pos = layoutCore.getPosition();
        if (pos == null) return;
        bookItem.mReadPosition = pos;
        bookItem.mReadPercent = layoutCore.getPositionPercent();
        long errt = bookItem.mReadTime;
        bookItem.mReadTime = System.currentTimeMillis();
        updateReadProgress();
        if (bookItem.mID == -1) {
            DBAdapter.getInstance().insertBook(bookItem);
        } else {
            DBAdapter.getInstance().updateBook(bookItem, false);
            DBAdapter.getInstance().updateShelfReadProgress(bookItem.mID, bookItem.mReadFullProgress);
            if (BookSHUtil.isTimeSort())
                DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
        }
    }

    /**
     * Returns false without layoutCore or a position. The excerpt is passed through
     * Util.getMaxLenStr with a limit of 50, type stays at its default 0, and success means
     * insertBookMark did not return -1.
     */
    @Override
    public boolean addBookMark(String name, float percentFull, float percentChapter) {
        if (layoutCore == null) {
            return false;
        }
        String pos = layoutCore.getPosition();
        if (pos == null) return false;
        BookMark bm = new BookMark();
        bm.position = pos;
        bm.percent = layoutCore.getPositionPercent();
        bm.bookId = bookItem.mID;
        bm.content = Util.getMaxLenStr(layoutCore.getPositionContent(), 50);
        bm.time = System.currentTimeMillis();
        long id = DBAdapter.getInstance().insertBookMark(bm);
        return id != -1 ? true : false;
    }
    /**
     * Looks up an existing bookmark by book id and the current position string. A missing
     * layoutCore gives false, but a null position gives true.
     */
    @Override
    public boolean isBookMarked(String name, float percentFull, float percentChapter) {
        if (layoutCore == null) {
            return false;
        }
        String pos = layoutCore.getPosition();
        if (pos == null) return true;
        BookMark bm = new BookMark();
        bm.position = pos;
        bm.bookId = bookItem.mID;
        return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(bm.bookId, bm.position);
    }
    @Override
    public boolean deleteBookMark(BookMark bm) {
        return DBAdapter.getInstance().deleteBookMark(bm.id);
    }
    @Override
    public ArrayList<BookMark> getBookMarks() {
        return DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
    }
    /**
     * Without a cached bookProperty, both this method and supportsFanjian default to true.
     */
    @Override
    public boolean canTextToSpeech() {
        if (bookProperty == null) return true;
        return bookProperty.canTextToSpeach();
    }
    @Override
    public boolean supportsFanjian() {
        if (bookProperty == null) return true;
        return bookProperty.canFanjianConversion();
    }
    @Override
    public void clearHighlights() {
        if (layoutCore == null) {
            return;
        }
        layoutCore.clearHighlightItems();
    }
    /**
     * The database row is removed first, then the layout item identified by id and type. A null
     * highlight or a missing layoutCore skips both steps.
     */
    @Override
    public void deleteHighLight(BookHighLight bhl) {
        if (bhl == null || layoutCore == null) return;
        DBAdapter.getInstance().deleteHighLight(bhl.id);
        layoutCore.deleteHighlightItem(bhl.id, bhl.getType());
    }
    /**
     * Returns 0 without layoutCore, otherwise the inserted row id. The selection's start, end and
     * summary come from layoutCore before insertion, and only a positive id leads to
     * createHighlight.
     */
    @Override
    public long addHighLight(String text, int color) {
        if (layoutCore == null)
            return 0;
        BookHighLight bhl = new BookHighLight();
        bhl.bookId = bookItem.mID;
        bhl.positionS = layoutCore.getHighlightPosition(true);
        bhl.positionE = layoutCore.getHighlightPosition(false);
        bhl.summary = layoutCore.getHighlightContent(-1, 0);
        bhl.remark = text;
        bhl.color = color;
        bhl.id = DBAdapter.getInstance().insertHighLight(bhl);
        int[] fontStyle = new int[2];
        fontStyle[0] = 0;
        fontStyle[1] = 1;
        if (bhl.id > 0) {
            MarkResult result = new MarkResult();
            layoutCore.createHighlight(bhl.id, bhl.getType(), 1, fontStyle, result);
            // When the new mark merges with existing ones, layoutCore reports the ids it absorbed.
            // Their type 1 remarks are joined by newlines, their rows are deleted, the new text is
            // appended, and this row is rewritten with the merged range and summary.
            if (result.isMerged()) {
                boolean hasRemark = false;
                long del_ids[] = result.getDelItems();
                StringBuilder remark = new StringBuilder();
                Cursor cur = DBAdapter.getInstance().queryHighLightByKeyIds(del_ids);
                while (cur.moveToNext()) {
                    String hashremark = cur.getString(cur.getColumnIndex("remark"));
                    hasRemark = BookHighLight.getType(hashremark) == 1 ? true : false;
                    if (hasRemark) {
                        remark.append(hashremark);
                        remark.append("\n");
                    }

                }

                for (int i = 0; i < del_ids.length; i++) {
                    DBAdapter.getInstance().deleteHighLight(del_ids[i]);
                }

                if (text != null) {
                    remark.append(text);
                }
                // If no remark text was gathered, the remark becomes an empty string when
                // hasRemark is set and null otherwise.
                String rk = (hasRemark ? "" : null);
                bhl.positionS = result.getMarkPosS();
                bhl.positionE = result.getMarkPosE();
                bhl.summary = layoutCore.getHighlightContent((int) bhl.id, hasRemark ? 1 : 0);
                bhl.remark = remark.length() > 0 ? remark.toString() : rk;
                DBAdapter.getInstance().updateHighLight(bhl);
            }
        }
        return bhl.id;
    }
    /**
     * The type is read before the remark changes, so layoutCore can move the item from its old
     * type to the new one.
     */
    @Override
    public void updateHighLightRemark(BookHighLight bhl, String remark) {
        if (bhl == null || layoutCore == null) return;
        int oldType = bhl.getType();
        bhl.remark = remark;
        DBAdapter.getInstance().updateHighLight(bhl);
        layoutCore.editHighlightItem(bhl.id, oldType, bhl.getType());
    }
    /**
     * Only the database row changes here; layoutCore is not told about the new colour.
     */
    @Override
    public void updateHighLightColor(BookHighLight bhl, int color) {
        bhl.color = color;
        DBAdapter.getInstance().updateHighLight(bhl);
    }
    @Override
    public String setCharset(String charset) {
        return null;
    }
    /**
     * Builds the list once and caches it in chapterItems, so later calls return the cache whatever
     * refresh is. An exception while reading stops the loop, and the entries read so far stay
     * cached.
     */
    @Override
    public ArrayList<ChapterItem> getChapters(boolean refresh) {
        if (chapterItems == null) {
            chapterItems = new ArrayList<ChapterItem>();
            if (layoutCore != null) {
                int count = layoutCore.getCatalogCount();
                int i = 0;
                try {
                    for (i = 0; i < count; i++) {
                        ChapterItem ci = layoutCore.getCatalogItemByPositon(i);
                        chapterItems.add(ci);
                    }
                } catch (Exception e) {
                    return (ArrayList<ChapterItem>) chapterItems;
                }
            }
        }
        return (ArrayList<ChapterItem>) chapterItems;
    }
    /**
     * Returns 0 when layoutCore is absent, otherwise the live catalog count.
     */
    @Override
    public int getChapterCount() {
        if (layoutCore == null) {
            return 0;
        }
        return layoutCore.getCatalogCount();
    }
    @Override
    public ArrayList<BookHighLight> getHighLights() {
        return DBAdapter.getInstance().queryHighLightsList(bookItem.mID);
    }
    @Override
    public void saveBookInfo(Object param, float percentFull, float percentChapter) {

    }

}
