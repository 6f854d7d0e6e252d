/*
 * Feeds a list view with FileItem rows, where isIdle() rows act as group labels over the rows
 * below them, and keeps a selection on each item's initialized flag. The selection methods and
 * checkbox clicks change initialized and selectedCount together. Then sendStateMessage reports the
 * mode and count to the handler. addItem, setItems, setMode and removeMarkedItems do not redraw,
 * so callers must call notifyDataSetChanged themselves. removeItem goes through
 * removeItemAndLabel, so a label left with nothing under it is dropped as well.
 */
package app.filebrowser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

import app.book.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter over FileItem rows. Items whose isIdle() is true use the label layout; other items use
 * the edit layout in every mode. selectedCount is kept by hand and is never recounted from
 * the items.
 */
public class FileListAdapter2 extends BaseAdapter {
	public ArrayList<FileItem> items;
	/**
	 * Overwritten by the constructor; bindEditView shows checkboxes and type text only when it is
	 * 1.
	 */
	public int mode = 2;
	public LayoutInflater inflater = null;
	/**
	 * Adjusted one step at a time on checkbox clicks and removals, rebuilt in full by selectAll
	 * and toggleSelectAll, and kept from going below 0 by subtractSelected.
	 */
	public int selectedCount;
	public Context context;
	/**
	 * May be null, in which case state changes are still applied but no message is sent.
	 */
	public Handler handler;

	public FileListAdapter2(Context context, Handler handler,
			ArrayList<FileItem> items, int mode) {
		this.items = items;
		this.mode = mode;
		this.context = context;
		this.handler = handler;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows.
		if (items != null && items.size() > 0)
			return items.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int pos) {
		if (items == null)
			return null;

		// Positions past the end give null.
		if (pos >= items.size())
			return null;

		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The id is the position, so ids shift whenever a row above is removed.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (items != null && items.size() > 0 && pos < items.size()) {
			FileItem item = items.get(pos);
			// Label rows and file rows use different layouts, so each builder checks a recycled
			// view before reusing it.
			if (item.isIdle())
				convertView = getLabelView(pos, convertView, parent);
			else
				convertView = getEditView(pos, convertView, parent);
		}
		// With no matching item, the recycled view, possibly null, is handed back unchanged.
		return convertView;
	}

	private void sendStateMessage() {
		if (handler == null)
			return;

		Message msg = new Message();
		// Receivers tell this message apart by what == 808; obj carries the boxed mode and arg1
		// the count.
		msg.what = 808;
		msg.obj = mode;
		msg.arg1 = selectedCount;
		handler.sendMessage(msg);
	}

	public void removeMarkedItems() {
		if (items == null)
			return;

		int i = 0;
		// The index only advances when a row is kept, so consecutive labels are all removed: for
		// [label, label, file], i stays 0 for two passes. Neither the count nor the view is
		// updated here.
		while (items != null && i < items.size()) {
			if (items.get(i).isIdle())
				items.remove(i);
			else
				i++;
		}

	}

	public void removeItem(FileItem item) {
		if (items != null && items.size() > 0) {
			removeItemAndLabel(item);
			// Only a selected row lowers the count, so removing an unselected row sends no
			// message.
			if (item.initialized) {
				selectedCount--;
				sendStateMessage();
			}
			notifyDataSetChanged();
		}
	}

	/** 全选 */
	public void selectAll() {
		// The count is rebuilt from scratch; with an empty list it becomes 0, but no message is
		// sent.
		selectedCount = 0;
		if (items != null && items.size() > 0) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				FileItem item = items.get(i);
				// Only isLoading rows that are not pinned can be selected; every other row is
				// explicitly deselected.
				if (item.isLoading() && !item.pinned) {
					item.initialized = true;
					selectedCount++;
				} else
					item.initialized = false;
			}

			sendStateMessage();
			notifyDataSetChanged();
		}
	}

	/** 计算可选择项数目 */
	public int countSelectable() {
		if (items == null)
			return 0;

		int count = 0;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			FileItem item = items.get(i);
			// Uses a different test from selectAll: a row counts unless it is a label, a directory
			// or pinned.
			if (!(item.isIdle() || item.isDirectory() || item.pinned))
				count += 1;
		}
		return count;
	}

	public ArrayList<FileItem> getItems() {
		return items;
	}

	public void clearSelection() {
		selectedCount = 0;

		// Even with no items, the cleared count is reported and the view is invalidated.
		if (items != null && items.size() > 0) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				FileItem item = items.get(i);
				if (item.initialized)
					item.initialized = false;
			}
		}

		sendStateMessage();
		notifyDataSetInvalidated();
	}

	/** 取消路径filePath以外的第一个选中项 */
	public void clearSelectionExcept(String filePath) {
		// The count becomes 0 and no message or redraw follows, whatever stays selected. The loop
		// stops at the first selected row whose path differs: with A and B selected and filePath
		// A, B is cleared and A stays.
		selectedCount = 0;
		if (items != null && items.size() > 0) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				FileItem item = items.get(i);
				if (item.getAbsolutePath().equals(filePath)) {
					continue;
				}
				if (item.initialized) {
					item.initialized = false;
					break;
				}
			}
		}
	}

	public void toggleSelectAll() {
		if (items != null && items.size() > 0) {
			int size = items.size();
			// Reset before the loop, so rows that cannot be selected never add to the count.
			selectedCount = 0;
			for (int i = 0; i < size; i++) {
				FileItem item = items.get(i);
				if (item.isLoading() && !item.pinned) {
					// Every isLoading item that is not pinned is flipped. The count is then
					// rebuilt from the flipped states.
					item.initialized = !item.initialized;
					if (item.initialized)
						selectedCount++;
				}
			}

			sendStateMessage();
			notifyDataSetChanged();
		}
	}

	public void subtractSelected(int count) {
		selectedCount -= count;
		// Clamps at 0: a count of 2 minus 5 gives 0.
		selectedCount = selectedCount > 0 ? selectedCount : 0;

		sendStateMessage();
	}

	private void removeItemAndLabel(FileItem item) {
		// Expects item to be in the list. If it is the last row and a label sits just before it,
		// that label goes too; a middle row takes its preceding label with it only when the
		// following row is also a label. For [L1, F, L2, G], removing F leaves [L2, G].
		int idx = items.indexOf(item);
		if (idx == items.size() - 1) {
			int Id = idx - 1;
			if (Id >= 0) {
				if (items.get(Id).isIdle()) {
					// The item is removed first; the label lies before it, so its index stays
					// valid.
					items.remove(idx);
					items.remove(Id);
				} else
					items.remove(idx);
			} else
				items.remove(idx);
		} else {
			int preId = idx - 1;
			int nextId = idx + 1;
			if (preId >= 0 && nextId <= items.size() - 1) {
				FileItem preItem = items.get(preId);
				FileItem nextItem = items.get(nextId);
				if (preItem.isIdle() && nextItem.isIdle()) {
					items.remove(idx);
					items.remove(preId);
				} else
					items.remove(idx);
			} else
				items.remove(idx);
		}
	}

	/** 向前搜索最近的标签项 */
	public FileItem findPreviousLabel(FileItem fromItem) {
		if (items == null)
			return null;

		// The search starts at fromItem itself, so a label passed in is returned as is; an item
		// not in the list gives -1 and thus null.
		int startIdx = items.indexOf(fromItem);
		for (int idx = startIdx; idx >= 0; idx--) {
			FileItem item = items.get(idx);
			if (item.isIdle())
				return item;
		}
		return null;
	}

	/**
	 * 将条目复制到指定目录下
	 * 
	 * @param item
	 *            条目
	 * @param path
	 *            目录
	 */
	public void copyItemTo(FileItem item, String path) {
		if (items != null && items.size() > 0) {
			int listSize = items.size();
			for (int i = 0; i < listSize; i++) {
				FileItem ti = items.get(i);
				// A row with the same absolute path must exist; load then runs on the passed item
				// itself. The view is redrawn whether or not a row matched.
				if (item.getAbsolutePath().equals(ti.getAbsolutePath())) {
					item.load(new File(path), null);
					break;
				}
			}
			notifyDataSetChanged();
		}
	}

	public View getLabelView(int pos, View convertView, ViewGroup parent) {
		if (pos >= getCount() || pos < 0) {
			return null;
		}

		final FileItem item = (FileItem) this.getItem(pos);
		// Check if an existing view is being reused, otherwise inflate the
		// view
		if (convertView == null
				|| (convertView.findViewById(R.id.file_list_label_text) == null)) {
			// A recycled file row lacks the label text view, so it is not reused here.
			convertView = inflater.inflate(R.layout.file_browser_label_layout,
					null);
		}

		TextView text = (TextView) convertView
				.findViewById(R.id.file_list_label_text);
		text.setText(item.title);
		// The item is stored as the tag so code holding the view can recover its row.
		convertView.setTag(item);
		return convertView;
	}

	public View createLabelView(FileItem item) {
		// Always inflates a fresh view and sets no tag, unlike getLabelView.
		View view = inflater.inflate(R.layout.file_browser_label_layout, null);
		TextView text = (TextView) view
				.findViewById(R.id.file_list_label_text);
		text.setText(item.title);
		return view;
	}

	public View getEditView(int pos, View convertView, ViewGroup parent) {
		// Check if an existing view is being reused, otherwise inflate the
		// view
		final FileItem item = (FileItem) this.getItem(pos);
		try {
			// Same reuse test, keyed on the checkbox, which label rows lack.
			if (convertView == null
					|| (convertView.findViewById(R.id.selectBox) == null)) {
				convertView = inflater.inflate(
						R.layout.file_browser_edititem, null);
			}
			bindEditView(pos, convertView, item);
			convertView.setTag(item);
		} catch (Exception e) {
			// Any binding error is only printed; the possibly half-bound view is still returned.
			e.printStackTrace();
		}

		return convertView;
	}

	private void bindEditView(final int pos, View convertView,
			final FileItem item) {
		ImageView img = (ImageView) convertView.findViewById(com.facebook.R.id.icon);
		TextView modifyDate = (TextView) convertView
				.findViewById(R.id.item_size);
		final CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.selectBox);
		TextView name = (TextView) convertView.findViewById(com.facebook.R.id.text);
		TextView type = (TextView) convertView.findViewById(R.id.item_type);
		TextView tvinclude = (TextView) convertView.findViewById(R.id.tvinclude);
		// Checkbox, type and tvinclude are only touched in mode 1; in other modes a recycled view
		// keeps whatever state it had.
		if (mode == 1) {
			if (item.isLoading()) { // 文档
				type.setVisibility(View.VISIBLE);
				checkBox.setChecked(item.initialized);
				type.setText(item.fileName.toLowerCase());
				// Pinned rows show tvinclude in place of a checkbox, matching selectAll skipping
				// them.
				if (item.pinned) {
					tvinclude.setVisibility(View.VISIBLE);
					checkBox.setVisibility(View.INVISIBLE);
				} else {
					tvinclude.setVisibility(View.INVISIBLE);
					checkBox.setVisibility(View.VISIBLE);
				}
				
			} else {
				// 目录
				tvinclude.setVisibility(View.INVISIBLE);
				type.setVisibility(View.GONE);
				checkBox.setVisibility(View.INVISIBLE);
			}
		}

		// 设置图片
		int imgRes = 0;
		switch (item.type) {
		case 10:
			imgRes = R.drawable.file_type_epub;
			break;
		case 5:
			imgRes = R.drawable.file_type_umd;
			break;
		// Types 3 and 6 keep imgRes at 0; any type not listed falls back to the txt icon.
		case 3:
		case 6:
			break;
		case 12:
			imgRes = R.drawable.file_type_pdf;
			break;
		case 8:
		case 11:
			imgRes = R.drawable.file_type_ebk;
			break;
		case 13:
			imgRes = R.drawable.file_type_doc;
			break;
		case 15:
			imgRes = R.drawable.file_type_wps;
			break;
		case 14:
			imgRes = R.drawable.file_type_docx;
			break;
		case 16:
			imgRes = R.drawable.file_type_xls;
			break;
		case 17:
			imgRes = R.drawable.file_type_xlsx;
			break;
		case 18:
			imgRes = R.drawable.file_type_et;
			break;
		case 19:
			imgRes = R.drawable.file_type_ppt;
			break;
		case 20:
			imgRes = R.drawable.file_type_pptx;
			break;
		case 21:
			imgRes = R.drawable.file_type_dps;
			break;
		case 2:
			imgRes = R.drawable.file_type_chm;
			break;
		default:
			imgRes = R.drawable.file_type_txt;
			break;
		}
		img.setImageResource(imgRes);

		name.setText(item.title);
		if (checkBox != null) {
			// A new listener is set on every bind, so a recycled checkbox always acts on the row
			// it now shows.
			checkBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The count moves by one with the flip; no redraw is requested, since the
					// checkbox has already toggled its own display.
					item.initialized = !item.initialized;
					if (item.initialized)
						selectedCount += 1;
					else
						selectedCount -= 1;

					sendStateMessage();

				}
			});
		}
	}

	public void addItem(FileItem item) {
		// The list is created on first use.
		if (items == null)
			items = new ArrayList<FileItem>();
		items.add(item);
	}

	public void setItems(ArrayList<FileItem> items) {
		// Replaces the list without resetting selectedCount or redrawing.
		this.items = items;
	}

	/** 获取文件浏览模式 */
	public int getMode() {
		return mode;
	}

	/** 设置文件浏览模式 */
	public void setMode(int mode) {
		this.mode = mode;
	}

}
