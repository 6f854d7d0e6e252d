/*
 * Mirrors comment callbacks into the book detail adapter's flat item list, where a comment's mType
 * 0, 1 or 2 becomes row type 7, 8 or 9 and a type 10 row carries a tip string. Callbacks that
 * touch the list post their work to the application handler and drop it if the fragment is null or
 * gone by then. A whole list is cached and rendered through showComments once a type 6 header row
 * exists; single comments and replies are inserted beside existing comment rows, and deletions
 * only flag rows.
 */
package app.bookdetail;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailDescAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.read.R;

import app.bookstore.CommentListCallback;

import java.util.ArrayList;
import java.util.List;

public class BookDetailCommentPresenter implements CommentListCallback {
  /**
   * showComment compares with >, so with five type 7 rows a sixth is still added, and only at six
   * or more are further comments dropped.
   */
  public static final int MAX_VISIBLE_COMMENTS = 5;
  public BookDetailDescAdapter adapter;
  public CommonFragmentBase fragment;
  /**
   * Last list passed to showCommentTypeList, kept even after it is shown; null until then.
   */
  public List<CommentTypeBean> cachedComments;

  public BookDetailCommentPresenter(BookDetailDescAdapter adapter, CommonFragmentBase fragment) {
    this.adapter = adapter;
    this.fragment = fragment;
  }

  // Comments are kept until the comment section header (type 6) exists, and also when shown, so
  // a detail list built again shows them again
  private void storeOrShowComments(List<CommentTypeBean> comments) {
    if (adapter.findItemByType(6) == null) {
      cachedComments = comments;
    } else {
      cachedComments = comments;
      showComments(comments);
    }
  }

  public List<CommentTypeBean> getCachedComments() {
    return cachedComments;
  }

  @Override
  public void showCommentTypeList(boolean loadMore, boolean isHot, final List<CommentTypeBean> list) {
    // Posting defers the work to the handler, so the fragment check runs when the work runs rather
    // than when the callback arrives.
    IreaderApplication.getInstance().getHandler().post(() -> {
      if (isFragmentInvalid()) return;
      storeOrShowComments(list);
    });
  }

  @Override
  public void showComment(CommentBean commentBean) {
    IreaderApplication.getInstance().getHandler().post(() -> {
      if (isFragmentInvalid()) return;
      if (commentBean == null) return;

      int currentCommentCount = 0;
      for (int i = 0; i < adapter.getItemCount(); i++) {
        int type = adapter.getItems().get(i).type;
        if (type == 7) {
          currentCommentCount++;
        }
      }
      if (currentCommentCount > MAX_VISIBLE_COMMENTS) {
        return;
      }

      // Insert after the last item belonging to the comment section
      int position = -1;
      // Scanning from the end finds the last row of type 5 to 9; if that row sits at index 12 the
      // comment goes to 13, and with no such row nothing is inserted.
      for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
        int type = adapter.getItems().get(i).type;
        if (type == 7 || type == 8 || type == 9 || type == 6 || type == 5) {
          position = i + 1;
          break;
        }
      }
      if(position < 0) return;

      // The first comment in a list without a header gets a type 6 header at the insertion point,
      // then position moves past it and the tip row is updated or inserted there, so the comment
      // added below takes that same index, ahead of the tip.
      if (currentCommentCount == 0 && adapter.findItemByType(6) == null) {
        BookDescTypeBean decorator = new BookDescTypeBean();
        decorator.type = 6;
        adapter.getItems().add(position,decorator);
        adapter.notifyItemInserted(position);
        position++;

        BookDescTypeBean commentEmpty = adapter.findItemByType(10);
        if (commentEmpty != null) {
          commentEmpty.data = APP.getString(R.string.book_detail_all_comment);
          adapter.notifyItemChanged(adapter.indexOfItem(commentEmpty));
        } else {
          commentEmpty = new BookDescTypeBean();
          commentEmpty.type = 10;
          commentEmpty.data = APP.getString(R.string.book_detail_all_comment);
          adapter.getItems().add(position,commentEmpty);
          adapter.notifyItemInserted(position);
        }
      }

      BookDescTypeBean descBean = new BookDescTypeBean();
      descBean.type = 7;
      descBean.data = CommentTypeBean.create(commentBean);
      adapter.getItems().add(position,descBean);
      adapter.notifyItemInserted(position);

      if (fragment instanceof BookDetailFragment) {
        ((BookDetailFragment) fragment).appendComment(commentBean);
      }
    });
  }

  @Override
  public void showMoreReplies(int type, CommentMoreReplyBean commentMoreReply, List<CommentTypeBean> list) {

  }

  @Override
  public void showReply(final CommentReplyBean commentReplyBean, int type) {
    IreaderApplication.getInstance().getHandler().post(() -> {
      if (isFragmentInvalid()) return;

      // A reply with no parent id cannot be placed, so it is ignored.
      if (commentReplyBean == null || TextUtils.isEmpty(commentReplyBean.parentCommentId)) {
        return;
      }
      try {
        // Each type 7 row whose comment id equals the parent id gets a new type 8 row right after
        // it; the added row is type 8, so the growing loop never matches it. Exceptions, such as a
        // data object of another class, are caught and printed.
        for (int i = 0; i < adapter.getItemCount(); i++) {
          BookDescTypeBean descBean = adapter.getItems().get(i);
          if (descBean.type == 7) {
            CommentBean commentBean = ((CommentTypeBean) descBean.data).mCommentBean;
            if (commentReplyBean.parentCommentId.equals(commentBean.mId)) {
              BookDescTypeBean descBean2 = new BookDescTypeBean();
              descBean2.type = 8;
              descBean2.data = CommentTypeBean.create(commentReplyBean);

              int position = adapter.indexOfItem(descBean) + 1;
              adapter.getItems().add(position,descBean2);
              adapter.notifyItemInserted(position);
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  @Override
  public void showReplyTo(final String replyId, int type) {
    // The progress dialog is hidden and the success toast shown at once on the calling thread,
    // before the list is searched and even when replyId is empty.
    APP.hideProgressDialog();
    APP.showToast(R.string.comment_delete_success);
    IreaderApplication.getInstance().getHandler().post(() -> {
      if (isFragmentInvalid()) return;
      if (TextUtils.isEmpty(replyId)) return;
      try {
        for (int i = 0; i < adapter.getItemCount(); i++) {
          BookDescTypeBean descBean = adapter.getItems().get(i);
          if (descBean.type == 7
                  || descBean.type == 8) {
            CommentTypeBean item = (CommentTypeBean) descBean.data;
            // Comment rows match on mCommentBean.mId and reply rows on mCommentReplyBean.id; only
            // the first match is flagged and refreshed, and the row stays in the list.
            if (item.mType == 0 && replyId.equals(item.mCommentBean.mId)) {
              item.mCommentBean.mIsBookDetailDeleted = true;
              adapter.notifyItemChanged(i);
              return;
            }
            if (item.mType == 1 && replyId.equals(item.mCommentReplyBean.id)) {
              item.mCommentReplyBean.mIsBookDetailDeleted = true;
              adapter.notifyItemChanged(i);
              return;
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  @Override
  public void onCommentReported(String commentId, int type) {
    // Hides the progress dialog and shows the delete-failure string, without touching the list.
    APP.hideProgressDialog();
    APP.showToast(R.string.comment_delete_failure);
  }

  @Override
  public void onCommentDeleted(int position) {
  }

  @Override
  public void onCommentLiked(int position) {
  }

  @Override
  public void onCommentRefresh() {
  }

  /**
   * Unlike the callbacks, this runs on the caller's thread with no fragment check;
   * storeOrShowComments calls it from inside posted work.
   */
  public void showComments(List<CommentTypeBean> list) {
    String noCommentTip;
    if (list != null && list.size() > 0) {
      List<BookDescTypeBean> descList = new ArrayList<>();
      for (CommentTypeBean commentTypeBean : list) {
        BookDescTypeBean descBean = new BookDescTypeBean();
        descBean.data = commentTypeBean;

        switch (commentTypeBean.mType) {
          case 0:
            descBean.type = 7;
            break;
          case 1:
            descBean.type = 8;
            break;
          case 2:
            descBean.type = 9;
            break;
        }
        descList.add(descBean);
      }
      adapter.insertItems(descList);
      noCommentTip = APP.getString(R.string.book_detail_all_comment);
    } else {
      // With a null or empty list the type 6 header rows are removed and the tip switches to the
      // no-comment string.
      adapter.removeItemsOfType(6);
      noCommentTip = APP.getString(R.string.book_detail_no_comment);
    }
    // An existing type 10 row is updated in place; otherwise a new one goes in through
    // insertItemSorted rather than at a computed index.
    BookDescTypeBean descBean = adapter.findItemByType(10);
    if (descBean != null) {
      descBean.data = noCommentTip;
      adapter.notifyItemChanged(adapter.indexOfItem(descBean));
    } else {
      descBean = new BookDescTypeBean();
      descBean.type = 10;
      descBean.data = noCommentTip;
      adapter.insertItemSorted(descBean);
    }
  }

  private boolean isFragmentInvalid() {
    return fragment == null || fragment.isActivityGone();
  }
}
