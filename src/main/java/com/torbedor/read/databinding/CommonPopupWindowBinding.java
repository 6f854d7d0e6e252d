/*
 * Wraps the common_popup_window layout, a ConstraintLayout root with a close ImageView and a
 * ShapeableImageView cover. inflate produces the root and bind resolves both children, failing on
 * the first one missing, before building the instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class CommonPopupWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivCover;

  public CommonPopupWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivCover) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ConstraintLayout root for bind. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.common_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupWindowBinding bind(@NonNull View rootView) {
    // This id constant comes from another package's R class, not the one used to pick the layout.
    // The lookup succeeds only when that constant holds the same value as the close view's id in
    // common_popup_window.
    ImageView ivClose = rootView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivClose"));
    }

    // This id is also read from a different R class and must match the cover view's id in the
    // layout. Because the result is assigned to ShapeableImageView, a view of another class under
    // that id throws ClassCastException here.
    ShapeableImageView ivCover = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivCover"));
    }

    return new CommonPopupWindowBinding((ConstraintLayout) rootView, ivClose, ivCover);
  }
}
