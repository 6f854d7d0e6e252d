/*
 * Queries books whose shelfhide column is not 1 and whose addtoshelf column is 0, returning
 * DBAdapter's cursor.
 */
package app.bookshelf;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

public final class HiddenBookQuery {

    public Cursor queryVisibleBooks() {
        StringBuilder builder = new StringBuilder();
        builder.append("shelfhide").append("<>1");
        builder.append(" and ").append("addtoshelf").append("== 0");
        return DBAdapter.getInstance().queryBooks(builder.toString(), null, null);
    }



}
