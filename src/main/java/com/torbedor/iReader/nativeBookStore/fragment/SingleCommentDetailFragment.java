/*
 * Shows a single comment and its replies, reusing the list and adapter of DetailCommentFragment
 * and adding a reply bar at the bottom. onCreateView reads topicId, channel and commentId from the
 * arguments, configures a BookCommentPresenter, runs initViews, then starts the network check and
 * the detail load. The first non-append result stores the comment being replied to in
 * targetComment. The reply bar acts only once that comment is known and the login check passes. A
 * newly posted reply is inserted right under the comment.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.PopupFlags;

import java.util.List;

import app.bookstore.list.BookCommentPresenter;

public class SingleCommentDetailFragment extends DetailCommentFragment {

    public ViewStub commentStub;
    public LinearLayout replyLayout;
    public CommentBean targetComment;
    public String commentId;

    @Override
    public void initViews(View root) {
        super.initViews(root);
        titleBar.setTitle(R.string.read_comment);
        // The cast requires listView's parent to be a FrameLayout. The 48dp bottom margin keeps
        // the last rows clear of the reply bar.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listView.getLayoutParams();
        lp.bottomMargin = Util.dipToPixel2(APP.getAppContext(), 48);
        listView.setLayoutParams(lp);
        commentStub = (ViewStub) root.findViewById(R.id.comment_bottom_layout);
        // A ViewStub can be inflated only once, so initViews must run only once per root view.
        replyLayout = (LinearLayout) commentStub.inflate();
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (targetComment != null && PopupFlags.checkLogin(getActivity())) {
                    // The window title is formatted with the target comment's nickname, and
                    // commentId fills both of the first two id arguments.
                    presenter.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), targetComment.mUserNick), commentId, commentId, null, 0);
                    BEvent.gaEvent("mycomment", "mycomment_reply", null, null);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required here; with none, the next line throws.
        Bundle args = getArguments();
        topicId = args.getString("topicId");
        String channel = args.getString("channel");
        commentId = args.getString("commentId");
        presenter = new BookCommentPresenter(this, topicId);
        presenter.setChannel(channel);
        presenter.setCommentId(commentId);
        presenter.setPosition(1);
        mRootView = inflater.inflate(R.layout.book_detail_comment_list, null);
        initViews(mRootView);
        // The topic tag is hidden only for the "book" channel. Any other value, including null,
        // keeps it visible.
        adapter.setTopicTagVisible(!"book".equals(channel));
        presenter.checkNetworkAndBegin();
        presenter.loadCommentDetail();
        return wrapContentView(mRootView);
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (presenter != null)
            presenter.onListScrolledToEnd(firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void showCommentTypeList(final boolean hasMoreContent, final boolean isAppend, final List<CommentTypeBean> recentList) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                if (!isAppend && recentList != null && recentList.size() > 0) {
                    // Type 6 entries carry their comment inside mCommentTopicBean, and other types
                    // carry it in mCommentBean. Only the first entry of a fresh (non-append) load
                    // becomes the reply target.
                    targetComment = recentList.get(0).mType == 6 ? recentList.get(0).mCommentTopicBean.mCommentBean : recentList.get(0).mCommentBean;
                }
                // Null or empty results leave the adapter untouched, but the footer check below
                // still runs.
                if (recentList != null && recentList.size() > 0) {
                    adapter.setComments(recentList);
                }
                if (!hasMoreContent) {
                    adapter.removeFooter();
                }
            }
        });
    }

    @Override
    public void showReply(final CommentReplyBean bean, final int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                // Index 1 places the reply directly after the first row (the comment itself). The
                // list must already hold at least one item, or add throws
                // IndexOutOfBoundsException.
                adapter.items.add(1, CommentTypeBean.createTopicReply(bean));
                adapter.notifyDataSetChanged();
            }
        });

    }
}
