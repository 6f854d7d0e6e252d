/*
 * Draws a sectioned book list from two inputs: a cursor of books and a list of string keys, one
 * key per row. A key that parses as an integer is a cursor position and becomes a book row; any
 * other key becomes a section label. loadFromCursor swaps both inputs together. MODE_MONTH or
 * MODE_LETTER decides the section text written into each book row's bookTitle.
 */
package app.booknote;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.cloud.CloudBookDao;
import app.book2.BookEntry;

public class NoteSectionAdapter extends CloudBookAdapter {

    public static final int MODE_MONTH = 1;
    public static final int MODE_LETTER = 2;

    /**
     * The formatter and the Date are reused on every bind instead of being allocated per row.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM");
    public Date date2 = new Date();
    public List<String> keys;
    public Cursor cursor;
    public int mode;

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public NoteSectionAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // numeric keys are cursor positions of books, any other key is a section label
    @Override
    public int getItemViewType(int position) {
        String key = keys.get(position);
        int pos;
        try {
            pos = Integer.parseInt(key);
        } catch (NumberFormatException e) {
            pos = -1;
        }

        // For example, keys ["B", "0", "4"] give a label B followed by the books at cursor
        // positions 0 and 4; a key of "-1" also parses to -1 and is shown as a label.
        int viewType = pos != -1 ? 0 : 1;
        return viewType;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String key = keys.get(position);
        int pos;
        try {
            pos = Integer.parseInt(key);
        } catch (Exception e) {
            pos = -1;
        }

        // This must agree with getItemViewType, so that ListView recycles a view of the same kind.
        int viewType = pos != -1 ? 0 : 1;

        switch (viewType) {
            case 0:
                // The shared cursor is moved on every bind, so it must still be open and hold that
                // position.
                cursor.moveToPosition(pos);
                BookEntry entry = CloudBookDao.getInstance().cursorToBook(cursor);
                entry.sortIndex = 0;
                if(mode == MODE_MONTH){
                    date2.setTime(entry.modifiedTime);
                    // In month mode, the row's title is the year and month of its modifiedTime, in
                    // yyyy/MM form.
                    entry.bookTitle = monthFormat.format(date2);
                }else if(mode == MODE_LETTER){
                    // In letter mode, the title is the upper-cased first pinyin character when it
                    // falls in A to Z, and '#' otherwise. For example, pinyin "zhang" gives "Z",
                    // and pinyin starting with a digit gives "#".
                    char bar = '#';
                    if(!TextUtils.isEmpty(entry.getPinYin())){
                        char alpha = Character.toUpperCase(entry.getPinYin().charAt(0));
                        if(alpha >= 'A' && alpha <= 'Z'){
                            bar = alpha;
                        }
                    }

                    entry.bookTitle = String.valueOf(bar);
                }
                convertView = getBookView(entry,convertView);
                break;
            case 1:
                // Each label row gets a fresh BookEntry with the key as its title.
                entry = new BookEntry();
                entry.sortIndex = 1;
                entry.bookTitle = key;
                convertView = getLabelView(entry,convertView);
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public BookEntry getItem(int position) {
        // Rows have no backing item object, so this always returns null.
        return null;
    }


    @Override
    public void clearSelection() {
        Util.close(cursor);
    }


    @Override
    public void loadFromCursor(Cursor cursor, List list) {
        // The new cursor is stored before the old one is closed. The keys are replaced in the same
        // call, so keys and cursor positions stay paired.
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;
        if (oldCursor != null) {
            oldCursor.close();
        }

        this.keys = list;
        notifyDataSetChanged();
    }

    @Override
    public int getPositionOf(String name) {
        int pos = -1;
        if (!TextUtils.isEmpty(name) && getCount() > 0) {

            int len = getCount();
            for (int i = 0; i < len; i++) {
                // Returns the index of the first key equal to the name, ignoring case, or -1 when
                // none matches.
                if (name.equalsIgnoreCase(keys.get(i))) {
                    return i;
                }
            }
        }
        return pos;
    }
}
