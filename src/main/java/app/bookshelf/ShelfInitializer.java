/*
 * Rebuilds shelf entries from the book list, most recently read first. Books with no class or a
 * root label become root items, and any other class becomes a folder item, created the first time
 * that class is seen, with its books placed inside it. Root books and folders share one rising
 * position counter, while each folder numbers its own books separately. A stored flag is set once
 * the pass completes.
 */
package app.bookshelf;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;

import java.util.LinkedHashMap;

/**
 * 创建书架相关表和相关item
 * 标记：bookshelfItemCreate
 * */
public class ShelfInitializer {
    public void rebuildShelf() {
        DBAdapter.getInstance().createShelfItem();

        LinkedHashMap<String, Integer> bookclass = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().execRawQuery("select * from booklist order by readlasttime desc");
            // Shared counter for root books and folders, incremented before use, so the first gets
            // 1000001 and the next 1000002, in read order.
            int userCreateFolderPosition = 1000000;
            int defaultPosition;
            String shelfItemClass;
            ContentValues contentValues = new ContentValues();
            int shelfId;
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    shelfItemClass = cursor.getString(cursor.getColumnIndex("class"));
                    if (TextUtils.isEmpty(shelfItemClass) || "全部图书".equals(shelfItemClass) || "0".equals(shelfItemClass) || "书架".equals(shelfItemClass)) {
                        int bookId = cursor.getInt(cursor.getColumnIndex("id"));
                        int bookType = cursor.getInt(cursor.getColumnIndex("type"));

                        // Root books already on the shelf are skipped and do not use up a
                        // position.
                        if (DBAdapter.getInstance().queryShelfItemIsExistById(bookId)) {
                            continue;
                        } else {
                            contentValues.put("shelfItemId", bookId);
                            contentValues.put("shelfItemClass", "书架");
                            // Books of type 13 all get the same fixed position 100000000 and shelf
                            // id 5 instead of a counter value.
                            if (bookType == 13) {
                                defaultPosition = 100000000;
                                shelfId = 5;
                            } else {
                                shelfId = 1;
                                defaultPosition = ++userCreateFolderPosition;
                            }
                            DBAdapter.getInstance().insertShelfItem(bookId, shelfId, defaultPosition, -1, "书架");
                        }
                    } else {
                        // The map also serves as the set of folders already created, so each class
                        // gets one folder item, placed at the first point its class appears in
                        // read order.
                        if (!bookclass.containsKey(shelfItemClass)) {
                            DBAdapter.getInstance().insertShelfItem(-1L, 2, ++userCreateFolderPosition, -1, shelfItemClass);
                        }
                        int bookId = cursor.getInt(cursor.getColumnIndex("id"));
                        String tabName = cursor.getString(cursor.getColumnIndex("class"));
                        int innerPosition;
                        int currPosition;
                        // Positions inside a folder start at 1000000 and rise by one per book; for
                        // example, three books of one class get 1000000, 1000001 and 1000002.
                        if (bookclass.get(tabName) == null) {
                            innerPosition = 1000000;
                        } else {
                            currPosition = bookclass.get(tabName);
                            innerPosition = currPosition + 1;
                        }
                        DBAdapter.getInstance().insertShelfItem(bookId, 3, -1, innerPosition, tabName);
                        bookclass.put(tabName, innerPosition);
                    }
                }
            }
            // Reached only if the loop ends without an exception; an empty or null query result
            // still sets the flag.
            SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
