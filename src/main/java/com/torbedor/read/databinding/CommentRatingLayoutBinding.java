/*
 * Wraps the comment_rating_layout layout, whose root is itself a RatingBar. Both inflate overloads
 * hand off to bind, which pairs that root with the view found under comment_ratingbar.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommentRatingLayoutBinding implements ViewBinding {
  @NonNull
  public final RatingBar rootView;

  @NonNull
  public final RatingBar commentRatingBar;

  public CommentRatingLayoutBinding(@NonNull RatingBar rootView,
      @NonNull RatingBar commentRatingBar) {
    this.rootView = rootView;
    this.commentRatingBar = commentRatingBar;
  }

  @Override
  @NonNull
  public RatingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated RatingBar rather than the
    // parent; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.comment_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentRatingLayoutBinding bind(@NonNull View rootView) {
    // RatingBar is not a ViewGroup, so findViewById here only tests rootView's own id. It returns
    // rootView itself when that id is comment_ratingbar and null otherwise, so after a successful
    // bind both fields refer to the same view.
    RatingBar commentRatingBar = rootView.findViewById(R.id.comment_ratingbar);
    if (commentRatingBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentRatingbar"));
    }

    return new CommentRatingLayoutBinding((RatingBar) rootView, commentRatingBar);
  }
}
