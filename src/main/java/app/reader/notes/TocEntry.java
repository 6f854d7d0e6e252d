package app.reader.notes;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;
import java.util.List;

import notes.NoteItem;

/**
 * Base of the lists of the notes panel (chapters, bookmarks, highlights): the entries, the row
 * inflater and the row colours.
 */
public abstract class TocEntry extends BaseAdapter implements NoteItem {
    public List items;
    public LayoutInflater inflater;
    /** Text colour of the rows; 0 keeps the layout's own. */
    public int lastMenuIndex;
    /** Colour of rows in their default state (the same text colour); 0 leaves them as inflated. */
    public int isPaused;

    public TocEntry(List items, int color) {
        this.items = items == null ? new ArrayList() : items;
        this.lastMenuIndex = color;
        this.isPaused = color;
        this.inflater = LayoutInflater.from(APP.getAppContext());
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items == null ? new ArrayList() : items;
    }

    public void removeItem(Object item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
