package app.reader.notes;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.read.R;

import java.util.List;

import app.book3.BaseBookReader;
import notes.HighlightItem;

/** The highlight list of the notes panel: each row the marked text, its note and the day it was made. */
public class DownloadManager extends TocEntry implements HighlightItem {
    public BaseBookReader book;

    public DownloadManager(BaseBookReader book, List<BookHighLight> data, int color) {
        super(data, color);
        this.book = book;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_read_mark_item2, parent, false);
        }
        TextView date = (TextView) convertView.findViewById(R.id.item_content_date_id);
        TextView content = (TextView) convertView.findViewById(R.id.item_content_id);
        TextView remark = (TextView) convertView.findViewById(R.id.item_content_p_id);
        BookHighLight highLight = (BookHighLight) getItem(position);
        if (highLight != null) {
            date.setText(DateFormat.format("yyyy-MM-dd", highLight.style));
            content.setText(highLight.summary);
            remark.setText(TextUtils.isEmpty(highLight.remark) ? "" : highLight.remark);
            remark.setVisibility(TextUtils.isEmpty(highLight.remark) ? View.GONE : View.VISIBLE);
            if (lastMenuIndex != 0) {
                content.setTextColor(lastMenuIndex);
                date.setTextColor(lastMenuIndex);
                remark.setTextColor(lastMenuIndex);
            }
        }
        return convertView;
    }
}
