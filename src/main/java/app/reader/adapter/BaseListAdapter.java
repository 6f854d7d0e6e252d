/*
 * Base for the chapter, bookmark and highlight list adapters. It tags each adapter with one of
 * three byte view types and uses the row position as the item id.
 */
package app.reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.util.ArrayList;

abstract public class BaseListAdapter extends BaseAdapter {

    public static final byte TYPE_CHAPTER = 1;
    public static final byte TYPE_MARK = 2;
    public static final byte TYPE_HIGHLIGHT = 3;
    public LayoutInflater inflater;
    /**
     * Stays -1 until a subclass constructor sets TYPE_CHAPTER, TYPE_MARK or TYPE_HIGHLIGHT.
     */
    public byte viewType = -1;
    public Context context;
    public ArrayList<ChapterItem> chapters;

    public void setViewType(byte viewType) {
        this.viewType = viewType;
    }

    public byte getViewType() {
        return this.viewType;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    abstract public void clear();

    abstract public void removeItem(Object remove);

}
