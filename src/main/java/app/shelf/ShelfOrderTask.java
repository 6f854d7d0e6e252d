/*
 * Renumbers shelf order inside one transaction. First, top-level rows (type 1 books and type 2
 * folders) are ordered by color descending, then by pinyin key, and get consecutive orders from
 * 1000000. Then the books of each folder class are renumbered from 1000000 by ext_int1 descending,
 * then ext_txt3. The inherited no-argument constructor leaves backupFirst true, so the database is
 * backed up before any change.
 */
package app.shelf;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * 书架排序流程
 */
public class ShelfOrderTask extends BaseSortTask {

    /**
     * Numbers rows from the given start and returns the next unused value; the caller ignores it,
     * so each folder starts again from 1000000.
     */
    private int reorderFolderBooks(String sql, String className, int order) {

        Cursor cursor = DBAdapter.getInstance().queryShelfFolderBooks(sql, new String[]{className});
        int idIdx = -1;
        while (cursor.moveToNext()) {
            if (idIdx == -1)
                idIdx = cursor.getColumnIndex("id");
            int id = cursor.getInt(idIdx);
            //update
            DBAdapter.getInstance().updateShelfOrderInFolderById(id, order++);
        }
        // Closed after the loop, not in a finally block.
        Util.close(cursor);
        return order;
    }


    @Override
    public void sortBooks() {
        DBAdapter.getInstance().beginTransaction();
        try {
            // Keeps only type 1 and 2 shelf rows, joined to booklist by id. A book's color and
            // sort key come from its own booklist row. A folder's color is the highest ext_int1
            // among the books in its class, and its sort key is item_ext_txt1.
            String sql = " select shelfItemId" + " , shelfItemType" + " , shelfItemClass" + " , id" + " ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin" + " , case when shelfItemType = 1 then  b.ext_int1 else ( select ext_int1 from booklist where class = shelfItemClass order by ext_int1 desc  limit 1 offset 0 ) end as color " + " from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a " + " left join booklist b " + " on shelfItemId == id" + " order by  color desc , sortpinyin";
            // Passed by value, so the increments inside reorderShelfItems do not change it, and
            // the folder pass below also starts at 1000000.
            int order = 1000000;
            //没有文件夹
            reorderShelfItems(sql, order);

            //文件夹
            ArrayList<String> folderClassArray = DBAdapter.getInstance().queryShelfItemAllClass();
            // A null or empty class list skips the folder pass.
            if (folderClassArray != null && !folderClassArray.isEmpty()) {
                sql = "select id , name , ext_int1 from booklist where class == ?  order by ext_int1 desc  , ext_txt3";
                for (String className : folderClassArray) {
                    reorderFolderBooks(sql, className, order);
                }
            }
            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
    }

    private void reorderShelfItems(String sql, int order) {
        Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
        // A null or empty cursor writes nothing; Util.close is still called.
        if (cursor != null && cursor.getCount() > 0) {
            // Column indexes are looked up once, on the first row.
            int shelfItemIdIdx = -1, shelfItemTypeIdx = -1, shelfItemClassIdx = -1;
            while (cursor.moveToNext()) {
                if (shelfItemIdIdx == -1)
                    shelfItemIdIdx = cursor.getColumnIndex("shelfItemId");
                if (shelfItemTypeIdx == -1)
                    shelfItemTypeIdx = cursor.getColumnIndex("shelfItemType");
                if (shelfItemClassIdx == -1)
                    shelfItemClassIdx = cursor.getColumnIndex("shelfItemClass");

                int shelfItemId = cursor.getInt(shelfItemIdIdx);
                int shelfItemType = cursor.getInt(shelfItemTypeIdx);
                String shelfItemClass = cursor.getString(shelfItemClassIdx);
                // Books are updated by id and folders by class name; for example, three rows get
                // 1000000, 1000001 and 1000002.
                if (shelfItemType == 1) {
                    DBAdapter.getInstance().updateShelfOrderById(shelfItemId, order);
                } else if (shelfItemType == 2) {
                    DBAdapter.getInstance().updateShelfOrderByClass(shelfItemClass, order);
                }
                order++;
            }
        }
        Util.close(cursor);

    }

}
