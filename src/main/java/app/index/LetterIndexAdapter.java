/*
 * Feeds a fixed strip of 28 index labels (a folder entry, A to Z, then "#") to a list widget and
 * shows which labels have a match in the attached file list. For each row, getView asks
 * findPosition, which scans the FileListAdapter2 items for the first idle item whose tag equals
 * the label, ignoring case. Matched labels get white text, and unmatched ones get grey text on a
 * different background. Until setDataSource is called, findPosition returns -1 and every label is
 * drawn as unmatched.
 */
package app.index;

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

import app.book.FileItem;
import app.localsearch.LetterAdapter;
import app.filebrowser.FileListAdapter2;

import java.util.ArrayList;

public class LetterIndexAdapter extends LetterAdapter {

    // <editor-fold defaultstate="collapsed" desc="定义成员变量">

    /** 上下文 */
    public Context context;

    /** 字母表 */
    public static final String[] INDEX_LABELS = new String[]{"文件夹", "A",
            "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** 数据源 */
    public FileListAdapter2 dataSource;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="构造器">
    public LetterIndexAdapter(Context context) {
        super(context);
        this.context = context;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="重写BaseAdapter方法">

    @Override
    public int getCount() {

        // Always 28 rows, whatever the data source holds.
        return INDEX_LABELS.length;

    }

    @Override
    public Object getItem(int position) {

        return INDEX_LABELS[position];

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        TextView textView;
        if (view == null) {
            textView = new TextView(context);
            view = textView;
        } else {
            // Only views built here come back, and each one stores itself as its tag at the end of
            // getView, so the cast returns the same TextView.
            textView = (TextView) view.getTag();
        }
        String label = INDEX_LABELS[position];
        // The first, longer label gets 15 text against 25 for single characters, so it fits the
        // same cell.
        if (label.equals(INDEX_LABELS[0])) {
            textView.setTextSize(15.0F);
        } else {
            textView.setTextSize(25.0F);
        }
        textView.setText(label);
        textView.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.local_fast_item_s);
        textView.setTextColor(0xffb8b8b8);
        // A full scan of the file list runs for every row drawn.
        int pos = findPosition(label);
        if (pos >= 0) {
            textView.setClickable(false);
            textView.setTextColor(APP.getResources().getColor(R.color.public_white));
        } else {
            view.setClickable(true);
            view.setBackgroundResource(R.color.color_dialog_fast_enabled_no);
        }

        textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);

        // The cell is 60dp high and 50dp wide, converted to pixels for the current screen density.
        int height = Util.dipToPixel(context, 16 + 44);
        int width = Util.dipToPixel(context, 36 + 14);
        textView.setHeight(height);
        textView.setWidth(width);
        view.setTag(textView);
        return view;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="自定义方法">
    /**
     * 查找标签对应的条目位置，未找到返回-1
     */
    public int findPosition(String l) {
        int rtPosition = -1;
        // Returns -1 before touching the list when there is no source or it reports no rows.
        if (dataSource == null || dataSource.getCount() <= 0) {
            return rtPosition;
        }
        ArrayList<FileItem> list = dataSource.getItems();
        for (int i = 0; i < list.size(); i++) {
            FileItem fileItem = list.get(i);
            if (fileItem == null || fileItem.tag == null) {
                continue;
            }
            // The first hit wins. For tags "a" then "b", label "B" returns 1, but only if item 1
            // is idle; otherwise the scan continues.
            if (fileItem.tag.equalsIgnoreCase(l) && fileItem.isIdle() == true) {
                rtPosition = i;
                return rtPosition;
            }
        }
        return rtPosition;
    }
    // </editor-fold>

    @Override
    public int findIndex(String s) {
        // Routes the superclass lookup hook to the same tag search that getView uses.
        return findPosition(s);
    }

    // <editor-fold defaultstate="collapsed" desc="Getters and Setters">

    public void setDataSource(FileListAdapter2 dataSource) {
        this.dataSource = dataSource;
    }

    // </editor-fold>

}
