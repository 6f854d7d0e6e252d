/*
 * Binds the home_welfare_item_earn_voucher_item_sign layout to a typed holder exposing the root
 * ConstraintLayout, a cover image, an action text and a plain circle view. Both inflate overloads
 * lead into bind, so a layout inflated elsewhere can be wrapped too. bind resolves the three
 * children in a fixed order and throws a NullPointerException naming the first absent id, so a
 * holder is built only when all three are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class HomeWelfareItemEarnVoucherItemSignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final View circle;

  public HomeWelfareItemEarnVoucherItemSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatTextView actionText,
      @NonNull View circle) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.actionText = actionText;
    this.circle = circle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWelfareItemEarnVoucherItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWelfareItemEarnVoucherItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The manual addView that follows
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_welfare_item_earn_voucher_item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWelfareItemEarnVoucherItemSignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // iv_cover comes from the storyaholic R class, while the other two ids come from R.id.
      // All three must exist in this layout.
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        missingId = "ivCover";
        break missingId;
      }

      AppCompatTextView actionText = (AppCompatTextView) rootView.findViewById(R.id.tv_action);
      if (actionText == null) {
        missingId = "tvAction";
        break missingId;
      }

      View circle = rootView.findViewById(R.id.v_circle);
      if (circle == null) {
        missingId = "vCircle";
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is some other type
      // throws ClassCastException here, even after every child was found.
      return new HomeWelfareItemEarnVoucherItemSignBinding((ConstraintLayout) rootView, coverImage,
          actionText, circle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
