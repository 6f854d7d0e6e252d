/*
 * Holds a public item list, the booklist id and an inflater fetched once from the context; count
 * and lookup tolerate a null list, addItems appends pages to the end, and subclasses render the
 * rows.
 */
package app.bookcomment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	
	public Context context;
	public String bookListId;
	public LayoutInflater inflater;
	public ArrayList<T> items;

	public BaseListAdapter(Context context, ArrayList<T> items, String bookListId) {
		this.context = context;
		this.items = items;
		this.bookListId = bookListId;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list gives null, but a position outside the list still throws from ArrayList.get.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public void addItems(ArrayList<T> items) {
		if (items == null || items.isEmpty()) {
			return;
		} else {
			if (this.items == null) {
				this.items = new ArrayList<T>();
			}
			// Inserting at size() appends: with 3 items held and 2 given, the new ones land at
			// positions 3 and 4; null or empty input returns before a missing list is created.
			this.items.addAll(this.items.size(), items);
		}
	}
}
