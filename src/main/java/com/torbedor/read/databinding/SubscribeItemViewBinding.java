/*
 * Binds the subscribe_item_view layout: a ConstraintLayout root with a title, an expiry text, two
 * voucher texts and a divider. bind is the single path that resolves ids, and both inflate
 * overloads end in it. The lookups run in declaration order and stop at the first absent view, so
 * callers get either a fully filled binding or a NullPointerException.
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

public final class SubscribeItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names drop the subscribed_ prefix their ids carry; for example, availableVoucher is
   * filled from subscribed_available_voucher.
   */
  @NonNull
  public final AppCompatTextView availableVoucher;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView expire;

  @NonNull
  public final AppCompatTextView hasGetVoucher;

  @NonNull
  public final AppCompatTextView idTitle;

  public SubscribeItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView availableVoucher, @NonNull View divider,
      @NonNull AppCompatTextView expire, @NonNull AppCompatTextView hasGetVoucher,
      @NonNull AppCompatTextView idTitle) {
    this.rootView = rootView;
    this.availableVoucher = availableVoucher;
    this.divider = divider;
    this.expire = expire;
    this.hasGetVoucher = hasGetVoucher;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscribe_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeItemViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      // The reported names keep that prefix, so a missing voucher text is reported as
      // subscribedAvailableVoucher, not availableVoucher.
      missingId = "subscribedAvailableVoucher";
      AppCompatTextView availableVoucher = rootView.findViewById(R.id.subscribed_available_voucher);
      if (availableVoucher == null) {
        break missingView;
      }

      missingId = "subscribedDivider";
      View divider = rootView.findViewById(R.id.subscribed_divider);
      if (divider == null) {
        break missingView;
      }

      missingId = "subscribedExpire";
      AppCompatTextView expire = rootView.findViewById(R.id.subscribed_expire);
      if (expire == null) {
        break missingView;
      }

      missingId = "subscribedHasGetVoucher";
      AppCompatTextView hasGetVoucher = rootView.findViewById(R.id.subscribed_has_get_voucher);
      if (hasGetVoucher == null) {
        break missingView;
      }

      missingId = "subscribedIdTitle";
      // subscribed_id_title is also the title id looked up by SubscribeItemViewInMineBinding, so
      // both layouts share this one id.
      AppCompatTextView idTitle = rootView.findViewById(R.id.subscribed_id_title);
      if (idTitle == null) {
        break missingView;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws.
      return new SubscribeItemViewBinding((ConstraintLayout) rootView, availableVoucher, divider,
          expire, hasGetVoucher, idTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
