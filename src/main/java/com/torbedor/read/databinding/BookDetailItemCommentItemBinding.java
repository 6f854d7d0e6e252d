/*
 * Wraps a single comment entry: a ConstraintLayout root holding an AgreeView, a
 * VipAvatarCircleImageView, an inner ConstraintLayout, and four TextViews for content, date, user
 * name and the count shown by zanNumText. Views come either from inflate, which builds
 * book_detail_item_comment_item, or from a caller's view passed to bind, and every path goes
 * through bind's checks. Seven lookups run in declaration order, and the first one that returns
 * null ends bind with a NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.read.R;

/**
 * View Binding object for res/layout/book_detail_item_comment_item.xml.
 */
public final class BookDetailItemCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgreeView agreeView;

  @NonNull
  public final VipAvatarCircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout commentRootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView zanNumText;

  public BookDetailItemCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgreeView agreeView, @NonNull VipAvatarCircleImageView avatarImage,
      @NonNull ConstraintLayout commentRootLayout, @NonNull TextView contentText,
      @NonNull TextView dateText, @NonNull TextView usernameText, @NonNull TextView zanNumText) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.avatarImage = avatarImage;
    this.commentRootLayout = commentRootLayout;
    this.contentText = contentText;
    this.dateText = dateText;
    this.usernameText = usernameText;
    this.zanNumText = zanNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters at this step; adding to it is controlled
    // by attachToParent below.
    View root = inflater.inflate(R.layout.book_detail_item_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemCommentItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "avAgree";
      // A view under av_agree that is not an AgreeView makes this cast throw ClassCastException,
      // which the missing-view message does not cover.
      AgreeView agreeView = (AgreeView) rootView.findViewById(R.id.av_agree);
      if (agreeView == null) {
        break missingId;
      }

      missingId = "civAvatar";
      VipAvatarCircleImageView avatarImage =
          (VipAvatarCircleImageView) rootView.findViewById(R.id.civ_avatar);
      if (avatarImage == null) {
        break missingId;
      }

      missingId = "commentRootLayout";
      // This view shares the root's ConstraintLayout type but is found by its own id among the
      // root and its descendants, so it is held apart from rootView.
      ConstraintLayout commentRootLayout =
          (ConstraintLayout) rootView.findViewById(R.id.comment_root_layout);
      if (commentRootLayout == null) {
        break missingId;
      }

      missingId = "tvContent";
      // tvContent and tvDate use ids from com.torbedor.read.storyaholic.R.id, unlike the
      // other lookups here, which use this module's R.id.
      TextView contentText =
          (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView dateText =
          (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_date);
      if (dateText == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView usernameText = (TextView) rootView.findViewById(R.id.tv_username);
      if (usernameText == null) {
        break missingId;
      }

      missingId = "tvZanNum";
      // This is the last lookup, so a layout missing only tv_zan_num still runs the six earlier
      // lookups and then reports tvZanNum.
      TextView zanNumText = (TextView) rootView.findViewById(R.id.tv_zan_num);
      if (zanNumText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order: root, agree view, avatar, inner layout,
      // content, date, user name, then count.
      return new BookDetailItemCommentItemBinding((ConstraintLayout) rootView, agreeView,
          avatarImage, commentRootLayout, contentText, dateText, usernameText, zanNumText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
