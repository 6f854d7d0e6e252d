/*
 * Binds a payment_methods LinearLayoutCompat and a payment_tab_scroll HorizontalScrollView from
 * recharge_way_hor_scroll, which is inflated into an existing parent rather than standing alone.
 * The parent becomes rootView, so getRoot hands back whatever container the caller supplied, and
 * bind finds both views anywhere beneath it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayHorScrollBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  @NonNull
  public final HorizontalScrollView paymentTabScroll;

  public RechargeWayHorScrollBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat paymentMethods,
      @NonNull HorizontalScrollView paymentTabScroll) {
    this.rootView = rootView;
    this.paymentMethods = paymentMethods;
    this.paymentTabScroll = paymentTabScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayHorScrollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent in the same call. The return value is ignored because
    // parent, not the inflated view, is what gets bound.
    inflater.inflate(R.layout.recharge_way_hor_scroll, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayHorScrollBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup stores its field name before searching, so the NullPointerException message
    // names the first view that was not found.
    missingId: {
      missingId = "paymentMethods";
      LinearLayoutCompat paymentMethods = rootView.findViewById(R.id.payment_methods);
      if (paymentMethods == null) {
        break missingId;
      }

      missingId = "paymentTabScroll";
      HorizontalScrollView paymentTabScroll = rootView.findViewById(R.id.payment_tab_scroll);
      if (paymentTabScroll == null) {
        break missingId;
      }

      return new RechargeWayHorScrollBinding(rootView, paymentMethods, paymentTabScroll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
