/*
 * Binds one comment entry: a BottomLineLinearLayout root with an avatar, user name, rating bar,
 * comment text and status, labels such as commentDelete and commentZan, an AgreeView, and a reply
 * area with its text. bind resolves all eleven children in alphabetical field order. It builds the
 * binding only when every child exists, so an item view lacking any of them cannot be wrapped.
 * inflate supplies fresh trees, while bind can wrap a tree that was already inflated.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

/**
 * A view binding for {@link R.layout#book_detail_comment_item}
 */
public final class BookDetailCommentItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final AgreeView commentAgreeview;

  @NonNull
  public final TextView commentDelete;

  @NonNull
  public final VipAvatarCircleImageView commentIcon;

  @NonNull
  public final RatingBar commentRatingbar;

  @NonNull
  public final LinearLayout commentReply;

  @NonNull
  public final TextView commentReplyText;

  /**
   * commentRootLayout has the same type as the root. If the root view itself carries
   * comment_root_layout, findViewById returns the root and both fields point to one view.
   */
  @NonNull
  public final BottomLineLinearLayout commentRootLayout;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentUserName;

  @NonNull
  public final TextView commentZan;

  public BookDetailCommentItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull AgreeView commentAgreeview, @NonNull TextView commentDelete,
      @NonNull VipAvatarCircleImageView commentIcon, @NonNull RatingBar commentRatingbar,
      @NonNull LinearLayout commentReply, @NonNull TextView commentReplyText,
      @NonNull BottomLineLinearLayout commentRootLayout, @NonNull TextView commentStatus,
      @NonNull TextView commentText, @NonNull TextView commentUserName, @NonNull TextView commentZan) {
    this.rootView = rootView;
    this.commentAgreeview = commentAgreeview;
    this.commentDelete = commentDelete;
    this.commentIcon = commentIcon;
    this.commentRatingbar = commentRatingbar;
    this.commentReply = commentReply;
    this.commentReplyText = commentReplyText;
    this.commentRootLayout = commentRootLayout;
    this.commentStatus = commentStatus;
    this.commentText = commentText;
    this.commentUserName = commentUserName;
    this.commentZan = commentZan;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach off, so bind receives the same root object whether
    // or not it is then added to parent.
    View root = inflater.inflate(R.layout.book_detail_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    // The eleven checks run in field order, and each one reassigns id and missingId before its
    // lookup. For example, a row whose comment_ratingbar and comment_zan are both absent passes
    // three checks, fails the fourth and reports commentRatingbar.
    missingId: {
      id = R.id.comment_agreeview;
      missingId = "commentAgreeview";
      AgreeView commentAgreeview = rootView.findViewById(id);
      if (commentAgreeview == null) {
        break missingId;
      }

      id = R.id.comment_delete;
      missingId = "commentDelete";
      TextView commentDelete = rootView.findViewById(id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      missingId = "commentIcon";
      // The assignment casts the found view, so an id bound to a view that is not a
      // VipAvatarCircleImageView throws ClassCastException, not the NullPointerException below.
      VipAvatarCircleImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_ratingbar;
      missingId = "commentRatingbar";
      RatingBar commentRatingbar = rootView.findViewById(id);
      if (commentRatingbar == null) {
        break missingId;
      }

      id = R.id.comment_reply;
      missingId = "commentReply";
      // commentReply is a container typed as LinearLayout, separate from commentReplyText; a
      // layout that declares comment_reply as a different view type fails at this cast.
      LinearLayout commentReply = rootView.findViewById(id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.comment_reply_text;
      missingId = "commentReplyText";
      TextView commentReplyText = rootView.findViewById(id);
      if (commentReplyText == null) {
        break missingId;
      }

      id = R.id.comment_root_layout;
      missingId = "commentRootLayout";
      BottomLineLinearLayout commentRootLayout = rootView.findViewById(id);
      if (commentRootLayout == null) {
        break missingId;
      }

      id = R.id.comment_status;
      missingId = "commentStatus";
      TextView commentStatus = rootView.findViewById(id);
      if (commentStatus == null) {
        break missingId;
      }

      id = R.id.comment_text;
      missingId = "commentText";
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      missingId = "commentUserName";
      TextView commentUserName = rootView.findViewById(id);
      if (commentUserName == null) {
        break missingId;
      }

      id = R.id.comment_zan;
      missingId = "commentZan";
      TextView commentZan = rootView.findViewById(id);
      if (commentZan == null) {
        break missingId;
      }

      // All eleven children passed their null checks, so every field of the returned binding is
      // non-null, matching the @NonNull annotations.
      return new BookDetailCommentItemBinding((BottomLineLinearLayout) rootView, commentAgreeview,
          commentDelete, commentIcon, commentRatingbar, commentReply, commentReplyText,
          commentRootLayout, commentStatus, commentText, commentUserName, commentZan);
    }
    // concat here never receives a null missingId, since each break follows an assignment of it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
