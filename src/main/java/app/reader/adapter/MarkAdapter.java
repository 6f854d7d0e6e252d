/*
 * Shows bookmarks in a list, one row per BookMark with its content, formatted time and reading
 * percentage. getView inflates a row only when no recycled view is passed in. It caches three text
 * views in a MarkViewHolder kept as the view tag and fills them from getItem. clear drops the
 * list, so the count becomes 0.
 */
package app.reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.book3.BookMark;

/**
 * @ClassName: MarkAdapter
 * @Description: 书签列表适配器
 */

public class MarkAdapter extends BaseListAdapter {

    public ArrayList<BookMark> marks;

    public MarkAdapter(Context _context, ArrayList<BookMark> srcData) {
        context = _context;
        inflater = LayoutInflater.from(context);
        viewType = TYPE_MARK;

        marks = srcData;
    }

    @Override
    public int getCount() {
        return marks == null ? 0 : marks.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null, and the row keeps whatever text it had.
        return (marks != null && marks.size() > position) ? marks.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarkViewHolder viewHolder;
        View v = convertView;
        if (convertView == null) {

            v = inflater.inflate(R.layout.pop_read_mark_item, null);
            TextView title = (TextView) v.findViewById(R.id.item_content_id);
            TextView date = (TextView) v.findViewById(R.id.item_content_date_id);
            TextView percent = (TextView) v.findViewById(R.id.item_content_p_id);

            viewHolder = new MarkViewHolder();

            viewHolder.titleView = title;
            viewHolder.dateView = date;
            viewHolder.progressView = percent;
        } else {
            viewHolder = (MarkViewHolder) v.getTag();
        }
        BookMark mark = (BookMark) getItem(position);
        if (mark != null) {
            // Reuses the shared Util.mDate and Util.mDateFormatter instead of creating new ones
            // per row; setTime overwrites the shared date on each call.
            Util.mDate.setTime(mark.time);
            String date = Util.mDateFormatter.format(Util.mDate);
            viewHolder.titleView.setText(mark.content);
            viewHolder.dateView.setText(date);
            // percent is a fraction, so 0.4567 is shown as "45.67%" with two decimals; "%%" prints
            // a literal percent sign.
            viewHolder.progressView.setText(String.format("%.2f%%", mark.percent * 100));
        }

        v.setTag(viewHolder);
        return v;
    }

    @Override
    public void clear() {
        marks = null;
    }

    @Override
    public void removeItem(Object remove) {
        marks.remove(remove);
    }


    public class MarkViewHolder {
        public TextView titleView;//书签内容
        public TextView dateView; //书签时间
        public TextView progressView; // 阅读进度百分比
    }
}
