/*
 * Binds book-list summaries to recycled list rows, showing a section tag, a cached or downloaded
 * cover, the book name, author, source title, a count and an optional comment line. getView keeps
 * a ViewHolder as each row's tag, so every value it shows must be set again for each position. The
 * count given through setCount splits the rows into a leading hot block followed by newest
 * entries, and this decides where the two tags appear. Row clicks log an event, then open a
 * comment screen or a topic or book-list page, or post a like through BooklistApi and raise the
 * shown count.
 */
package app.bookcomment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.drawable.BookCoverDrawable;
import app.http.HttpTask;
import app.launcher.CommentLauncher;
import app.util3.BitmapHelper;
import booklist.comment.BaseComment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class BookListReplenishAdapter extends BaseListAdapter {

    public Context context;
    public String bookListId2;
    public String bookListName;
    /**
     * Twenty dp converted to pixels once, when the class loads, using the application context.
     */
    public static int padding = Util.dipToPixel2(APP.getAppContext(), 20);
    /**
     * Screen width read once at construction.
     */
    public int displayWidth;
    /**
     * Number of hot entries at the head of the list; 0 means the list has no hot block and only
     * the newest tag is shown.
     */
    public int count = 0;

    /**
     * bookListId goes to the base adapter and is read later as bookListId; mbookListId is kept
     * separately as bookListId2 and passed on to the comment screen.
     */
    public BookListReplenishAdapter(Context context, ArrayList<BooklistSummary> list, String bookListId, String mbookListId, String bookListName) {
        super(context, list, bookListId);
        this.context = context;
        bookListId2 = mbookListId;
        this.bookListName = bookListName;
        displayWidth = DeviceInfor.DisplayWidth();

    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder is
        // taken from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.booklist_detail_replenish_item2, null);
            ViewHolder.setTagText(holder, (TextView) view.findViewById(R.id.tag_tv));
            holder.coverImage = (ImageView) view.findViewById(R.id.booklist_replenish_iv);
            holder.centerLayout = (LinearLayout) view.findViewById(R.id.booklist_repelenish_center_ll);
            ViewHolder.setBookNameText(holder, (TextView) view.findViewById(R.id.booklist_replenish_bookname));
            ViewHolder.setAuthorText(holder, (TextView) view.findViewById(R.id.booklist_author_name));
            holder.fromText = (TextView) view.findViewById(R.id.booklist_from_name);
            holder.commentText = (TextView) view.findViewById(R.id.replenish_comment_tv);
            holder.likeCountText = (TextView) view.findViewById(R.id.booklist_like_num_tv);
            holder.likeLayout = (LinearLayout) view.findViewById(R.id.do_like_ll);

            // The placeholder cover is wrapped in a BookCoverDrawable so the cover step below
            // finds that type on every row and can swap the bitmap inside it.
            Bitmap bmp = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
            BookCoverDrawable drawable = new BookCoverDrawable(context, null, bmp, null, -1);
            holder.coverImage.setImageDrawable(drawable);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // A null summary returns the row unchanged, so a recycled view keeps whatever it showed
        // before.
        final BooklistSummary summary = (BooklistSummary) items.get(position);
        if (summary == null) {
            return view;
        }
        //只显示出Hot和New标签
        if (count > 0) {//这里的count值是hot的个数
            if (position == 0) {
                ViewHolder.getTagText(holder).setText(APP.getString(R.string.booklist_detail_replenish_hotest));
                ViewHolder.getTagText(holder).setVisibility(View.VISIBLE);
            } else if (position == count) {
                ViewHolder.getTagText(holder).setText(APP.getString(R.string.booklist_detail_replenish_newest));
                ViewHolder.getTagText(holder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getTagText(holder).setVisibility(View.GONE);
            }
        } else {//这里是列表中都没有Hot
            if (position == 0) {
                ViewHolder.getTagText(holder).setText(APP.getString(R.string.booklist_detail_replenish_newest));
                ViewHolder.getTagText(holder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getTagText(holder).setVisibility(View.GONE);
            }
        }

//		得到缓存中图片
        ViewHolder.setBookId(holder, PATH.getImageSaveDir() + MD5.md5(summary.bookName + summary.bookId));
        Bitmap coverBitmap = VolleyLoader.getInstance().getCachedBitmap(ViewHolder.getBookId(holder));
        final Drawable drawable = holder.coverImage.getDrawable();
        if (drawable instanceof BookCoverDrawable) {
            final BookCoverDrawable coverDrawable = (BookCoverDrawable) drawable;
            // A missing or recycled cached bitmap resets the drawable and starts a download from
            // summary.description under the same key.
            if (BitmapHelper.isBitmapRecycled(coverBitmap)) {
                coverDrawable.reset(holder.coverImage);
                final ViewHolder h = holder;
                VolleyLoader.getInstance().get(summary.description, ViewHolder.getBookId(holder),
                        new ImageListener() {

                            @Override
                            public void onErrorResponse(ErrorVolley error) {
                            }

                            @Override
                            public void onResponse(ImageContainer response, boolean isImmediate) {
                                // A recycled row may have been rebound to another book before the
                                // response arrives; a key mismatch drops the bitmap so it never
                                // lands on the wrong row.
                                if (BitmapHelper.isBitmapRecycled(response.bitmap) || !response.cacheKey.equals(ViewHolder.getBookId(h))) {
                                    return;
                                }
                                coverDrawable.setCoverAnimated(response.bitmap, h.coverImage);
                                coverDrawable.invalidateSelf();
                            }
                        });
            } else {
                // A cache hit sets the cover at once, without animation.
                coverDrawable.setCover(coverBitmap);
                coverDrawable.invalidateSelf();
            }
        }
        ViewHolder.getBookNameText(holder).setText(PATH.getBookNameNoQuotation(summary.bookName));

        ViewHolder.getAuthorText(holder).setText(APP.getString(R.string.book_detail_author) + summary.author);
        holder.fromText.setText(APP.getString(R.string.booklist_detail_from) + summary.title);
        holder.likeCountText.setText("" + summary.bookCount);
        BaseComment comment = summary.stats;
        // The comment text is clickable only when the summary has comment content; otherwise just
        // the label and colon are shown.
        if (comment != null && !TextUtils.isEmpty(comment.content)) {
            holder.commentText.setText(APP.getString(R.string.booklist_detail_comment_reduce) + "：" + summary.stats.content);
            holder.commentText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bklist", bookListId);
                    params.put("bid", summary.bookId);
                    BEvent.event("bkCommentView", params);
                    // The launcher receives both list ids, the summary's author3 and this
                    // adapter's list name.
                    CommentLauncher.launchComment(APP.getCurrActivity(), bookListId, summary.author3, bookListId2, getBookListName(BookListReplenishAdapter.this), 65541);
                }
            });
        } else {
            holder.commentText.setText(APP.getString(R.string.booklist_detail_comment_reduce) + "：");
        }
        holder.centerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("bklist", bookListId);
                params.put("ismine", "0");
                // Only the exact prefixes "ISBN:" and "isbn:" count as an ISBN; such ids open a
                // topic page, and every other id opens a book-list page.
                if (summary.bookId.contains("ISBN:") || summary.bookId.contains("isbn:")) {
                    params.put("ISBN", summary.bookId);
                    BookshopUtil.openTopicPage(summary.bookId);
                } else {
                    params.put("bid", summary.bookId);
                    BookshopUtil.openBookListPage(summary.bookId);
                }

                // The event is logged after the page is opened, with either an ISBN or a bid key.
                BEvent.event("bookView", params);
            }

        });


        holder.likeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BEvent.event("bookUP");
                // A like posts the list id and the summary's isbn through a new BooklistApi each
                // tap.
                BooklistApi bookApi = new BooklistApi();
                bookApi.addBookToBooklist(bookListId, summary.isbn, new OnHttpEventListener() {

                    @Override
                    public void onHttpEvent(HttpTask task, int eventType, Object data) {
                        String v;
                        // Only event type 5 with non-null data is handled; all other events are
                        // ignored with no toast.
                        if (eventType == 5) {
                            if (data != null) {
                                v = (String) data;
                                try {
                                    JSONObject vo = new JSONObject(v);
                                    // A msg of "OK", in any case, counts as success.
                                    if ("OK".equalsIgnoreCase(vo.getString("msg"))) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                                        // View.post runs the update on the UI thread, so the
                                        // counter and its text change together there.
                                        holder.likeCountText.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                // The count lives on the summary itself, so the new
                                                // value survives when the row is rebound.
                                                summary.bookCount = ++summary.bookCount;
                                                holder.likeCountText.setText("" + summary.bookCount);
                                            }

                                        });

                                    } else {
                                        // Code 31201 shows the already-liked toast; any other
                                        // failure code shows nothing.
                                        if (vo.getString("code").equalsIgnoreCase("31201")) {
                                            APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any parse failure or missing key also shows the
                                    // already-liked toast.
                                    APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                                }
                            }
                        }
                    }
                });
            }

        });
        return view;
    }

    /**
     * Rows that are already bound keep their old tags until they are bound again.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The holder's bookId field holds the cover cache key, not a plain book id; the static helpers
     * just read and write holder fields.
     */
    public static class ViewHolder {
        public TextView tagText;
        public ImageView coverImage;
        public TextView bookNameText;
        public TextView authorText;
        public TextView fromText;
        public TextView commentText;
        public String bookId;
        public TextView likeCountText;
        public LinearLayout likeLayout;
        public LinearLayout centerLayout;

        public static TextView getAuthorText(ViewHolder holder) {
            return holder.authorText;
        }

        public static TextView setAuthorText(ViewHolder holder, TextView authorText) {
            holder.authorText = authorText;
            return authorText;
        }

        public static TextView getBookNameText(ViewHolder holder) {
            return holder.bookNameText;
        }

        public static TextView setBookNameText(ViewHolder holder, TextView bookNameText) {
            holder.bookNameText = bookNameText;
            return bookNameText;
        }

        public static String getBookId(ViewHolder holder) {
            return holder.bookId;
        }

        public static String setBookId(ViewHolder holder, String bookId) {
            holder.bookId = bookId;
            return bookId;
        }

        public static TextView getTagText(ViewHolder holder) {
            return holder.tagText;
        }

        public static TextView setTagText(ViewHolder holder, TextView tagText) {
            holder.tagText = tagText;
            return tagText;
        }
    }


    public static String getBookListName(BookListReplenishAdapter bookListReplenishAdapter) {
        return bookListReplenishAdapter.bookListName;
    }

    /**
     * Returns bookListId2, the constructor's mbookListId, not the id held by the base adapter.
     */
    public static String getBookListId(BookListReplenishAdapter bookListReplenishAdapter) {
        return bookListReplenishAdapter.bookListId2;
    }
}
