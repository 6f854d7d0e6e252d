/*
 * Process-wide cache over the cloud book table that CloudBookDao provides. It counts, lists,
 * filters and searches entries, and builds index lists for sectioned views. migrateCloudDb moves
 * the cloud.db file between the databases folder and per-user backup copies before stale rows are
 * deleted. Search uses a LIKE template that the constructor builds once. The index builders and
 * insertSectionHeaders group rows by month or by the first pinyin letter.
 */
package cloud.dalvetec;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import app.book2.BookEntry;
import app.cloud.CloudBookDao;
import app.filebrowser.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CloudBookCache {
    /**
     * Created lazily by getInstance; close sets it back to null so the next getInstance builds a
     * new cache.
     */
    public static CloudBookCache instance;

    public String searchSql;

    public CloudBookCache() {
        buildSearchSql();
    }

    public static CloudBookCache getInstance() {
        if (instance == null) {
            synchronized (CloudBookCache.class) {
                if (instance == null) {
                    instance = new CloudBookCache();
                }
            }
        }
        return instance;
    }

    /**
     * Counts rows whose status is not 1. Returns 0 if there is no cursor, no first row, or an
     * exception.
     */
    public int countUnread() {
        Cursor cursor = null;
        try {
            String sql = "select count(*) from " + CloudBookDao.getTableName() + " where status <> 1";
            cursor = CloudBookDao.getInstance().rawQuery(sql);
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            Util.close(cursor);
        }
    }

    public void close() {
        CloudBookDao.getInstance().close();
        instance = null;
    }

    public Cursor queryAll() {
        return CloudBookDao.getInstance().queryBookCursorByPinyin();
    }

    /**
     * Drops from the cloud list every entry that matches a bookid in the local booklist table.
     * removeAll relies on BookEntry.equals, so a match depends on how that method treats entries
     * whose only set field is bookId. If the first query throws, the result is null. If only the
     * booklist query fails, the list comes back unfiltered.
     */
    public List<BookEntry> filterBookList() {
        Cursor cursor = null;
        List<BookEntry> list = null;
        try {
            list = CloudBookDao.getInstance().queryBooksByPinyin();
            cursor = DBAdapter.getInstance().execRawQuery("select bookid from booklist");
            if (cursor != null && cursor.getCount() > 0) {
                List<BookEntry> joined = new ArrayList<BookEntry>();
                while (cursor.moveToNext()) {
                    BookEntry entry = new BookEntry();
                    entry.bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
                    joined.add(entry);
                }
                if (list != null) {
                    list.removeAll(joined);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return list;
    }

    public Cursor queryBooks() {
        return CloudBookDao.getInstance().queryBooksByUpdateTime();
    }

    /**
     * Each %% becomes a literal %, so every %s sits inside '%…%'. There are five placeholders.
     * search fills the first four with the key and the fifth with its first character. For key
     * "ab" the last clause reads pinyinall like '%ab%' and pinyin like '%a%'.
     */
    public void buildSearchSql() {
        searchSql = "select * from " + CloudBookDao.getTableName()
                + " where status <> 1 and (author like '%%%s%%' or name like '%%%s%%' or pinyin like '%%%s%%' or (pinyinall like '%%%s%%' and pinyin like '%%%s%%'))";
    }

    /**
     * A cloud.db without the cloud table is first backed up under its stored user and deleted, and
     * only then replaced by the current user's backup. Reversing the two steps would overwrite the
     * old file before it is saved. A missing cloud.db is simply restored. deleteStaleBooks runs on
     * every path.
     */
    public void migrateCloudDb() {
        File compatFile = new File(PATH.databasesPath() + "cloud.db");
        if (compatFile.exists()) {
            if (!CloudBookDao.getInstance().tableExists(CloudBookDao.getTableName())) {
                // cloud.db lacks the cloud book table: back it up under its stored user, then restore the current user's copy
                backupCloudDb(compatFile);
                restoreUserDb(compatFile);
            }
        } else {
            restoreUserDb(compatFile);
        }
        CloudBookDao.getInstance().deleteStaleBooks();
    }

    public List<BookEntry> getBookList() {
        return CloudBookDao.getInstance().queryBooksByPinyin();
    }

    public void saveBookList(List<BookEntry> list) {
        CloudBookDao.getInstance().saveBooks(list);
    }

    /**
     * Returns a flat list that mixes "yyyy/MM" labels with row positions as strings. A label is
     * added only when the month differs from the previous row's. Rows in months M1, M1, M2 give
     * [M1, "0", "1", M2, "2"]. A month that is split across the order gets its label repeated. The
     * cursor is left on its last row.
     */
    public List<String> buildDateIndex(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        String lastLabel = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        // One Date object is reused for every row and reset through setTime.
        Date date = new Date();
        List<String> result = new ArrayList<String>();
        int columnIndex = cursor.getColumnIndex("updatetime");
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            date.setTime(cursor.getLong(columnIndex));
            String label = format.format(date);
            if (lastLabel == null || !lastLabel.equals(label)) {
                result.add(label);
                lastLabel = label;
            }
            result.add(String.valueOf(i));
        }
        return result;
    }

    /**
     * Returns null for a null or empty key, for no matches, and on any exception.
     */
    public List<BookEntry> search(final String key) {
        List<BookEntry> result = null;
        if (key != null && !"".equals(key)) {
            Cursor cursor = null;
            try {
                // quotes are doubled so the key stays inside the SQL string literals
                String safeKey = key.replace("'", "''");
                String sql = String.format(searchSql, safeKey, safeKey, safeKey, safeKey, String.valueOf(key.charAt(0)).replace("'", "''"));
                cursor = CloudBookDao.getInstance().rawQuery(sql);
                result = CloudBookDao.readBookList(cursor);
                if (result != null && result.size() > 0) {
                    // display-name matches first, then the earliest match in name or pinyin
                    Collections.sort(result, new Comparator<BookEntry>() {
                        public int compare(BookEntry lhs, BookEntry rhs) {
                            int nameIdx = lhs.displayName == null ? -1 : lhs.displayName.indexOf(key);
                            int bookNameIdx = lhs.getBookName() == null ? -1 : lhs.getBookName().indexOf(key);
                            int pinyinIdx = lhs.getPinYin() == null ? -1 : lhs.getPinYin().indexOf(key.toUpperCase());
                            int searchPinyinIdx = lhs.getSearchPinYin() == null ? -1 : lhs.getSearchPinYin().indexOf(key);

                            int nameIdxRhs = rhs.displayName == null ? -1 : rhs.displayName.indexOf(key);
                            int bookNameIdxRhs = rhs.getBookName() == null ? -1 : rhs.getBookName().indexOf(key);
                            int pinyinIdxRhs = rhs.getPinYin() == null ? -1 : rhs.getPinYin().indexOf(key.toUpperCase());
                            int searchPinyinIdxRhs = rhs.getSearchPinYin() == null ? -1 : rhs.getSearchPinYin().indexOf(key);

                            if (nameIdx == nameIdxRhs) {
                                // Each pair of checks keeps the smaller index, and ignores −1,
                                // which means not found.
                                if (bookNameIdx == -1 || (bookNameIdx > pinyinIdx && pinyinIdx != -1)) {
                                    bookNameIdx = pinyinIdx;
                                }
                                if (bookNameIdx == -1 || (bookNameIdx > searchPinyinIdx && searchPinyinIdx != -1)) {
                                    bookNameIdx = searchPinyinIdx;
                                }
                                if (bookNameIdxRhs == -1 || (bookNameIdxRhs > pinyinIdxRhs && pinyinIdxRhs != -1)) {
                                    bookNameIdxRhs = pinyinIdxRhs;
                                }
                                if (bookNameIdxRhs == -1 || (bookNameIdxRhs > searchPinyinIdxRhs && searchPinyinIdxRhs != -1)) {
                                    bookNameIdxRhs = searchPinyinIdxRhs;
                                }
                                return bookNameIdx - bookNameIdxRhs;
                            } else if (nameIdx == -1) {
                                return 1;
                            } else if (nameIdxRhs == -1) {
                                return -1;
                            } else {
                                return nameIdx - nameIdxRhs;
                            }
                        }
                    });
                } else {
                    result = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            } finally {
                Util.close(cursor);
            }
        }
        return result;
    }

    /**
     * Copies the current user's backup over cloud.db if that backup exists. If the copied file
     * still has no cloud table, the DAO is closed and both the database and the backup are
     * deleted, so this bad copy is not restored again.
     */
    private void restoreUserDb(File compatFile) {
        File backupFile = new File(PATH.backupDir() + CloudBookDao.withDbSuffix(Account.getInstance().getUserName()));
        if (backupFile.exists()) {
            FileUtils fileUtils = new FileUtils();
            if (fileUtils.copyRecursive(backupFile, compatFile)) {
                if (!CloudBookDao.getInstance().tableExists(CloudBookDao.getTableName())) {
                    CloudBookDao.getInstance().close();
                    APP.getAppContext().deleteDatabase("cloud.db");
                    backupFile.delete();
                }
            }
        }
    }

    /**
     * Returns whatever hideBook reports for this id.
     */
    public boolean containsBook(int id) {
        return CloudBookDao.getInstance().hideBook(id);
    }

    /**
     * Expects a mutable list ordered by pinyin. Each entry's bookTitle is overwritten with its
     * first pinyin letter, or '#' for an empty value or anything outside A–Z. A header (sortIndex
     * 1, status copied) is inserted before the first entry of each letter. Pinyin "ABC", "AXY",
     * "BOO" gives [A-header, ABC, AXY, B-header, BOO].
     */
    public void insertSectionHeaders(List<BookEntry> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        BookEntry previousEntry = null;
        for (int i = 0; i < list.size(); ++i) {
            BookEntry entry = list.get(i);
            String pinyin = entry.getPinYin();
            char letter = TextUtils.isEmpty(pinyin) ? '#' : Character.toUpperCase(pinyin.charAt(0));
            if (letter < 'A' || letter > 'Z') {
                letter = '#';
            }
            String label = String.valueOf(letter);
            entry.bookTitle = label;
            if (previousEntry == null || !previousEntry.bookTitle.equals(label)) {
                BookEntry header = new BookEntry();
                header.bookTitle = entry.bookTitle;
                header.sortIndex = 1;
                header.status = entry.status;
                list.add(i, header);
                previousEntry = header;
                // Skips past the entry that the insertion shifted to i+1, so it is not processed
                // twice.
                ++i;
            }
        }
    }

    /**
     * Works like buildDateIndex, but labels are the first pinyin letter, with '#' for empty or non
     * A–Z values. Pinyin "an", "ba", "7x" gives ["A", "0", "B", "1", "#", "2"].
     */
    public List<String> buildPinyinIndex(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        String prevLabel = null;
        List<String> result = new ArrayList<String>();
        int columnIndex = cursor.getColumnIndex("pinyin");
        int count = cursor.getCount();
        for (int i = 0; i < count; ++i) {
            cursor.moveToPosition(i);
            String pinyin = cursor.getString(columnIndex);
            char letter = TextUtils.isEmpty(pinyin) ? '#' : Character.toUpperCase(pinyin.charAt(0));
            if (letter < 'A' || letter > 'Z') {
                letter = '#';
            }
            String label = String.valueOf(letter);
            if (prevLabel == null || !prevLabel.equals(label)) {
                result.add(label);
                prevLabel = label;
            }
            result.add(Integer.toString(i));
        }
        return result;
    }

    /**
     * The backup is named after the user stored in the current database, which is read before the
     * DAO is closed. The DAO is closed before the file is copied and then removed with
     * deleteDatabase.
     */
    private void backupCloudDb(File compatFile) {
        File backupFile = new File(PATH.backupDir() + CloudBookDao.withDbSuffix(CloudBookDao.getInstance().getStoredUserName()));
        CloudBookDao.getInstance().close();
        FileUtils fileUtils = new FileUtils();
        fileUtils.copyRecursive(compatFile, backupFile);
        APP.getAppContext().deleteDatabase("cloud.db");
    }
}
