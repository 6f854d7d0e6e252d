/*
 * Shows a book's highlights in a list where entries with a blank positionS act as date labels and
 * all other entries act as note rows, each kind with its own layout and holder. getItemViewType
 * picks the kind, and getView inflates or recycles the matching layout and binds it. The remove,
 * edit and share buttons all go through one click listener, which reports the tapped note and an
 * action code to the HighLightCallback. removeNote, findLabelFor, indexOfNote and updateRemark all
 * work in place on the same bookData.highLights list, so callers refresh the list view themselves
 * after changing it.
 */
package app.booknote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.util3.StringUtils;

import app.book2.BookNotes;
import app.book2.HighLightCallback;

public class BookNoteAdapter extends BaseAdapter {
	public Context context;
	public BookNotes bookData;
	/**
	 * Receives (note, action) pairs from clickListener; while it is null, button taps are dropped.
	 */
	public HighLightCallback listener;

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static final int TYPE_LABEL = 0;

	public static final int TYPE_ITEM = 1;

	public void setListener(final HighLightCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getViewTypeCount() {
		// Two kinds, TYPE_LABEL and TYPE_ITEM, so ListView only hands back a recycled view of the
		// same kind.
		return 2;
	}

	public BookNoteAdapter(Context context, BookNotes noteList) {
		this.bookData = noteList;
		this.context = context;
	}

	public void removeNote(BookHighLight note) {
		if (bookData == null) {
			return;
		}

		// indexOf relies on BookHighLight equality; a note that is not in the list gives -1 and
		// nothing changes.
		int removeIndex = bookData.highLights.indexOf(note);
		if (removeIndex >= 0) {
			bookData.highLights.remove(removeIndex);
			// a date label left with no notes beneath it is removed as well
			int prevIndex = removeIndex - 1;
			boolean shouldRemoveSection = false;
			// After the removal, prevIndex is the entry just above the removed note and
			// removeIndex now points at the entry just below it. The label goes when the entry
			// above is a label and the entry below is also a label or the list has ended. For
			// example, removing A from [L1, A, L2, B] gives [L1, L2, B]; both neighbours are
			// labels, so L1 is removed too, leaving [L2, B].
			if (prevIndex >= 0) {
				shouldRemoveSection |= StringUtils
						.isBlank(bookData.highLights.get(prevIndex).positionS);
			}

			// When the removed note was the last entry, this check is skipped and the label check
			// above decides alone.
			if (removeIndex < getCount()) {
				shouldRemoveSection &= StringUtils
						.isBlank(bookData.highLights.get(removeIndex).positionS);
			}


			if (shouldRemoveSection) {
				bookData.highLights.remove(prevIndex);
			}
		}

	}

	@Override
	public int getCount() {
		return bookData == null || bookData.highLights == null ? 0
				: bookData.highLights.size();
	}

	@Override
	public Object getItem(int position) {
		return bookData == null ? null : bookData.highLights == null ? 0
				: bookData.highLights.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry counts as a label here.
		BookHighLight note = (BookHighLight) getItem(position);
		boolean isItem = note != null
				&& !StringUtils.isBlank(note.positionS);
		return isItem ? TYPE_ITEM : TYPE_LABEL;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookHighLight note = (BookHighLight) getItem(position);
		if (note == null) {
			return convertView;
		}

		int viewType = getItemViewType(position);

		LabelHolder labelHolder = null;
		ItemHolder itemHolder = null;

		switch (viewType) {
			case TYPE_LABEL:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.cloud_note_book_list_item_label, null);
					labelHolder = new LabelHolder();
				} else {
					// Recycled views come from the same type bucket, so the tag is the holder that
					// was set when that layout was first inflated.
					labelHolder = (LabelHolder) convertView.getTag();
				}
				convertView.setTag(labelHolder);

				bindLabel(labelHolder, convertView, note);
				break;
			case TYPE_ITEM:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.cloud_note_book_list_item, null);
					itemHolder = new ItemHolder();
				} else {
					itemHolder = (ItemHolder) convertView.getTag();
				}
				convertView.setTag(itemHolder);

				bindItem(itemHolder, convertView, note);
				break;
			default:
				break;
		}
		return convertView;
	}

	/**
	 * Walks backwards from the note's own index to the nearest entry with a blank positionS. A
	 * label passed in returns itself, and a note that is not in the list, or that has no label
	 * above it, gives null.
	 */
	public BookHighLight findLabelFor(BookHighLight note) {
		BookHighLight label = null;
		if (bookData != null && bookData.highLights != null) {
			int index = bookData.highLights.indexOf(note);
			while (index >= 0) {
				BookHighLight lighlight = bookData.highLights.get(index);
				if (StringUtils.isBlank(lighlight.positionS)) {
					label = lighlight;
					break;
				}
				index--;
			}
		}
		return label;
	}

	public int indexOfNote(BookHighLight note) {
		if (bookData == null) {
			return -1;
		}
		return bookData.highLights.indexOf(note);
	}

	/**
	 * Copies only the remark text from note onto the entry already at index; index must lie within
	 * the list.
	 */
	public void updateRemark(int index, BookHighLight note) {
		if (bookData == null) {
			return;
		}

		bookData.highLights.get(index).remark = note.remark;
	}

	/**
	 * Replaces the list without calling notifyDataSetChanged.
	 */
	public void setData(BookNotes data) {
		this.bookData = data;
	}


	public class LabelHolder {
		public TextView dateView;
	}

	public class ItemHolder {
		public TextView summaryView;
		public TextView remarkView;
		public BookHighLight note;
	}


	/**
	 * Maps the tapped button's id to an action code: 1 remove, 2 edit, 3 share, and 0 for any
	 * other id. The note comes from the tag that bindItem put on each button.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BookHighLight highLight = (BookHighLight) v.getTag();
			int what = 0;
			if (R.id.remove == v.getId()) {
				what = 1;
			} else if (R.id.edit == v.getId()) {
				what = 2;
			} else if (R.id.share == v.getId()) {
				what = 3;
			}

			if (listener != null) {
				listener.onHighLight(highLight, what);
			}
		}
	};

	private void bindLabel(LabelHolder holder, View convertView, BookHighLight note) {
		// The view is looked up again on every bind, so the holder only carries the latest
		// reference.
		holder.dateView = (TextView) convertView.findViewById(R.id.cloudnoteDate);
		holder.dateView.setText(Util.getyyyy_MM_dd(note.style));
	}

	private void bindItem(ItemHolder holder, View convertView, BookHighLight note) {
		holder.summaryView = (TextView) convertView.findViewById(R.id.cloudSummary);
		holder.remarkView = (TextView) convertView.findViewById(R.id.cloudRemark);
		holder.note = note;

		// Each template is filled with one value through String.format.
		String template1 = context.getString(R.string.cloud_note_summary);
		String template2 = context.getString(R.string.cloud_note_remark);
		holder.summaryView.setText(String.format(template1, holder.note.summary));
		holder.remarkView.setText(String.format(template2, holder.note.remark));

		LinearLayout remove = (LinearLayout) convertView.findViewById(R.id.remove);
		LinearLayout edit = (LinearLayout) convertView.findViewById(R.id.edit);
		LinearLayout share = (LinearLayout) convertView.findViewById(R.id.share);

		remove.setOnClickListener(clickListener);
		edit.setOnClickListener(clickListener);
		share.setOnClickListener(clickListener);

		// The tags are reset on every bind, so a recycled row reports the note it currently shows.
		remove.setTag(note);
		edit.setTag(note);
		share.setTag(note);
		if (APP.isShareDisabled()) {
			share.setVisibility(View.GONE);
		}

	}
}
