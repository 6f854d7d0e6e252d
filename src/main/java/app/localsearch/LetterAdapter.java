/*
 * Supplies a fixed column of index labels, a folder label then A to Z and #, as bold centred
 * TextViews. Subclasses implement findIndex to report whether a label has data. getView uses that
 * answer to colour each cell and to set whether the cell takes clicks. Recycled views keep their
 * TextView in the tag, and every style is reset on each call.
 */
package app.localsearch;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public abstract class LetterAdapter extends BaseAdapter {

    public String[] items = {"文件夹", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#"};
    public Context context;

    public LetterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A negative result means the label has no data; zero or more means it has some.
     */
    public abstract int findIndex(String s);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View textItem = convertView;
        TextView textView;

        if (convertView == null) {
            textView = new TextView(context);
            textItem = textView;

        } else {
            textView = (TextView) convertView.getTag();
        }

        String text = items[position];
        // Only the first label, the multi-character folder entry, gets size 15; every letter gets
        // 25.
        if (text.equals(items[0])) {
            textView.setTextSize(15);
        } else {
            textView.setTextSize(25);

        }
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // The background is set on every call so that a recycled view given the no-data colour
        // below gets the normal drawable back.
        textItem.setBackgroundResource(R.drawable.local_fast_item_s);
        textView.setTextColor(0xffb8b8b8);
        //没有数据 让点击无效
        int x = findIndex(text);

        if (x >= 0) {
            textView.setClickable(false);
            textView.setTextColor(APP.getResources().getColor(R.color.public_white));

        } else {
            // A clickable item view consumes its own touches, so the list's item-click callback
            // does not fire for labels without data.
            textItem.setClickable(true);
            textItem.setBackgroundResource(R.color.color_dialog_fast_enabled_no);
        }
        textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        textView.setHeight(Util.dipToPixel(context, 60));
        textView.setWidth(Util.dipToPixel(context, 50));
        textItem.setTag(textView);
        return textItem;
    }

}
