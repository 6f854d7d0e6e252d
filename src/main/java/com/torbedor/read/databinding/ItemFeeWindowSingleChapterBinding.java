/*
 * Binds the item_fee_window_single_chapter layout, exposing its ConstraintLayout root and eight
 * child views as typed final fields. inflate builds the layout and passes it to bind. bind looks
 * up each child by id in a fixed order and throws NullPointerException naming the first one it
 * cannot find; otherwise it hands all of them to the constructor. The fields are final and are set
 * only there, so a binding keeps pointing at the same views for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class ItemFeeWindowSingleChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView couponAvailableTip;

  /**
   * The cast in bind requires the coupon_layout element to be a BottomLineLinearLayout; any other
   * view class there throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final BottomLineLinearLayout couponLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final ConstraintLayout feeContainerSingle;

  @NonNull
  public final TextView tvGoUserWelfare;

  @NonNull
  public final TextView tvPriceAmount;

  @NonNull
  public final TextView tvToBatch;

  /**
   * Like divider1, this is held as a plain View, so neither lookup needs a cast and any view type
   * passes.
   */
  @NonNull
  public final View vLine;

  public ItemFeeWindowSingleChapterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView couponAvailableTip, @NonNull BottomLineLinearLayout couponLayout,
      @NonNull View divider1, @NonNull ConstraintLayout feeContainerSingle,
      @NonNull TextView tvGoUserWelfare, @NonNull TextView tvPriceAmount,
      @NonNull TextView tvToBatch, @NonNull View vLine) {
    this.rootLayout = rootLayout;
    this.couponAvailableTip = couponAvailableTip;
    this.couponLayout = couponLayout;
    this.divider1 = divider1;
    this.feeContainerSingle = feeContainerSingle;
    this.tvGoUserWelfare = tvGoUserWelfare;
    this.tvPriceAmount = tvPriceAmount;
    this.tvToBatch = tvToBatch;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFeeWindowSingleChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container
    // LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeWindowSingleChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind casts to
    // ConstraintLayout. A non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_fee_window_single_chapter, parent, false);
    // Attaching is done separately after inflating. With attachToParent true and parent null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeWindowSingleChapterBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    // Lookups stop at the first null. For example, if coupon_available_tip and coupon_layout exist
    // but divider_1 does not, the exception names divider1 and the remaining five ids are not
    // searched.
    missingId: {
      missingName = "couponAvailableTip";
      TextView couponAvailableTip = (TextView) rootView.findViewById(R.id.coupon_available_tip);
      if (couponAvailableTip == null) {
        break missingId;
      }

      missingName = "couponLayout";
      BottomLineLinearLayout couponLayout =
          (BottomLineLinearLayout) rootView.findViewById(R.id.coupon_layout);
      if (couponLayout == null) {
        break missingId;
      }

      missingName = "divider1";
      View divider1 = rootView.findViewById(R.id.divider_1);
      if (divider1 == null) {
        break missingId;
      }

      missingName = "feeContainerSingle";
      ConstraintLayout feeContainerSingle =
          (ConstraintLayout) rootView.findViewById(R.id.fee_container_single);
      if (feeContainerSingle == null) {
        break missingId;
      }

      missingName = "tvGoUserWelfare";
      TextView tvGoUserWelfare = (TextView) rootView.findViewById(R.id.tv_go_user_welfare);
      if (tvGoUserWelfare == null) {
        break missingId;
      }

      missingName = "tvPriceAmount";
      TextView tvPriceAmount = (TextView) rootView.findViewById(R.id.tv_price_amount);
      if (tvPriceAmount == null) {
        break missingId;
      }

      missingName = "tvToBatch";
      TextView tvToBatch = (TextView) rootView.findViewById(R.id.tv_to_batch);
      if (tvToBatch == null) {
        break missingId;
      }

      missingName = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only when all eight children are present.
      return new ItemFeeWindowSingleChapterBinding((ConstraintLayout) rootView, couponAvailableTip,
          couponLayout, divider1, feeContainerSingle, tvGoUserWelfare, tvPriceAmount, tvToBatch,
          vLine);
    }
    // Only a break reaches this line, since the labeled block returns on success.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
