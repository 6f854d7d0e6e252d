/*
 * Binds the guide_for_new_welfare_tab layout, a ConstraintLayout root holding a tip text and a
 * triangle image, both AppCompat widgets. The inflate overloads create the tree and pass it to
 * bind, which looks up the tip first and then the triangle, returning the holder only when both
 * exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideForNewWelfareTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatImageView vTriangle;

  public GuideForNewWelfareTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatImageView vTriangle) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.vTriangle = vTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideForNewWelfareTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideForNewWelfareTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_for_new_welfare_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideForNewWelfareTabBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_tips;
      // The view under tv_tips must be an AppCompatTextView or a subclass of it; otherwise this
      // cast throws ClassCastException rather than the missing-view error.
      AppCompatTextView tvTips = (AppCompatTextView) rootView.findViewById(id);
      if (tvTips == null) {
        missingId = "tvTips";
        break missingId;
      }

      // If tvTips was already missing, the block exits before this lookup, so only tvTips is
      // reported even when both views are absent.
      id = R.id.v_triangle;
      AppCompatImageView vTriangle = (AppCompatImageView) rootView.findViewById(id);
      if (vTriangle == null) {
        missingId = "vTriangle";
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new GuideForNewWelfareTabBinding((ConstraintLayout) rootView, tvTips, vTriangle);
    }
    // missingId is always assigned here, because only a break leaves the block without returning.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
