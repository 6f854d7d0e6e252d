/*
 * Backs a list of top-level comments. getView fills a recycled row with the time, "nickname :
 * text" and a nested container of reply views, then wires taps to the hosting activity's replyTo.
 * When a comment's replyCount exceeds its loaded replies, a footer fetches the next reply page,
 * tracked per row position in pageNumbers, and merges it on the application handler. A long press
 * by the comment's own author opens a menu that leads to deleteComment, which removes the item or
 * reply and re-keys pageNumbers. setDetail must be called before any reply answering another reply
 * is drawn, because createReplyView reads detail.subReplies.
 */
package booklist.comment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.bookcomment.BaseListAdapter;
import app.bookcomment.BookCommentParser;
import app.bookcomment.BookshopUtil;
import app.bookcomment.BooklistApi;
import app.http.HttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍详情用户留言列表适配器
 */
public class CommentDetailAdapter extends BaseListAdapter {

    /**
     * Maps a row position to the last reply page loaded for that row. bindReplies seeds it with 1,
     * each merged load-more page stores its number, and deleteComment re-keys it when a row is
     * removed.
     */
    public HashMap<Integer, Integer> pageNumbers = new HashMap<Integer, Integer>();//记录不同评论的加载更多页码

    /**
     * book_id is not used by this constructor.
     */
    public CommentDetailAdapter(ActivityCommentDetail parent, ArrayList objects, String book_id, String bookListId) {
        super(parent, objects, bookListId);
        //record the activity for reply function
        this.parent = parent;
    }

    /**
     * Computed once from the app context when the class loads; FOOTER_HEIGHT is four times
     * ITEM_MARGIN, so the load-more footer is as tall as four reply gaps.
     */
    public static final int ITEM_MARGIN = Util.dipToPixel2(APP.getAppContext(), 8);
    public static final int FOOTER_HEIGHT = ITEM_MARGIN * 4;
    public static final int TAG_PADDING = Util.dipToPixel2(APP.getAppContext(), 6);

    public ActivityCommentDetail parent;
    /**
     * Holds the subReplies list that createReplyView searches for the name of the answered reply;
     * it is set through setDetail.
     */
    public CommentThread detail;

    /**
     * Static accessors that the anonymous listeners below use, through CommentDetailAdapter.this,
     * to reach the adapter's list, activity and page map.
     */
    public static ArrayList<CommentThread> getComments(CommentDetailAdapter adapter) {
        return adapter.items;
    }

    public static ActivityCommentDetail getParent(CommentDetailAdapter adapter) {
        return adapter.parent;
    }

    public static HashMap<Integer, Integer> getPageNumbers(CommentDetailAdapter adapter) {
        return adapter.pageNumbers;
    }

    public void setDetail(CommentThread detail) {
        this.detail = detail;
    }

    /**
     * Appends only non-null threads that contains (that is, CommentThread.equals) does not already
     * find, so a repeated page adds no duplicate rows. Null or empty input leaves the list
     * untouched.
     */
    @Override
    public void addItems(ArrayList items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<CommentThread>();
        }
        for (int i = 0; i < items.size(); ++i) {
            CommentThread tmp = (CommentThread) items.get(i);
            if (tmp != null && !this.items.contains(tmp)) {
                this.items.add(tmp);
            }
        }
    }

    /**
     * Tapping the avatar starts a reply to this top-level comment through the activity. A long
     * press on the content opens the menu only when the author name matches the signed-in user
     * name, and the press is consumed either way.
     */
    private void bindActions(CommentViewHolder holder, final CommentThread comment, final int position) {
        CommentViewHolder.getAvatar(holder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getParent(CommentDetailAdapter.this).replyTo(comment, position);
            }
        });
        CommentViewHolder.getContent(holder).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (BookshopUtil.isNonEmptyAndEqual(comment.authorName, Account.getInstance().getUserName())) {
                    showCommentMenu(comment, position, false, null);
                }
                //consume the long click event if click on the long content
                return true;
            }
        });
    }

    /**
     * Builds the context menu over the hosting activity. isReply and pComment pass straight
     * through to deleteComment, so it knows whether to remove a whole row or only a reply inside
     * pComment.
     */
    public void showCommentMenu(final CommentThread comment, final int position, final boolean isReply, final CommentThread pComment) {
        final ZYContextMenu menu = new ZYContextMenu(parent);
        menu.build(IMenu.initAliquotMenuBookListComment(), 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View view) {
                Aliquot aliquot = (Aliquot) view.getTag();
                menu.dismiss();
                // menu entry 1 deletes the comment
                if (aliquot.mAliquotId == 1) {
                    deleteComment(comment, position, isReply, pComment);
                }
            }
        });
        menu.show();
    }

    /**
     * Draws every reply already in comment.replies, each with an ITEM_MARGIN top gap. A load-more
     * footer follows only when replyCount is larger than the loaded list: replyCount 12 with 3
     * loaded adds a footer, while 3 of 3 does not.
     */
    private void bindReplies(CommentViewHolder holder, final CommentThread comment, final int position) {
        // Cleared first because rows are recycled, and a reused container would otherwise still
        // hold another comment's replies.
        CommentViewHolder.getChildContainer(holder).removeAllViews();
        final int display = comment.replies.size();
        if (display > 0) {
            for (int i = 0; i < display; ++i) {
                TextView tmp = createReplyView(comment, comment.replies.get(i), position);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = ITEM_MARGIN;
                CommentViewHolder.getChildContainer(holder).addView(tmp, lp);
            }


        }
        if (comment.replyCount > display) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = ITEM_MARGIN;
            lp.height = FOOTER_HEIGHT;
            //load more
            LinearLayout footerView = createLoadMoreFooter(comment, position, holder);
            CommentViewHolder.getChildContainer(holder).addView(footerView, lp);
            // Seeds the counter at 1 on first display, so the footer's first click asks for page
            // 2. An existing counter is kept, so a rebind does not reset progress.
            if (pageNumbers.get(position) == null) {
                pageNumbers.put(position, 1); //第一次没有点击加载更多
            }
        }

    }

    /**
     * Puts the new reply first and counts it, so the next redraw shows it at the top without a
     * reload; pos must index an existing item.
     */
    public void addReply(int pos, CommentThread newReply) {
        CommentThread reply = (CommentThread) items.get(pos);
        reply.replyCount++;
        reply.replies.add(0, newReply);
    }

    /**
     * Inflates the footer with its progress image hidden and the row position as its tag. The
     * click handler reads pageNumbers when it is clicked, not when the footer is created, so each
     * click requests the page after the last one stored.
     */
    private LinearLayout createLoadMoreFooter(CommentThread comment, final int position, CommentViewHolder holder) {
        final LinearLayout footerView = (LinearLayout) LayoutInflater.from(APP.getAppContext()).inflate(R.layout.booklist_channel_footerview, null);
        ImageView progressImg = (ImageView) footerView.findViewById(R.id.load_more_progress);
        progressImg.setVisibility(View.GONE);
        footerView.setTag(position);

        final CommentThread commentThread = comment;

        footerView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // For example, a stored 1 requests page 2. The counter changes only after a
                // non-empty page is merged, so a failed or ignored response leads the next click
                // to request the same page again.
                final int pageNum = getPageNumbers(CommentDetailAdapter.this).get(position) + 1;
                new BooklistApi().getCommentReplies(commentThread.commentId, pageNum, new OnHttpEventListener() {
                    @Override
                    public void onHttpEvent(HttpTask task, int eventType, Object obj) {
                        // Only event type 5 with a non-null body is handled. Other events and any
                        // parse exception are dropped silently, leaving the footer as it was.
                        if (eventType == 5) {
                            if (obj != null) {
                                String result = (String) obj;
                                JSONObject messageObject = null;
                                try {
                                    messageObject = new JSONObject(result);
                                    JSONObject bodyObject = null;
                                    JSONArray objArray = new JSONArray();
                                    String status = messageObject.getString("msg");
                                    // The reply page is read only when msg equals "OK", ignoring
                                    // case; a missing reply_list changes nothing.
                                    if ("OK".equalsIgnoreCase(status)) {
                                        bodyObject = messageObject.optJSONObject("body");
                                        objArray = bodyObject.optJSONArray("reply_list");
                                        if (objArray != null) {
                                            if (objArray.length() == 0) {//last page has appended to comment list
                                                // An empty page means no further replies, so
                                                // replyCount is lowered to the number already
                                                // loaded. The next bind then finds replyCount no
                                                // larger than replies.size() and leaves out the
                                                // footer.
                                                commentThread.replyCount = commentThread.replies.size() > 0 ? commentThread.replies.size() : 0;
                                                // The redraw is posted to the application handler,
                                                // so the adapter is notified from the handler's
                                                // thread rather than from inside the HTTP callback.
                                                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                                    public void run() {
                                                        notifyDataSetChanged();

                                                    }
                                                });
                                                return;
                                            }
                                            // Parsing happens in the callback, but the page update
                                            // and the merge into commentThread.replies run inside
                                            // the posted runnable.
                                            final ArrayList<CommentThread> replyList = BookCommentParser.parseReplies(objArray);
                                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                                public void run() {
                                                    if (replyList != null) {
                                                        // Recorded before the merge, so the next click asks
                                                        // for pageNum + 1.
                                                        getPageNumbers(CommentDetailAdapter.this).put(position, pageNum);//加载更多成功后，去向下一页
                                                        for (int i = 0; i < replyList.size(); i++) {
                                                            CommentThread tmp = replyList.get(i);
                                                            // Skips replies already shown, such as one added
                                                            // through addReply that also arrives in a later
                                                            // page.
                                                            if (tmp != null && !commentThread.replies.contains(tmp)) {
                                                                commentThread.replies.add(tmp);
                                                            }
                                                        }
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                }

                            }
                        }
                    }
                });
            }
        });
        footerView.setBackgroundResource(R.drawable.booklist_comment_more_selector);
        TextView footTV = (TextView) footerView.findViewById(R.id.load_more_text);
        footTV.setText(APP.getString(R.string.booklist_detail_load_more));
        footTV.setTextSize(13);
        footTV.setTextColor(APP.getResources().getColor(R.color.book_list_red));
        footTV.setGravity(Gravity.CENTER);
        return footerView;
    }

    /**
     * comment.avatarUrl is compared with the top-level commentId. When they are equal, the line
     * reads "nick : text". Otherwise the reply answers another reply, whose name is looked up
     * among detail.subReplies by matching commentId.
     */
    private TextView createReplyView(final CommentThread parent, final CommentThread comment, final int position) {
        TextView tv = new TextView(APP.getAppContext());
        String beReplyUserName = "";
        if (!parent.commentId.equals(comment.avatarUrl)) {//reply the sub comment
            // The first match wins. With no match, beReplyUserName stays empty and the line still
            // shows the reply word followed by " : text".
            for (CommentThread subComment : CommentDetailAdapter.this.detail.subReplies) {
                if (comment.avatarUrl.equals(subComment.commentId)) {
                    beReplyUserName = subComment.nickName;
                    break;
                }
            }
            tv.setText(comment.nickName + " " + APP.getString(R.string.booklist_detail_comment_reply) + " " + beReplyUserName + " : " + comment.getContentText());
        } else {
            tv.setText(comment.nickName + " : " + comment.getContentText());
        }
        tv.setTextSize(13);
        tv.setPadding(ITEM_MARGIN, ITEM_MARGIN, ITEM_MARGIN, ITEM_MARGIN);
        tv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        tv.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));

        // Tapping a reply line answers that reply but passes the top-level row position. A long
        // press offers deletion only to the reply's own author, with isReply true and the
        // top-level thread as parent, so deleteComment edits that thread instead of removing the
        // row.
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getParent(CommentDetailAdapter.this).replyTo(comment, position);
            }
        });
        tv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (BookshopUtil.isNonEmptyAndEqual(comment.authorName, Account.getInstance().getUserName())) {
                    showCommentMenu(comment, position, true, parent);
                }
                return true;
            }
        });
        return tv;
    }

    /**
     * getCount, getItem and getItemId only delegate to BaseListAdapter.
     */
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

    /**
     * Views are looked up once per inflated row and kept as its tag. A recycled row reuses them,
     * so every field set below must be written on each call to replace the previous comment's
     * content.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.booklist_comment_detail_item, null);
            CommentViewHolder.setTime(holder, (TextView) convertView.findViewById(R.id.comment_time_tv));
            CommentViewHolder.setAvatar(holder, (ImageView) convertView.findViewById(R.id.comment_iv));
            CommentViewHolder.setContent(holder, (TextView) convertView.findViewById(R.id.comment_content_tv));
            CommentViewHolder.setChildContainer(holder, (LinearLayout) convertView.findViewById(R.id.child_coment_container_ll));
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        final CommentThread comment = (CommentThread) items.get(position);
        // A null entry returns the row unchanged, and on a recycled view that row still shows its
        // earlier content.
        if (comment == null) {
            return convertView;
        }

        CommentViewHolder.getTime(holder).setText(BookshopUtil.toDateString(comment.createTime));
        CommentViewHolder.getContent(holder).setText(comment.nickName + " : " + comment.getContentText());
        // Replies and listeners are rebound on every call because they capture this row's position
        // and comment.
        bindReplies(holder, comment, position);
        bindActions(holder, comment, position);
        return convertView;
    }

    /**
     * Sends the delete request for the comment id within bookListId. Event type 0 shows the
     * failure toast. Event type 5 with code 0 shows a success toast, then updates the data on the
     * current handler. A non-zero code shows the server's msg, and unreadable JSON or a null body
     * shows the failure toast.
     */
    public void deleteComment(final CommentThread comment, final int position, final boolean isReply, final CommentThread parent) {
        new BooklistApi().dislikeComment(bookListId, comment.commentId, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int eventType, Object obj) {
                switch (eventType) {

                    case 0:
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));

                        break;

                    case 5:
                        if (obj != null) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject((String) obj);
                                if (object.getInt("code") == 0) {

                                    APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
                                    APP.getCurrHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //adjust the page number map for load more in different comment
                                            if (!isReply) {
                                                // For a top-level delete, the row's own counter is
                                                // dropped and each higher key moves down by one, so
                                                // counters stay with their comments once the list
                                                // shifts. Deleting position 2 from {1:3, 2:2, 4:5}
                                                // gives {1:3, 3:5}.
                                                CommentDetailAdapter.this.getPageNumbers(CommentDetailAdapter.this).remove(position);//the position must be removed
                                                HashMap<Integer, Integer> numbers = CommentDetailAdapter.this.getPageNumbers(CommentDetailAdapter.this);
                                                HashMap<Integer, Integer> shifted = new HashMap<Integer, Integer>();
                                                // Moved entries are collected in a separate map and
                                                // added after the loop. Putting into numbers during
                                                // the iteration would break the iterator and could
                                                // overwrite a key not yet moved.
                                                Iterator<Map.Entry<Integer, Integer>> iterator = numbers.entrySet().iterator();
                                                while (iterator.hasNext()) {
                                                    Map.Entry<Integer, Integer> entry = iterator.next();
                                                    int key = entry.getKey();
                                                    if (key > position && key > 0) {
                                                        iterator.remove();
                                                        int value = entry.getValue();
                                                        shifted.put(key - 1, value);
                                                    }
                                                }
                                                numbers.putAll(shifted);
                                                // Lowers the activity's count, then removes the item
                                                // so positions match the re-keyed counters before
                                                // the redraw.
                                                getParent(CommentDetailAdapter.this).decreaseReplyCount();
                                                getComments(CommentDetailAdapter.this).remove(position);
                                                notifyDataSetChanged();

                                            } else {
                                                // For a reply, only the parent thread changes: its
                                                // count drops by one and the reply is removed by
                                                // equality, so other rows and page counters are
                                                // untouched.
                                                parent.replyCount -= 1;
                                                parent.replies.remove(comment);
                                                notifyDataSetChanged();
                                            }

                                        }
                                    });
                                } else {
                                    APP.showToast(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));

                            }
                        } else {
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));

                        }

                        break;

                }
            }
        });
    }


    /**
     * Caches one row's views. The static getters and setters only read and write the public
     * fields, and getView sets all four before storing the holder as the row tag.
     */
    public static class CommentViewHolder {
        public static TextView getContent(CommentViewHolder holder) {
            return holder.content;
        }

        public static ImageView getAvatar(CommentViewHolder holder) {
            return holder.avatar;
        }

        public static LinearLayout getChildContainer(CommentViewHolder holder) {
            return holder.childContainer;
        }

        public static TextView getTime(CommentViewHolder holder) {
            return holder.time;
        }

        /**
         * 用户头像
         */
        public ImageView avatar;
        /**
         * 评论时间
         */
        public TextView time;
        /**
         * 评论内容
         */
        public TextView content;
        /**
         * 子评论列表包含子评论
         */
        public LinearLayout childContainer;

        public static TextView setContent(CommentViewHolder holder, TextView content) {
            holder.content = content;
            return content;
        }

        public static TextView setTime(CommentViewHolder holder, TextView time) {
            holder.time = time;
            return time;
        }

        public static ImageView setAvatar(CommentViewHolder holder, ImageView avatar) {
            holder.avatar = avatar;
            return avatar;
        }

        public static LinearLayout setChildContainer(CommentViewHolder holder, LinearLayout childContainer) {
            holder.childContainer = childContainer;
            return childContainer;
        }

    }
}
