/*
 * Supplies rows for a list of downloadable chapter pages, one CartoonDownloadView per ChapterPage,
 * each full width and 45dp tall. setItems installs the list and rebuilds a lookup keyed by
 * pageIndex, so getItemId, getItemById and the selection store all share that key. bindItemView
 * works out a status code from the local file, the page's own download task and any saved local
 * path. It then marks the row being read and the row's selection under CHAPTER_EDIT_KEY, and
 * passes all of it to the view. The selectable and editable flags and readingChapterId are read
 * only while a row is bound, so a change shows up once rows are bound again.
 */
package app.cartoon.download;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import cartoon.ChapterPage;

import debug.DebugConfig;

import app.download3.DownloadTask;

public class CartoonDownloadAdapter extends BaseAdapter {
	public Context context;
	public List<ChapterPage> downloadItems;
	/**
	 * Filled only by setItems; if two pages share a pageIndex, the one later in the list wins.
	 */
	public SparseArray<ChapterPage> itemsById;
	public boolean selectable;
	public boolean editable;
	/**
	 * Starts at Integer.MIN_VALUE, so no row is marked as reading until setReadingChapterId is
	 * called, unless a page carries that index.
	 */
	public int readingChapterId = Integer.MIN_VALUE;

	public CartoonDownloadAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		if (downloadItems == null) {
			return 0;
		}
		return downloadItems.size();
	}

	@Override
	public long getItemId(int position) {
		// Precondition: setItems has run, because downloadItems is read here without the null
		// check that getCount makes.
		if (position >= 0 && position < downloadItems.size()) {
			// The ID is the page's pageIndex, the same key used by itemsById and by
			// CartoonSelection.
			return downloadItems.get(position).pageIndex;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartoonDownloadView itemView;
		if (convertView == null) {
			itemView = new CartoonDownloadView(context);
		} else {
			// A recycled row is cast back, so the list must only ever hold views made by this
			// adapter.
			itemView = (CartoonDownloadView) convertView;
		}
		ChapterPage item = downloadItems.get(position);
		// The item's own cartoonHelper is passed as the task, so a null helper means the page has
		// no active download.
		bindItemView(itemView, item, item.cartoonHelper);
		itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dipToPixel2(context, 45)));
		// The tag lets click handlers recover the bound ChapterPage from the row view.
		itemView.setTag(R.id.tag_key, item);
		return itemView;
	}

	public void setSelectable(boolean b) {
		selectable = b;
	}

	public void setEditable(boolean b) {
		editable = b;
	}

	@Override
	public ChapterPage getItem(int position) {
		if (position >= 0 && position < downloadItems.size()) {
			return downloadItems.get(position);
		}
		return null;
	}

	public void setReadingChapterId(int i) {
		readingChapterId = i;

	}

	public void setItems(List<ChapterPage> items) {
		// The list is kept by reference, so clearItems later empties the caller's list as well.
		downloadItems = items;
		if (downloadItems == null) {
			downloadItems = new ArrayList<>();
		}
		if (itemsById == null) {
			itemsById = new SparseArray<>();
		} else {
			itemsById.clear();
		}
		for (ChapterPage page : downloadItems) {
			itemsById.put(page.pageIndex, page);
		}
		notifyDataSetChanged();
	}

	public List<ChapterPage> getItems() {
		return downloadItems;
	}

	public ChapterPage getItemById(int id) {
		if (itemsById != null)
			return itemsById.get(id);
		return null;
	}

	public void bindItemView(final CartoonDownloadView itemView, final ChapterPage item, final DownloadTask task) {
		double progress = item.progress;
		int status;

		// Selection comes from the static CartoonSelection store, not from this adapter.
		itemView.setSelected(CartoonSelection.isSelected(CartoonSelection.CHAPTER_EDIT_KEY, item.pageIndex));

		// A complete local file wins with status 4 over any task. With no task, a saved local path
		// counts as paused (2) and no path as 0. With a task, its status and its progress replace
		// item.progress.
		if (item.checkLocalFile()) {
			status = 4;
			if (DebugConfig.isDebug) {
				Util.setContentDesc(itemView, "chapter_item/downloaded" + (item.exists ? "/free" : "") + "/" + item.url);
			}
		} else {
			if (task == null) {
				if (!item.hasLocalPath()) {
					status = 0;
					if (DebugConfig.isDebug) {
						Util.setContentDesc(itemView, "chapter_item/unselected" + (item.exists ? "/free" : "") + "/" + item.url);
					}
				} else {
					status = 2;
					if (DebugConfig.isDebug) {
						Util.setContentDesc(itemView, "chapter_item/paused" + (item.exists ? "/free" : "") + "/" + item.url);
					}
				}
			} else {
				progress = task.getProgress();
				status = task.status;
				if (DebugConfig.isDebug) {
					if (status == 2) {
						Util.setContentDesc(itemView, "chapter_item/paused" + (item.exists ? "/free" : "") + "/" + item.url);
					} else if (status == 3) {
						Util.setContentDesc(itemView, "chapter_item/waiting" + (item.exists ? "/free" : "") + "/" + item.url);
					} else {
						Util.setContentDesc(itemView, "chapter_item/downloading" + (item.exists ? "/free" : "") + "/" + item.url);
					}
				}
			}
		}

		if (item.pageIndex == readingChapterId) {
			itemView.setIsReading(true);
		} else {
			itemView.setIsReading(false);
		}

		// In debug builds this selected description overrides the status description set above.
		if (DebugConfig.isDebug && itemView.getSelected()) {
			Util.setContentDesc(itemView, "chapter_item/selected" + (item.exists ? "/free" : "") + "/" + item.url);
		}
		itemView.updateState(status, progress, item.exists, editable, item.url, selectable);
		// postInvalidate lets the redraw be requested from a thread other than the UI thread.
		itemView.postInvalidate();
	}

	/**
	 * Does not call notifyDataSetChanged, so the list view keeps its old rows until the next
	 * notification.
	 */
	public void clearItems() {
		if (itemsById != null) {
			itemsById.clear();
		}
		if (downloadItems != null) {
			downloadItems.clear();
		}
	}


}
