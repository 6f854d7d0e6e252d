/*
 * Holds typed references to the views of the reader_order_v3 layout, so callers reach them as
 * public fields instead of repeating lookups. inflate adds that layout straight into a parent the
 * caller supplies and then hands the parent to bind, so the parent becomes the binding's root.
 * bind searches the root's subtree for each required id in a fixed order, and the first id it
 * cannot find ends the search with a NullPointerException that names it. Only when every view is
 * present does bind call the constructor, which stores each reference in a final field; nothing is
 * updated after that.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

/**
 * A Binding implementation.
 */
public final class ReaderOrderV3Binding implements ViewBinding {
  /**
   * Root given to bind. When the binding comes from inflate, this is the parent container rather
   * than a view created from the layout, so getRoot returns a view the caller already owned.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton batchButton;

  @NonNull
  public final SmoothCheckBox autoCheckBox;

  @NonNull
  public final AppCompatCheckBox topUpCardCheckBox;

  @NonNull
  public final RecyclerView chargeList;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility sets the visibility of
   * the views it references in the layout, so it works as a switch, not a container.
   */
  @NonNull
  public final Group paymentWayGroup;

  /**
   * Like paymentWayGroup, this is a visibility switch for the views listed in the layout.
   */
  @NonNull
  public final Group rechargeGroup;

  @NonNull
  public final Group rechargeItemsGroup;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final AppCompatImageView lockImage;

  @NonNull
  public final AppCompatTextView ivoucherTitle;

  /**
   * A ConstraintLayout Layer helper has no children of its own. Rotation, scale or translation set
   * on it are applied to every view it references.
   */
  @NonNull
  public final Layer mainLayer;

  @NonNull
  public final LinearLayout activeLayout;

  @NonNull
  public final LinearLayout autoBuyLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final LinearLayout rechargeAmountLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatCheckBox newbieTipCheckBox;

  @NonNull
  public final NestedScrollViewWithMaxHeight scrollContainer;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final RechargeWayView paymentTabLayout;

  @NonNull
  public final BannerLayout rechargeBanner;

  @NonNull
  public final AppCompatTextView autoBuyText;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final AppCompatTextView balanceCoinsText;

  @NonNull
  public final AppCompatTextView balanceIvouchersText;

  @NonNull
  public final AppCompatTextView canGetText;

  @NonNull
  public final AppCompatTextView chargeLoadingText;

  @NonNull
  public final TextView chargeTitleText;

  @NonNull
  public final AppCompatTextView couponText;

  @NonNull
  public final AppCompatTextView deletePriceText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView priceValueText;

  @NonNull
  public final TextView firstRechargeText;

  @NonNull
  public final TextView rechargeNameText;

  /**
   * Plain View references. bind only checks that each of these ids exists, not its class, so any
   * View subclass in the layout is accepted for these fields.
   */
  @NonNull
  public final View mask0View;

  @NonNull
  public final View mask1View;

  @NonNull
  public final View mask2View;

  @NonNull
  public final View maskNightView;

  @NonNull
  public final View menuView;

  @NonNull
  public final View splitView;

  public ReaderOrderV3Binding(@NonNull View rootView, @NonNull MaterialButton actionButton,
      @NonNull MaterialButton batchButton, @NonNull SmoothCheckBox autoCheckBox,
      @NonNull AppCompatCheckBox topUpCardCheckBox, @NonNull RecyclerView chargeList,
      @NonNull Group paymentWayGroup, @NonNull Group rechargeGroup,
      @NonNull Group rechargeItemsGroup, @NonNull TextView countdownText,
      @NonNull ImageView firstImage, @NonNull AppCompatImageView lockImage,
      @NonNull AppCompatTextView ivoucherTitle, @NonNull Layer mainLayer,
      @NonNull LinearLayout activeLayout, @NonNull LinearLayout autoBuyLayout,
      @NonNull LinearLayout leftLayout, @NonNull RelativeLayout priceLayout,
      @NonNull LinearLayout rechargeAmountLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatCheckBox newbieTipCheckBox,
      @NonNull NestedScrollViewWithMaxHeight scrollContainer, @NonNull TextView paymentMethodTitle,
      @NonNull RechargeWayView paymentTabLayout, @NonNull BannerLayout rechargeBanner,
      @NonNull AppCompatTextView autoBuyText, @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView balanceCoinsText, @NonNull AppCompatTextView balanceIvouchersText,
      @NonNull AppCompatTextView canGetText, @NonNull AppCompatTextView chargeLoadingText,
      @NonNull TextView chargeTitleText, @NonNull AppCompatTextView couponText,
      @NonNull AppCompatTextView deletePriceText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView priceValueText, @NonNull TextView firstRechargeText,
      @NonNull TextView rechargeNameText, @NonNull View mask0View, @NonNull View mask1View,
      @NonNull View mask2View, @NonNull View maskNightView, @NonNull View menuView,
      @NonNull View splitView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.batchButton = batchButton;
    this.autoCheckBox = autoCheckBox;
    this.topUpCardCheckBox = topUpCardCheckBox;
    this.chargeList = chargeList;
    this.paymentWayGroup = paymentWayGroup;
    this.rechargeGroup = rechargeGroup;
    this.rechargeItemsGroup = rechargeItemsGroup;
    this.countdownText = countdownText;
    this.firstImage = firstImage;
    this.lockImage = lockImage;
    this.ivoucherTitle = ivoucherTitle;
    this.mainLayer = mainLayer;
    this.activeLayout = activeLayout;
    this.autoBuyLayout = autoBuyLayout;
    this.leftLayout = leftLayout;
    this.priceLayout = priceLayout;
    this.rechargeAmountLayout = rechargeAmountLayout;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.newbieTipCheckBox = newbieTipCheckBox;
    this.scrollContainer = scrollContainer;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentTabLayout = paymentTabLayout;
    this.rechargeBanner = rechargeBanner;
    this.autoBuyText = autoBuyText;
    this.balanceText = balanceText;
    this.balanceCoinsText = balanceCoinsText;
    this.balanceIvouchersText = balanceIvouchersText;
    this.canGetText = canGetText;
    this.chargeLoadingText = chargeLoadingText;
    this.chargeTitleText = chargeTitleText;
    this.couponText = couponText;
    this.deletePriceText = deletePriceText;
    this.priceText = priceText;
    this.priceValueText = priceValueText;
    this.firstRechargeText = firstRechargeText;
    this.rechargeNameText = rechargeNameText;
    this.mask0View = mask0View;
    this.mask1View = mask1View;
    this.mask2View = mask2View;
    this.maskNightView = maskNightView;
    this.menuView = menuView;
    this.splitView = splitView;
  }

  /**
   * Returns the stored root unchanged. After inflate this is the parent container, which holds the
   * inflated views alongside any children it already had.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the two-argument LayoutInflater.inflate attaches the inflated
   * content to it straight away.
   */
  @NonNull
  public static ReaderOrderV3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation. This explicit check makes a null parent fail with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater.inflate attaches the result to
    // parent, and the view it returns is not kept.
    inflater.inflate(R.layout.reader_order_v3, parent);
    // bind receives the parent, not the inflated view. The lookups therefore search the whole
    // parent subtree and could return a view with the same id that the parent already held before
    // this call.
    return bind(parent);
  }

  /**
   * Each lookup uses View.findViewById, which checks rootView itself and then its descendants.
   * Each result is cast to its field's type, so a view of the wrong class fails with
   * ClassCastException instead of the missing-view message. Every lookup must succeed before
   * anything is built, and no partial binding is ever returned.
   */
  @NonNull
  public static ReaderOrderV3Binding bind(@NonNull View rootView) {
    // Holds the resource id of the current lookup. Only missingId is read after the block.
    int id;
    // Set just before each break, so it always has a value when the throw below runs.
    String missingId;
    // Labeled block. The normal path returns from inside it, so the code after its closing brace
    // is reached only through a break.
    missingId: {
      // This id and nsv_container come from com.torbedor.read.storyaholic.R, the rest from
      // com.torbedor.read.R. The layout's views must carry those exact values or the lookup
      // returns null.
      id = com.torbedor.read.storyaholic.R.id.btn_action;
      MaterialButton actionButton = (MaterialButton) rootView.findViewById(id);
      // A null result breaks out at once and later ids are not looked up. The error therefore
      // names only the first missing view in this order.
      if (actionButton == null) {
        missingId = "btnAction";
        break missingId;
      }

      id = R.id.btn_batch;
      MaterialButton batchButton = (MaterialButton) rootView.findViewById(id);
      if (batchButton == null) {
        missingId = "btnBatch";
        break missingId;
      }

      id = R.id.cb_auto;
      SmoothCheckBox autoCheckBox = (SmoothCheckBox) rootView.findViewById(id);
      if (autoCheckBox == null) {
        missingId = "cbAuto";
        break missingId;
      }

      id = R.id.cb_top_up_card;
      AppCompatCheckBox topUpCardCheckBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (topUpCardCheckBox == null) {
        missingId = "cbTopUpCard";
        break missingId;
      }

      id = R.id.charge_list;
      RecyclerView chargeList = (RecyclerView) rootView.findViewById(id);
      if (chargeList == null) {
        missingId = "chargeList";
        break missingId;
      }

      id = R.id.gp_payment_way;
      // Group and Layer are ConstraintLayout helpers that extend View, so findViewById returns
      // them like any other child, provided they carry these ids in the layout.
      Group paymentWayGroup = (Group) rootView.findViewById(id);
      if (paymentWayGroup == null) {
        missingId = "gpPaymentWay";
        break missingId;
      }

      id = R.id.gp_recharge;
      Group rechargeGroup = (Group) rootView.findViewById(id);
      if (rechargeGroup == null) {
        missingId = "gpRecharge";
        break missingId;
      }

      id = R.id.gp_recharge_items;
      Group rechargeItemsGroup = (Group) rootView.findViewById(id);
      if (rechargeItemsGroup == null) {
        missingId = "gpRechargeItems";
        break missingId;
      }

      id = R.id.id_recharege_countdown;
      TextView countdownText = (TextView) rootView.findViewById(id);
      if (countdownText == null) {
        missingId = "idRecharegeCountdown";
        break missingId;
      }

      id = R.id.iv_first;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        missingId = "ivFirst";
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView lockImage = (AppCompatImageView) rootView.findViewById(id);
      if (lockImage == null) {
        missingId = "ivLock";
        break missingId;
      }

      id = R.id.ivoucher_title;
      AppCompatTextView ivoucherTitle = (AppCompatTextView) rootView.findViewById(id);
      if (ivoucherTitle == null) {
        missingId = "ivoucherTitle";
        break missingId;
      }

      id = R.id.layer_main;
      Layer mainLayer = (Layer) rootView.findViewById(id);
      if (mainLayer == null) {
        missingId = "layerMain";
        break missingId;
      }

      id = R.id.layout_activie;
      LinearLayout activeLayout = (LinearLayout) rootView.findViewById(id);
      if (activeLayout == null) {
        missingId = "layoutActivie";
        break missingId;
      }

      id = R.id.layout_auto_buy;
      LinearLayout autoBuyLayout = (LinearLayout) rootView.findViewById(id);
      if (autoBuyLayout == null) {
        missingId = "layoutAutoBuy";
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout leftLayout = (LinearLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        missingId = "layoutLeft";
        break missingId;
      }

      id = R.id.layout_price;
      RelativeLayout priceLayout = (RelativeLayout) rootView.findViewById(id);
      if (priceLayout == null) {
        missingId = "layoutPrice";
        break missingId;
      }

      id = R.id.layout_recharege_amount;
      LinearLayout rechargeAmountLayout = (LinearLayout) rootView.findViewById(id);
      if (rechargeAmountLayout == null) {
        missingId = "layoutRecharegeAmount";
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        missingId = "llBottom";
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout containerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        missingId = "llContainer";
        break missingId;
      }

      id = R.id.newbie_tip;
      AppCompatCheckBox newbieTipCheckBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (newbieTipCheckBox == null) {
        missingId = "newbieTip";
        break missingId;
      }

      // Resolved through com.torbedor.read.storyaholic.R, like btn_action.
      id = com.torbedor.read.storyaholic.R.id.nsv_container;
      // The cast also has to hold: a view with this id but of another class fails here with
      // ClassCastException.
      NestedScrollViewWithMaxHeight scrollContainer = (NestedScrollViewWithMaxHeight) rootView.findViewById(id);
      if (scrollContainer == null) {
        missingId = "nsvContainer";
        break missingId;
      }

      id = R.id.payment_method_title;
      TextView paymentMethodTitle = (TextView) rootView.findViewById(id);
      if (paymentMethodTitle == null) {
        missingId = "paymentMethodTitle";
        break missingId;
      }

      id = R.id.payment_tab_layout;
      RechargeWayView paymentTabLayout = (RechargeWayView) rootView.findViewById(id);
      if (paymentTabLayout == null) {
        missingId = "paymentTabLayout";
        break missingId;
      }

      id = R.id.recharge_banner;
      BannerLayout rechargeBanner = (BannerLayout) rootView.findViewById(id);
      if (rechargeBanner == null) {
        missingId = "rechargeBanner";
        break missingId;
      }

      id = R.id.tv_auto_buy;
      AppCompatTextView autoBuyText = (AppCompatTextView) rootView.findViewById(id);
      if (autoBuyText == null) {
        missingId = "tvAutoBuy";
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView balanceText = (AppCompatTextView) rootView.findViewById(id);
      if (balanceText == null) {
        missingId = "tvBalance";
        break missingId;
      }

      id = R.id.tv_balance_coins;
      AppCompatTextView balanceCoinsText = (AppCompatTextView) rootView.findViewById(id);
      if (balanceCoinsText == null) {
        missingId = "tvBalanceCoins";
        break missingId;
      }

      id = R.id.tv_balance_ivouchers;
      AppCompatTextView balanceIvouchersText = (AppCompatTextView) rootView.findViewById(id);
      if (balanceIvouchersText == null) {
        missingId = "tvBalanceIvouchers";
        break missingId;
      }

      id = R.id.tv_can_get;
      AppCompatTextView canGetText = (AppCompatTextView) rootView.findViewById(id);
      if (canGetText == null) {
        missingId = "tvCanGet";
        break missingId;
      }

      id = R.id.tv_charge_loading;
      AppCompatTextView chargeLoadingText = (AppCompatTextView) rootView.findViewById(id);
      if (chargeLoadingText == null) {
        missingId = "tvChargeLoading";
        break missingId;
      }

      id = R.id.tv_charge_title;
      TextView chargeTitleText = (TextView) rootView.findViewById(id);
      if (chargeTitleText == null) {
        missingId = "tvChargeTitle";
        break missingId;
      }

      id = R.id.tv_coupon;
      AppCompatTextView couponText = (AppCompatTextView) rootView.findViewById(id);
      if (couponText == null) {
        missingId = "tvCoupon";
        break missingId;
      }

      id = R.id.tv_delete_price;
      AppCompatTextView deletePriceText = (AppCompatTextView) rootView.findViewById(id);
      if (deletePriceText == null) {
        missingId = "tvDeletePrice";
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView priceText = (AppCompatTextView) rootView.findViewById(id);
      if (priceText == null) {
        missingId = "tvPrice";
        break missingId;
      }

      id = R.id.tv_price_value;
      AppCompatTextView priceValueText = (AppCompatTextView) rootView.findViewById(id);
      if (priceValueText == null) {
        missingId = "tvPriceValue";
        break missingId;
      }

      id = R.id.tv_recharege_first;
      TextView firstRechargeText = (TextView) rootView.findViewById(id);
      if (firstRechargeText == null) {
        missingId = "tvRecharegeFirst";
        break missingId;
      }

      id = R.id.tv_recharege_name;
      TextView rechargeNameText = (TextView) rootView.findViewById(id);
      if (rechargeNameText == null) {
        missingId = "tvRecharegeName";
        break missingId;
      }

      id = R.id.v_mask_0;
      // No cast is applied to these plain View lookups, so only a missing id can fail here.
      View mask0View = rootView.findViewById(id);
      if (mask0View == null) {
        missingId = "vMask0";
        break missingId;
      }

      id = R.id.v_mask_1;
      View mask1View = rootView.findViewById(id);
      if (mask1View == null) {
        missingId = "vMask1";
        break missingId;
      }

      id = R.id.v_mask_2;
      View mask2View = rootView.findViewById(id);
      if (mask2View == null) {
        missingId = "vMask2";
        break missingId;
      }

      id = R.id.v_mask_night;
      View maskNightView = rootView.findViewById(id);
      if (maskNightView == null) {
        missingId = "vMaskNight";
        break missingId;
      }

      id = R.id.v_menu;
      View menuView = rootView.findViewById(id);
      if (menuView == null) {
        missingId = "vMenu";
        break missingId;
      }

      id = R.id.v_split;
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        missingId = "vSplit";
        break missingId;
      }

      // The arguments follow the lookup order, which is also the constructor's parameter order.
      // rootView is stored exactly as bind received it.
      return new ReaderOrderV3Binding(rootView, actionButton, batchButton, autoCheckBox,
          topUpCardCheckBox, chargeList, paymentWayGroup, rechargeGroup, rechargeItemsGroup,
          countdownText, firstImage, lockImage, ivoucherTitle, mainLayer, activeLayout,
          autoBuyLayout, leftLayout, priceLayout, rechargeAmountLayout, bottomLayout, containerLayout,
          newbieTipCheckBox, scrollContainer, paymentMethodTitle, paymentTabLayout, rechargeBanner,
          autoBuyText, balanceText, balanceCoinsText, balanceIvouchersText, canGetText,
          chargeLoadingText, chargeTitleText, couponText, deletePriceText, priceText, priceValueText,
          firstRechargeText, rechargeNameText, mask0View, mask1View, mask2View, maskNightView,
          menuView, splitView);
    }
    // Builds the message with String.concat. For example, a layout that lacks only v_split reaches
    // this line after the last lookup, and the message ends in "vSplit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
