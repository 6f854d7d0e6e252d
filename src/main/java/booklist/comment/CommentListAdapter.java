/*
 * Binds a book list's comments to list rows and wires each row's actions. getView reuses row views
 * through a ViewHolder kept in the view tag and fills it from a CommentItem. It then loads the
 * avatar asynchronously, keeping the cache key on the holder so a late image is dropped if the row
 * was rebound. Taps on the header or reply count open the comment detail screen, and a tap on the
 * like count sends a like request. A long press on one's own comment opens a menu whose delete
 * entry removes the row once the server accepts. The items list and bookListId come from
 * BaseListAdapter.
 */
package booklist.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.bookcomment.BaseListAdapter;
import app.bookcomment.BooklistApi;
import app.bookcomment.BookshopUtil;
import app.http.HttpTask;
import app.launcher.CommentLauncher;
import app.util3.BitmapHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListAdapter extends BaseListAdapter {

    /**
     * Caches one row's child views so a recycled row needs no findViewById lookups; each row view
     * holds its holder in its tag.
     */
    private static class ViewHolder {
        private TextView nameView;
        private CircleImageView avatarView;
        private TextView timeView;
        private TextView contentView;
        private TextView likeCountView;
        private TextView replyCountView;
        private LinearLayout headLayout;
        private LinearLayout headTopLayout;
        /**
         * Cache key of the avatar last requested for this row; the image callback checks it to
         * ignore results meant for an earlier item.
         */
        private String avatarKey;
    }

    public String bookId;
    public String bookName;
    public ActivityComment activity;
    public int padding = Util.dipToPixel2(APP.getAppContext(), 17);

    public CommentListAdapter(ActivityComment activity,
                              ArrayList list, String bookListId,
                              String bookId, String bookName) {
        // The base adapter keeps the list as items and the book-list id as bookListId, which the
        // requests below use.
        super(activity, list, bookListId);
        this.bookId = bookId;
        this.bookName = bookName;
        this.activity = activity;
    }

    // ===================== register click listeners =====================

    private void bindClickListeners(final ViewHolder holder,
                                    final CommentItem item, final int position) {
        // Header area → open comment detail
        holder.headTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserPage(item);
            }
        });

        // Reply count → open same target
        holder.replyCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserPage(item);
            }
        });

        // Like button
        holder.likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeComment(holder, item);
            }
        });

        // Long-press header area → delete menu (only for own comments)
        holder.headTopLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu opens only when BookshopUtil.isNonEmptyAndEqual accepts the comment's
                // author name and the signed-in account's user name.
                if (BookshopUtil.isNonEmptyAndEqual(item.authorName, Account.getInstance().getUserName())) {
                    showDeleteMenu(item, position);
                }
                // Returning true even when no menu opens consumes the long press, so the click
                // listener on the same layout does not also fire.
                return true;
            }
        });
    }

    private void openUserPage(CommentItem item) {
        // Opens this comment's detail screen in the current activity, passing the book-list,
        // comment and book identifiers and the constant 65540 as the last argument.
        CommentLauncher.launchCommentDetail(
                APP.getCurrActivity(), bookListId,
                item.commentId, bookId, bookName,
                65540);
    }

    private void likeComment(final ViewHolder holder, final CommentItem item) {
        new BooklistApi().likeComment(bookListId, item.commentId,
                new OnHttpEventListener() {
                    @Override
                    public void onHttpEvent(HttpTask task, int command,
                                             Object msg) {
                        // Only command 5 with a non-null body is handled; other commands give no
                        // feedback.
                        if (command == 5 && msg != null) {
                            String data = (String) msg;
                            try {
                                JSONObject json = new JSONObject(data);
                                String retMsg = json.getString("msg");
                                // The server's msg field, compared without regard to case, decides
                                // success.
                                if ("OK".equalsIgnoreCase(retMsg)) {
                                    APP.showToast(APP.getString(
                                            R.string.booklist_detail_do_like_sucess));
                                    // Posting to the view's queue runs the count update on the UI
                                    // thread, whatever thread delivers the HTTP callback.
                                    holder.likeCountView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Updates the model as well as the label, so a later
                                            // rebind of this row keeps the new count; for example
                                            // 4 becomes 5.
                                            item.likeCount = ++item.likeCount;
                                            holder.likeCountView.setText(
                                                    item.likeCount + "");
                                        }
                                    });
                                } else {
                                    // Only code 31201 gets a message; any other failure code shows
                                    // nothing.
                                    String code = json.getString("code");
                                    if (code.equalsIgnoreCase("31201")) {
                                        APP.showToast(APP.getString(
                                                R.string.booklist_detail_has_do_like));
                                    }
                                }
                            } catch (Exception e) {
                                // Also reached when the body is not JSON or lacks msg, or lacks
                                // code on the failure path, since JSONObject.getString throws for
                                // a missing key.
                                APP.showToast(APP.getString(
                                        R.string.booklist_detail_do_like_fail));
                            }
                        }
                    }
                });
    }

    /**
     * Builds the menu from IMenu.initAliquotMenuBookListComment; only the entry whose Aliquot id
     * is 1 leads to deleteComment, with position passed through unchanged.
     */
    public void showDeleteMenu(final CommentItem item, final int position) {
        final ZYContextMenu menu = new ZYContextMenu(activity);
        menu.build(IMenu.initAliquotMenuBookListComment(), 19,
                new ListenerSlideText() {
                    @Override
                    public void onSlideClick(View view) {
                        Aliquot aliquot = (Aliquot) view.getTag();
                        // The menu is dismissed before any deletion request starts.
                        menu.dismiss();
                        if (aliquot.mAliquotId == 1) {
                            deleteComment(item, position);
                        }
                    }
                });
        menu.show();
    }

    /**
     * Sends the removal through BooklistApi.dislikeComment; data is the row position to drop once
     * the server returns code 0.
     */
    public void deleteComment(final CommentItem item, final int data) {
        new BooklistApi().dislikeComment(bookListId, item.commentId,
                new OnHttpEventListener() {
                    @Override
                    public void onHttpEvent(HttpTask task, int command,
                                             Object msg) {
                        // Command 5 carries the response body, command 0 is treated as a failed
                        // request, and any other command is ignored.
                        switch (command) {
                            case 5:
                                if (msg != null) {
                                    String json = (String) msg;
                                    try {
                                        JSONObject object = new JSONObject(json);
                                        int code = object.getInt("code");
                                        if (code == 0) {
                                            APP.showToast(APP.getString(
                                                    R.string.booklist_detail_delete_sucess));
                                            // The list change and notifyDataSetChanged are posted
                                            // to the current handler so the adapter is changed on
                                            // that handler's thread.
                                            APP.getCurrHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Tells the activity first, then removes the row by
                                                    // index; the index is the position captured when the
                                                    // row was last bound.
                                                    activity.onCommentDeleted();
                                                    items.remove(data);
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        } else {
                                            APP.showToast(object.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        APP.showToast(APP.getString(
                                                R.string.booklist_detail_delete_fail));
                                    }
                                } else {
                                    APP.showToast(APP.getString(
                                            R.string.booklist_detail_delete_fail));
                                }
                                break;
                            case 0:
                                APP.showToast(APP.getString(
                                        R.string.booklist_detail_delete_fail));
                                break;
                        }
                    }
                });
    }

    // ===================== list accessors =====================

    public ArrayList<CommentItem> getCommentList() {
        // Returns the adapter's own list, so changes a caller makes show up after the next
        // notifyDataSetChanged.
        return items;
    }

    @Override
    public void addItems(ArrayList list) {
        // A null or empty list changes nothing, and items is created if the base class left it
        // null. This method does not call notifyDataSetChanged, so callers must refresh the view.
        if (list != null && !list.isEmpty()) {
            if (items == null) {
                items = new ArrayList<CommentItem>();
            }
            for (int i = 0; i < list.size(); i++) {
                CommentItem item = (CommentItem) list.get(i);
                // contains relies on BaseComment.equals, so an item whose commentId is already
                // present is skipped, as is a null entry; each check scans the whole list.
                if (item != null && !items.contains(item)) {
                    items.add(item);
                }
            }
        }
    }

    // ===================== getView =====================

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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already holds its ViewHolder in the tag, so only new rows are inflated
        // and looked up.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.booklist_comment_item, null);
            holder.avatarView = (CircleImageView) view
                    .findViewById(R.id.comment_avatar_iv);
            holder.nameView = (TextView) view
                    .findViewById(R.id.comment_name_tv);
            holder.timeView = (TextView) view
                    .findViewById(R.id.comment_time_tv);
            holder.contentView = (TextView) view
                    .findViewById(R.id.comment_content_tv);
            holder.replyCountView = (TextView) view
                    .findViewById(R.id.comment_num_tv);
            holder.likeCountView = (TextView) view
                    .findViewById(R.id.comment_like_num_tv);
            holder.headLayout = ((LinearLayout) view
                    .findViewById(R.id.comment_detail_head_ll));
            holder.headTopLayout = ((LinearLayout) view
                    .findViewById(R.id.comment_detail_head_top_ll));
            view.setTag(holder);
        }
        final CommentItem item = (CommentItem) items.get(position);
        if (item == null) {
            // A null entry leaves the row as it was, with no listeners rebound.
            return view;
        }
        holder.nameView.setText(item.nickName);
        holder.timeView.setText(BookshopUtil.toDateString(item.createTime));
        holder.contentView.setText(item.getContentText());
        holder.replyCountView.setText(item.replyCount + "");
        holder.likeCountView.setText(item.likeCount + "");
        // Resetting to the default avatar first keeps a recycled row from showing the previous
        // item's picture until the new one arrives.
        holder.avatarView.setImageResource(R.drawable.profile_default_avatar);
        final String cacheKey = PATH.md5CachePath(item.avatarUrl);
        // Recording the key marks which request this row now expects, so a response for an earlier
        // item is not applied.
        holder.avatarKey = cacheKey;
        // The listener needs a final reference, since holder is assigned in two branches and is
        // not final.
        final ViewHolder holderRef = holder;
        VolleyLoader.getInstance().get(item.avatarUrl, cacheKey,
                new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }

                    @Override
                    public void onResponse(ImageContainer imageContainer,
                                           boolean fromCache) {
                        // The bitmap is applied only if it is not recycled, its key matches the
                        // key requested for this item, and the row is still bound to that key.
                        if (!BitmapHelper.isBitmapRecycled(imageContainer.bitmap)
                                && imageContainer.cacheKey.equals(cacheKey)
                                && cacheKey.equals(holderRef.avatarKey)) {
                            holderRef.avatarView.setImageBitmap(imageContainer.bitmap);
                        }
                    }
                });
        // Listeners are rebound on every call so they capture this position's item and index, not
        // those of the row's earlier use.
        bindClickListeners(holder, item, position);
        return view;
    }
}
