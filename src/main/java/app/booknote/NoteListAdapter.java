/*
 * Backs the search results list with an in-memory list of BookEntry and uses sortIndex as the row
 * kind: rows with 0 are drawn by getBookView and rows with 1 by getLabelView. loadFromCursor
 * ignores the cursor and simply adopts the given list. The finders scan that list linearly.
 */
package app.booknote;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.book2.BookEntry;

public class NoteListAdapter extends CloudBookAdapter {


    public List<BookEntry> items;

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public NoteListAdapter(Context context) {
        super(context);
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // sortIndex is returned directly, so it must be 0 or 1 to fit the two declared view types.
        return items.get(position).sortIndex;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookEntry entry = items.get(position);
        if (entry == null) {
            return convertView;
        }

        int viewType = entry.sortIndex;

        switch (viewType) {
            case 0:
                convertView = getBookView(entry,convertView);
                break;
            case 1:
                convertView = getLabelView(entry,convertView);
                break;
            default:
                // Any other sortIndex value leaves convertView as it was passed in.
                break;
        }
        return convertView;
    }


    /**
     * Removes the first entry with that bookId without notifying; SearchDialog.removeItem calls
     * notifyDataSetChanged after it.
     */
    public void removeItemById(int id) {
        int index = -1;
        int size = getCount();
        for (int i = 0; i < size; i++) {
            BookEntry bookEntry = items.get(i);
            if (id == (bookEntry.bookId)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            items.remove(index);
        }
    }

    @Override
    public void loadFromCursor(Cursor cursor, List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public BookEntry getItem(int position) {
        BookEntry item = null;
        // Out-of-range positions give null instead of throwing.
        if (position >= 0 && position < getCount()) {
            item = items.get(position);
        }
        return item;
    }

    @Override
    public int getPositionOf(String name) {
        int pos = -1;
        // Only label rows (sortIndex 1) can match, comparing bookTitle while ignoring case; an
        // empty name or an empty list gives -1.
        if (!TextUtils.isEmpty(name) && getCount() > 0) {
            int len = getCount();
            for (int i = 0; i < len; i++) {
                BookEntry item = items.get(i);
                if (item.sortIndex == 1&& name.equalsIgnoreCase(item.bookTitle)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    public BookEntry findLabelByName(String name) {
        int size = getCount();
        for (int i = 0; i < size; i++) {
            BookEntry item = getItem(i);
            // Matches any row, book or label, by an exact getPath() comparison.
            if (item.getPath().equals(name)) {
                return item;
            }
        }
        return null;
    }

    public BookEntry findItemById(int bookId) {
        int size = getCount();
        for (int i = 0; i < size; i++) {
            BookEntry item = items.get(i);
            // Unlike the other finders, this one skips null entries.
            if (item != null && item.bookId == bookId) {
                return item;
            }
        }
        return null;
    }


}
