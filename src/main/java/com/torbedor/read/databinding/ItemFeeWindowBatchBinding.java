/*
 * Wraps the inflated item_fee_window_batch layout so that callers reach its root LinearLayout and
 * thirteen child views through typed final fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind finds each child by id in a fixed order and throws
 * NullPointerException naming the first one it cannot find; otherwise it builds the object through
 * the constructor. The object holds only the references set at construction, and getRoot hands
 * back the same view that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class ItemFeeWindowBatchBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, and it is the view a caller
   * adds to a container when inflate does not attach it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final TextView couponAvailableTip;

  /**
   * Typed as BottomLineLinearLayout, so the layout's coupon_layout element must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final BottomLineLinearLayout couponLayout;

  /**
   * Held as a plain View, so bind accepts any view type under divider_1 without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout feeContainerBatch;

  @NonNull
  public final FrameLayout flBalance;

  @NonNull
  public final FlexboxLayout flexContainerBatch;

  @NonNull
  public final TextView tvBatchTips;

  @NonNull
  public final TextView tvGoUserWelfare;

  @NonNull
  public final TextView tvLabelPrice;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Stores the given views as they are and checks none of them. Going through bind is what ties
   * every argument to a successful lookup under the same root.
   */
  public ItemFeeWindowBatchBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView balanceText, @NonNull ConstraintLayout clPrice,
      @NonNull TextView couponAvailableTip, @NonNull BottomLineLinearLayout couponLayout,
      @NonNull View divider1, @NonNull LinearLayout feeContainerBatch,
      @NonNull FrameLayout flBalance, @NonNull FlexboxLayout flexContainerBatch,
      @NonNull TextView tvBatchTips, @NonNull TextView tvGoUserWelfare,
      @NonNull TextView tvLabelPrice, @NonNull TextView tvNowPrice,
      @NonNull TextView tvOriginalPrice) {
    this.rootLayout = rootLayout;
    this.balanceText = balanceText;
    this.clPrice = clPrice;
    this.couponAvailableTip = couponAvailableTip;
    this.couponLayout = couponLayout;
    this.divider1 = divider1;
    this.feeContainerBatch = feeContainerBatch;
    this.flBalance = flBalance;
    this.flexContainerBatch = flexContainerBatch;
    this.tvBatchTips = tvBatchTips;
    this.tvGoUserWelfare = tvGoUserWelfare;
    this.tvLabelPrice = tvLabelPrice;
    this.tvNowPrice = tvNowPrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFeeWindowBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no LayoutParams from a container and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeWindowBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply LayoutParams. It also
    // returns the layout's own root rather than the parent, which is the view bind must search and
    // cast.
    View root = inflater.inflate(R.layout.item_fee_window_batch, parent, false);
    // The root is attached by hand after inflating so that root keeps pointing at the layout
    // itself. Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeWindowBatchBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    // Each step sets missingName before searching, so a break leaves the name of the view just
    // looked for. For example, if balance_text is found but cl_price is not, the message ends in
    // clPrice and the later ids are never searched.
    missingId: {
      missingName = "balanceText";
      TextView balanceText = (TextView) rootView.findViewById(R.id.balance_text);
      if (balanceText == null) {
        break missingId;
      }

      missingName = "clPrice";
      ConstraintLayout clPrice = (ConstraintLayout) rootView.findViewById(R.id.cl_price);
      if (clPrice == null) {
        break missingId;
      }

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

      missingName = "feeContainerBatch";
      LinearLayout feeContainerBatch = (LinearLayout) rootView.findViewById(R.id.fee_container_batch);
      if (feeContainerBatch == null) {
        break missingId;
      }

      missingName = "flBalance";
      FrameLayout flBalance = (FrameLayout) rootView.findViewById(R.id.fl_balance);
      if (flBalance == null) {
        break missingId;
      }

      missingName = "flexContainerBatch";
      FlexboxLayout flexContainerBatch =
          (FlexboxLayout) rootView.findViewById(R.id.flex_container_batch);
      if (flexContainerBatch == null) {
        break missingId;
      }

      missingName = "tvBatchTips";
      TextView tvBatchTips = (TextView) rootView.findViewById(R.id.tv_batch_tips);
      if (tvBatchTips == null) {
        break missingId;
      }

      missingName = "tvGoUserWelfare";
      TextView tvGoUserWelfare = (TextView) rootView.findViewById(R.id.tv_go_user_welfare);
      if (tvGoUserWelfare == null) {
        break missingId;
      }

      missingName = "tvLabelPrice";
      TextView tvLabelPrice = (TextView) rootView.findViewById(R.id.tv_label_price);
      if (tvLabelPrice == null) {
        break missingId;
      }

      missingName = "tvNowPrice";
      TextView tvNowPrice = (TextView) rootView.findViewById(R.id.tv_now_price);
      if (tvNowPrice == null) {
        break missingId;
      }

      missingName = "tvOriginalPrice";
      TextView tvOriginalPrice = (TextView) rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // rootView is cast only after every child has been found. A missing child is therefore
      // reported before a root that is not a LinearLayout, which would throw ClassCastException
      // here.
      return new ItemFeeWindowBatchBinding((LinearLayout) rootView, balanceText, clPrice,
          couponAvailableTip, couponLayout, divider1, feeContainerBatch, flBalance,
          flexContainerBatch, tvBatchTips, tvGoUserWelfare, tvLabelPrice, tvNowPrice,
          tvOriginalPrice);
    }
    // Reached only through a break, because the labeled block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
