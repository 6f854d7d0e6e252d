/*
 * Binds the vip_price_item_layout resource, whose root is a BottomLineLinearLayout holding two
 * TextViews. inflate builds the tree and passes its top view to bind. bind finds vipGiftText and
 * then vipPriceText, and wraps them with the cast root in an immutable binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class VipPriceItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView vipGiftText;

  @NonNull
  public final TextView vipPriceText;

  public VipPriceItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView vipGiftText, @NonNull TextView vipPriceText) {
    this.rootView = rootView;
    this.vipGiftText = vipGiftText;
    this.vipPriceText = vipPriceText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater only for resolving layout params; when attachToParent is true,
   * the view is added afterwards, so parent must then not be null.
   */
  @NonNull
  public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_price_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run gift first, then price, so if both views are absent the message names only
   * vipGiftText; if only vip_price_text is missing, it reads "Missing required view with ID:
   * vipPriceText".
   */
  @NonNull
  public static VipPriceItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    int id;
    String missingId;
    missingId: {
      id = R.id.vip_gift_text;
      TextView vipGiftText = rootView.findViewById(id);
      if (vipGiftText == null) {
        missingId = "vipGiftText";
        break missingId;
      }

      id = R.id.vip_price_text;
      TextView vipPriceText = rootView.findViewById(id);
      if (vipPriceText == null) {
        missingId = "vipPriceText";
        break missingId;
      }

      // The cast runs only after both views are found, so a root of another class fails here with
      // ClassCastException.
      return new VipPriceItemLayoutBinding((BottomLineLinearLayout) rootView, vipGiftText,
          vipPriceText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
