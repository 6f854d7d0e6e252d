/*
 * Gives typed access to a bottom info strip made of a BatteryView and three text views. The layout
 * is inflated directly into a required parent, which becomes the binding's root. bind then
 * resolves the four children by id in declaration order. A failed lookup stops the sequence and
 * throws an exception naming that child, so a binding is created only when all four views exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.BatteryView;
import com.torbedor.read.R;

public final class CartoonBottomInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BatteryView cartoonBottomInfoBattery;

  @NonNull
  public final TextView cartoonBottomInfoChapterTv;

  @NonNull
  public final TextView cartoonBottomInfoNetworkTv;

  @NonNull
  public final TextView cartoonBottomInfoTimeTv;

  public CartoonBottomInfoLayoutBinding(@NonNull View rootView,
      @NonNull BatteryView cartoonBottomInfoBattery,
      @NonNull TextView cartoonBottomInfoChapterTv,
      @NonNull TextView cartoonBottomInfoNetworkTv, @NonNull TextView cartoonBottomInfoTimeTv) {
    this.rootView = rootView;
    this.cartoonBottomInfoBattery = cartoonBottomInfoBattery;
    this.cartoonBottomInfoChapterTv = cartoonBottomInfoChapterTv;
    this.cartoonBottomInfoNetworkTv = cartoonBottomInfoNetworkTv;
    this.cartoonBottomInfoTimeTv = cartoonBottomInfoTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonBottomInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message parent, since the layout's content is
    // added to it and bind searches from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is not kept; parent is what bind receives as the root.
    inflater.inflate(R.layout.cartoon_bottom_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CartoonBottomInfoLayoutBinding bind(@NonNull View rootView) {
    String missingName;
    // missingName is set just before each lookup, so when a lookup returns null the break carries
    // the current label to the throw below. With only the time view absent, the message ends in
    // cartoonBottomInfoTimeTv.
    missingId: {
      missingName = "cartoonBottomInfoBattery";
      // The BatteryView type is enforced at assignment, so a view of another class with this id
      // fails with ClassCastException rather than the missing-view message.
      BatteryView cartoonBottomInfoBattery =
          rootView.findViewById(R.id.cartoon_bottom_info_battery);
      if (cartoonBottomInfoBattery == null) {
        break missingId;
      }

      missingName = "cartoonBottomInfoChapterTv";
      TextView cartoonBottomInfoChapterTv =
          rootView.findViewById(R.id.cartoon_bottom_info_chapter_tv);
      if (cartoonBottomInfoChapterTv == null) {
        break missingId;
      }

      missingName = "cartoonBottomInfoNetworkTv";
      TextView cartoonBottomInfoNetworkTv =
          rootView.findViewById(R.id.cartoon_bottom_info_network_tv);
      if (cartoonBottomInfoNetworkTv == null) {
        break missingId;
      }

      missingName = "cartoonBottomInfoTimeTv";
      TextView cartoonBottomInfoTimeTv =
          rootView.findViewById(R.id.cartoon_bottom_info_time_tv);
      if (cartoonBottomInfoTimeTv == null) {
        break missingId;
      }

      return new CartoonBottomInfoLayoutBinding(rootView, cartoonBottomInfoBattery,
          cartoonBottomInfoChapterTv, cartoonBottomInfoNetworkTv, cartoonBottomInfoTimeTv);
    }
    // This is reached only through a break, with missingName holding the label of the first absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
