/*
 * Exposes the show-more arrow image and the payment_methods LinearLayoutCompat of
 * recharge_way_ex_hor_scroll, which is inflated straight into a caller's container. inflate adds
 * the views into parent and bind then searches parent, so the binding's root is that container and
 * not a view created here.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayExHorScrollBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView arrowShowMore;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  public RechargeWayExHorScrollBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowShowMore,
      @NonNull LinearLayoutCompat paymentMethods) {
    this.rootView = rootView;
    this.arrowShowMore = arrowShowMore;
    this.paymentMethods = paymentMethods;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayExHorScrollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it. The bind call below relies on
    // that, because it searches parent rather than the return value.
    inflater.inflate(R.layout.recharge_way_ex_hor_scroll, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayExHorScrollBinding bind(@NonNull View rootView) {
    String missingId;
    // The arrow is checked before the payment methods, so a missing arrow_show_more is reported
    // even if payment_methods is also absent.
    missingId: {
      missingId = "arrowShowMore";
      AppCompatImageView arrowShowMore = rootView.findViewById(R.id.arrow_show_more);
      if (arrowShowMore == null) {
        break missingId;
      }

      missingId = "paymentMethods";
      LinearLayoutCompat paymentMethods = rootView.findViewById(R.id.payment_methods);
      if (paymentMethods == null) {
        break missingId;
      }

      return new RechargeWayExHorScrollBinding(rootView, arrowShowMore, paymentMethods);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
