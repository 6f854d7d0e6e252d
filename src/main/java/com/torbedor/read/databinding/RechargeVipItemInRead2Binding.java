/*
 * Binds the recharge_vip_item_in_read_2 layout, inflated into a caller's parent, to three
 * AppCompatTextView fields and one TextView. inflate attaches the layout to parent and then binds
 * parent, so rootView is that container. bind finds the four IDs in order and throws naming the
 * first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding represents a connection between a layout XML
 * file and associated views in code.
 */
public final class RechargeVipItemInRead2Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView getTip;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Typed as plain TextView, while RechargeVipItemInRead3Binding types the same tv_tag ID as
   * AppCompatTextView; the cast in bind follows this field's type, so either widget class is
   * accepted here.
   */
  @NonNull
  public final TextView tag;

  public RechargeVipItemInRead2Binding(@NonNull View rootView, @NonNull AppCompatTextView getTip,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView title, @NonNull TextView tag) {
    this.rootView = rootView;
    this.getTip = getTip;
    this.price = price;
    this.title = title;
    this.tag = tag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeVipItemInRead2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, since @NonNull is not enforced at runtime; the exception message is
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent directly; the return value is parent itself and is not
    // needed.
    inflater.inflate(R.layout.recharge_vip_item_in_read_2, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeVipItemInRead2Binding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // e.g. if ivoucher_price is not found, the exception reads "Missing required view with ID:
    // ivoucherPrice" and ivoucher_title and tv_tag are never searched.
    missingId: {
      AppCompatTextView getTip = (AppCompatTextView) rootView.findViewById(
          R.id.ivoucher_get_tip);
      if (getTip == null) {
        missingId = "ivoucherGetTip";
        break missingId;
      }

      AppCompatTextView price = (AppCompatTextView) rootView.findViewById(R.id.ivoucher_price);
      if (price == null) {
        missingId = "ivoucherPrice";
        break missingId;
      }

      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(R.id.ivoucher_title);
      if (title == null) {
        missingId = "ivoucherTitle";
        break missingId;
      }

      TextView tag = (TextView) rootView.findViewById(R.id.tv_tag);
      if (tag == null) {
        missingId = "tvTag";
        break missingId;
      }

      // rootView is stored uncast, so any View passed to bind can serve as root.
      return new RechargeVipItemInRead2Binding(rootView, getTip, price, title, tag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
