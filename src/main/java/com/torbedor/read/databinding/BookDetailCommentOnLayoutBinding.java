/*
 * Gives typed access to the comment-entry layout: its FrameLayout root plus an add image, a text
 * field, a rating bar, a reply title and two containers. Both inflate overloads end in bind. bind
 * resolves the six children in a fixed order, stops at the first one missing and reports its name
 * in a NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * View Binding object for res/layout/book_detail_comment_on_layout.xml.
 */
public final class BookDetailCommentOnLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView commentAdd;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final LinearLayout commentOnBottomContainer;

  @NonNull
  public final View commentOnTopContainer;

  @NonNull
  public final RatingBar commentRatting;

  @NonNull
  public final TextView commentReplyTitle;

  public BookDetailCommentOnLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView commentAdd, @NonNull EditText commentEditText,
      @NonNull LinearLayout commentOnBottomContainer, @NonNull View commentOnTopContainer,
      @NonNull RatingBar commentRatting, @NonNull TextView commentReplyTitle) {
    this.rootView = rootView;
    this.commentAdd = commentAdd;
    this.commentEditText = commentEditText;
    this.commentOnBottomContainer = commentOnBottomContainer;
    this.commentOnTopContainer = commentOnTopContainer;
    this.commentRatting = commentRatting;
    this.commentReplyTitle = commentReplyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root gets no layout parameters from a container, and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is left to the addView branch
    // below.
    View root = inflater.inflate(R.layout.book_detail_comment_on_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "commentAdd";
      ImageView commentAdd = (ImageView) rootView.findViewById(R.id.comment_add);
      if (commentAdd == null) {
        break missingId;
      }

      // The reported name, commentEdittext, follows the id comment_edittext rather than the field
      // name commentEditText, so an error message shows that spelling.
      missingId = "commentEdittext";
      EditText commentEditText = (EditText) rootView.findViewById(R.id.comment_edittext);
      if (commentEditText == null) {
        break missingId;
      }

      missingId = "commentOnBottomContainer";
      LinearLayout commentOnBottomContainer =
          (LinearLayout) rootView.findViewById(R.id.comment_on_bottom_container);
      if (commentOnBottomContainer == null) {
        break missingId;
      }

      missingId = "commentOnTopContainer";
      // There is no cast here because the field type is View, so any view that carries this id is
      // accepted.
      View commentOnTopContainer = rootView.findViewById(R.id.comment_on_top_container);
      if (commentOnTopContainer == null) {
        break missingId;
      }

      missingId = "commentRatting";
      RatingBar commentRatting = (RatingBar) rootView.findViewById(R.id.comment_ratting);
      if (commentRatting == null) {
        break missingId;
      }

      missingId = "commentReplyTitle";
      TextView commentReplyTitle = (TextView) rootView.findViewById(R.id.comment_reply_title);
      if (commentReplyTitle == null) {
        break missingId;
      }

      // Every local is non-null at this point, which matches the @NonNull fields. The root must be
      // a FrameLayout, or the cast throws ClassCastException.
      return new BookDetailCommentOnLayoutBinding((FrameLayout) rootView, commentAdd, commentEditText,
          commentOnBottomContainer, commentOnTopContainer, commentRatting, commentReplyTitle);
    }
    // This is reached only through a break, and the message names the lookup that failed. For
    // example, a layout without comment_ratting yields "Missing required view with ID:
    // commentRatting".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
