/*
 * Shows book highlights in a list, one row per BookHighLight with its summary and remark. getView
 * inflates a row only when no recycled view is passed in. It keeps the row's two text views in a
 * HighlightViewHolder stored as the view's tag, then fills them from getItem. clear drops the list
 * reference, so getCount then returns 0.
 */
package app.reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HighlightAdapter extends BaseListAdapter {

    public ArrayList<BookHighLight> highlights;

    public HighlightAdapter(Context _context, ArrayList<BookHighLight> srcData) {
        viewType = TYPE_HIGHLIGHT;
        context = _context;
        inflater = LayoutInflater.from(context);
        this.highlights = srcData;
    }

    @Override
    public int getCount() {
        return highlights == null ? 0 : highlights.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null instead of throwing, and getView then leaves that
        // row's text as it was.
        return (highlights != null && highlights.size() > position) ? highlights.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        HighlightViewHolder viewHolder;
        if (convertView == null) {
            v = inflater.inflate(R.layout.pop_read_high_lighter_item, null);
            TextView tvSummary = (TextView) v.findViewById(R.id.item_content_id);
            TextView tvRemark = (TextView) v.findViewById(R.id.read_note);
            TextView pre = (TextView) v.findViewById(R.id.item_content_p_id);
            // The label is set only when the row is inflated, because recycled rows already carry
            // it.
            pre.setText(v.getResources().getString(R.string.read_bz) + " :");

            viewHolder = new HighlightViewHolder();
            viewHolder.summaryView = tvSummary;
            viewHolder.remarkView = tvRemark;
        } else {
            viewHolder = (HighlightViewHolder) convertView.getTag();
        }
        BookHighLight highLight = (BookHighLight) getItem(position);
        if (highLight != null) {
            viewHolder.summaryView.setText(highLight.summary);
            viewHolder.remarkView.setText(highLight.remark);
        }
        // Setting the tag on every call keeps the holder attached for the next recycle.
        v.setTag(viewHolder);
        return v;
    }

    @Override
    public void clear() {
        highlights = null;
    }

    @Override
    public void removeItem(Object remove) {
        // Removes by equality from the shared list; the adapter does not notify the list view
        // itself.
        highlights.remove(remove);
    }

    public class HighlightViewHolder {
        public TextView summaryView, remarkView;
    }
}
