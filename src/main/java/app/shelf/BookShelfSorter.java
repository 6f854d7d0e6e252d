/*
 * Regroups every book into format folders. sortBooks loads all books; with two or fewer it reports
 * RESULT_START and stops. Otherwise groupByType buckets them into sortedBooks, and
 * createTypeFolders, inside one transaction, deletes all folders, sends lone books back to the
 * shelf and puts every bucket of two or more into a folder named after its format, then
 * RESULT_DONE is reported.
 */
package app.shelf;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import cartoon.CartoonUtil;

public class BookShelfSorter extends BaseSortTask {
    /**
     * Incremented once per constant during class initialisation, so typePublic is 1, typeNet 2,
     * and so on up to typePdb at 13.
     */
    public static int orderCounter = 0;
    public static final int typePublic = ++orderCounter,
            typeNet = ++orderCounter,
            typeComic = ++orderCounter,
            typeLocalPublic = ++orderCounter,
            typeTxt = ++orderCounter,
            typePdf = ++orderCounter,
            typeUmd = ++orderCounter,
            typeOffice = ++orderCounter,
            typeMobi = ++orderCounter,
            typeLocalNet = ++orderCounter,
            typeChm = ++orderCounter,
            typeHtml = ++orderCounter,
            typePdb = ++orderCounter;

    /**
     * Reversed comparator, so iteration runs from typePdb (13) down to typePublic (1).
     */
    public TreeMap<Integer, TreeSet<BookSortItem>> sortedBooks = new TreeMap<>(new Comparator<Integer>() {

        @Override
        public int compare(Integer one, Integer two) {
            if (one < two) {
                return 1;
            } else if (one > two) {
                return -1;
            }
            return 0;
        }
    });

    /**
     * Runs in one transaction: if any step throws, endTransaction is reached without
     * setTransactionSuccessful, the deletions roll back, and the exception reaches run's catch.
     */
    private void createTypeFolders() {
        try {
            DBAdapter.getInstance().beginTransaction();
            deleteAllFolders();
            for (Map.Entry<Integer, TreeSet<BookSortItem>> entry : sortedBooks.entrySet()) {
                TreeSet<BookSortItem> value = entry.getValue();
                // A bucket is created only when a book is added to it, so it is never empty and
                // first() is safe; a single book is moved back to the shelf instead of getting its
                // own folder.
                if (value.size() < 2) {
                    moveToBookshelf(value.first());
                    continue;
                }
                for (BookSortItem bookSortItem : value) {
                    String className = null;
                    // Maps the numeric format to a folder name along the same groups as
                    // groupByType; types 5 and 8 to 10 use the format name only for local books
                    // and a category string otherwise.
                    switch (bookSortItem.book.mType) {
                        case 1:
                            className = "TXT";
                            break;
                        case 2:
                            className = "UMD";
                            break;
                        case 3:
                            className = "CHM";
                            break;
                        case 4:
                            className = "HTML";
                            break;
                        case 5:
                            className = APP.getString(R.string.lab_db_category_public);
                            if (bookSortItem.book.isLocalBook()) {
                                className = "EPUB";
                            }
                            break;
                        case 7:
                            className = "PDB";
                            break;
                        case 8:
                        case 9:
                        case 10:
                            className = APP.getString(R.string.lab_db_category_net_lib);
                            if (bookSortItem.book.isLocalBook()) {
                                className = "EBK";
                            }
                            break;
                        case 12:
                            className = "PDF";
                            break;
                        case 13:
                            className = APP.getString(R.string.lab_db_category_net_lib);
                            break;
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                            className = "OFFICE";

                            break;
                        case 25:
                            className = "MOBI";
                            break;
                    }
                    // The comic download flag overrides the format name, matching how groupByType
                    // puts such books into typeComic.
                    if (CartoonUtil.isDownloadFlag(bookSortItem.book.mDownTotalSize)) {
                        className = APP.getString(R.string.select_book_comic);
                    }
                    // A book with no mapped name keeps its current class.
                    if (TextUtils.isEmpty(className)) {
                        continue;
                    }
                    // One below the current first order, and used only when the folder is new; for
                    // example, a first order of 5 gives the new folder 4.
                    int maxOrder = DBAdapter.getInstance().queryFirstOrder() - 1;
                    if (!DBAdapter.getInstance().queryIfExisClassNameFolder(className)) {
                        DBAdapter.getInstance().insertShelfItemFolder(className, maxOrder);
                    }
                    DBAdapter.getInstance().updateBookClass(bookSortItem.book.mID, className);
                    // Read after the class change, so each book goes one below the lowest
                    // in-folder order already there, e.g. 0 then -1 then -2.
                    int bookMaxOrderInFolder = DBAdapter.getInstance().queryFirstInFolderOrder(className) - 1;
                    DBAdapter.getInstance().updateShelfItemAll(bookSortItem.book.mID, className, bookMaxOrderInFolder, -1, 3);
                }
            }
            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
    }

    private void groupByType(ArrayList<BookItem> all) {
        // Cleared first so a second run does not mix stale buckets with new ones.
        sortedBooks.clear();
        for (BookItem bookItem : all) {
            int type = -1;
            switch (bookItem.mType) {
                case 5:
                    type = (bookItem.isLocalBook() ? typeLocalPublic : typePublic);
                    break;
                case 8:
                case 9:
                case 10:
                    type = (bookItem.isLocalBook() ? typeLocalNet : typeNet);
                    break;
                case 1:
                    type = (typeTxt);
                    break;
                case 2:
                    type = (typeUmd);
                    break;
                case 3:
                    type = (typeChm);
                    break;
                case 4:
                    type = (typeHtml);
                    break;
                case 7:
                    type = (typePdb);
                    break;
                case 12:
                    type = (typePdf);
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    type = (typeOffice);
                    break;
                case 25:
                    type = (typeMobi);
                    break;
            }
            if (CartoonUtil.isDownloadFlag(bookItem.mDownTotalSize)) {
                type = typeComic;
            }
            // Unmapped formats are logged and skipped, so createTypeFolders never sees them.
            if (-1 == type) {
                Log.d("qiu->sort", "书籍名称->" + bookItem.mName + " 书籍类型->" + bookItem.mType);
                continue;
            }
            if (sortedBooks.get(type) == null) {
                sortedBooks.put(type, new TreeSet<BookSortItem>());
            }
            // BookSortItem.compareTo never returns 0, so add succeeds even for two books with
            // equal sort keys.
            boolean success = sortedBooks.get(type).add(new BookSortItem(bookItem));
            LOG.E("sort->addSuccess", "success->" + success);
        }
    }


    @Override
    public void sortBooks() {
        final ArrayList<BookItem> all = DBAdapter.queryALLBook();
        // Zero, one or two books are not regrouped; RESULT_START is reported and the folders stay
        // as they are.
        if (all.size() <= 2) {
            notifyResult(ResultListener.RESULT_START);
            return;
        }

        groupByType(all);
        createTypeFolders();

        notifyResult(ResultListener.RESULT_DONE);
    }

}
