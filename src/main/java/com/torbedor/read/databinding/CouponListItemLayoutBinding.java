/*
 * Holds references to the eight views of the coupon list item layout so callers can use them
 * without repeated lookups. Either inflate overload parses R.layout.coupon_list_item_layout and
 * hands the resulting root to bind. bind looks up each child by ID in a fixed order and builds the
 * binding only when all seven are found; otherwise it throws, naming the first absent view. The
 * fields are final and set once in the constructor, and getRoot returns the same ConstraintLayout
 * that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CouponListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvNoteCoupons;

  @NonNull
  public final TextView tvTaskUnavailableDate;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView vouncherToUse;

  @NonNull
  public final TextView vouncherValue;

  public CouponListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivSelected, @NonNull TextView tvNoteCoupons,
      @NonNull TextView tvTaskUnavailableDate, @NonNull TextView tvVoucherTitle,
      @NonNull TextView vouncherToUse, @NonNull TextView vouncherValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivSelected = ivSelected;
    this.tvNoteCoupons = tvNoteCoupons;
    this.tvTaskUnavailableDate = tvTaskUnavailableDate;
    this.tvVoucherTitle = tvVoucherTitle;
    this.vouncherToUse = vouncherToUse;
    this.vouncherValue = vouncherValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent used only for layout params, and attaches afterwards
    // with addView, so bind sees the layout's own root either way. Passing attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.coupon_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String idName;
    // Each step sets id and idName before its lookup, so when a break fires both still describe
    // the view that was not found. For example, if iv_selected is absent, ivBg is found first,
    // idName is "ivSelected", and the message ends with "ivSelected".
    missingId: {
      id = R.id.iv_bg;
      idName = "ivBg";
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      idName = "ivSelected";
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_note_coupons;
      idName = "tvNoteCoupons";
      TextView tvNoteCoupons = rootView.findViewById(id);
      if (tvNoteCoupons == null) {
        break missingId;
      }

      id = R.id.tv_task_unavailable_date;
      idName = "tvTaskUnavailableDate";
      TextView tvTaskUnavailableDate = rootView.findViewById(id);
      if (tvTaskUnavailableDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_title;
      idName = "tvVoucherTitle";
      TextView tvVoucherTitle = rootView.findViewById(id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_to_use;
      idName = "vouncherToUse";
      TextView vouncherToUse = rootView.findViewById(id);
      if (vouncherToUse == null) {
        break missingId;
      }

      id = R.id.vouncher_value;
      idName = "vouncherValue";
      TextView vouncherValue = rootView.findViewById(id);
      if (vouncherValue == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other type throws
      // ClassCastException here, even after every lookup succeeded.
      return new CouponListItemLayoutBinding((ConstraintLayout) rootView, ivBg, ivSelected,
          tvNoteCoupons, tvTaskUnavailableDate, tvVoucherTitle, vouncherToUse, vouncherValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
