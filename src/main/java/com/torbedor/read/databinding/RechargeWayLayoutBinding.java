/*
 * Binds the payment_method_title text, the payment_methods LinearLayoutCompat and the
 * payment_tab_layout HorizontalScrollView of recharge_way_layout, which is inflated directly into
 * a ViewGroup the caller provides. inflate adds the views to parent and then binds parent, so
 * rootView and getRoot refer to that container.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  @NonNull
  public final HorizontalScrollView paymentTabLayout;

  public RechargeWayLayoutBinding(@NonNull View rootView, @NonNull TextView paymentMethodTitle,
      @NonNull LinearLayoutCompat paymentMethods, @NonNull HorizontalScrollView paymentTabLayout) {
    this.rootView = rootView;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentMethods = paymentMethods;
    this.paymentTabLayout = paymentTabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is passed as root, the views are attached during inflation and the returned
    // view is not needed. bind searches parent's subtree, which also holds any views that were
    // there before.
    inflater.inflate(R.layout.recharge_way_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missing lookup jumps past the constructor to the throw, e.g. a layout without
    // payment_tab_layout gives a message ending in paymentTabLayout.
    missingId: {
      missingId = "paymentMethodTitle";
      TextView paymentMethodTitle = rootView.findViewById(R.id.payment_method_title);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      missingId = "paymentMethods";
      LinearLayoutCompat paymentMethods = rootView.findViewById(R.id.payment_methods);
      if (paymentMethods == null) {
        break missingId;
      }

      missingId = "paymentTabLayout";
      HorizontalScrollView paymentTabLayout = rootView.findViewById(R.id.payment_tab_layout);
      if (paymentTabLayout == null) {
        break missingId;
      }

      return new RechargeWayLayoutBinding(rootView, paymentMethodTitle, paymentMethods,
          paymentTabLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
