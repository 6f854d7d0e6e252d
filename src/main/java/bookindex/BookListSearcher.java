package bookindex;

import android.content.Context;

import app.localsearch.FileListAdapter;
import app.localsearch.LetterAdapter;
import app.localsearch.ShelfItem;

import java.util.ArrayList;

/** The letter index of the scanned-books list: a letter leads to the header row of its group. */
public class BookListSearcher extends LetterAdapter {
    public FileListAdapter adapter;

    public BookListSearcher(Context context) {
        super(context);
    }

    @Override
    public int findIndex(String str) {
        if (adapter == null || adapter.getCount() <= 0) {
            return -1;
        }
        ArrayList<ShelfItem> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            ShelfItem item = items.get(i);
            if (item.isHeader() && String.valueOf(item.groupChar).equalsIgnoreCase(str)) {
                return i;
            }
        }
        return -1;
    }

    public void setAdapter(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
