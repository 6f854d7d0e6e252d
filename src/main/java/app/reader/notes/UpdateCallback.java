package app.reader.notes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;
import java.util.Locale;

import app.book3.BookMark;
import notes.BookmarkItem;

/** The bookmark list of the notes panel: each row its text, the time it was made and how far in it is. */
public class UpdateCallback extends TocEntry implements BookmarkItem {

    public UpdateCallback(List<BookMark> data, int color) {
        super(data, color);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_read_mark_item2, parent, false);
        }
        TextView date = (TextView) convertView.findViewById(R.id.item_content_date_id);
        TextView content = (TextView) convertView.findViewById(R.id.item_content_id);
        TextView percent = (TextView) convertView.findViewById(R.id.item_content_p_id);
        BookMark mark = (BookMark) getItem(position);
        if (mark != null) {
            Util.mDate.setTime(mark.time);
            date.setText(Util.mDateFormatter.format(Util.mDate));
            content.setText(mark.content);
            // percent is a fraction: 0.1234 shows as "12.34%".
            percent.setText(String.format(Locale.US, "%.2f%%", mark.percent * 100));
            if (lastMenuIndex != 0) {
                content.setTextColor(lastMenuIndex);
                date.setTextColor(lastMenuIndex);
                percent.setTextColor(lastMenuIndex);
            }
        }
        return convertView;
    }
}
