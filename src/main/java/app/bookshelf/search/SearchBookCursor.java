/*
 * Turns the rows of a book query into CacheKey items for the search results, reading each field
 * through the column indexes that BookCursorWrapper provides. Rows of type 13 and rows with a
 * blank name are skipped, so the list can be shorter than getTotalCount(). Each kept item gets a
 * position: its loaded book state when it has a book id, an empty ItemPosition otherwise.
 */
package app.bookshelf.search;

import android.database.Cursor;
import android.text.TextUtils;

import app.book.CacheKey;
import app.book.ItemPosition;
import app.bookshelf.BookCursorWrapper;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索返回的cursor查询
 */
public class SearchBookCursor extends BookCursorWrapper {

    public SearchBookCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public List<CacheKey> getBookItems(int q) {
        List<CacheKey> bookItems = new ArrayList<>();

        for (int i = 0; i < getTotalCount(); i++) {
            CacheKey bookCacheKey = new CacheKey();
            try {
                // If any read in this block throws, the rest of the fields keep their CacheKey
                // defaults, but the row still goes through the checks below.
                cursor.moveToPosition(i);
                bookCacheKey.timestamp = cursor.getInt(idColumn);
                bookCacheKey.prefix = cursor.getString(nameColumn);
                bookCacheKey.revision = cursor.getInt(typeColumn);
                // Type 13 rows are dropped before their remaining columns are read.
                if (bookCacheKey.revision == 13) {
                    continue;
                }
                // A cover flag of 0 marks the item as cacheable.
                bookCacheKey.cacheable = cursor.getInt(coverUsedefColumn) == 0;
                bookCacheKey.suffix = cursor.getString(coverPathColumn);
                bookCacheKey.tag = cursor.getString(pathColumn);
                bookCacheKey.constantName = cursor.getString(pinyinColumn);
                // An empty or null pinyin value, and below the extra text, becomes "" so that
                // later code never sees null here.
                if (TextUtils.isEmpty(bookCacheKey.constantName)) {
                    bookCacheKey.constantName = "";
                }
                bookCacheKey.finalName = cursor.getString(extTxt3Column);
                if (TextUtils.isEmpty(bookCacheKey.finalName)) {
                    bookCacheKey.finalName = "";
                }
                bookCacheKey.inflated = cursor.getInt(bookIdColumn);
                bookCacheKey.forced = false;
                bookCacheKey.forced = cursor.getInt(newChapCountColumn) > 0;

                bookCacheKey.alias = cursor.getString(authorColumn);
                bookCacheKey.kind = cursor.getString(readSummaryColumn);
                bookCacheKey.floatText = cursor.getString(readPositionColumn);
                bookCacheKey.shortName = cursor.getString(readPercentColumn);
                // When no cover path is stored but the book path has a base name, the cover path
                // is derived from the book path.
                if (TextUtils.isEmpty(bookCacheKey.suffix) && !TextUtils.isEmpty(FILE.getNameNoPostfix(bookCacheKey.tag))) {
                    bookCacheKey.suffix = PATH.coverJpgOfName(bookCacheKey.tag);
                }
            } catch (Exception e) {
            }
            // A non-zero book id loads the stored download state; otherwise an empty ItemPosition
            // is used, so every kept item has a position.
            if (bookCacheKey.inflated != 0) {
                bookCacheKey.position = loadBookStat(bookCacheKey.tag);
            } else {
                bookCacheKey.position = new ItemPosition();
            }
            // Rows with a blank name are dropped only after their position has been set.
            if (StringUtils.isBlank(bookCacheKey.prefix)) {
                continue;
            }
            bookCacheKey.prefix = PATH.getBookNameNoQuotation(bookCacheKey.prefix);
            bookItems.add(bookCacheKey);
        }

        return bookItems;
    }

}
