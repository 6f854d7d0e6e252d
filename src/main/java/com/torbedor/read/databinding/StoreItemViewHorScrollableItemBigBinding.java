/*
 * Binds the store_item_view_hor_scrollable_item_big layout: a ConstraintLayout root with a
 * ShapeableImageView cover and two TextViews. The inflate methods end in bind, which looks up the
 * cover, then tv_hot, then the title, stopping at the first one it cannot find. The result holds
 * each view in a final field for direct access.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableItemBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  public StoreItemViewHorScrollableItemBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only with attachToParent false, since addView is called on the
    // parent otherwise.
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      // iv_cover and tv_title use storyaholic R ids, while tv_hot uses R.id. The layout must
      // match both sources.
      id = com.torbedor.read.storyaholic.R.id.iv_cover;
      ShapeableImageView ivCover = (ShapeableImageView) rootView.findViewById(id);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      id = R.id.tv_hot;
      // Unlike the two storyaholic ids around it, tv_hot is read from R.id.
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

      // All three lookups succeeded here; the root must still be a ConstraintLayout for this cast.
      return new StoreItemViewHorScrollableItemBigBinding((ConstraintLayout) rootView, ivCover,
          tvHot, tvTitle);
    }
    // A tree missing the cover stops at the first check and reports "ivCover", without checking
    // tv_hot or the title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
