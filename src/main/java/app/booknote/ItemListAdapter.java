/*
 * Abstract list adapter over BookFile items that leaves view creation to subclasses and supplies
 * lookup, append and removal by path. Every lookup is a linear scan of items. None of the mutators
 * call notifyDataSetChanged, so callers refresh the view afterwards.
 */
package app.booknote;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.book2.BookFile;
import app.book2.ValueCallback2;

public abstract class ItemListAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<BookFile> items;

    public ValueCallback2 listener;

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes only the first entry whose pathValue equals the argument; the argument must be
     * non-null, since equals is called on it.
     */
    public void removeItemByKey(String pathValue) {
        int index = -1;
        int size = getCount();
        for (int i = 0; i < size; i++) {
            BookFile file = (BookFile) getItem(i);
            if (pathValue.equals(file.pathValue)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            items.remove(index);
        }
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    public void setItems(ArrayList<BookFile> items) {
        // Keeps the caller's list itself, so later changes made through this adapter alter that
        // same list.
        this.items = items;
    }

    public void addItems(ArrayList<BookFile> list) {
        // Null or empty input is ignored; otherwise the list is created on demand and the new
        // entries are appended after the existing ones, in order.
        if(list != null && !list.isEmpty()){
            if(items == null){
                items = new ArrayList<>();
            }
            items.addAll(items.size(),list);
        }

    }

    public BookFile findItemByKey(String pathValue) {
        int size = getCount();
        for (int i = 0; i < size; i++) {
            BookFile item = (BookFile) getItem(i);
            // Here equals is called on each item's pathValue, so every scanned item needs a
            // non-null pathValue.
            if (item.pathValue.equals(pathValue)) {
                return item;
            }
        }
        return null;
    }

    public BookFile findItemByName(String pathValue) {
        int size = getCount();
        for (int i = 0; i < size; i++) {
            BookFile item = (BookFile) getItem(i);
            // Compares getFullPath() rather than pathValue against the argument.
            if (item.getFullPath().equals(pathValue)) {
                return item;
            }
        }
        return null;
    }

    public void setListener(final ValueCallback2 listener) {
        this.listener = listener;
    }
}
