package app.shelf;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * 按阅读时间整理书架: books and folders by the time last read, newest first (a folder by its most
 * recently read book), and the books inside each folder the same way.
 */
public class SortTaskVariant extends BaseSortTask {

    @Override
    public void sortBooks() {
        DBAdapter.getInstance().beginTransaction();
        try {
            String sql = "select shelfItemId, shelfItemType, shelfItemClass,"
                    + " case when shelfItemType = 1 then b.readlasttime"
                    + " else (select max(readlasttime) from booklist where class = shelfItemClass) end as readtime"
                    + " from (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2) a"
                    + " left join booklist b on shelfItemId == id order by readtime desc";
            int order = 1000000;
            Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
            while (cursor != null && cursor.moveToNext()) {
                int type = cursor.getInt(cursor.getColumnIndex("shelfItemType"));
                if (type == 1) {
                    DBAdapter.getInstance().updateShelfOrderById(cursor.getInt(cursor.getColumnIndex("shelfItemId")), order);
                } else {
                    DBAdapter.getInstance().updateShelfOrderByClass(cursor.getString(cursor.getColumnIndex("shelfItemClass")), order);
                }
                order++;
            }
            Util.close(cursor);

            ArrayList<String> folders = DBAdapter.getInstance().queryShelfItemAllClass();
            if (folders != null) {
                for (String className : folders) {
                    Cursor books = DBAdapter.getInstance().queryShelfFolderBooks(
                            "select id from booklist where class == ? order by readlasttime desc", new String[]{className});
                    int inFolder = 1000000;
                    while (books.moveToNext()) {
                        DBAdapter.getInstance().updateShelfOrderInFolderById(books.getInt(books.getColumnIndex("id")), inFolder++);
                    }
                    Util.close(books);
                }
            }
            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
    }
}
