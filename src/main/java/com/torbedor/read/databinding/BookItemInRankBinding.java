/*
 * Binds the book_item_in_rank layout, a ConstraintLayout root holding a ShapeableImageView and
 * four text views. inflate builds the tree and passes the root to bind, which checks the five
 * children in turn. bind throws NullPointerException naming the first absent child. Two of the IDs
 * come from com.torbedor.read.storyaholic.R rather than this package's R, so those lookups succeed
 * only if the inflated layout uses the same resource values.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookItemInRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  /**
   * Looked up by iv_cover, so a missing view is reported as ivCover, not cover.
   */
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView num;

  /**
   * Plain TextView, while author and num are AppCompatTextView. The casts in bind require those
   * exact types or subclasses, or a ClassCastException is thrown.
   */
  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  public BookItemInRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull ShapeableImageView cover,
      @NonNull AppCompatTextView num, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.author = author;
    this.cover = cover;
    this.num = num;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemInRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemInRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_in_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemInRankBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "author";
      AppCompatTextView author = (AppCompatTextView) rootView.findViewById(R.id.author);
      if (author == null) {
        break missingId;
      }

      missingId = "ivCover";
      // The ID comes from the storyaholic R class; if its iv_cover value differs from the one in
      // the inflated layout, findViewById returns null and bind throws with ivCover.
      ShapeableImageView cover = (ShapeableImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "num";
      AppCompatTextView num = (AppCompatTextView) rootView.findViewById(R.id.num);
      if (num == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView tvHot = (TextView) rootView.findViewById(R.id.tv_hot);
      if (tvHot == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // Like the cover, the title ID resolves through the storyaholic R class.
      TextView tvTitle = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new BookItemInRankBinding((ConstraintLayout) rootView, author, cover, num, tvHot,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
