/*
 * Keeps browsing history in the history table through DBAdapter. It adds entries, deletes one
 * entry or all of them, returns a page of entries as a string and trims old rows. addHistory
 * stores the keep count that trimHistory later uses, but it does not trim by itself.
 */
package app.datastore;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

/**
 * 浏览历史记录管理
 *
 */

public class HistoryManager {

    public static final HistoryManager INSTANCE = new HistoryManager();
    // 裁剪时保留的记录条数
    public int offset = 100;

    public static HistoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * 裁剪浏览记录
     */
    public void trimHistory() {
        // Skips the newest offset rows by _id and fetches the next one. With offset 100 and ids 1
        // to 150, the row found has id 50. The delete below then removes ids 1 to 50 and leaves
        // the newest 100. With 100 rows or fewer, nothing is found and nothing is deleted.
        String sql = "select * from history order by _id desc limit " + offset + ",1";
        Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
        if(null == cursor){
            return;
        }
        int count = cursor.getCount();
        if (count <= 0) {
            cursor.close();
            return;
        }
        int id = 0;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        // id stays 0 when no row was read, which skips the delete.
        if (id > 0) {
            sql = "delete from history where _id<=" + id;
            DBAdapter.getInstance().execSQL(sql);
        }
    }

    /**
     * 分页加载浏览记录
     *
     * @param pageSize 每页条数
     * @param page 页码，从1开始
     * @return 以"|"分隔的"id,info"记录
     */
    public String loadHistoryPage(int pageSize, int page) {
        StringBuilder historys = new StringBuilder();
        Cursor cursor = DBAdapter.getInstance().queryHistory(null, null);
        int cursorCount = cursor.getCount();
        if (cursorCount <= 0) {
            cursor.close();
            return "";
        }
        // page starts at 1. With pageSize 10 and page 2, start is 10 and end is 20, so cursor rows
        // 10 to 19 are returned. Page 0 or below is clamped to the first page.
        int start = (page - 1) * pageSize;
        if (start < 0) {
            start = 0;
        }
        int end = start + pageSize;
        int index = 0;
        int id;
        String info;
        while (cursor.moveToNext()) {
            if (index < end) {
                if (index >= start) {
                    id = cursor.getInt(cursor.getColumnIndex("_id"));
                    info = cursor.getString(cursor.getColumnIndex("info"));
                    // The separator goes before every row of the page except the first, for
                    // example "3,a|2,b".
                    if (index > start) {
                        historys.append("|");
                    }
                    historys.append(id + "," + info);
                }
            } else {
                break;
            }
            index++;
        }
        cursor.close();
        return historys.toString();
    }

    /**
     * 添加浏览记录
     *
     * @param info 记录内容
     * @param offset 裁剪时保留的记录条数
     */
    public void addHistory(String info, int offset) {
        this.offset = offset;
        HistoryItem item = new HistoryItem();
        item.info = info;
        // Any existing row matching info is removed through deleteHistory before the insert. The
        // new item's id is not set here.
        DBAdapter.getInstance().deleteHistory(info);
        DBAdapter.getInstance().insertHistory(item);
    }

    /**
     * 删除浏览记录
     *
     * @param id 记录id
     */
    public void removeHistory(int id) {
        DBAdapter.getInstance().deleteHistory(id);
    }

    /**
     * 删除所有浏览记录
     */
    public void clearHistory() {
        String sql = "delete from history";
        DBAdapter.getInstance().execSQL(sql);
    }

}
