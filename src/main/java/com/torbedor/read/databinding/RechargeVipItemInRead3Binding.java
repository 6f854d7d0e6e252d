/*
 * Binds the recharge_vip_item_in_read_3 layout, inflated into a caller's parent, to four
 * AppCompatTextView fields. inflate attaches the layout to parent and binds parent, so rootView is
 * that container. bind resolves the IDs in a fixed order and throws naming the first one it cannot
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding represents a connection between a layout XML
 * file and associated views in code.
 */
public final class RechargeVipItemInRead3Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView getTip;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Cast to AppCompatTextView in bind, so a plain TextView under tv_tag raises ClassCastException
   * rather than the not-found error.
   */
  @NonNull
  public final AppCompatTextView tag;

  public RechargeVipItemInRead3Binding(@NonNull View rootView, @NonNull AppCompatTextView getTip,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tag) {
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
  public static RechargeVipItemInRead3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because @NonNull is not enforced at runtime; the exception message is
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag the inflater adds the views to parent and returns
    // parent, so the result is dropped.
    inflater.inflate(R.layout.recharge_vip_item_in_read_3, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeVipItemInRead3Binding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The first null lookup names its view and jumps to the throw; e.g. if only tv_tag is absent,
    // the three earlier lookups succeed and the message ends in "tvTag".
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

      AppCompatTextView tag = (AppCompatTextView) rootView.findViewById(R.id.tv_tag);
      if (tag == null) {
        missingId = "tvTag";
        break missingId;
      }

      // rootView is passed uncast, so any View handed to bind can be the root.
      return new RechargeVipItemInRead3Binding(rootView, getTip, price, title, tag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
