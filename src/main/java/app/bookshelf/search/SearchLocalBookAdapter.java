/*
 * List adapter that reads BookShelfManager's book list directly on every call, so row count and
 * contents follow that shared list. Each row shows the item's prefix as title and a status or
 * progress line. That line depends on position.count and revision. The cover drawable starts from
 * a default bitmap and is swapped when VolleyLoader delivers the image at suffix. Recycled rows
 * reuse a ViewHolder stored as a view tag.
 */
package app.bookshelf.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.book.CacheKey;
import app.drawable.BookCoverDrawable;
import app.ratio.RatioTable;
import app.util3.BitmapHelper;

public class SearchLocalBookAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and convert dip sizes to pixels.
     */
    public Context context;

    /**
     * Caches the three child views so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public TextView nameText;
        public TextView percentText;
        public ImageView coverImage;
    }

    public SearchLocalBookAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getItem and getView rely on being asked only for
        // positions below this count.
        return BookShelfManager.getInstance().getBookList() == null ? 0 : BookShelfManager
                .getInstance().getBookList().size();
    }

    @Override
    public Object getItem(int position) {
        return BookShelfManager.getInstance().getBookList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // New rows are inflated without a parent and keep their holder under
        // search_view_holder_tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_localbook_listitem, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(com.torbedor.read.storyaholic.R.id.tv_book_name);
            holder.percentText = (TextView) convertView.findViewById(R.id.tv_book_readpercent);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_search_book_id);
            convertView.setTag(R.id.search_view_holder_tag, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.search_view_holder_tag);
        }

        CacheKey bookItem = BookShelfManager.getInstance().getBookList().get(position);
        // Re-tagged on every bind, so the view always carries the book it currently shows.
        convertView.setTag(R.id.search_book_holder_tag, bookItem);
        holder.nameText.setText(bookItem.prefix);

        // A count of 1 shows downloading and 2 shows pausing. Any other count falls through to the
        // revision-based text.
        if (bookItem != null && bookItem.position.count == 1) {
            holder.percentText.setText(APP.getString(R.string.search_downloading));
        } else if (bookItem != null && bookItem.position.count == 2) {
            holder.percentText.setText(APP.getString(R.string.search_pausing));
        } else {
            // Revision 3 sets empty text so a recycled row does not keep the previous book's
            // progress.
            switch (bookItem.revision) {
                case 3: {


                    holder.percentText.setText("");
                }
                    break;
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22: {
                    // shortName goes through RatioTable.parseOrZero and formatPercent, and a
                    // percent sign is added.
                    holder.percentText.setText(APP.getString(R.string.search_read)
                            + SearchLocalBookUtil.formatPercent(RatioTable.parseOrZero(bookItem.shortName))
                            + "%");
                }
                    break;
                case 10: {
                    // mChapIndex counts from zero, so an index of 4 displays as chapter 5.
                    Positon positon = Positon.createFromString(bookItem.floatText);
                    holder.percentText.setText(APP.getString(R.string.search_read_to)
                            + (positon.mChapIndex + 1) + APP.getString(R.string.search_chapter));
                }
                    break;
                case 12: {
                    // One is added to the parsed shortName, so a value that parses to 9 displays
                    // as page 10.
                    holder.percentText.setText(APP.getString(R.string.search_read_to)
                            + SearchLocalBookUtil.formatWholeNumber(RatioTable.parseOrZero(bookItem.shortName) + 1)
                            + APP.getString(R.string.search_pager));
                }
                    break;
                default:
                    break;
            }
        }

        // A fresh drawable at 58×74 dip is built on every bind, so a recycled row never shows the
        // prior book's cover.
        final Bitmap defaultBmp = BitmapHelper.getDefaultCover(bookItem.revision);
        final BookCoverDrawable coverDrawable = new BookCoverDrawable(context, bookItem.prefix,
                defaultBmp, null, bookItem.revision, Util.dipToPixel(context, 58),
                Util.dipToPixel(context, 74));
        holder.coverImage.setImageDrawable(coverDrawable);
        // The image is requested at the default bitmap's size. Errors leave the default cover. The
        // callback updates only the drawable made in this bind, so a late response cannot change a
        // row rebound to another book.
        VolleyLoader.getInstance().get("", bookItem.suffix, new ImageListener() {
            @Override
            public void onErrorResponse(ErrorVolley arg0) {
            }

            @Override
            public void onResponse(ImageContainer container, boolean arg1) {
                if (!BitmapHelper.isBitmapRecycled(container.bitmap)) {
                    coverDrawable.setCover(container.bitmap);
                }
            }
        }, defaultBmp.getWidth(), defaultBmp.getHeight());

        return convertView;
    }

    /**
     * Returns the shared list itself, the same one the adapter renders.
     */
    public List<CacheKey> getBooks() {
        return BookShelfManager.getInstance().getBookList();
    }
}
