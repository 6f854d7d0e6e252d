/*
 * Binds the reply row of a comment thread, whose root is a BottomLineLinearLayout, to typed fields
 * for a delete image, a nested BottomLineLinearLayout, an inner LinearLayout and the reply text.
 * inflate builds the view from book_detail_comment_reply_item and hands it to bind. bind can also
 * be called directly on a view the caller already holds. The constructor only stores references,
 * so all checks happen in bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailCommentReplyItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView commentReplyDelete;

  @NonNull
  public final BottomLineLinearLayout replyCommentRootLayout;

  @NonNull
  public final LinearLayout replyCommentViewLayout;

  @NonNull
  public final TextView replyContentText;

  public BookDetailCommentReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView commentReplyDelete,
      @NonNull BottomLineLinearLayout replyCommentRootLayout,
      @NonNull LinearLayout replyCommentViewLayout, @NonNull TextView replyContentText) {
    this.rootView = rootView;
    this.commentReplyDelete = commentReplyDelete;
    this.replyCommentRootLayout = replyCommentRootLayout;
    this.replyCommentViewLayout = replyCommentViewLayout;
    this.replyContentText = replyContentText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; attaching is done separately so the view
    // is added at most once.
    View root = inflater.inflate(R.layout.book_detail_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // When more than one view is missing, only the first in this lookup order is reported, because
    // a break leaves the block at once.
    missingId: {
      missingId = "commentReplyDelete";
      // findViewById searches the root and its descendants. A view with this id but another class
      // makes the cast throw ClassCastException rather than break out.
      ImageView commentReplyDelete = (ImageView) rootView.findViewById(R.id.comment_reply_delete);
      if (commentReplyDelete == null) {
        break missingId;
      }

      missingId = "replyCommentRootLayout";
      // This view is looked up by its own id, separately from the root, even though both have the
      // BottomLineLinearLayout type.
      BottomLineLinearLayout replyCommentRootLayout =
          (BottomLineLinearLayout) rootView.findViewById(R.id.reply_comment_root_layout);
      if (replyCommentRootLayout == null) {
        break missingId;
      }

      missingId = "replyCommentViewLayout";
      LinearLayout replyCommentViewLayout =
          (LinearLayout) rootView.findViewById(R.id.reply_comment_view_layout);
      if (replyCommentViewLayout == null) {
        break missingId;
      }

      missingId = "replyContentText";
      TextView replyContentText = (TextView) rootView.findViewById(R.id.reply_content_text);
      if (replyContentText == null) {
        break missingId;
      }

      // The root cast requires a BottomLineLinearLayout; the children were already cast when they
      // were looked up.
      return new BookDetailCommentReplyItemBinding((BottomLineLinearLayout) rootView,
          commentReplyDelete, replyCommentRootLayout, replyCommentViewLayout, replyContentText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
