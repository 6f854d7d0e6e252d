/*
 * Drives the scrolling body of a book detail screen. A flat list of BookDescTypeBean items
 * supplies each row: the item's type picks a row layout, which is built in code (or inflated) in
 * onCreateViewHolder, and its data object is cast to match that type in onBindViewHolder. The
 * insert helpers keep the list ordered by ascending type, so the type constants also set the
 * top-to-bottom order of the sections. Clicks go to the comment presenter, the detail presenter or
 * BookStoreFragmentManager. Several bind paths fill a view only when it is still empty or carries
 * a different tag, so they skip repeat work when the same item is bound again.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import layout.BottomLineLayoutFactory;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.ItemSpaceDecor;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DescriptionTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.GuessLikeView;
import com.torbedor.iReader.nativeBookStore.ui.view.RelativeBookItem;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView;
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.PopupFlags;

import java.util.ArrayList;
import java.util.List;

import app.util3.BitmapHelper;

import app.image.BlurUtil;

import app.bookstore.list.BookCommentPresenter;
import app.bookstore.list.BookDetailPresenter;

/**
 * @brief 书籍详情adapter
 */
public class BookDetailDescAdapter extends RecyclerView.Adapter<BookDetailDescAdapter.ViewHolder> {
    /** 顶部空白占位 */
    public static final int TYPE_HEADER_PLACEHOLDER = 0;
    /** 漫画预览图 */
    public static final int TYPE_CARTOON_PICS = 1;
    /** 描述 */
    public static final int TYPE_DESCRIPTION = 2;
    /** 标签 */
    public static final int TYPE_TAG_SCROLL = 3;
    /** 查看更多 */
    public static final int TYPE_MORE_BUTTON = 4;
    /** 分割线 */
    public static final int TYPE_DIVIDER = 5;
    /** 热評标题 */
    public static final int TYPE_HOT_COMMENT_HEADER = 6;
    /** 评论 */
    public static final int TYPE_COMMENT = 7;
    /** 评论的回复 */
    public static final int TYPE_COMMENT_REPLY = 8;
    /** 查看更多回复 */
    public static final int TYPE_MORE_REPLY = 9;
    /** 查看全部评论 */
    public static final int TYPE_ALL_COMMENT = 10;
    /** 非常细的分割线 */
    public static final int TYPE_THIN_DIVIDER = 11;
    /** 相关推荐 */
    public static final int TYPE_RELATED = 12;
    /** 书籍的卷 */
    public static final int TYPE_VOLUMES = 13;
    /** 书籍信息标题 */
    public static final int TYPE_BOOK_INFO = 14;
    /** 书籍信息行一 */
    public static final int TYPE_INFO_ROW_1 = 15;
    /** 书籍信息行二 */
    public static final int TYPE_INFO_ROW_2 = 16;
    /** 书籍信息行三 */
    public static final int TYPE_INFO_ROW_3 = 17;
    /** 书籍信息行四 */
    public static final int TYPE_INFO_ROW_4 = 18;
    /** 书籍信息行五 */
    public static final int TYPE_INFO_ROW_5 = 19;

    /** 分割线的padding*/
    public int linePaddingRight = Util.dipToPixel(APP.getAppContext(), 16);
    /** 评论回复的底部padding*/
    public int bottomPadding = Util.dipToPixel(APP.getAppContext(), 15);

    /**
     * Backing list, kept in ascending order of type. It is public and getItems returns this same
     * list, so any caller that changes it must send the matching notify call itself.
     */
    public List<BookDescTypeBean> mItems = new ArrayList<>();
    /** 书籍详情Fragment */
    public BookDetailFragment fragment;
    /** 评论回调 */
    public BookCommentPresenter commentListener;
    /** 书籍详情回调 */
    public BookDetailPresenter detailListener;

    /**
     * Stores the collaborators for the click handlers. Both presenters are null-checked before
     * each use, so either may be null; the fragment is used without a check for its activity and
     * context.
     */
    public BookDetailDescAdapter(BookDetailFragment fragment, BookCommentPresenter commentListener, BookDetailPresenter detailListener) {
        this.fragment = fragment;
        this.commentListener = commentListener;
        this.detailListener = detailListener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type constant is the view type, so RecyclerView only reuses a view for
        // items of the same type.
        return mItems.get(position).type;
    }

    /**
     * Removes every item of the given type, one notifyItemRemoved per item. After each removal i
     * is stepped back so the item that slid into slot i is checked too; for types [7,7,8] and type
     * 7, both 7s are removed and the 8 is kept.
     */
    public void removeItemsOfType(int type) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).type == type) {
                mItems.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    /**
     * Linear scan that returns the first item of the given type, or null when none is present.
     */
    public BookDescTypeBean findItemByType(int type) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).type == type) {
                return mItems.get(i);
            }
        }
        return null;
    }

    @Override
    public BookDetailDescAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        Context context = parent.getContext();
        System.currentTimeMillis();
        switch (viewType) {
            // Blank spacer at the top of the list: 337 dp tall, plus IMenu.MENU_HEAD_HEI on API 19
            // and above. Nothing is bound into it.
            case TYPE_HEADER_PLACEHOLDER:
                v = new FrameLayout(context);
                int height = Util.dipToPixel(context, 337);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    height += IMenu.MENU_HEAD_HEI;
                }
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
                break;
            case TYPE_CARTOON_PICS:
                // Horizontal strip of preview images, fixed at 142 dp. Its height is also passed
                // to the view's own setHeight. The inner adapter is attached later, in
                // onBindViewHolder.
                StoreHorRecycleView picList = new StoreHorRecycleView(context);
                v = picList;
                int picHeight = Util.dipToPixel(context, 142);
                picList.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, picHeight));
                picList.setHeight(picHeight);
                picList.setPadding(0, Util.dipToPixel(context, 10), 0, 0);
                picList.setLayoutManager(new ExceptionLinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
                picList.addItemDecoration(new ItemSpaceDecor());
                break;
            case TYPE_DESCRIPTION:
                v = new DescriptionTextView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                int padding = Util.dipToPixel(context, 16);
                v.setPadding(padding, padding, padding, Util.dipToPixel(context, 10));
                v.setBackgroundResource(R.drawable.online_btn_bg_selector);
                // Tapping the description toggles it between expanded and collapsed. The view
                // handles this itself; the list is not notified.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DescriptionTextView) v).toggleExpand();
                    }
                });
                break;
            // The tag strip is a horizontal scroll view with one LinearLayout child.
            // onBindViewHolder finds that child with getChildAt(0) and fills it with tag chips, so
            // it must stay the first and only child.
            case TYPE_TAG_SCROLL:
                v = new ZYHorizontalScrollView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ((ZYHorizontalScrollView) v).setHorizontalScrollBarEnabled(false);
                ((ZYHorizontalScrollView) v).setVerticalScrollBarEnabled(false);
                v.setPadding(Util.dipToPixel(context, 16), 0, Util.dipToPixel(context, 16), 0);

                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.HORIZONTAL);
                int dp5 = Util.dipToPixel(context, 5);
                layout.setPadding(0, dp5, 0, dp5);
                ((ZYHorizontalScrollView) v).addView(layout);
                break;
            // Thin divider and the plain divider below build the same 1-pixel light grey row; they
            // differ only in their type constant, which sets where each sits in the list.
            case TYPE_DIVIDER:
                v = new View(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1));
                v.setBackgroundColor(Color.parseColor("#eeeeee"));
                break;
            case TYPE_THIN_DIVIDER:
                v = new View(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1));
                v.setBackgroundColor(Color.parseColor("#eeeeee"));
                break;
            // Full-width 50 dp button whose text is set at bind time from the item's String data.
            // Tapping it asks the detail presenter to show the catalog.
            case TYPE_MORE_BUTTON:
                v = new TextView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 50)));
                ((TextView) v).setGravity(Gravity.CENTER);
                ((TextView) v).setTextColor(Color.parseColor("#222222"));
                ((TextView) v).setTextSize(13.0F);
                v.setBackgroundResource(R.drawable.online_btn_bg_selector);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailListener != null) {
                            detailListener.showCatalog();
                        }
                    }
                });
                break;
            // Header row for the hot comments: a title that takes the spare width (weight 1) and a
            // small comment button at its right.
            case TYPE_HOT_COMMENT_HEADER:
                v = new LinearLayout(context);
                LinearLayout headerLayout = (LinearLayout) v;
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                headerLayout.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 16), 0, Util.dipToPixel(context, 10));
                headerLayout.setOrientation(LinearLayout.HORIZONTAL);
                headerLayout.setGravity(Gravity.CENTER_VERTICAL);

                TextView textView = new TextView(context);
                LinearLayout.LayoutParams commentTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                commentTitleParams.weight = 1;
                textView.setLayoutParams(commentTitleParams);
                textView.setTextSize(15.0F);
                textView.setTextColor(Color.parseColor("#222222"));
                textView.setText(R.string.book_detail_hot_comment);
                headerLayout.addView(textView);

                textView = new TextView(context);
                LinearLayout.LayoutParams t1Arams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                t1Arams.rightMargin = Util.dipToPixel(context, 10);
                textView.setLayoutParams(t1Arams);
                // dp5 is reused here with 3 dp and dp10 with 6 dp; together they give the comment
                // button's vertical and horizontal padding.
                dp5 = Util.dipToPixel(context, 3);
                int dp10 = Util.dipToPixel(context, 6);
                textView.setPadding(dp10, dp5, dp10, dp5);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTextSize(12.0F);
                textView.setText(R.string.book_detail_comment);
                textView.setBackgroundResource(R.drawable.online_btn_bg_selector);
                headerLayout.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentListener != null) {
                            // The send-comment window opens only when a comment presenter exists
                            // and PopupFlags.checkLogin passes for the fragment's activity.
                            if (PopupFlags.checkLogin(fragment.getActivity())) {
                                commentListener.openSendCommentWindow();
                            }
                        }
                    }
                });
                break;
            // Comment rows come from BottomLineLayoutFactory. bindComment later finds its child
            // views by id and tracks binding through the layout's tag.
            case TYPE_COMMENT:
                v = (BottomLineLinearLayout) new BottomLineLayoutFactory().createView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_COMMENT_REPLY:
                // Reply rows are inflated from a layout file. bindCommentReply looks up
                // reply_comment_root_layout, reply_content_text and comment_reply_delete inside
                // it.
                v = View.inflate(context, R.layout.book_detail_comment_reply_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_MORE_REPLY:
                // This layout is inflated with the fragment's context rather than the parent's.
                v = View.inflate(fragment.getContext(), R.layout.comment_more_reply_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                // The "more replies" button reads its parent comment from its own tag, which
                // onBindViewHolder sets. If no comment was found there, openComment receives null.
                TextView textView1 = (TextView) v.findViewById(R.id.more_reply_text);
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentBean commentBean = (CommentBean) v.getTag();
                        if (detailListener != null) {
                            detailListener.openComment(commentBean);
                        }
                    }
                });
                break;
            // "All comments" button. Its label starts as a fixed string and is replaced at bind
            // time by the item's String data.
            case TYPE_ALL_COMMENT:
                v = new TextView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 50)));
                ((TextView) v).setGravity(Gravity.CENTER);
                ((TextView) v).setTextSize(13.0F);
                ((TextView) v).setTextColor(Color.parseColor("#222222"));
                ((TextView) v).setText(R.string.book_detail_all_comment);
                v.setBackgroundResource(R.drawable.online_btn_bg_selector);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailListener != null) {
                            detailListener.openComments();
                        }
                    }
                });
                break;
            // Related-books section. Its children in order are title (0), GuessLikeView (1) and
            // the "next" button (2), and onBindViewHolder reads children 1 and 2 by those indices.
            case TYPE_RELATED:
                v = new BottomLineLinearLayout(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ((BottomLineLinearLayout) v).setOrientation(LinearLayout.VERTICAL);
                ((BottomLineLinearLayout) v).setLineEnable(true);
                ((BottomLineLinearLayout) v).setLineColor(Color.parseColor("#eeeeee"));
                ((BottomLineLinearLayout) v).setLineHeight(1);

                TextView textView2 = new TextView(context);
                LinearLayout.LayoutParams t2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                t2Params.topMargin = t2Params.bottomMargin = t2Params.leftMargin = Util.dipToPixel(context, 16);
                textView2.setLayoutParams(t2Params);
                textView2.setTextSize(15.0F);
                textView2.setTextColor(Color.parseColor("#222222"));
                textView2.setText(R.string.book_detail_related);
                ((LinearLayout) v).addView(textView2);

                final GuessLikeView guessLikeView = new GuessLikeView(context);
                LinearLayout.LayoutParams guessLikeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                guessLikeParams.leftMargin = guessLikeParams.rightMargin = guessLikeParams.bottomMargin = Util.dipToPixel(context, 8);
                guessLikeView.setLayoutParams(guessLikeParams);
                ((LinearLayout) v).addView(guessLikeView);

                textView2 = new TextView(context);
                LinearLayout.LayoutParams nextButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 50));
                textView2.setLayoutParams(nextButtonParams);
                textView2.setBackgroundResource(R.drawable.online_btn_bg_selector);
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextColor(Color.parseColor("#222222"));
                textView2.setTextSize(13.0F);
                textView2.setText(R.string.book_detail_guess_like_next);
                ((LinearLayout) v).addView(textView2);
                // The "next" button asks the GuessLikeView to show its next group and logs an
                // analytics event through BEvent.gaEvent.
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guessLikeView.showNext();
                        BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike", "bookdetail_maylike_change", null);
                    }
                });
                break;
            // Volumes section: a title (child 0) followed by a 155 dp horizontal scroll view
            // (child 1) that wraps one horizontal LinearLayout. bindVolumeBooks adds the book
            // cards to that layout.
            case TYPE_VOLUMES:
                v = new BottomLineLinearLayout(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ((BottomLineLinearLayout) v).setLineEnable(true);
                ((BottomLineLinearLayout) v).setLineColor(Color.parseColor("#eeeeee"));
                ((BottomLineLinearLayout) v).setLineHeight(1);
                ((BottomLineLinearLayout) v).setOrientation(LinearLayout.VERTICAL);
                TextView volumesTitle = new TextView(context);
                LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tParams.topMargin = tParams.bottomMargin = tParams.leftMargin = Util.dipToPixel(context, 16);
                volumesTitle.setLayoutParams(tParams);
                volumesTitle.setTextColor(Color.parseColor("#222222"));
                volumesTitle.setTextSize(15.0F);
                volumesTitle.setText(R.string.kr_book_volumes_list_title);
                ((LinearLayout) v).addView(volumesTitle);

                HorizontalScrollView hbookScrollView = new ZYHorizontalScrollView(context);
                hbookScrollView.setHorizontalScrollBarEnabled(false);
                hbookScrollView.setVerticalScrollBarEnabled(false);
                LinearLayout.LayoutParams hbookScrollParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 155));
                hbookScrollParam.bottomMargin = Util.dipToPixel(context, 8);
                hbookScrollView.setLayoutParams(hbookScrollParam);
                ((LinearLayout) v).addView(hbookScrollView);

                LinearLayout bookHlayout = new LinearLayout(context);
                FrameLayout.LayoutParams hlayoutbookParam = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                bookHlayout.setLayoutParams(hlayoutbookParam);
                bookHlayout.setOrientation(LinearLayout.HORIZONTAL);
                hbookScrollView.addView(bookHlayout);
                break;
            case TYPE_BOOK_INFO:
                // Static section title. Its text is fixed here, and onBindViewHolder has no case
                // for this type.
                TextView bookInfoTitle = new TextView(context);
                v = bookInfoTitle;
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                dp10 = Util.dipToPixel(context, 16);
                bookInfoTitle.setPadding(dp10, dp10, 0, Util.dipToPixel(context, 8));
                bookInfoTitle.setGravity(Gravity.CENTER_VERTICAL);
                bookInfoTitle.setTextColor(Color.parseColor("#222222"));
                bookInfoTitle.setTextSize(15.0F);
                bookInfoTitle.setText(R.string.book_detail_bookinfo);
                break;
            // The five info rows differ only in their type constant, except that row 5 adds 60 dp
            // of bottom padding. Each holds one String bound in onBindViewHolder.
            case TYPE_INFO_ROW_1:
                v = new TextView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                TextView infoText = (TextView) v;
                infoText.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                infoText.setGravity(Gravity.CENTER);
                ((TextView) v).setTextColor(Color.parseColor("#999999"));
                ((TextView) v).setTextSize(14.0F);
                break;
            case TYPE_INFO_ROW_2:
                v = new TextView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                infoText = (TextView) v;
                infoText.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                infoText.setGravity(Gravity.CENTER);
                ((TextView) v).setTextColor(Color.parseColor("#999999"));
                ((TextView) v).setTextSize(14.0F);
                break;
            case TYPE_INFO_ROW_3:
                v = new TextView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                infoText = (TextView) v;
                infoText.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                infoText.setGravity(Gravity.CENTER);
                ((TextView) v).setTextColor(Color.parseColor("#999999"));
                ((TextView) v).setTextSize(14.0F);
                break;
            case TYPE_INFO_ROW_4:
                v = new TextView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                infoText = (TextView) v;
                infoText.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                infoText.setGravity(Gravity.CENTER);
                ((TextView) v).setTextColor(Color.parseColor("#999999"));
                ((TextView) v).setTextSize(14.0F);
                break;
            case TYPE_INFO_ROW_5:
                v = new TextView(context);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                infoText = (TextView) v;
                // The extra 60 dp below the last info row adds space at the very bottom of the
                // list.
                infoText.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, Util.dipToPixel(context, 60));
                infoText.setGravity(Gravity.CENTER);
                ((TextView) v).setTextColor(Color.parseColor("#999999"));
                ((TextView) v).setTextSize(14.0F);
                break;
        }
        // A type with no case here leaves v null, and that null goes into the ViewHolder.
        return new ViewHolder(v);
    }

    /**
     * Appends without a notify call, so it only suits items added before the adapter is shown, or
     * callers that notify themselves; it does not keep the list ordered by type.
     */
    public void addItem(BookDescTypeBean item) {
        mItems.add(item);
    }

    /**
     * Inserts a batch that is already ordered by type, placed just before the first existing item
     * whose type is greater than the batch's first type. For existing types [0,2,5,7] and a batch
     * starting at type 3, the batch goes in at index 2, before the 5.
     */
    public void insertItems(List<BookDescTypeBean> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        BookDescTypeBean firstItem = items.get(0);
        // Only the first item of the batch decides where it goes; the types of the other items are
        // not checked against their new neighbours.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).type > firstItem.type) {
                mItems.addAll(i, items);
                notifyItemRangeInserted(i, items.size());
                return;
            }
        }

        // No greater type was found, so the batch is appended, but only when the last item's type
        // is strictly smaller. When the list is empty, or its last type equals the batch's first
        // type, nothing is added.
        int end = mItems.size();
        if (end > 0 && mItems.get(end - 1).type < firstItem.type) {
            mItems.addAll(items);
            notifyItemRangeInserted(end, items.size());
        }
    }

    /**
     * Finds the item by reference identity (==), not equals, and returns -1 when that exact object
     * is not in the list.
     */
    public int indexOfItem(BookDescTypeBean bean) {
        for (int i = 0; i < mItems.size(); i++) {
            if (bean == mItems.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Inserts one bean after the nearest lower-typed item, scanning from the end, unless an item
     * of the same type is met first. For types [0,2,7,10] and a bean of type 9: index 3 (10) is
     * skipped, index 2 (7) is lower, so the bean goes in at index 3.
     */
    public void insertItemSorted(BookDescTypeBean bean) {
        // The scan stops before index 0, so index 0 is never compared. A list with one item or
        // none gains nothing, and a bean that would go right after index 0 is not inserted.
        for (int i = mItems.size() - 1; i > 0; i--) {
            if (mItems.get(i).type == bean.type) {
                return;
            }

            if (mItems.get(i).type < bean.type) {
                mItems.add(i + 1, bean);
                notifyItemInserted(i + 1);
                break;
            }
        }
    }

    /**
     * Returns the live backing list, the same object as mItems.
     */
    public List<BookDescTypeBean> getItems() {
        return mItems;
    }

    @Override
    public void onBindViewHolder(BookDetailDescAdapter.ViewHolder holder, int position) {
        // data is the raw payload of the bound item. Each case below casts it to the type it
        // expects for its view type.
        Object data = mItems.get(position).data;
        System.currentTimeMillis();
        switch (getItemViewType(position)) {
            case TYPE_CARTOON_PICS:
                StoreHorRecycleView catalogList = (StoreHorRecycleView) holder.itemView;
                // The preview adapter is created only once per view. A reused view keeps its first
                // adapter and the previews it was given, here bookDetail.mPreviews.
                if (catalogList.getAdapter() == null) {
                    BookDetailBean bookDetail = (BookDetailBean) mItems.get(position).data;
                    BookDetailCartoonPicAdapter adapter = new BookDetailCartoonPicAdapter(fragment, bookDetail.mPreviews);
                    catalogList.setAdapter(adapter);
                }
                break;
            case TYPE_DESCRIPTION:
                DescriptionTextView description = (DescriptionTextView) holder.itemView;
                // Text is set only when the description view reports that it still needs text, so
                // binding again does not reset its expanded state.
                if (description.needsText()) {
                    description.setText((String) mItems.get(position).data);
                }
                break;
            case TYPE_TAG_SCROLL:
                // Child 0 is the LinearLayout added in onCreateViewHolder.
                LinearLayout layout = (LinearLayout) (((ViewGroup) holder.itemView).getChildAt(0));
                String[] tags = (String[]) mItems.get(position).data;
                // The chips are rebuilt only when their count differs from the tag count; a
                // different tag array of the same length keeps the old chips. A null tag array
                // leaves the layout as it is.
                if (tags != null && layout.getChildCount() != tags.length) {
                    layout.removeAllViews();
                    TextView tagView;
                    // dp110, dp15 and dp18 hold 10 dp, 5 dp and 8 dp: chip horizontal padding,
                    // vertical padding and gap.
                    int dp110 = Util.dipToPixel(APP.getAppContext(), 10);
                    int dp15 = Util.dipToPixel(APP.getAppContext(), 5);
                    int dp18 = Util.dipToPixel(APP.getAppContext(), 8);
                    int color = APP.getAppContext().getResources().getColor(R.color.book_detail_text_999999);
                    for (int i = 0, len = tags.length; i < len; i++) {
                        // tag is final so each chip's click listener keeps its own keyword.
                        final String tag = tags[i];
                        tagView = new TextView(APP.getAppContext());
                        tagView.setTextSize(12.0F);
                        tagView.setTextColor(color);
                        tagView.setPadding(dp110, dp15, dp110, dp15);
                        tagView.setBackgroundResource(R.drawable.book_detail_tag_bg);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.rightMargin = dp18;
                        tagView.setText(tag);
                        tagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle data = new Bundle();
                                // The keyword is trimmed, and an empty or null tag becomes "". It
                                // is passed under MoreListFragment.KEYWORD_KEY to fragment id 7.
                                data.putString(MoreListFragment.KEYWORD_KEY, TextUtils.isEmpty(tag) ? "" : tag.trim());
                                BookStoreFragmentManager.getInstance().startFragment(7, data);
                            }
                        });
                        layout.addView(tagView, lp);
                    }
                }
                break;
            case TYPE_MORE_BUTTON:
                // With null data the button keeps whatever text it has. Otherwise text is set only
                // while the view is still blank, so later changes to the item's data are not shown
                // on a view that already has text.
                if (data == null) {
                    break;
                }

                TextView textView = (TextView) holder.itemView;
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    textView.setText((String) data);
                }
                break;
            case TYPE_COMMENT:
                // The view is cast before the null check; the binding itself happens only when
                // data is present.
                BottomLineLinearLayout commentView = (BottomLineLinearLayout) holder.itemView;
                if (data == null) {
                    break;
                }
                CommentTypeBean typeBean = (CommentTypeBean) data;
                CommentTypeBean nextType = null;
                // The next item's data, when it is a CommentTypeBean, lets the binder decide the
                // bottom line. For the last item in the list, nextType stays null.
                if (position + 1 < mItems.size() && (mItems.get(position + 1).data instanceof CommentTypeBean)) {
                    nextType = (CommentTypeBean) mItems.get(position + 1).data;
                }
                bindComment(commentView, typeBean, nextType);
                break;
            case TYPE_COMMENT_REPLY:
                commentView = (BottomLineLinearLayout) holder.itemView;
                if (data == null) {
                    break;
                }
                typeBean = (CommentTypeBean) data;
                nextType = null;
                if (position + 1 < mItems.size() && (mItems.get(position + 1).data instanceof CommentTypeBean)) {
                    nextType = (CommentTypeBean) mItems.get(position + 1).data;
                }

                bindCommentReply(commentView, typeBean, nextType);
                break;
            // Sets the tag that the click listener from onCreateViewHolder reads. It walks back
            // through the run of CommentTypeBean items just above this row and picks the nearest
            // one with mType 0; it stops at the first item of another data type.
            case TYPE_MORE_REPLY:
                CommentBean commentBean = null;
                if (data == null) {
                    break;
                }

                // 向前查找所属的评论头
                for (int i = position - 1; i >= 0; i--) {
                    Object obj = mItems.get(i).data;
                    if (!(obj instanceof CommentTypeBean)) {
                        break;
                    }

                    CommentTypeBean ct = (CommentTypeBean) obj;
                    if (ct.mType == 0) {
                        commentBean = ct.mCommentBean;
                        break;
                    }
                }

                // The tag is set on every bind, so a reused view always points at its current
                // parent comment, or at null when none was found.
                TextView more_reply_text = (TextView) holder.itemView.findViewById(R.id.more_reply_text);
                more_reply_text.setTag(commentBean);
                break;
            case TYPE_ALL_COMMENT:
                textView = (TextView) holder.itemView;
                if (data == null) {
                    break;
                }
                // Binding is skipped when the text is unchanged, so the colour is only set again
                // when the label changes.
                String allText = (String) data;
                if (allText.equals(textView.getText().toString())) {
                    break;
                }
                textView.setText(allText);
                // The exact "no comment" string is grey; any other label gets the
                // read_setting_toplayout colour.
                if (allText.equals(APP.getString(R.string.book_detail_no_comment))) {
                    textView.setTextColor(APP.getResources().getColor(R.color.book_detail_text_999999));
                } else {
                    textView.setTextColor(APP.getResources().getColor(R.color.read_setting_toplayout));
                }
                break;
            case TYPE_RELATED:
                if (data == null) {
                    break;
                }
                // data is a raw ArrayList of recommended books, handed as-is to the GuessLikeView.
                ArrayList itemBeens = (ArrayList) data;
                View next = ((ViewGroup) holder.itemView).getChildAt(2);
                GuessLikeView guessLikeView = (GuessLikeView) ((ViewGroup) holder.itemView).getChildAt(1);
                // Data is given to the GuessLikeView only while it holds none, so a reused view
                // keeps its first set.
                if (guessLikeView.getData() == null || guessLikeView.getData().size() == 0) {
                    // The "next" button is hidden for 3 books or fewer and shown for 4 or more;
                    // for example 3 gives GONE and 4 gives VISIBLE.
                    if (itemBeens.size() <= 3) {
                        next.setVisibility(View.GONE);
                    } else {
                        next.setVisibility(View.VISIBLE);
                    }
                    guessLikeView.setData(itemBeens);
                }
                break;
            case TYPE_VOLUMES:
                if (data == null) {
                    break;
                }
                BookKrVolumesBean krVolumesBean = (BookKrVolumesBean) data;
                // Child 1 is the scroll view built in onCreateViewHolder, and its child 0 is the
                // row of book cards.
                ZYHorizontalScrollView hbooklist = (ZYHorizontalScrollView) ((ViewGroup) holder.itemView).getChildAt(1);
                LinearLayout hlayout = (LinearLayout) hbooklist.getChildAt(0);
                // Cards are added only while the row is empty; a populated row is never refreshed
                // with new volume data.
                if (hlayout.getChildCount() == 0) {
                    bindVolumeBooks(hlayout, krVolumesBean.bookVolumesList);
                }
                break;
            case TYPE_INFO_ROW_1:
            case TYPE_INFO_ROW_2:
            case TYPE_INFO_ROW_3:
            case TYPE_INFO_ROW_4:
            case TYPE_INFO_ROW_5:
                // All five info rows share one binder: the String is set only while the row is
                // blank.
                if (data == null) {
                    break;
                }

                textView = (TextView) holder.itemView;
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    textView.setText((String) data);
                }
                break;
        }
    }

    /**
     * Holder adds no fields. Binding code reaches child views through itemView, by index or id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Fills one comment row from typeBean.mCommentBean. nextCommentTypeBean is the item below it,
     * or null, and decides whether the bottom line shows. The view's tag records which bean is
     * bound, so binding the same bean again stops early.
     */
    private void bindComment(final BottomLineLinearLayout itemLayout, final CommentTypeBean typeBean, CommentTypeBean nextCommentTypeBean) {
        final CommentBean comment = typeBean.mCommentBean;
        // The deleted state is applied before the tag check, so it takes effect even when this
        // same bean is already bound.
        if (comment.mIsBookDetailDeleted) {
            ((TextView) itemLayout.findViewById(R.id.comment_text)).setText(R.string.comment_is_deleted_text);
            ((TextView) itemLayout.findViewById(R.id.comment_delete)).setVisibility(View.GONE);
        }

        // Tag identity equals the bean: everything below has already been done for this view.
        if (itemLayout.getTag() == typeBean) {
            return;
        }

        itemLayout.setTag(typeBean);
        // The bottom line is turned on when the next row starts another top-level comment (mType
        // 0). Nothing here turns it off.
        if (nextCommentTypeBean != null && nextCommentTypeBean.mType == 0) {
            itemLayout.setLineEnable(true);
        }

        final VipAvatarCircleImageView icon = (VipAvatarCircleImageView) itemLayout.findViewById(R.id.comment_icon);
        final TextView userName = (TextView) itemLayout.findViewById(R.id.comment_user_name);
        TextView status = (TextView) itemLayout.findViewById(R.id.comment_status);
        TextView text = (TextView) itemLayout.findViewById(R.id.comment_text);
        final TextView zan = (TextView) itemLayout.findViewById(R.id.comment_zan);
        RatingBar ratingbar = (RatingBar) itemLayout.findViewById(R.id.comment_ratingbar);
        TextView delete = (TextView) itemLayout.findViewById(R.id.comment_delete);
        final AgreeView agreeView = (AgreeView) itemLayout.findViewById(R.id.comment_agreeview);
        // Liking is optimistic. The count shows mAgree + 1 and the view stops taking clicks before
        // likeComment is sent, so a second tap cannot send it twice. The displayed count is not
        // rolled back here.
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeView.setClickable(false);
                zan.setText(String.valueOf(comment.mAgree + 1));
                zan.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                agreeView.startAgree();
                if (commentListener != null) {
                    commentListener.likeComment(comment.mId);
                }
            }
        });

        final TextView reply_text = (TextView) itemLayout.findViewById(R.id.comment_reply_text);
        reply_text.setText(String.valueOf(comment.mReplyAll));

        LinearLayout comment_reply = (LinearLayout) itemLayout.findViewById(R.id.comment_reply);
        // Reply uses the comment id as both the target and root id, with the nickname put into the
        // window title; login is checked first.
        comment_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null && PopupFlags.checkLogin(fragment.getActivity())) {
                    commentListener.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), comment.mUserNick), comment.mId, comment.mId, null, -1);
                }
            }
        });

        // Delete shows only for the signed-in user's own comment, and only when the comment is not
        // marked deleted in either way.
        if (!comment.mIsBookDetailDeleted
                && !comment.isDeleted()
                && comment.mUserName != null
                && comment.mUserName.equals(Account.getInstance().getUserName())) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.confirmDeleteComment(comment.mId, -1);
                    }
                }
            });
        } else {
            delete.setVisibility(View.GONE);
        }

        // Shows the nickname, or the user name when the nickname is empty.
        userName.setText(TextUtils.isEmpty(comment.mUserNick) ? comment.mUserName : comment.mUserNick);
        status.setText(Util.getMD(comment.mCreateTime));
        text.setText((comment.mIsBookDetailDeleted || comment.isDeleted()) ? APP.getString(R.string.comment_is_deleted_text) : comment.mContent);
        zan.setText(String.valueOf(comment.mAgree));
        ratingbar.setRating(comment.mVote);
        icon.setVip(comment.mIsVip);
        // The avatar is loaded only when a URL is present; otherwise the icon keeps whatever image
        // it had.
        if (!TextUtils.isEmpty(comment.mUserAvatar)) {
            final String imageKey = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
            VolleyLoader.getInstance().get(comment.mUserAvatar, imageKey, new ImageListener() {
                @Override
                public void onResponse(ImageContainer imageContainer, boolean b) {
                    // The bitmap is applied only when it has not been recycled and its cache key
                    // matches the key this bind asked for. Load errors are ignored.
                    if (!BitmapHelper.isBitmapRecycled(imageContainer.bitmap) && imageContainer.cacheKey.equals(imageKey)) {
                        icon.setImageBitmap(imageContainer.bitmap);
                        icon.invalidate();
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley volleyError) {
                }
            });
        }
    }

    /**
     * Fills one reply row, in the same pattern as bindComment: the deleted text is applied first,
     * then the tag check skips a bean that is already bound. The row's padding depends on what
     * comes next in the list.
     */
    private void bindCommentReply(View itemView, CommentTypeBean typeBean, CommentTypeBean nextCommentTypeBean) {
        final CommentReplyBean reply = typeBean.mCommentReplyBean;
        // A reply deleted from the detail page shows the deleted-text placeholder in the same
        // one-name or two-name format as normal content, and its delete icon is hidden.
        if (reply.mIsBookDetailDeleted) {
            TextView contentText = (TextView) itemView.findViewById(R.id.reply_content_text);
            contentText.setText(Html.fromHtml(
                    reply.parentId == null || reply.parentId.equals(reply.parentCommentId) ?
                            String.format(APP.getString(R.string.comment_reply_name), reply.nickName, APP.getString(R.string.comment_is_deleted_text))
                            : String.format(APP.getString(R.string.comment_reply_other_name), reply.nickName, reply.repliedNickName,
                            APP.getString(R.string.comment_is_deleted_text))));
            ((ImageView) itemView.findViewById(R.id.comment_reply_delete)).setVisibility(View.GONE);
        }

        if (itemView.getTag() == typeBean) {
            return;
        }
        itemView.setTag(typeBean);
        BottomLineLinearLayout itemLayout = (BottomLineLinearLayout) itemView.findViewById(R.id.reply_comment_root_layout);
        TextView contentText = (TextView) itemView.findViewById(R.id.reply_content_text);
        ImageView delete = (ImageView) itemView.findViewById(R.id.comment_reply_delete);

        // A reply followed by nothing or by a new top-level comment closes its group. For example,
        // reply then comment gives a full-width line and 15 dp bottom padding; reply then reply
        // gives a line inset by 16 dp and no padding.
        if (nextCommentTypeBean == null || nextCommentTypeBean.mType == 0) {
            itemLayout.setLinePaddingRight(0);
            // Padding is set only when it differs, to skip needless layout passes on rebind.
            if (itemLayout.getPaddingBottom() != bottomPadding) {
                itemLayout.setPadding(0, 0, 0, bottomPadding);
            }
        } else {
            itemLayout.setLinePaddingRight(linePaddingRight);
            if (itemLayout.getPaddingBottom() != 0) {
                itemLayout.setPadding(0, 0, 0, 0);
            }
        }

        // Same ownership rule as comments: the delete icon shows only for the signed-in user's own
        // reply that is not deleted.
        if (!reply.mIsBookDetailDeleted
                && !reply.isDeleted()
                && reply.userName != null
                && reply.userName.equals(Account.getInstance().getUserName())) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.confirmDeleteComment(reply.id, -1);
                    }
                }
            });
        } else {
            delete.setVisibility(View.GONE);
        }

        // A reply to the root comment (parentId null or equal to parentCommentId) uses the
        // one-name format; a reply to another reply names both people. Deleted content is replaced
        // by the placeholder, and the result is parsed as HTML.
        String string = reply.parentId == null || reply.parentId.equals(reply.parentCommentId) ?
                String.format(APP.getString(R.string.comment_reply_name), reply.nickName, (reply.mIsBookDetailDeleted || reply.isDeleted()) ? APP.getString(R.string.comment_is_deleted_text) : reply.content) :
                String.format(APP.getString(R.string.comment_reply_other_name), reply.nickName, reply.repliedNickName, (reply.mIsBookDetailDeleted || reply.isDeleted()) ? APP.getString(R.string.comment_is_deleted_text) : reply.content);
        contentText.setText(Html.fromHtml(string));
    }

    /**
     * Builds one tappable cover card per volume and adds them all to the horizontal row. It
     * returns at once when the fragment has no context.
     */
    private void bindVolumeBooks(LinearLayout hlayout, List<BookDetailBean> bookList) {
        Context mContext = fragment.getContext();
        if (mContext == null) {
            return;
        }
        int itemWidth = APP.getResources().getDimensionPixelOffset(R.dimen.relative_book_item_width);
        // Gaps are sized so three cards and four equal gaps fill the screen width. For a 1080 px
        // display and 300 px cards: (1080 − 900) / 4 = 45 px.
        int gapPadding = (DeviceInfor.DisplayWidth() - 3 * itemWidth) / 4;
        for (int i = 0, end = bookList.size(); i < end; i++) {
            int index = i;
            final BookDetailBean book = bookList.get(i);

            final RelativeBookItem itemView = new RelativeBookItem(mContext);
            final FrameLayout item = new FrameLayout(mContext);
            item.setForeground(mContext.getResources().getDrawable(R.drawable.bg_store_common_item));
            item.setAddStatesFromChildren(true);

            // Every card gets the gap as its right margin, and only the first also gets it on the
            // left, so the first three line up with equal space around them.
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(itemView.getItemWidth(), itemView.getItemHeight());
            frameParams.rightMargin = gapPadding;
            if (index == 0) {
                frameParams.leftMargin = gapPadding;
            }

            item.setLayoutParams(frameParams);
            item.setTag(book);
            // The click handler reads the book back from the card's tag, then opens its detail
            // page with the cover cache key and logs an analytics event.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookDetailBean bookDetailBean = (BookDetailBean) v.getTag();
                    String imageKey = FileDownloadConfig.getDownloadFullIconPathHashCode(bookDetailBean.mCover);
                    BookStoreFragmentManager.getInstance().startBookDetail(bookDetailBean.mId, imageKey, bookDetailBean.mName, bookDetailBean.mAuthor, bookDetailBean.mIsKrForbid, v);
                    BEvent.gaEvent("KORdetails", "KORdetails_clickbooks", null, null);
                }
            });

            FrameLayout.LayoutParams rbwParams = new FrameLayout.LayoutParams(itemView.getItemWidth(), itemView.getItemHeight());
            item.addView(itemView, rbwParams);

            itemView.setBookName(book.mName);
            itemView.setAuthor(book.mAuthor);
            final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(book.mCover);
            // Covers already in the Volley cache are drawn at once without animation; when
            // mIsKrForbid is set, a blurred copy built from the same cache key is used instead.
            Bitmap b = VolleyLoader.getInstance().getCachedBitmap(key);
            itemView.setTag(R.id.store_volley_image_tag, book.mCover);
            if (b != null && !b.isRecycled()) {
                itemView.setCoverNoAnimation(book.mIsKrForbid ? BlurUtil.blurImage(key) : b);
            } else {
                // On a cache miss the cover is cleared and the book's URL is stored in the view
                // tag, so the response can check it still belongs to this card.
                itemView.clearCover();
                itemView.setTag(R.id.store_volley_image_tag, book.mCover);
                itemView.setKrForbid(book.mIsKrForbid);
                VolleyLoader.getInstance().get(book.mCover, key, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer imageContainer, boolean b) {

                        // Recycled bitmaps are dropped, and load errors are ignored, leaving the
                        // cover cleared.
                        if (BitmapHelper.isBitmapRecycled(imageContainer.bitmap)) {
                            return;
                        }

                        // The cover is set only when the view's tag still equals the URL of this
                        // request.
                        if (itemView.getTag(R.id.store_volley_image_tag) != null &&
                                itemView.getTag(R.id.store_volley_image_tag).equals(imageContainer.getRequestUrl())) {
                            // A card flagged by setKrForbid gets a blurred cover built by BlurUtil
                            // from the cache key instead of the plain downloaded bitmap.
                            if (itemView.isKrForbid()) {
                                Bitmap bitmap = BlurUtil.blurImage(key);
                                itemView.setCover(bitmap);
                            } else {
                                itemView.setCover(imageContainer.getBitmap());
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley volleyError) {

                    }
                });
            }

            hlayout.addView(item);
        }
    }
}
