/*
 * Binds the recharge_vip_item_in_read layout, whose root must be a ConstraintLayout, to price, tip
 * and tag text views. Unlike the _2 and _3 item bindings, it inflates a standalone root and adds
 * it to a parent only on request. Both inflate overloads end in bind, which checks the three IDs
 * in order and throws naming the first one not found.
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

import com.torbedor.read.R;

/**
 * A view binding represents a connection between a layout XML
 * file and associated views in code.
 */
public final class RechargeVipItemInReadBinding implements ViewBinding {
  /**
   * Root created from this layout; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final AppCompatTextView tag;

  public RechargeVipItemInReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView tip,
      @NonNull AppCompatTextView tag) {
    this.rootView = rootView;
    this.price = price;
    this.tip = tip;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeVipItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeVipItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater use parent's layout params without attaching; the addView below
    // attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.recharge_vip_item_in_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeVipItemInReadBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // e.g. if ivoucher_tip is absent, the exception reads "Missing required view with ID:
    // ivoucherTip" and tv_tag is never searched.
    missingId: {
      AppCompatTextView price = (AppCompatTextView) rootView.findViewById(R.id.ivoucher_price);
      if (price == null) {
        missingId = "ivoucherPrice";
        break missingId;
      }

      AppCompatTextView tip = (AppCompatTextView) rootView.findViewById(R.id.ivoucher_tip);
      if (tip == null) {
        missingId = "ivoucherTip";
        break missingId;
      }

      AppCompatTextView tag = (AppCompatTextView) rootView.findViewById(R.id.tv_tag);
      if (tag == null) {
        missingId = "tvTag";
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new RechargeVipItemInReadBinding((ConstraintLayout) rootView, price, tip, tag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
