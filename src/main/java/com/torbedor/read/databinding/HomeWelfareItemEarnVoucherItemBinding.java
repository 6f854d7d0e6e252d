/*
 * Binds the home_welfare_item_earn_voucher_item layout to a typed holder that keeps its root
 * ConstraintLayout and one required cover image. Callers can inflate the layout, optionally
 * attaching it to a parent, or wrap a view that was already inflated. Both routes end in bind,
 * which looks the child up by id and throws a NullPointerException naming the id if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class HomeWelfareItemEarnVoucherItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  public HomeWelfareItemEarnVoucherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWelfareItemEarnVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWelfareItemEarnVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent, and a non-null parent still supplies LayoutParams. Attaching is done by hand below,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_welfare_item_earn_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWelfareItemEarnVoucherItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        missingId = "ivCover";
        break missingId;
      }

      return new HomeWelfareItemEarnVoucherItemBinding((ConstraintLayout) rootView, coverImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
