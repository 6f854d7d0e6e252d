/*
 * Holds typed references to the views of store_comment_book_item, a ConstraintLayout with a cover,
 * a rating bar, several text fields, an avatar, a divider view and four edge images. Callers get
 * an instance through either inflate overload or through bind on an existing tree. Every path ends
 * in bind, which resolves the thirteen children in a fixed order and builds the holder only if all
 * of them are found. The object keeps no state beyond these final references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class StoreCommentBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView commentBookAuthor;

  /**
   * The avatar uses the app's CircleImageView type. The view under comment_book_avatar must be
   * that class or a subclass, or the assignment from findViewById in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView commentBookAvatar;

  @NonNull
  public final TextView commentBookBookname;

  @NonNull
  public final TextView commentBookComment;

  @NonNull
  public final ImageView commentBookCover;

  /**
   * Typed as a plain View, so any widget class under comment_book_line satisfies its lookup.
   */
  @NonNull
  public final View commentBookLine;

  @NonNull
  public final TextView commentBookNum;

  /**
   * A RatingBar, so the view under comment_book_star must be a RatingBar or a subclass of it.
   */
  @NonNull
  public final RatingBar commentBookStar;

  @NonNull
  public final TextView commentBookUsername;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView topImage;

  public StoreCommentBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImage, @NonNull TextView commentBookAuthor,
      @NonNull CircleImageView commentBookAvatar, @NonNull TextView commentBookBookname,
      @NonNull TextView commentBookComment, @NonNull ImageView commentBookCover,
      @NonNull View commentBookLine, @NonNull TextView commentBookNum,
      @NonNull RatingBar commentBookStar, @NonNull TextView commentBookUsername,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.commentBookAuthor = commentBookAuthor;
    this.commentBookAvatar = commentBookAvatar;
    this.commentBookBookname = commentBookBookname;
    this.commentBookComment = commentBookComment;
    this.commentBookCover = commentBookCover;
    this.commentBookLine = commentBookLine;
    this.commentBookNum = commentBookNum;
    this.commentBookStar = commentBookStar;
    this.commentBookUsername = commentBookUsername;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCommentBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the LayoutInflater cannot resolve the root's layout_ attributes against
    // a container, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreCommentBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so the root view is what
    // reaches bind, and the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.store_comment_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCommentBookItemBinding bind(@NonNull View rootView) {
    // id holds the binding name of the view being looked up, reported if it is missing
    String id;
    // Each failed lookup breaks straight to the throw. Because id is reassigned before every
    // lookup, after a break it names the first view that was not found. For example, if
    // comment_book_cover is absent, the six lookups from bottomImage through commentBookComment
    // succeed, id becomes "commentBookCover", and the message reads "Missing required view with
    // ID: commentBookCover".
    missingId: {
      id = "bottomImage";
      ImageView bottomImage = rootView.findViewById(R.id.bottom_image);
      if (bottomImage == null) {
        break missingId;
      }

      id = "commentBookAuthor";
      TextView commentBookAuthor = rootView.findViewById(R.id.comment_book_author);
      if (commentBookAuthor == null) {
        break missingId;
      }

      id = "commentBookAvatar";
      CircleImageView commentBookAvatar = rootView.findViewById(R.id.comment_book_avatar);
      if (commentBookAvatar == null) {
        break missingId;
      }

      id = "commentBookBookname";
      TextView commentBookBookname = rootView.findViewById(R.id.comment_book_bookname);
      if (commentBookBookname == null) {
        break missingId;
      }

      id = "commentBookComment";
      TextView commentBookComment = rootView.findViewById(R.id.comment_book_comment);
      if (commentBookComment == null) {
        break missingId;
      }

      id = "commentBookCover";
      ImageView commentBookCover = rootView.findViewById(R.id.comment_book_cover);
      if (commentBookCover == null) {
        break missingId;
      }

      id = "commentBookLine";
      View commentBookLine = rootView.findViewById(R.id.comment_book_line);
      if (commentBookLine == null) {
        break missingId;
      }

      id = "commentBookNum";
      TextView commentBookNum = rootView.findViewById(R.id.comment_book_num);
      if (commentBookNum == null) {
        break missingId;
      }

      id = "commentBookStar";
      RatingBar commentBookStar = rootView.findViewById(R.id.comment_book_star);
      if (commentBookStar == null) {
        break missingId;
      }

      id = "commentBookUsername";
      TextView commentBookUsername = rootView.findViewById(R.id.comment_book_username);
      if (commentBookUsername == null) {
        break missingId;
      }

      id = "leftImage";
      ImageView leftImage = rootView.findViewById(R.id.left_image);
      if (leftImage == null) {
        break missingId;
      }

      id = "rightImage";
      ImageView rightImage = rootView.findViewById(R.id.right_image);
      if (rightImage == null) {
        break missingId;
      }

      id = "topImage";
      ImageView topImage = rootView.findViewById(R.id.top_image);
      if (topImage == null) {
        break missingId;
      }

      // All thirteen children are non-null at this point. The cast needs the tree's top view to be
      // a ConstraintLayout, or it throws a ClassCastException.
      return new StoreCommentBookItemBinding((ConstraintLayout) rootView, bottomImage,
          commentBookAuthor, commentBookAvatar, commentBookBookname, commentBookComment,
          commentBookCover, commentBookLine, commentBookNum, commentBookStar, commentBookUsername,
          leftImage, rightImage, topImage);
    }
    // This is reached only through a break, and id is always assigned before any break can happen.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
