/*
 * Wraps the comment_topic_item_layout layout, a BottomLineLinearLayout row with an avatar, user
 * name, rating bar, status, comment text, an agree view, a like-count text and a linked topic
 * block with cover, name and author. Either inflate overload produces the root and passes it to
 * bind. bind looks up all eleven children, stops at the first one missing, and builds an instance
 * whose final fields hold the views for the life of the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentTopicItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final AgreeView commentAgreeview;

  @NonNull
  public final VipAvatarCircleImageView commentIcon;

  @NonNull
  public final RatingBar commentRatingbar;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTopicAuthor;

  @NonNull
  public final ImageView commentTopicCover;

  @NonNull
  public final FrameLayout commentTopicLinkLayout;

  @NonNull
  public final TextView commentTopicName;

  @NonNull
  public final TextView commentUserName;

  @NonNull
  public final TextView commentZan;

  /**
   * The constructor stores whatever it is given without checks. Only bind verifies that each view
   * exists.
   */
  public CommentTopicItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull AgreeView commentAgreeview, @NonNull VipAvatarCircleImageView commentIcon,
      @NonNull RatingBar commentRatingbar, @NonNull TextView commentStatus,
      @NonNull TextView commentText, @NonNull TextView commentTopicAuthor,
      @NonNull ImageView commentTopicCover, @NonNull FrameLayout commentTopicLinkLayout,
      @NonNull TextView commentTopicName, @NonNull TextView commentUserName,
      @NonNull TextView commentZan) {
    this.rootView = rootView;
    this.commentAgreeview = commentAgreeview;
    this.commentIcon = commentIcon;
    this.commentRatingbar = commentRatingbar;
    this.commentStatus = commentStatus;
    this.commentText = commentText;
    this.commentTopicAuthor = commentTopicAuthor;
    this.commentTopicCover = commentTopicCover;
    this.commentTopicLinkLayout = commentTopicLinkLayout;
    this.commentTopicName = commentTopicName;
    this.commentUserName = commentUserName;
    this.commentZan = commentZan;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the row root and not the
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.comment_topic_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTopicItemLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, and the first missing id throws a NullPointerException naming
    // that field, so the views after it are never looked up. Because findViewById is generic, a
    // view of another class under one of these ids throws ClassCastException at the assignment
    // instead.
    AgreeView commentAgreeview = rootView.findViewById(R.id.comment_agreeview);
    if (commentAgreeview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentAgreeview"));
    }

    VipAvatarCircleImageView commentIcon = rootView.findViewById(R.id.comment_icon);
    if (commentIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentIcon"));
    }

    // Here the comment_ratingbar id is found among the row's descendants, unlike the binding whose
    // root is the RatingBar itself.
    RatingBar commentRatingbar = rootView.findViewById(R.id.comment_ratingbar);
    if (commentRatingbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentRatingbar"));
    }

    TextView commentStatus = rootView.findViewById(R.id.comment_status);
    if (commentStatus == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentStatus"));
    }

    TextView commentText = rootView.findViewById(R.id.comment_text);
    if (commentText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentText"));
    }

    TextView commentTopicAuthor = rootView.findViewById(R.id.comment_topic_author);
    if (commentTopicAuthor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentTopicAuthor"));
    }

    ImageView commentTopicCover = rootView.findViewById(R.id.comment_topic_cover);
    if (commentTopicCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentTopicCover"));
    }

    FrameLayout commentTopicLinkLayout = rootView.findViewById(R.id.comment_topic_link_layout);
    if (commentTopicLinkLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentTopicLinkLayout"));
    }

    TextView commentTopicName = rootView.findViewById(R.id.comment_topic_name);
    if (commentTopicName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentTopicName"));
    }

    TextView commentUserName = rootView.findViewById(R.id.comment_user_name);
    if (commentUserName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentUserName"));
    }

    TextView commentZan = rootView.findViewById(R.id.comment_zan);
    if (commentZan == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentZan"));
    }

    // Six of the arguments are TextViews, so swapping two of them still compiles. The order must
    // follow the constructor's parameter list exactly.
    return new CommentTopicItemLayoutBinding((BottomLineLinearLayout) rootView, commentAgreeview,
        commentIcon, commentRatingbar, commentStatus, commentText, commentTopicAuthor,
        commentTopicCover, commentTopicLinkLayout, commentTopicName, commentUserName, commentZan);
  }
}
