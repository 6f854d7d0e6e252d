/*
 * Binds the fee_window_detail_v2 resource, a ConstraintLayout tree, to 32 typed child fields plus
 * the root. inflate builds the tree from the resource, optionally adds it to a parent, and passes
 * the root to bind. bind finds every child by ID and returns a binding only when all 32 are
 * present; otherwise it throws NullPointerException naming the first absent field. The fields mix
 * platform widgets, AndroidX and Material classes and app view classes, and each lookup casts to
 * the field's type. All fields are final, so one instance always refers to the views of a single
 * inflated tree, and a new tree needs a new inflate or bind call.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;

public final class FeeWindowDetailV2Binding implements ViewBinding {
  /**
   * The root that getRoot returns; it is separate from the container field, which bind finds by ID
   * below the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView couponAvailableTip;

  /**
   * Typed as BottomLineLinearLayout, so the view under coupon_layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BottomLineLinearLayout couponLayout;

  @NonNull
  public final TextView deferUnlockTxtId;

  /**
   * Declared as plain View, so whatever widget carries divider_1 satisfies the lookup without a
   * cast.
   */
  @NonNull
  public final View divider1;

  /**
   * The checkbox is a SmoothCheckBox, not a platform CheckBox, so code reading it must use that
   * class's own methods.
   */
  @NonNull
  public final SmoothCheckBox feeAutoBuyCheck;

  @NonNull
  public final ImageView feeCancel;

  /**
   * Typed as FeeShowAnimView; the view with ID fee_container must be that class or a subclass.
   */
  @NonNull
  public final FeeShowAnimView feeContainer;

  @NonNull
  public final FrameLayout flAutoBuy;

  @NonNull
  public final FrameLayout flBalance;

  /**
   * Filled from the fl_batch_buy ID; a missing view is still reported under the field name
   * flGaldeLix.
   */
  @NonNull
  public final FrameLayout flGaldeLix;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FlexboxLayout flexContainerBatch;

  @NonNull
  public final ImageView ivBackToSingle;

  /**
   * Typed as MaterialProgressBar, the app's own progress bar class, not
   * android.widget.ProgressBar.
   */
  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final MaterialButton mbtnFeeOk;

  @NonNull
  public final MaterialButton mbtnGetVoucher;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvBatchTips;

  @NonNull
  public final TextView tvChapterBuyDesc;

  @NonNull
  public final TextView tvDiscountCorner;

  @NonNull
  public final TextView tvGetVoucherBatch;

  @NonNull
  public final TextView tvLabelNeedPay;

  @NonNull
  public final TextView tvLabelPrice;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToBatch;

  /**
   * Declared as plain View, like divider1, so any widget with ID window_bg is accepted.
   */
  @NonNull
  public final View windowBg;

  /**
   * Arguments are positional and many share the TextView type, so swapping two of them still
   * compiles but binds each field to the other's view; bind passes them in field order.
   */
  public FeeWindowDetailV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceText, @NonNull ConstraintLayout clPrice,
      @NonNull ConstraintLayout container, @NonNull TextView couponAvailableTip,
      @NonNull BottomLineLinearLayout couponLayout, @NonNull TextView deferUnlockTxtId,
      @NonNull View divider1, @NonNull SmoothCheckBox feeAutoBuyCheck, @NonNull ImageView feeCancel,
      @NonNull FeeShowAnimView feeContainer, @NonNull FrameLayout flAutoBuy,
      @NonNull FrameLayout flBalance, @NonNull FrameLayout flGaldeLix, @NonNull FrameLayout flTop,
      @NonNull FlexboxLayout flexContainerBatch, @NonNull ImageView ivBackToSingle,
      @NonNull MaterialProgressBar loadingProgress, @NonNull MaterialButton mbtnFeeOk,
      @NonNull MaterialButton mbtnGetVoucher, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView tvBatchTips, @NonNull TextView tvChapterBuyDesc,
      @NonNull TextView tvDiscountCorner, @NonNull TextView tvGetVoucherBatch,
      @NonNull TextView tvLabelNeedPay, @NonNull TextView tvLabelPrice,
      @NonNull TextView tvNeedPay, @NonNull TextView tvNowPrice, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvToBatch, @NonNull View windowBg) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.clPrice = clPrice;
    this.container = container;
    this.couponAvailableTip = couponAvailableTip;
    this.couponLayout = couponLayout;
    this.deferUnlockTxtId = deferUnlockTxtId;
    this.divider1 = divider1;
    this.feeAutoBuyCheck = feeAutoBuyCheck;
    this.feeCancel = feeCancel;
    this.feeContainer = feeContainer;
    this.flAutoBuy = flAutoBuy;
    this.flBalance = flBalance;
    this.flGaldeLix = flGaldeLix;
    this.flTop = flTop;
    this.flexContainerBatch = flexContainerBatch;
    this.ivBackToSingle = ivBackToSingle;
    this.loadingProgress = loadingProgress;
    this.mbtnFeeOk = mbtnFeeOk;
    this.mbtnGetVoucher = mbtnGetVoucher;
    this.nestedScrollView = nestedScrollView;
    this.tvBatchTips = tvBatchTips;
    this.tvChapterBuyDesc = tvChapterBuyDesc;
    this.tvDiscountCorner = tvDiscountCorner;
    this.tvGetVoucherBatch = tvGetVoucherBatch;
    this.tvLabelNeedPay = tvLabelNeedPay;
    this.tvLabelPrice = tvLabelPrice;
    this.tvNeedPay = tvNeedPay;
    this.tvNowPrice = tvNowPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTitle = tvTitle;
    this.tvToBatch = tvToBatch;
    this.windowBg = windowBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeeWindowDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeeWindowDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root equal to the layout's top ConstraintLayout,
    // which bind casts; with true, inflate would return parent instead. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fee_window_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeeWindowDetailV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // The 32 lookups run in the same order as the fields, so the field reported is the earliest
    // absent one in that order. Example: if both tv_need_pay and window_bg are missing, the
    // tvNeedPay check breaks first and the message ends in tvNeedPay.
    missingId: {
      missingId = "balanceText";
      TextView balanceText = (TextView) rootView.findViewById(R.id.balance_text);
      if (balanceText == null) {
        break missingId;
      }

      missingId = "clPrice";
      ConstraintLayout clPrice = (ConstraintLayout) rootView.findViewById(R.id.cl_price);
      if (clPrice == null) {
        break missingId;
      }

      missingId = "container";
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "couponAvailableTip";
      TextView couponAvailableTip =
          (TextView) rootView.findViewById(R.id.coupon_available_tip);
      if (couponAvailableTip == null) {
        break missingId;
      }

      missingId = "couponLayout";
      BottomLineLinearLayout couponLayout =
          (BottomLineLinearLayout) rootView.findViewById(R.id.coupon_layout);
      if (couponLayout == null) {
        break missingId;
      }

      missingId = "deferUnlockTxtId";
      TextView deferUnlockTxtId = (TextView) rootView.findViewById(R.id.defer_unlock_txt_id);
      if (deferUnlockTxtId == null) {
        break missingId;
      }

      missingId = "divider1";
      // No cast here, since the field type is View; findViewById already returns View.
      View divider1 = rootView.findViewById(R.id.divider_1);
      if (divider1 == null) {
        break missingId;
      }

      missingId = "feeAutoBuyCheck";
      SmoothCheckBox feeAutoBuyCheck =
          (SmoothCheckBox) rootView.findViewById(R.id.fee_auto_buy_check);
      if (feeAutoBuyCheck == null) {
        break missingId;
      }

      missingId = "feeCancel";
      ImageView feeCancel = (ImageView) rootView.findViewById(R.id.fee_cancel);
      if (feeCancel == null) {
        break missingId;
      }

      missingId = "feeContainer";
      FeeShowAnimView feeContainer = (FeeShowAnimView) rootView.findViewById(R.id.fee_container);
      if (feeContainer == null) {
        break missingId;
      }

      missingId = "flAutoBuy";
      FrameLayout flAutoBuy = (FrameLayout) rootView.findViewById(R.id.fl_auto_buy);
      if (flAutoBuy == null) {
        break missingId;
      }

      missingId = "flBalance";
      FrameLayout flBalance = (FrameLayout) rootView.findViewById(R.id.fl_balance);
      if (flBalance == null) {
        break missingId;
      }

      missingId = "flGaldeLix";
      // The resource ID and the field name differ here; the error message uses the field name set
      // just above.
      FrameLayout flGaldeLix = (FrameLayout) rootView.findViewById(R.id.fl_batch_buy);
      if (flGaldeLix == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout flTop = (FrameLayout) rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "flexContainerBatch";
      FlexboxLayout flexContainerBatch =
          (FlexboxLayout) rootView.findViewById(R.id.flex_container_batch);
      if (flexContainerBatch == null) {
        break missingId;
      }

      missingId = "ivBackToSingle";
      ImageView ivBackToSingle = (ImageView) rootView.findViewById(R.id.iv_back_to_single);
      if (ivBackToSingle == null) {
        break missingId;
      }

      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress =
          (MaterialProgressBar) rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "mbtnFeeOk";
      MaterialButton mbtnFeeOk = (MaterialButton) rootView.findViewById(R.id.mbtn_fee_ok);
      if (mbtnFeeOk == null) {
        break missingId;
      }

      missingId = "mbtnGetVoucher";
      MaterialButton mbtnGetVoucher =
          (MaterialButton) rootView.findViewById(R.id.mbtn_get_voucher);
      if (mbtnGetVoucher == null) {
        break missingId;
      }

      missingId = "nestedScrollView";
      // The resource ID uses camel case, unlike the snake case IDs around it; the lookup needs
      // exactly the ID as written in R.
      NestedScrollView nestedScrollView =
          (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      missingId = "tvBatchTips";
      TextView tvBatchTips = (TextView) rootView.findViewById(R.id.tv_batch_tips);
      if (tvBatchTips == null) {
        break missingId;
      }

      missingId = "tvChapterBuyDesc";
      TextView tvChapterBuyDesc = (TextView) rootView.findViewById(R.id.tv_chapter_buy_desc);
      if (tvChapterBuyDesc == null) {
        break missingId;
      }

      missingId = "tvDiscountCorner";
      TextView tvDiscountCorner = (TextView) rootView.findViewById(R.id.tv_discount_corner);
      if (tvDiscountCorner == null) {
        break missingId;
      }

      missingId = "tvGetVoucherBatch";
      TextView tvGetVoucherBatch = (TextView) rootView.findViewById(R.id.tv_get_voucher_batch);
      if (tvGetVoucherBatch == null) {
        break missingId;
      }

      missingId = "tvLabelNeedPay";
      TextView tvLabelNeedPay = (TextView) rootView.findViewById(R.id.tv_label_need_pay);
      if (tvLabelNeedPay == null) {
        break missingId;
      }

      missingId = "tvLabelPrice";
      TextView tvLabelPrice = (TextView) rootView.findViewById(R.id.tv_label_price);
      if (tvLabelPrice == null) {
        break missingId;
      }

      missingId = "tvNeedPay";
      TextView tvNeedPay = (TextView) rootView.findViewById(R.id.tv_need_pay);
      if (tvNeedPay == null) {
        break missingId;
      }

      missingId = "tvNowPrice";
      TextView tvNowPrice = (TextView) rootView.findViewById(R.id.tv_now_price);
      if (tvNowPrice == null) {
        break missingId;
      }

      missingId = "tvOriginalPrice";
      TextView tvOriginalPrice = (TextView) rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // Unlike the other lookups, this ID comes from com.torbedor.read.storyaholic.R.id rather
      // than R.id. The layout's title must carry the ID defined in that class, or this lookup
      // returns null.
      TextView tvTitle =
          (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvToBatch";
      TextView tvToBatch = (TextView) rootView.findViewById(R.id.tv_to_batch);
      if (tvToBatch == null) {
        break missingId;
      }

      missingId = "windowBg";
      // Like divider1, this lookup needs no cast because the field is plain View.
      View windowBg = rootView.findViewById(R.id.window_bg);
      if (windowBg == null) {
        break missingId;
      }

      // Runs only after all 32 lookups found a view; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException even with every child present.
      return new FeeWindowDetailV2Binding((ConstraintLayout) rootView, balanceText, clPrice,
          container, couponAvailableTip, couponLayout, deferUnlockTxtId, divider1, feeAutoBuyCheck,
          feeCancel, feeContainer, flAutoBuy, flBalance, flGaldeLix, flTop, flexContainerBatch,
          ivBackToSingle, loadingProgress, mbtnFeeOk, mbtnGetVoucher, nestedScrollView, tvBatchTips,
          tvChapterBuyDesc, tvDiscountCorner, tvGetVoucherBatch, tvLabelNeedPay, tvLabelPrice,
          tvNeedPay, tvNowPrice, tvOriginalPrice, tvTitle, tvToBatch, windowBg);
    }
    // Reached only through a break, so missingId holds the name of the field whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
