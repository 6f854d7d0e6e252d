/*
 * Declares callbacks for a comment list: showing comments, replies and comment types, and reacting
 * to like, report, delete and refresh actions by list position or comment id.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

public interface CommentListCallback {
    void showReplyTo(String username, int position);
    void showReply(CommentReplyBean reply, int position);
    void showCommentTypeList(boolean isLoading, boolean isRefreshing, List<CommentTypeBean> types);
    void showComment(CommentBean comment);
    /**
     * Takes an int error code alongside the replies and the type list, so one call reports outcome
     * and data together.
     */
    void showMoreReplies(int errorCode, CommentMoreReplyBean moreReplies, List<CommentTypeBean> types);
    void onCommentLiked(int position);
    void onCommentReported(String commentId, int reason);
    void onCommentDeleted(int position);
    void onCommentRefresh();
}
