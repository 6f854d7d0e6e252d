/*
 * Adapts one flat list of CommentTypeBean rows to a pinned-section ListView, where each row's
 * mType picks both its view type and its bind method: comments, replies, a "more replies" row,
 * hot/all headers, topic comments, topic replies and a loading footer. Replies are not nested;
 * they sit as rows directly after their parent comment, and several methods find a reply's parent
 * by walking back to the nearest TYPE_COMMENT row. When the footer is present it is expected as
 * the last row, since the footer methods only inspect the final index. User actions such as like,
 * reply, delete, load-more and opening a topic are handed to the BookCommentPresenter callback,
 * which calls back into the mutators here.
 */
package app.comment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import app.util2.PopupFlags;
import app.util2.ChatStoryRouter;

import java.util.ArrayList;
import java.util.List;

import app.util3.BitmapHelper;

import app.stats2.UmengEvents;

import app.bookstore.list.BookCommentPresenter;

/**
 * 评论Listview适配器
 *
 */
public class CommentListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * The live row list, shared by reference with getItemList and the click listeners. Every
     * mutator except addItem calls notifyDataSetChanged itself.
     */
    public List<CommentTypeBean> items = new ArrayList<>();
    public BookCommentPresenter callback;
    /**
     * The single footer instance. It is re-added by resetWithFooter, so its mLoadingStatus carries
     * over across resets.
     */
    public CommentTypeBean footerBean;
    /**
     * Read during binding only. setHideRatings does not refresh the list, so a change shows on the
     * next bind.
     */
    public boolean hideRatings = false;
    public boolean topicTagVisible = true;

    /**
     * Pixel sizes are computed once, at construction, from dp through the application context.
     * coverWidth also gives the cover height in getTopicView.
     */
    public int avatarSize = Util.dipToPixel(APP.getAppContext(), 54);
    public int replyLinePaddingRight = Util.dipToPixel(APP.getAppContext(), 16);
    public int replyBottomPadding = Util.dipToPixel(APP.getAppContext(), 15);
    public int commentBottomPadding = Util.dipToPixel(APP.getAppContext(), 9);
    public int replyBottomPaddingSmall = Util.dipToPixel(APP.getAppContext(), 5);
    public int coverWidth = Util.dipToPixel(APP.getAppContext(), 50);

    /**
     * Each value is both a bean's mType and the view type returned to the ListView, so they must
     * stay in the range 0 to TYPE_COUNT - 1.
     */
    public static final int TYPE_COMMENT = 0;       //就是普通评论
    public static final int TYPE_REPLY = 1;         //回复评论
    public static final int TYPE_MORE_REPLY = 2;    //更多回复
    public static final int TYPE_HOT_HEADER = 3;    //热评
    public static final int TYPE_ALL_HEADER = 4;   //全部
    public static final int TYPE_FOOTER = 5;        //加载
    public static final int TYPE_TOPIC = 6;        //话题
    public static final int TYPE_TOPIC_REPLY = 7;        //话题回复

    /**
     * getViewTypeCount returns this, so a new row type needs both a new constant and a larger
     * count.
     */
    public static final int TYPE_COUNT = 8;         //总共类型数

    public CommentListAdapter(BookCommentPresenter callback) {
        this(callback, true);
    }

    /**
     * The footer bean is always created, even when showFooter is false, so that resetWithFooter
     * can add it later.
     */
    public CommentListAdapter(BookCommentPresenter callback, boolean showFooter) {
        this.callback = callback;
        footerBean = new CommentTypeBean();
        footerBean.mType = TYPE_FOOTER;
        if (showFooter) {
            items.add(footerBean);
        }
    }

    /**
     * Replaces every row, including any footer. Afterwards the footer is present only if the given
     * list contains one. A null list leaves the adapter empty.
     */
    public void setComments(List<CommentTypeBean> comments) {
        items.clear();
        if (comments != null) {
            items.addAll(comments);
        }
        notifyDataSetChanged();
    }

    /**
     * Only a footer in the last position is updated. The refresh runs only when the status
     * actually changes, so repeated calls with the same status do not rebind the list.
     */
    public void updateFooterStatus(int status) {
        if (items.size() > 0) {
            CommentTypeBean typeBean = items.get(items.size() - 1);
            if (typeBean.mType == TYPE_FOOTER) {
                int preStatus = typeBean.mLoadingStatus;
                typeBean.mLoadingStatus = status;
                if (preStatus != status) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * No refresh is triggered here; set this before the rows are bound.
     */
    public void setHideRatings(boolean hide) {
        hideRatings = hide;
    }

    /** Whether a topic comment shows the link to its topic (hidden where the list is the topic's own). */
    public void setTopicTagVisible(boolean visible) {
        topicTagVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * New rows go before a trailing footer, so the footer stays last. For example, with rows [c0,
     * c1, footer], appending [c2] inserts at index 2 and gives [c0, c1, c2, footer]. A null list
     * changes nothing and triggers no refresh.
     */
    public void appendComments(List<CommentTypeBean> comments) {
        if (comments != null) {
            if (items.size() > 0 && items.get(items.size() - 1).mType == TYPE_FOOTER) {
                items.addAll(items.size() - 1, comments);
            } else {
                items.addAll(comments);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without notifying the list and without regard to a trailing footer; the caller must
     * refresh afterwards.
     */
    public void addItem(CommentTypeBean item) {
        items.add(item);
    }

    /**
     * Removes the footer only when it is the last row; otherwise nothing changes and no refresh
     * happens.
     */
    public void removeFooter() {
        if (items.size() > 0) {
            CommentTypeBean footer = items.get(items.size() - 1);
            if (footer.mType == TYPE_FOOTER) {
                items.remove(items.size() - 1);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The new comment goes directly under the "all" header, or first when the list has none (no
     * hot comments, or no comments yet).
     */
    public void insertFirstComment(CommentBean commentBean) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).mType == TYPE_ALL_HEADER) {
                CommentTypeBean typeBean = CommentTypeBean.create(commentBean);
                // Adding at index size() also appends, so both branches place the new row directly
                // after the header.
                if (i + 1 < items.size()) {
                    items.add(i + 1, typeBean);
                } else {
                    items.add(typeBean);
                }
                notifyDataSetChanged();
                return;
            }
        }
        items.add(0, CommentTypeBean.create(commentBean));
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from the given rows and always ends it with the shared footer bean. A null
     * list leaves only the footer.
     */
    public void resetWithFooter(List<CommentTypeBean> comments) {
        items.clear();
        if (comments != null) {
            items.addAll(comments);
        }
        items.add(footerBean);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy. Edits made through it need a
     * notifyDataSetChanged from the caller.
     */
    public List<CommentTypeBean> getItemList() {
        return items;
    }

    /**
     * pos is the index of the parent comment row. The new reply becomes that comment's first reply
     * row, and the reply block is then trimmed so a comment shows at most five replies before a
     * "more" row. A pos at or past the end is ignored.
     */
    public void addReply(CommentReplyBean reply, int pos) {
        if (pos >= items.size()) {
            return;
        }
        if (items.get(pos).mCommentBean != null) {
            // Keeps the reply total shown on the comment row in step with the inserted reply.
            items.get(pos).mCommentBean.mReplyAll++;
        }
        CommentTypeBean typeBean = CommentTypeBean.create(reply);

        items.add(pos + 1, typeBean);

        // Walks past the reply rows that follow the parent. The first iteration always hits the
        // new reply and continues. The loop stops at the first row that is not a reply; if replies
        // run to the end of the list, it finds no such row and trims nothing.
        for (int i = pos + 1; i < items.size(); i++) {
            if (items.get(i).mCommentReplyBean != null) {
                continue;
            } else if (items.get(i).mCommentMoreReplyBean != null) {
                if (i > pos + 1) {
                    items.remove(i - 1);
                }
            } else {
                // i - pos - 1 is the number of reply rows now in the block. For example, with the
                // comment at 3, five replies at 4 to 8 and the footer at 9, the insert makes
                // replies 4 to 9 and moves the footer to 10. At i = 10 the count is 6, so a "more"
                // row is inserted at 10 and reply 9 is removed, leaving five replies, then "more",
                // then the footer.
                if (i - pos - 1 > 5) {
                    CommentMoreReplyBean mMoreReply = new CommentMoreReplyBean();
                    mMoreReply.isLoadingMore = false;
                    // Five replies are on screen, so the next load asks for page 2 with a page
                    // size of 5; getMoreReplyView also treats page 2 as the "nothing expanded yet"
                    // state.
                    mMoreReply.page = 2;
                    mMoreReply.pageSize = 5;
                    mMoreReply.parentId = items.get(pos).mCommentBean.mId;

                    items.add(i, CommentTypeBean.create(mMoreReply));
                    items.remove(i - 1);
                }
            }
            break;
        }
        notifyDataSetChanged();
    }

    /**
     * Rows are inserted directly after index pos. pos + 1 must not exceed the current size, or
     * addAll throws.
     */
    public void insertReplies(List<CommentTypeBean> replies, int pos) {
        items.addAll(pos + 1, replies);
        notifyDataSetChanged();
    }

    /**
     * Removes exactly one row by index; any reply rows that followed it are left in place.
     */
    public void removeItem(int pos) {
        items.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        return position == TYPE_ALL_HEADER ||  //全部评论头
                position == TYPE_HOT_HEADER;   //热门信息头
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Maps each known mType to the view type of the same value. Any unknown mType is reported as
     * TYPE_COMMENT, which keeps the value inside the range that getViewTypeCount declares.
     */
    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).mType) {
            case TYPE_REPLY:
                return TYPE_REPLY;
            case TYPE_MORE_REPLY:
                return TYPE_MORE_REPLY;
            case TYPE_HOT_HEADER:
                return TYPE_HOT_HEADER;
            case TYPE_ALL_HEADER:
                return TYPE_ALL_HEADER;
            case TYPE_FOOTER:
                return TYPE_FOOTER;
            case TYPE_TOPIC:
                return TYPE_TOPIC;
            case TYPE_TOPIC_REPLY:
                return TYPE_TOPIC_REPLY;
            case TYPE_COMMENT:
            default:
                return TYPE_COMMENT;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Row ids are positions, so an id changes whenever rows are inserted or removed above that
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Dispatches on mType to the matching bind method. The ListView passes a convertView only from
     * the same view type, so each bind method can cast the tag of a recycled view to its own
     * holder class.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentTypeBean item = items.get(position);
        View view = convertView;
        switch (item.mType) {
            case TYPE_COMMENT:
                view = getCommentView(convertView, position, item.mCommentBean);
                break;
            case TYPE_REPLY:
                view = getReplyView(convertView, position, item.mCommentReplyBean);
                break;
            case TYPE_MORE_REPLY:
                view = getMoreReplyView(convertView, position, item.mCommentMoreReplyBean);
                break;
            case TYPE_HOT_HEADER:
            case TYPE_ALL_HEADER:
                view = getHeaderView(convertView, item);
                break;
            case TYPE_TOPIC:
                view = getTopicView(convertView, item.mCommentTopicBean);
                break;
            case TYPE_TOPIC_REPLY:
                view = getTopicReplyView(convertView, item.mCommentReplyBean);
                break;
            case TYPE_FOOTER:
                // A recycled footer view is reused as is; only the visibility of the progress and
                // error views is set on each bind.
                if (convertView == null) {
                    view = View.inflate(APP.getAppContext(), R.layout.book_detail_list_footer, null);
                }
                // status 2: loading failed
                if (item.mLoadingStatus == 2) {
                    view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                    view.findViewById(R.id.loading_net_error).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.loading_net_error).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Binds a reply shown in a topic list. It reuses CommentTopicHolder and fills only the avatar,
     * name, time and text views. Clicking the row opens the reply window aimed at this reply,
     * after a login check.
     */
    private View getTopicReplyView(View convertView, final CommentReplyBean replyBean) {
        View view = convertView;
        final CommentTopicHolder holder;
        if (view == null) {
            view = View.inflate(APP.getAppContext(), R.layout.comment_topic_reply_item_layout, null);
            holder = new CommentTopicHolder();
            holder.avatar = (VipAvatarCircleImageView) view.findViewById(R.id.comment_icon);
            holder.userName = (TextView) view.findViewById(R.id.comment_user_name);
            holder.status = (TextView) view.findViewById(R.id.comment_status);
            holder.text = (TextView) view.findViewById(R.id.comment_text);
            view.setTag(holder);
        } else {
            holder = (CommentTopicHolder) view.getTag();
        }

        // 是否回复别人的回复
        if (replyBean.parentId == null || replyBean.parentId.equals(replyBean.parentCommentId)) {
            holder.userName.setText(replyBean.nickName);
        } else {
            // Both names are HTML-escaped before being formatted into the string, which is then
            // parsed with Html.fromHtml. This way markup characters in a nickname are shown as
            // text instead of being read as markup.
            String userName = String.format(APP.getString(R.string.comment_topic_reply_other_name), htmlEncode(replyBean.nickName), htmlEncode(replyBean.repliedNickName));
            holder.userName.setText(Html.fromHtml(userName));
        }
        holder.status.setText(replyBean.getShowTime());
        holder.text.setText(replyBean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : replyBean.content);

        //点击回复的回复内容
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PopupFlags.checkLogin(APP.getCurrActivity())) {
                    callback.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), replyBean.nickName),
                            replyBean.parentCommentId, replyBean.id, replyBean, 0);
                    BEvent.gaEvent("mycomment", "mycomment_click", null, null);
                }
            }
        });

        // The placeholder is set first, so a recycled view does not keep showing the previous
        // row's avatar while the new one loads or when there is no URL.
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);
        if (!TextUtils.isEmpty(replyBean.userAvatar)) {
            String iconId = FileDownloadConfig.getDownloadFullIconPathHashCode(replyBean.userAvatar);
            holder.avatar.setTag(iconId);
            // The tag records which image this view expects; the view may be rebound to another
            // row before the load finishes.
            VolleyLoader.getInstance().get(replyBean.userAvatar, iconId,
                    new ImageListener() {

                        @Override
                        public void onErrorResponse(ErrorVolley arg0) {

                        }

                        @Override
                        public void onResponse(ImageContainer container, boolean arg1) {
                            // The bitmap is applied only if it is not recycled, belongs to the
                            // requested key and the view's tag still holds that key. A late
                            // response for a view that has since been rebound is therefore
                            // dropped.
                            if (!BitmapHelper.isBitmapRecycled(container.bitmap)
                                    && container.cacheKey.equals(iconId) && iconId.equals(holder.avatar.getTag())) {
                                holder.avatar.setImageBitmap(container.bitmap);
                            }
                        }
                    });
        }
        return view;
    }

    /**
     * Binds a comment posted on a topic. The row shows the commenter and the like state from the
     * nested CommentBean, plus a link block with the topic's cover, name and author. The link
     * block is shown or hidden by topicTagVisible, and it opens either a book detail page or a
     * story detail page depending on topicType.
     */
    private View getTopicView(View convertView, final CommentTopicBean topicBean) {
        View view = convertView;
        final CommentTopicHolder holder;
        if (view == null) {
            view = View.inflate(APP.getAppContext(), R.layout.comment_topic_item_layout, null);
            holder = new CommentTopicHolder();
            holder.avatar = (VipAvatarCircleImageView) view.findViewById(R.id.comment_icon);
            holder.userName = (TextView) view.findViewById(R.id.comment_user_name);
            holder.status = (TextView) view.findViewById(R.id.comment_status);
            holder.text = (TextView) view.findViewById(R.id.comment_text);
            holder.zanCount = (TextView) view.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.comment_ratingbar);

            holder.agreeView = (AgreeView) view.findViewById(R.id.comment_agreeview);
            holder.topicLinkLayout = (FrameLayout) view.findViewById(R.id.comment_topic_link_layout);
            holder.coverImage = (ImageView) view.findViewById(R.id.comment_topic_cover);
            holder.topicName = (TextView) view.findViewById(R.id.comment_topic_name);
            holder.topicAuthor = (TextView) view.findViewById(R.id.comment_topic_author);
            view.setTag(holder);
        } else {
            holder = (CommentTopicHolder) view.getTag();
        }

        // Every comment field read below comes from the nested bean, so topicBean.mCommentBean
        // must be non-null.
        final CommentBean commentBean = topicBean.mCommentBean;
        if (commentBean.mIsCanAgree) {
            // The listener reads its bean from the view's tag rather than from a captured
            // variable, so it always acts on the bean bound most recently. The like updates the
            // count and flag locally at once, disables further clicks, then reports the like to
            // the presenter.
            holder.agreeView.setTag(commentBean);
            holder.agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentBean bean = (CommentBean) v.getTag();
                    bean.mAgree++;
                    bean.mIsCanAgree = false;
                    holder.agreeView.setClickable(false);

                    holder.zanCount.setText(String.valueOf(bean.mAgree));
                    holder.zanCount.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    holder.agreeView.startAgree();
                    callback.likeComment(bean.mId);

                    BEvent.umEvent("book_detail_operation",
                            UmengEvents.buildParams("operation", "click_all_comment_like",
                                    "comment_id", bean.mId, "book_id", callback.getTopicIdOrNull()));
                }
            });
        }
        // This runs on every bind, whether or not a listener was attached above. A recycled view
        // showing an already-liked comment is reset to the liked look and made unclickable, which
        // blocks any old listener.
        holder.agreeView.reset(commentBean.mIsCanAgree);
        holder.agreeView.setClickable(commentBean.mIsCanAgree);
        holder.zanCount.setTextColor(APP.getResources().getColor(
                commentBean.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));

        holder.userName.setText(commentBean.mUserNick);
        holder.status.setText(commentBean.getShowTime());
        holder.text.setText(commentBean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : commentBean.mContent);
        holder.zanCount.setText(String.valueOf(commentBean.mAgree));
        // When ratings are not hidden, the bar is made visible again explicitly, because a
        // recycled view may have been hidden earlier.
        if (hideRatings) {
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(commentBean.mVote);
        }
        holder.avatar.setVip(commentBean.mIsVip);
        // The topic row uses the same placeholder, tag and load sequence as the reply row above.
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);
        if (!TextUtils.isEmpty(commentBean.mUserAvatar)) {
            String iconId = FileDownloadConfig.getDownloadFullIconPathHashCode(commentBean.mUserAvatar);
            holder.avatar.setTag(iconId);
            VolleyLoader.getInstance().get(commentBean.mUserAvatar, iconId,
                    new ImageListener() {

                        @Override
                        public void onErrorResponse(ErrorVolley arg0) {

                        }

                        @Override
                        public void onResponse(ImageContainer container, boolean arg1) {
                            if (!BitmapHelper.isBitmapRecycled(container.bitmap)
                                    && container.cacheKey.equals(iconId) && iconId.equals(holder.avatar.getTag())) {
                                holder.avatar.setImageBitmap(container.bitmap);
                            }
                        }
                    });
        }

        holder.topicName.setText(topicBean.name);
        holder.topicAuthor.setText(topicBean.author);

        // Target size tags are stored on the cover view under separate keys, and that view is
        // passed to the detail-opening calls. The height is 4/3 of the width; for example, a width
        // of 150 px gives a height of 200 px.
        holder.coverImage.setTag(R.id.book_detail_tag_width, coverWidth);
        holder.coverImage.setTag(R.id.book_detail_tag_height, coverWidth * 4 / 3);
        holder.coverImage.setTag(R.id.book_detail_tag_offset_left, 0);
        if (!TextUtils.isEmpty(topicBean.cover)) {
            String iconId = FileDownloadConfig.getDownloadFullIconPathHashCode(topicBean.cover);
            holder.coverImage.setTag(iconId);
            VolleyLoader.getInstance().get(topicBean.cover, iconId,
                    new ImageListener() {

                        @Override
                        public void onErrorResponse(ErrorVolley arg0) {

                        }

                        @Override
                        public void onResponse(ImageContainer container, boolean arg1) {
                            if (!BitmapHelper.isBitmapRecycled(container.bitmap)
                                    && container.cacheKey.equals(iconId) && iconId.equals(holder.coverImage.getTag())) {
                                holder.coverImage.setImageBitmap(container.bitmap);
                            }
                        }
                    });
        }

        // The listener is attached even while the block is hidden; a GONE view cannot receive
        // clicks.
        holder.topicLinkLayout.setVisibility(topicTagVisible ? View.VISIBLE : View.GONE);
        holder.topicLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topicType 0 opens the book detail page with the topic's fields. Any other value
                // copies id, name, author, description and cover into a StoryCoverItemBean and
                // routes it to the story detail page. Each branch reports its own event.
                if (topicBean.topicType == 0) {
                    BookStoreFragmentManager.getInstance().openBookDetail(topicBean.id, topicBean.cover, topicBean.name, topicBean.author, topicBean.isKrForbid, holder.coverImage);
                    BEvent.gaEvent("mycomment", "mycomment_book_link", "id_" + topicBean.id, null);
                } else {
                    StoryCoverItemBean storyCoverItemBean = new StoryCoverItemBean();
                    storyCoverItemBean.setId(topicBean.id);
                    storyCoverItemBean.setName(topicBean.name);
                    storyCoverItemBean.setAuthor(topicBean.author);
                    storyCoverItemBean.setDes(topicBean.desc);
                    storyCoverItemBean.setNormalImageUrl(topicBean.cover);
                    ChatStoryRouter.openStoryDetail(storyCoverItemBean, holder.coverImage, "MsgComment");
                    BEvent.gaEvent("mycomment", "mycomment_chat_link", "id_" + topicBean.id, null);
                }
            }
        });

        return view;
    }

    /**
     * Binds a top-level comment row. It sets the spacing that joins the comment to the replies
     * below it, the like button, the reply count and reply action, a delete button shown only on
     * the current user's own comments, and the avatar.
     */
    private View getCommentView(View convertView, final int position, final CommentBean comment) {
        View view = convertView;
        final CommentHolder holder;
        if (view == null) {
            view = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_item, null);
            holder = new CommentHolder();
            holder.rootLayout = (BottomLineLinearLayout) view.findViewById(R.id.comment_root_layout);
            holder.avatar = (VipAvatarCircleImageView) view.findViewById(R.id.comment_icon);
            holder.userNameText = (TextView) view.findViewById(R.id.comment_user_name);
            holder.statusText = (TextView) view.findViewById(R.id.comment_status);
            holder.contentText = (TextView) view.findViewById(R.id.comment_text);
            holder.zanCount = (TextView) view.findViewById(R.id.comment_zan);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.comment_ratingbar);
            holder.agreeView = (AgreeView) view.findViewById(R.id.comment_agreeview);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.comment_reply);
            holder.replyText = (TextView) view.findViewById(R.id.comment_reply_text);
            holder.deleteView = view.findViewById(R.id.comment_delete);
            view.setTag(holder);
        } else {
            holder = (CommentHolder) view.getTag();
        }
        // When the next row is a reply or a "more" row, the bottom divider is hidden and a small
        // bottom padding is used, so the comment and its replies read as one block. A comment in
        // the last row, or one followed by anything else, gets the divider and the normal padding.
        if (items.size() > position + 1 && (items.get(position + 1).mType == TYPE_REPLY
                || items.get(position + 1).mType == TYPE_MORE_REPLY)) {
            holder.rootLayout.setLineEnable(false);
            // setPadding is called only when the bottom padding differs, which avoids a layout
            // request on every bind. The left, top and right padding are kept as they are.
            if (holder.rootLayout.getPaddingBottom() != replyBottomPaddingSmall) {
                holder.rootLayout.setPadding(holder.rootLayout.getPaddingLeft(), holder.rootLayout.getPaddingTop(),
                        holder.rootLayout.getPaddingRight(), replyBottomPaddingSmall);
            }
        } else {
            holder.rootLayout.setLineEnable(true);
            if (holder.rootLayout.getPaddingBottom() != commentBottomPadding) {
                holder.rootLayout.setPadding(holder.rootLayout.getPaddingLeft(), holder.rootLayout.getPaddingTop(),
                        holder.rootLayout.getPaddingRight(), commentBottomPadding);
            }
        }
        // This listener captures the comment itself, and it is attached only while liking is still
        // allowed. The reset and setClickable calls below then keep any listener from an older
        // bind from firing on a comment that was already liked.
        if (comment.mIsCanAgree) {
            holder.agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment.mAgree++;
                    comment.mIsCanAgree = false;
                    holder.agreeView.setClickable(false);

                    holder.zanCount.setText(String.valueOf(comment.mAgree));
                    holder.zanCount.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    holder.agreeView.startAgree();
                    callback.likeComment(comment.mId);
                }
            });
        }

        holder.agreeView.reset(comment.mIsCanAgree);
        holder.agreeView.setClickable(comment.mIsCanAgree);
        holder.zanCount.setTextColor(APP.getResources().getColor(
                comment.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));

        holder.userNameText.setText(comment.mUserNick);
        holder.statusText.setText(comment.getShowTime());
        holder.contentText.setText(comment.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : comment.mContent);
        holder.zanCount.setText(String.valueOf(comment.mAgree));
        if (hideRatings) {
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(comment.mVote);
        }
        // The placeholder avatar is set before the possible async load, for the same recycling
        // reason as in the other row types.
        holder.avatar.setImageResource(R.drawable.comment_item_user_icon);
        holder.replyText.setText(String.valueOf(comment.mReplyAll));
        // The reply window gets this comment's id as both the parent and the target id, no reply
        // bean, and this row's position. That is the form addReply uses for the parent index.
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PopupFlags.checkLogin(APP.getCurrActivity())) {
                    callback.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title),
                            comment.mUserNick), comment.mId, comment.mId, null, position);
                    BEvent.umEvent("book_detail_operation",
                            UmengEvents.buildParams("operation", "click_all_comment_reply",
                                    "repley_id", comment.mId, "book_id", callback.getTopicIdOrNull()));
                }
            }
        });
        Account account = Account.getInstance();
        // The delete button appears only on a comment that is not deleted and whose mUserName
        // equals the logged-in account's user name. A null mUserName hides it. The delete request
        // carries both the comment id and its row position.
        if (!comment.isDeleted() && comment.mUserName != null && comment.mUserName.equals(account.getUserName())) {

            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    callback.confirmDeleteComment(comment.mId, position);
                }
            });
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        holder.avatar.setVip(comment.mIsVip);
        // The avatar URL is hashed into a cache key that also serves as the view tag. The response
        // callback compares that key with the view's current tag before setting the bitmap.
        if (!TextUtils.isEmpty(comment.mUserAvatar)) {
            String iconId = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            holder.avatar.setTag(iconId);
            VolleyLoader.getInstance().get(comment.mUserAvatar, iconId,
                    new ImageListener() {

                        @Override
                        public void onErrorResponse(ErrorVolley arg0) {

                        }

                        @Override
                        public void onResponse(ImageContainer container, boolean arg1) {
                            if (!BitmapHelper.isBitmapRecycled(container.bitmap)
                                    && container.cacheKey.equals(iconId) && iconId.endsWith((String) holder.avatar.getTag())) {
                                holder.avatar.setImageBitmap(container.bitmap);
                            }
                        }
                    });
        }
        return view;
    }

    /**
     * Binds a reply row under a comment. It sets the divider and padding by the reply's place in
     * its block, a delete button for the user's own replies, the HTML-formatted "name: content"
     * text, and a click action that replies to this reply.
     */
    private View getReplyView(View convertView, final int position, final CommentReplyBean reply) {
        View view = convertView;
        final CommentReplyHolder holder;
        if (view == null) {
            view = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_reply_item, null);
            holder = new CommentReplyHolder();
            holder.rootLayout = (BottomLineLinearLayout) view.findViewById(R.id.reply_comment_root_layout);
            holder.replyViewLayout = (LinearLayout) view.findViewById(R.id.reply_comment_view_layout);
            holder.replyContentText = (TextView) view.findViewById(R.id.reply_content_text);
            holder.deleteButton = (ImageView) view.findViewById(R.id.comment_reply_delete);
            view.setTag(holder);
        } else {
            holder = (CommentReplyHolder) view.getTag();
        }
        // The last reply of a block, meaning the next row exists and is neither a reply nor a
        // "more" row, gets a full-width divider and bottom padding. Every other reply, including a
        // reply in the final row, gets an inset divider and no bottom padding.
        if (items.size() > position + 1 && items.get(position + 1).mType != TYPE_REPLY && items.get
                (position + 1).mType != TYPE_MORE_REPLY) {
            holder.rootLayout.setLinePaddingRight(0);
            if (holder.rootLayout.getPaddingBottom() != replyBottomPadding) {
                // This setPadding overwrites the left, top and right padding with 0 as well as
                // setting the bottom padding.
                holder.rootLayout.setPadding(0, 0, 0, replyBottomPadding);
            }
        } else {
            holder.rootLayout.setLinePaddingRight(replyLinePaddingRight);
            if (holder.rootLayout.getPaddingBottom() != 0) {
                holder.rootLayout.setPadding(0, 0, 0, 0);
            }
        }
        Account account = Account.getInstance();
        // Uses the same ownership rule as comment deletion, comparing reply.userName with the
        // account's user name. The delete callback gets the reply's own id and this row's
        // position.
        if (!reply.isDeleted() && reply.userName != null && reply.userName.equals(account.getUserName())) {

            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    callback.confirmDeleteComment(reply.id, position);
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        String replyInfo;
        // The deleted-comment text replaces the content before formatting. Names and content are
        // HTML-escaped, since the result is parsed by Html.fromHtml.
        if (reply.parentId == null || reply.parentId.equals(reply.parentCommentId)) {
            replyInfo = String.format(APP.getString(R.string.comment_reply_name), htmlEncode(reply.nickName), (reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlEncode(reply.content)));
        } else {
            replyInfo = String.format(APP.getString(R.string.comment_reply_other_name), htmlEncode(reply.nickName),
                    htmlEncode(reply.repliedNickName), (reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlEncode(reply.content)));
        }
        holder.replyContentText.setText(Html.fromHtml(replyInfo));

        holder.replyViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不能回复自己的回复
                if (Account.getInstance().getUserName().equals(reply.userName)) {
                    return;
                }
                // 回复所在位置，往前面找
                int pos = position - 1;
                // Scans upward from the row above for the nearest TYPE_COMMENT, which is the
                // parent of this reply. That index is passed as the position so the new reply can
                // be inserted under that comment. If no comment row exists above, nothing happens.
                while (pos >= 0) {
                    if (items.get(pos).mType == TYPE_COMMENT) {
                        break;
                    }
                    pos = pos - 1;
                }
                // The event is reported whenever a parent row was found, even if the login check
                // fails and no window opens.
                if (pos >= 0) {
                    if (PopupFlags.checkLogin(APP.getCurrActivity())) {
                        callback.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), reply.nickName), reply.parentCommentId, reply.id, reply, pos);
                    }
                    BEvent.umEvent("book_detail_operation",
                            UmengEvents.buildParams("operation", "click_all_comment_reply",
                                    "repley_id", reply.id, "book_id", callback.getTopicIdOrNull()));
                }
            }
        });
        return view;
    }

    /**
     * Binds the row that ends a comment's visible replies. It shows a spinner while a page is
     * loading, and otherwise a "show more" or "no more" label plus a collapse action. The collapse
     * action appears only after extra pages have been loaded, and it removes them again.
     */
    private View getMoreReplyView(View convertView, final int position, final CommentMoreReplyBean moreReply) {
        View view = convertView;
        final MoreReplyHolder holder;
        if (view == null) {
            view = View.inflate(APP.getAppContext(), R.layout.book_detail_comment_more_reply_item, null);
            holder = new MoreReplyHolder();
            holder.moreReplyText = (TextView) view.findViewById(R.id.more_reply_text);
            holder.collapseText = (TextView) view.findViewById(R.id.collapse_text);
            holder.loadingBar = (MaterialProgressBar) view.findViewById(R.id.comment_loading_bar);
            view.setTag(holder);
        } else {
            holder = (MoreReplyHolder) view.getTag();
        }
        // While loading, the label's listener is cleared so a second tap cannot start another
        // request for the same page.
        if (moreReply.isLoadingMore) {
            holder.moreReplyText.setVisibility(View.GONE);
            holder.moreReplyText.setOnClickListener(null);
            holder.collapseText.setVisibility(View.GONE);
            holder.loadingBar.setVisibility(View.VISIBLE);
        } else {
            holder.moreReplyText.setVisibility(View.VISIBLE);
            holder.loadingBar.setVisibility(View.GONE);
            // A negative pageCount is treated as unknown, so "show more" stays available. For
            // example, with pageCount 3, page 4 shows "no more" and page 3 still offers more.
            if (moreReply.pageCount >= 0 && moreReply.page > moreReply.pageCount) {
                holder.moreReplyText.setText(R.string.comment_no_more_reply);
                holder.moreReplyText.setOnClickListener(null);
            } else {
                holder.moreReplyText.setText(R.string.comment_show_more_reply);
                holder.moreReplyText.setTag(moreReply);
                holder.moreReplyText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The bean is marked as loading and the list refreshed so the spinner
                        // shows before the request starts. position - 1 is the row directly above
                        // this one, the last visible reply, and is passed along with the parent
                        // id, page and page size.
                        CommentMoreReplyBean more = (CommentMoreReplyBean) v.getTag();
                        more.isLoadingMore = true;
                        notifyDataSetChanged();
                        callback.loadCommentInfo(more.parentId, more.page, more.pageSize, position - 1);
                    }
                });

            }
            // page 2 means only the first five replies are on screen, so there is nothing to
            // collapse. INVISIBLE, rather than GONE, keeps the row's layout the same size.
            if (moreReply.page == 2) {
                holder.collapseText.setVisibility(View.INVISIBLE);
            } else {
                holder.collapseText.setVisibility(View.VISIBLE);
                holder.collapseText.setTag(moreReply);
                holder.collapseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentMoreReplyBean more = (CommentMoreReplyBean) v.getTag();
                        int pos = position - 1;
                        if (more.page > 2 && more.pageSize > 0) {
                            // Jumps back over the pages loaded past the first one to get near the
                            // parent. The loop below then walks up to the actual comment row. For
                            // example, with a more row at 21, pageSize 5 and page 3, the jump
                            // gives 21 - 5 = 16, and the walk reaches the comment at 10.
                            pos = position - more.pageSize * (more.page - 2);
                        }
                        while (pos >= 0) {
                            if (items.get(pos).mType == TYPE_COMMENT) {
                                break;
                            }
                            pos = pos - 1;
                        }
                        if (pos >= 0) {
                            // Keeps the comment's first pageSize replies and removes every row
                            // from start up to the row just before this one. Each removal at start
                            // shifts the next row into place. Continuing the example, start = 16
                            // and five removals delete rows 16 to 20, which leaves replies 11 to
                            // 15 followed by this row.
                            int start = pos + more.pageSize + 1;
                            for (int i = start; i < position; i++) {
                                items.remove(start);
                            }
                            // The bean's paging state is reset through resetMoreReply before the
                            // list is refreshed.
                            more.resetMoreReply();
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        return view;
    }

    /**
     * Binds the hot or all section header. The title is chosen by mType on every bind, since a
     * recycled header view may have shown the other section.
     */
    private View getHeaderView(View convertView, CommentTypeBean typeBean) {
        View view = convertView;
        CommentHeaderHolder holder;
        if (view == null) {
            holder = new CommentHeaderHolder();
            view = View.inflate(APP.getAppContext(), R.layout.comment_detail_header_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.comment_header_title);
            view.setTag(holder);
        } else {
            holder = (CommentHeaderHolder) view.getTag();
        }
        if (typeBean.mType == TYPE_HOT_HEADER) {
            holder.titleView.setText(R.string.book_detail_hot_comment);
        } else if (typeBean.mType == TYPE_ALL_HEADER) {
            holder.titleView.setText(R.string.comment_detail_all_title);
        }
        return view;
    }

    /**
     * Null-safe wrapper around TextUtils.htmlEncode; a null name or content stays null.
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * View holder shared by the topic and topic-reply layouts. The topic-reply bind sets only
     * avatar, userName, status and text, so the other fields stay null for those views.
     */
    public static class CommentTopicHolder {
        public VipAvatarCircleImageView avatar;
        public TextView userName;
        public TextView status;
        public TextView zanCount;
        public TextView text;
        public AgreeView agreeView;
        public RatingBar ratingBar;

        public FrameLayout topicLinkLayout;
        public ImageView coverImage;
        public TextView topicName;
        public TextView topicAuthor;

    }

    /**
     * View holder for a comment row, cached in the view's tag on first inflate so later binds skip
     * findViewById.
     */
    public static class CommentHolder {
        public VipAvatarCircleImageView avatar;
        public TextView userNameText;
        public TextView statusText;
        public TextView contentText;
        public TextView zanCount;
        public TextView replyText;
        public AgreeView agreeView;
        public RatingBar ratingBar;
        public LinearLayout replyLayout;
        public View deleteView;
        public BottomLineLinearLayout rootLayout;
    }

    /**
     * View holder for a reply row. rootLayout carries the divider and padding that mark where a
     * reply block ends.
     */
    public static class CommentReplyHolder {
        public LinearLayout replyViewLayout;
        public TextView replyContentText;
        public ImageView deleteButton;
        public BottomLineLinearLayout rootLayout;
    }

    /**
     * View holder for the "more replies" row, switching between the label pair and the loading
     * bar.
     */
    public static class MoreReplyHolder {
        public TextView moreReplyText;
        public TextView collapseText;
        public MaterialProgressBar loadingBar;
    }

    /**
     * View holder for both section header types, which share one layout and differ only in title
     * text.
     */
    public static class CommentHeaderHolder {
        public TextView titleView;
    }
}
