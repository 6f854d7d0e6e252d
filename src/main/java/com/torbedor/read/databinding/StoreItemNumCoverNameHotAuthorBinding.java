/*
 * Holds the views of the store_item_num_cover_name_hot_author layout: a ConstraintLayout root with
 * a ShapeableImageView cover and four text views, two of them AppCompatTextView. The inflate
 * methods build the tree and pass it to bind, which finds each child by id and returns a binding
 * or throws on the first child it cannot find. Fields are final and set once, so a binding always
 * points at the tree it was built from.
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

public final class StoreItemNumCoverNameHotAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  public StoreItemNumCoverNameHotAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView num, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.author = author;
    this.ivCover = ivCover;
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
  public static StoreItemNumCoverNameHotAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is attached afterwards by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.store_item_num_cover_name_hot_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.author;
      // The cast runs before the null check takes effect only for non-null results; a view with
      // this id but another class throws ClassCastException rather than reporting a missing id.
      AppCompatTextView author = (AppCompatTextView) rootView.findViewById(id);
      if (author == null) {
        missingId = "author";
        break missingId;
      }

      // ivCover and tvTitle are looked up by ids from the storyaholic R class, not R.id. The
      // layout must declare exactly those ids.
      id = com.torbedor.read.storyaholic.R.id.iv_cover;
      ShapeableImageView ivCover = (ShapeableImageView) rootView.findViewById(id);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      // num and tv_hot come from R.id, unlike the cover and title between and after them, so
      // renaming ids means checking both sources.
      id = R.id.num;
      AppCompatTextView num = (AppCompatTextView) rootView.findViewById(id);
      if (num == null) {
        missingId = "num";
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = (TextView) rootView.findViewById(id);
      if (tvHot == null) {
        missingId = "tvHot";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast fails.
      return new StoreItemNumCoverNameHotAuthorBinding((ConstraintLayout) rootView, author, ivCover,
          num, tvHot, tvTitle);
    }
    // The message names the Java field, not the layout id: a missing num view gives "Missing
    // required view with ID: num", and tv_hot and tv_title are then not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
