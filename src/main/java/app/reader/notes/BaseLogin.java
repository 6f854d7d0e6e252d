package app.reader.notes;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.List;

import app.chapter.parser.ChapterNode;

/**
 * The table of contents of a CHM/LIT book (ChapterNode entries), indented by level; the chapter
 * being read is marked current and shown in the accent colour.
 */
public class BaseLogin extends TocEntry {

    public BaseLogin(List list, ChapterItem currentChap) {
        super(list, 0);
        String key = currentChap instanceof ChapterNode ? ((ChapterNode) currentChap).getKey() : null;
        for (Object o : items) {
            if (o instanceof ChapterNode) {
                ChapterNode node = (ChapterNode) o;
                node.current = key != null && key.equals(node.getKey());
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_read_chap_item, parent, false);
            convertView.findViewById(R.id.chapter_lock).setVisibility(View.GONE);
        }
        TextView content = (TextView) convertView.findViewById(R.id.item_content_id);
        if (content.getTag() == null) {
            content.setTag(content.getTextColors());
        }
        ChapterNode node = (ChapterNode) getItem(position);
        if (node != null) {
            content.setText(node.mName);
            convertView.setPadding((node.mLevel - 1) * 20, 0, 0, 0);
            if (node.isCurrent()) {
                content.setTextColor(APP.getResources().getColor(R.color.md_text_color));
            } else if (lastMenuIndex != 0) {
                content.setTextColor(lastMenuIndex);
            } else {
                content.setTextColor((ColorStateList) content.getTag());
            }
        }
        return convertView;
    }
}
