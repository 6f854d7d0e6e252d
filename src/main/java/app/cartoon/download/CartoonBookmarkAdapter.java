/*
 * Feeds a list widget with cartoon bookmarks: setBookmarks swaps in a new list and notifies
 * observers, and getView renders each bookmark as a chapter label and a page label. The bookmark's
 * position string is parsed by CartoonUtil; element 0 is used as the chapter number and element 1
 * as the page number. A bookmark with no stored content falls back to the coverUrl of a chapter
 * header parsed from the book's chapter folder, or else to a formatted chapter number.
 */
package app.cartoon.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import java.util.List;

import app.book3.BookMark;
import app.download2.CartoonHeadManager;
import cartoon.CartoonTask;
import cartoon.CartoonUtil;

public class CartoonBookmarkAdapter extends BaseAdapter {

    public List<BookMark> bookmarks = null;
    public Context context = null;
    public String bookPath;

    public CartoonBookmarkAdapter(Context context, String bookPath){
        this.context = context;
        this.bookPath = bookPath;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter works before setBookmarks is first called.
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || bookmarks == null || position >= bookmarks.size())
            return null;
        return bookmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the bookmark's bookId rather than the position; out-of-range positions
        // yield 0.
        if (position < 0 || bookmarks == null || position >= bookmarks.size())
            return 0;
        return bookmarks.get(position).bookId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is given, and its ViewHolder is kept as the
        // view's default tag so reused rows skip findViewById.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.cartoon_bookmark_item,null);
            viewHolder = new ViewHolder();
            viewHolder.chapterView = (TextView) convertView.findViewById(R.id.cartoon_bookmark_chap);
            viewHolder.pageView = (TextView) convertView.findViewById(R.id.cartoon_bookmark_page);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Unlike getItem, there is no bounds check here, so position must be valid and bookmarks
        // non-null.
        BookMark bookMark = bookmarks.get(position);
        int [] openPosition = CartoonUtil.parseOpenPosition(bookMark.position);
        String content = bookMark.content;

        if (null == content || "".equals(content)){
            String chapterOnlineFolderPath = PATH.zyhPath(bookPath, String.valueOf(openPosition[0]));
            // The header is looked up by the folder path built from bookPath and the chapter
            // number; a null header selects the formatted chapter text instead.
            CartoonTask headerTask = CartoonHeadManager.getInstance().parseHeader(chapterOnlineFolderPath);
            if (headerTask != null){
                content = headerTask.coverUrl;
            }else {
                content = String.format(APP.getString(R.string.cartoon_read_bookmark_chapter),openPosition[0]);
            }
        }
        viewHolder.chapterView.setText(content);
        viewHolder.pageView.setText(String.format(APP.getString(R.string.cartoon_read_bookmark_page),openPosition[1] ));
        // The bookmark goes under tag_key, separate from the ViewHolder default tag, so a click
        // handler can read it back from the row.
        convertView.setTag(R.id.tag_key, bookMark);
        return convertView;
    }

    public class ViewHolder{
        public TextView chapterView;
        public TextView pageView;
    }
    public void setBookmarks(List<BookMark> bookmarks) {
        // The caller's list reference is stored as is; the notify call redraws attached views.
        this.bookmarks = bookmarks;
        notifyDataSetChanged();
    }
}
