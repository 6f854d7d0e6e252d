/*
 * Declares callbacks that show store comment types and react to a reply being clicked at a list
 * position.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

import java.util.List;

public interface CommentReplyCallback {
    void showCommentTypes(List<StoreCommentTypeBean> types);
    void onReplyClicked(CommentReplyBean reply, int position);
}
