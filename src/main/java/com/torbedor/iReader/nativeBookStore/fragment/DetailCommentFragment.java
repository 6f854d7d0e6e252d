/*
 * Shows a book store comment screen in one of three modes: a single comment with its replies, a
 * channel's comment list with time, hot and editor sort tabs, or a topic's hot comments.
 * onCreateView reads the launch arguments, builds a BookCommentPresenter, calls initViews to wire
 * the list and adapter, and then starts the load that matches the mode. The presenter answers
 * through the CommentListCallback methods. Each of those posts to the application handler, gives
 * up if the activity is gone, and then updates the adapter and the shared error or empty panel.
 * onDestroy detaches the presenter and sets it to null, so later callbacks and listeners check for
 * null before using it.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import java.io.Serializable;
import java.util.List;

import app.comment.CommentListAdapter;

import app.bookstore.CommentListCallback;

import app.bookstore.list.BookCommentPresenter;

import app.util2.PopupFlags;

public class DetailCommentFragment extends BookStoreFragmentBase implements CommentListCallback, View.OnClickListener {

    public PinnedSectionListView listView;
    public ZYTitleBar titleBar;
    public View rootView;
    public ZYShadowLinearLayout shadowRootLayout;
    public LinearLayout addCommentRootLayout;
    public View netErrorContainer;//网络异常
    public TextView netErrorText;//网络异常提示
    public ImageView netErrorIcon;//网络异常
    public CommentListAdapter adapter;
    public BookCommentPresenter presenter;
    /**
     * Non-null only when a serialized comment was passed in. It switches the screen to
     * single-comment detail mode, in which scroll paging is turned off.
     */
    public CommentBean commentBean;

    public TextView timeConditionView;
    public TextView hotConditionView;
    public TextView authorConditionView;
    /**
     * The sort tab that is currently highlighted. It is only set when the channel sort bar is
     * inflated, and selectCondition relies on it being non-null.
     */
    public TextView selectedConditionView;

    /**
     * A non-empty value hides ratings, inflates the sort bar and makes onCreateView call
     * loadCommentList instead of loadHotComments.
     */
    public String channel;//频道
    public String topicId;
    public ViewStub orderViewStub;
    public BookStoreMainActivity mainActivity;
    public boolean needLoadSystemBar = true;//评论是否打开需要状态栏

    /**
     * Expects presenter to be built already, because the adapter is constructed with it.
     * onCreateView creates the presenter before calling this method.
     */
    public void initViews(View rootView) {
        listView = rootView.findViewById(R.id.book_detail_comment_list);
        listView.setShadowVisible(false);
        titleBar = rootView.findViewById(R.id.public_title);
        orderViewStub = rootView.findViewById(R.id.comment_order_viewStub);
        shadowRootLayout = rootView.findViewById(R.id.detail_comment_root_layout);
        addCommentRootLayout = rootView.findViewById(R.id.add_comment_root_layout);

        // In detail mode the list starts with the comment row, followed by a "more replies" row
        // set to page 1 with a page size of 10. These values match the loadCommentInfo(mId, 1, 10,
        // 0) call in onCreateView, so the reply rows fill in under this placeholder.
        if (commentBean != null) {
            adapter = new CommentListAdapter(presenter, false);
            adapter.addItem(CommentTypeBean.create(commentBean));
            CommentMoreReplyBean replyBean = new CommentMoreReplyBean();
            replyBean.isLoadingMore = true;
            replyBean.page = 1;
            replyBean.pageSize = 10;
            replyBean.parentId = commentBean.mId;
            adapter.addItem(CommentTypeBean.create(replyBean));
            titleBar.setTitleText(APP.getString(R.string.comment_detail_title));
        } else {
            adapter = new CommentListAdapter(presenter);
            titleBar.setTitleText(APP.getString(R.string.comment_detail_all_title));
        }
        // 频道评论列表隐藏评分并显示排序条件
        if (!TextUtils.isEmpty(channel)) {
            adapter.setHideRatings(true);
            View orderView = orderViewStub.inflate();
            timeConditionView = orderView.findViewById(R.id.comment_time_condition);
            hotConditionView = orderView.findViewById(R.id.comment_hot_condition);
            authorConditionView = orderView.findViewById(R.id.comment_author_condition);
            timeConditionView.setOnClickListener(this);
            hotConditionView.setOnClickListener(this);
            authorConditionView.setOnClickListener(this);
            // The time tab starts highlighted, so tapping it first returns early in onClick
            // without reloading.
            selectedConditionView = timeConditionView;
        } else {
            adapter.setHideRatings(false);

        }
        listView.setAdapter(adapter);
        // Only one view is adjusted for the status bar: the title bar when the system bar is
        // needed, otherwise the shadow root layout.
        if (needLoadSystemBar) {
            titleBar.adjustForStatusBar();
        } else {
            shadowRootLayout.adjustForStatusBar();
        }
        addCommentRootLayout.setOnClickListener(v -> {
            // The send-comment window opens only if the login check passes.
            if (PopupFlags.checkLogin(getActivity())) {
                presenter.showSendCommentWindow("comment_click");
            }
        });
        titleBar.setIconOnClickListener(v -> BookStoreFragmentManager.getInstance().goBack());
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        // These error views are looked up last, but every presenter callback uses them, so this
        // method has to finish before any callback arrives.
        netErrorContainer = rootView.findViewById(R.id.net_error_container);
        netErrorText = rootView.findViewById(R.id.net_error_tv);
        netErrorIcon = rootView.findViewById(R.id.net_error_iv);
    }

    /**
     * The name says refresh, but the method only removes the adapter footer. showCommentTypeList
     * calls it once no more pages remain.
     */
    public void refreshCommentList() {
        adapter.removeFooter();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a load is in progress, so a new sort order cannot overlap a
        // request that is still running.
        if (presenter.isLoading()) return;
        if (v == timeConditionView) {
            // Tapping the tab that is already selected returns before the paging reset and reload.
            if (selectedConditionView == timeConditionView) return;
            // Sort modes are 1 for time, 2 for hot and 3 for editor. Mode 3 is also read in
            // showCommentTypeList to choose the editor-only empty text.
            presenter.setSortMode(1);
            selectCondition(timeConditionView);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_bytime_" + topicId, null);
        } else if (v == hotConditionView) {
            if (selectedConditionView == hotConditionView) return;
            presenter.setSortMode(2);
            selectCondition(hotConditionView);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_byhot_" + topicId, null);
        } else if (v == authorConditionView) {
            if (selectedConditionView == authorConditionView) return;
            presenter.setSortMode(3);
            selectCondition(authorConditionView);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_selecteditor_" + topicId, null);
        }
        // A sort change restarts paging from the beginning and reloads. The adapter is reset with
        // a null list, so rows in the old order do not stay mixed with the new results.
        presenter.resetPaging();
        presenter.loadCommentList();
        adapter.resetWithFooter(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the activity's gesture handling while this fragment exists. onDestroy restores
        // it through refreshGuesture.
        if (getActivity() instanceof BookStoreMainActivity) {
            mainActivity = (BookStoreMainActivity) getActivity();
            mainActivity.setGuestureEnable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments no presenter or views are created, and the current rootView field is
        // returned as it stands.
        if (getArguments() == null) {
            return rootView;
        }
        topicId = getArguments().getString("topicId");
        presenter = new BookCommentPresenter(this, topicId);
        channel = getArguments().getString("channel");
        // When isNeedLoadSystemBar is absent it defaults to true, so the title bar takes the
        // status bar adjustment.
        needLoadSystemBar = getArguments().getBoolean("isNeedLoadSystemBar", true);
        Serializable serializable = getArguments().getSerializable("commentBean");
        if (serializable != null) {
            commentBean = (CommentBean) serializable;
            // A passed-in comment takes the presenter out of all-comments page mode.
            presenter.isAllCommentsPage = false;
        }

        presenter.setUserNames(getArguments().getString("editorUser"));
        if (!TextUtils.isEmpty(channel))
            presenter.setChannel(channel);
        rootView = inflater.inflate(R.layout.book_detail_comment_list, null);
        initViews(rootView);
        // Opens the write window after a 300 ms delay. The null check covers the case where the
        // fragment is destroyed within that delay.
        if (getArguments().getBoolean("KEY_IS_SHOW_WRITE_COMMENTS_WINDOW", false))
            APP.postDelayed(300L, () -> {
                if (presenter != null) {
                    presenter.openSendCommentWindow();
                }
            });
        // Picks the first load: replies for the passed comment, the channel list, or hot comments
        // when neither a comment nor a channel was given.
        if (commentBean != null) {
            presenter.loadCommentInfo(commentBean.mId, 1, 10, 0);
        } else if (!TextUtils.isEmpty(channel)) {
            presenter.loadCommentList();
        } else {
            presenter.loadHotComments(true);
        }
        return wrapContentView(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detach();
        // Setting presenter to null makes the null checks in retry, scroll and the delayed window
        // skip their work after destruction.
        presenter = null;
        if (mainActivity != null) {
            mainActivity.refreshGuesture();
        }
    }

    @Override
    public String getFragmentName() {
        return "DetailCommentFragment";
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
        // The screen view is sent only when this is the current fragment. The page start event
        // above is sent on every resume.
        if (isCurrentFragment()) {
            BEvent.gaSendScreen("DetailCommentFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load-more is driven by scrolling only in list modes. In detail mode, replies are paged
        // through the "more replies" row instead.
        if (presenter != null && commentBean == null) {
            presenter.onScrollLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }


    @Override
    public String getPageName() {
        return "store_bookdetails_comment_page";
    }

    @Override
    public void onCommentRefresh() {
        // Posted to the application handler because presenter callbacks may arrive off the UI
        // thread. The isActivityGone check drops updates that arrive after the screen has closed.
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            netErrorContainer.setVisibility(View.GONE);
            // Sets footer status 1, the same status that is set after a list page arrives.
            adapter.updateFooterStatus(1);
        });

    }

    @Override
    public void onCommentDeleted(int error) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Status 1 fills the screen with the error panel. Any other status keeps the list,
            // sets the footer to status 2 and shows a toast.
            if (error == 1) {//全部评论无网络
                netErrorContainer.setVisibility(View.VISIBLE);
                // The container's click listener is cleared, so a retry only starts from a tap on
                // the text.
                netErrorContainer.setOnClickListener(null);
                String networErrorPrompt = APP.getString(R.string.cartoon_chapter_load_error);
                SpannableStringBuilder builder = new SpannableStringBuilder(networErrorPrompt);
                // Colors the text after the first full-width comma through to the end. If there is
                // no such comma, indexOf returns -1, the span starts at 0 and the whole prompt is
                // colored.
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)), networErrorPrompt.indexOf('，') + 1, networErrorPrompt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                netErrorText.setText(builder);
                netErrorText.setOnClickListener(retryClickListener);
                netErrorIcon.setVisibility(View.VISIBLE);
            } else {
                adapter.updateFooterStatus(2);
                APP.showToast(R.string.net_error_toast);
            }
        });
    }

    /**
     * Retries by reloading the list. It does nothing once the presenter has been cleared in
     * onDestroy.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.loadCommentList();
            }
        }
    };

    @Override
    public void showComment(CommentBean bean) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            netErrorContainer.setVisibility(View.GONE);
            netErrorIcon.setVisibility(View.GONE);
            // Hides the error panel and its icon before inserting, so a first comment posted on an
            // empty screen becomes visible.
            adapter.insertFirstComment(bean);
        });
    }

    @Override
    public void showReply(CommentReplyBean bean, int position) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            adapter.addReply(bean, position);
        });
    }

    @Override
    public void showCommentTypeList(boolean isEnded, boolean isAppend, List<CommentTypeBean> list) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            /**
             * 点评人评论无内容，显示提示文本
             */
            if (!isAppend && presenter.getSortMode() == 3 && (list == null || list.size() == 0)) {
                netErrorContainer.setVisibility(View.VISIBLE);
                netErrorIcon.setVisibility(View.GONE);
                netErrorText.setText(R.string.comment_only_editor_no_content);
            } else {
                netErrorContainer.setVisibility(View.GONE);
            }
            adapter.updateFooterStatus(1);
            // An empty page leaves the adapter rows untouched, even when it is not appended.
            if (list != null && list.size() > 0) {
                if (isAppend) {
                    adapter.appendComments(list);
                } else {
                    adapter.resetWithFooter(list);//从头开始加载，所以是reset
                }
            }
            // A count of one or less replaces any earlier panel text with the generic empty text.
            // For example, in editor mode with an empty first page and no rows beyond the footer,
            // the editor-only text set above is overwritten here.
            if (adapter.getCount() <= 1) {
                netErrorContainer.setVisibility(View.VISIBLE);
                netErrorIcon.setVisibility(View.GONE);
                netErrorText.setText(R.string.book_comment_send_empty);
            }
            // refreshCommentList removes the footer. The presenter passes its hasMore flag as
            // isEnded, so this runs once no more pages remain.
            if (!isEnded)
                refreshCommentList();

        });

    }

    @Override
    public void showMoreReplies(int position, CommentMoreReplyBean commentMoreReplyBean, List<CommentTypeBean> replies) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // The row just below a comment is its "more replies" row. For example, with position
            // 3, row 4 receives the returned loading flag, page and page count, but only if it
            // exists and holds a "more replies" bean.
            int moreCommentIndex = position + 1;
            if (moreCommentIndex < adapter.getCount()) {
                CommentMoreReplyBean bean = ((CommentTypeBean) adapter.getItem(moreCommentIndex)).mCommentMoreReplyBean;
                if (bean != null && commentMoreReplyBean != null) {
                    bean.isLoadingMore = commentMoreReplyBean.isLoadingMore;
                    bean.page = commentMoreReplyBean.page;
                    bean.pageCount = commentMoreReplyBean.pageCount;
                }
            }
            // With no replies, a comment row (type 0) loses the "more replies" row under it. For
            // any other row, or for a negative position, the list is only redrawn.
            if (replies == null || replies.size() <= 0) {
                if (position >= 0 && ((CommentTypeBean) adapter.getItem(position)).mType == 0) {
                    adapter.removeItem(moreCommentIndex);//删除评论行下面的1条“更多回复”
                } else {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            adapter.insertReplies(replies, position);
        });
    }

    @Override
    public void showReplyTo(String homePageUrl, int position) {
        // The progress dialog and the success toast run on the calling thread before the post, so
        // they appear even if the activity is gone.
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Type 0 rows hold a comment and type 1 rows hold a reply. Each is marked "delete" in
            // place instead of being removed, and other types are only redrawn.
            CommentTypeBean bean = (CommentTypeBean) adapter.getItem(position);
            if (bean.mType == 0) {
                bean.mCommentBean.mStatus = "delete";
            } else if (bean.mType == 1) {
                bean.mCommentReplyBean.status = "delete";
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WindowControl windowControl = this.windowControl;
            if (windowControl != null) {
                // Checks two windows in a fixed order. Each back press dismisses at most one of
                // them and consumes the key.
                if (windowControl.isShowing(900000014)) {
                    this.windowControl.dissmiss(900000014);
                    return true;
                } else if (this.windowControl.isShowing(900000012)) {
                    this.windowControl.dissmiss(900000012);
                    return true;
                }
            }
            // When this is the only fragment left, back finishes the activity instead of going to
            // the base class handling.
            if (getActivity() != null && getActivity().getSupportFragmentManager().getFragments().size() <= 1) {
                getActivity().finish();
                return true;
            }
        }
        return super.handleBackKey(keyCode, event);
    }

    private void selectCondition(TextView view) {
        // Swaps the highlight colors between the old tab and the new one. Tapping the same tab
        // again leaves both colors unchanged.
        if (selectedConditionView == view) return;
        selectedConditionView.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
        selectedConditionView = view;
        selectedConditionView.setTextColor(getResources().getColor(R.color.md_text_color));
    }

    @Override
    public void onCommentLiked(int position) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            try {
                // Looks at the row after the given position. If that row is a "more replies" row,
                // its loading flag is cleared and the list is redrawn. Any exception during this
                // lookup is caught and ignored.
                int idx = position + 1;
                if (idx >= adapter.getCount()) {
                    return;
                }
                CommentTypeBean reply = (CommentTypeBean) adapter.getItem(idx);
                CommentMoreReplyBean item = reply.mCommentMoreReplyBean;
                if (item == null) {
                    return;
                }
                item.isLoadingMore = false;
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void onCommentReported(String ratingId, int position) {
        // Runs directly on the calling thread with no post or isActivityGone check. It only hides
        // the progress dialog and shows the delete failure toast.
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    public static void launch(String channel, boolean isShow) {
        Bundle data = new Bundle();
        // The value passed as channel is stored under "topicId", not "channel". The opened screen
        // therefore has an empty channel and, without a comment, loads hot comments with no sort
        // bar.
        data.putString("topicId", channel);
        data.putBoolean("KEY_IS_SHOW_WRITE_COMMENTS_WINDOW", isShow);
        BookStoreFragmentManager.getInstance().show(2, data, true);
    }
}
