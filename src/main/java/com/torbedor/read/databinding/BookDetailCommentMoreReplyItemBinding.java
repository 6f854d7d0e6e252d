/*
 * Wraps the inflated more-replies row of a comment list and gives typed access to its root and
 * four child views. A caller can inflate the layout through either inflate overload or pass an
 * existing view to bind. Both routes end in bind, which builds the holder only when every child is
 * found. The fields are final and set once in the constructor, so a holder keeps pointing at the
 * same views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailCommentMoreReplyItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView collapseText;

  @NonNull
  public final MaterialProgressBar commentLoadingBar;

  @NonNull
  public final FrameLayout commentLoadingLayout;

  @NonNull
  public final TextView moreReplyText;

  public BookDetailCommentMoreReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView collapseText, @NonNull MaterialProgressBar commentLoadingBar,
      @NonNull FrameLayout commentLoadingLayout, @NonNull TextView moreReplyText) {
    this.rootView = rootView;
    this.collapseText = collapseText;
    this.commentLoadingBar = commentLoadingBar;
    this.commentLoadingLayout = commentLoadingLayout;
    this.moreReplyText = moreReplyText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets a non-null parent supply layout parameters
    // without adding the view. The addView call below then attaches it only when asked, so the
    // view is not added twice.
    View root = inflater.inflate(R.layout.book_detail_comment_more_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentMoreReplyItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets each failed lookup break straight to the throw and skip the return,
    // and missingId then holds the name of the first view not found. For example, if collapse_text
    // is found but comment_loading_bar is not, the message ends in commentLoadingBar and the last
    // two lookups never run.
    missingId: {
      missingId = "collapseText";
      TextView collapseText = (TextView) rootView.findViewById(R.id.collapse_text);
      if (collapseText == null) {
        break missingId;
      }

      missingId = "commentLoadingBar";
      MaterialProgressBar commentLoadingBar =
          (MaterialProgressBar) rootView.findViewById(R.id.comment_loading_bar);
      if (commentLoadingBar == null) {
        break missingId;
      }

      missingId = "commentLoadingLayout";
      FrameLayout commentLoadingLayout =
          (FrameLayout) rootView.findViewById(R.id.comment_loading_layout);
      if (commentLoadingLayout == null) {
        break missingId;
      }

      missingId = "moreReplyText";
      TextView moreReplyText = (TextView) rootView.findViewById(R.id.more_reply_text);
      if (moreReplyText == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded. The root must be a
      // BottomLineLinearLayout, or this cast throws ClassCastException.
      return new BookDetailCommentMoreReplyItemBinding((BottomLineLinearLayout) rootView,
          collapseText, commentLoadingBar, commentLoadingLayout, moreReplyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
