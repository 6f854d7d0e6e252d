/*
 * Gives typed access to the thirty-three child views of the recharge_price_info_view layout, from
 * the charge list and payment views to balance, price and checkbox texts. Unlike the other
 * bindings here, its inflate adds the layout straight into a required parent and binds that
 * parent, so the root is the caller's own container, typed as View. bind checks each child by ID
 * in a fixed order, two of them through IDs from the storyaholic R class, then passes them all to
 * the constructor. The first absent child ends binding with a NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.read.order.view.RechargeVipItemView;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.BtnLayoutActivityView;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;
import com.torbedor.read.kt.view.RechargeDiscountBanner;

public final class RechargePriceInfoViewBinding implements ViewBinding {
  /**
   * Whatever view bind received: after inflate this is the caller's parent, not a view created
   * from the layout. It is typed View because bind never casts it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Space bannerTopSpace;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatCheckBox topUpCardCheckBox;

  /**
   * Only found by ID here; no adapter or layout manager is set, so callers must supply them before
   * the list can show items.
   */
  @NonNull
  public final RecyclerView chargeList;

  @NonNull
  public final RechargeDiscountBanner discountBanner;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * A ConstraintLayout Group refers to other views by ID and applies its visibility and elevation
   * to all of them.
   */
  @NonNull
  public final Group paymentWayGroup;

  /**
   * Layer is a ConstraintLayout helper that treats its referenced views as one unit, so a
   * background or a rotation, scale or translation set on it applies to all of them.
   */
  @NonNull
  public final Layer layer0;

  @NonNull
  public final Layer layer1;

  @NonNull
  public final BtnLayoutActivityView activityView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final NestedScrollViewWithMaxHeight scrollContainer;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final RechargeWayView paymentTabView;

  @NonNull
  public final Layer priceInfoBack;

  @NonNull
  public final BannerLayout rechargeBanner;

  @NonNull
  public final View topBackView;

  @NonNull
  public final AppCompatCheckBox autoBuyCheckBox;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final AppCompatTextView balanceCoinsText;

  @NonNull
  public final AppCompatTextView balanceIvouchersText;

  @NonNull
  public final AppCompatTextView canGetText;

  @NonNull
  public final Space canGetTopSpace;

  @NonNull
  public final AppCompatTextView chargeLoadingText;

  @NonNull
  public final AppCompatTextView chargeTitleText;

  @NonNull
  public final Space chargeTitleTopSpace;

  @NonNull
  public final AppCompatTextView couponText;

  @NonNull
  public final AppCompatTextView deletePriceText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView priceValueText;

  @NonNull
  public final View splitView;

  @NonNull
  public final RechargeVipItemView vipItemView;

  /**
   * Takes the root first, then the children in the same order bind looks them up, and stores them
   * with no checks. Many parameters share a type (four Space, several AppCompatTextView), so
   * swapped arguments would still compile.
   */
  public RechargePriceInfoViewBinding(@NonNull View rootView, @NonNull Space bannerTopSpace,
      @NonNull Space bottomSpace, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatCheckBox topUpCardCheckBox, @NonNull RecyclerView chargeList,
      @NonNull RechargeDiscountBanner discountBanner, @NonNull FrameLayout bannerContainer,
      @NonNull Group paymentWayGroup, @NonNull Layer layer0, @NonNull Layer layer1,
      @NonNull BtnLayoutActivityView activityView, @NonNull ConstraintLayout containerLayout,
      @NonNull NestedScrollViewWithMaxHeight scrollContainer, @NonNull TextView paymentMethodTitle,
      @NonNull RechargeWayView paymentTabView, @NonNull Layer priceInfoBack,
      @NonNull BannerLayout rechargeBanner, @NonNull View topBackView,
      @NonNull AppCompatCheckBox autoBuyCheckBox, @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView balanceCoinsText, @NonNull AppCompatTextView balanceIvouchersText,
      @NonNull AppCompatTextView canGetText, @NonNull Space canGetTopSpace,
      @NonNull AppCompatTextView chargeLoadingText, @NonNull AppCompatTextView chargeTitleText,
      @NonNull Space chargeTitleTopSpace, @NonNull AppCompatTextView couponText,
      @NonNull AppCompatTextView deletePriceText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView priceValueText, @NonNull View splitView,
      @NonNull RechargeVipItemView vipItemView) {
    this.rootView = rootView;
    this.bannerTopSpace = bannerTopSpace;
    this.bottomSpace = bottomSpace;
    this.actionButton = actionButton;
    this.topUpCardCheckBox = topUpCardCheckBox;
    this.chargeList = chargeList;
    this.discountBanner = discountBanner;
    this.bannerContainer = bannerContainer;
    this.paymentWayGroup = paymentWayGroup;
    this.layer0 = layer0;
    this.layer1 = layer1;
    this.activityView = activityView;
    this.containerLayout = containerLayout;
    this.scrollContainer = scrollContainer;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentTabView = paymentTabView;
    this.priceInfoBack = priceInfoBack;
    this.rechargeBanner = rechargeBanner;
    this.topBackView = topBackView;
    this.autoBuyCheckBox = autoBuyCheckBox;
    this.balanceText = balanceText;
    this.balanceCoinsText = balanceCoinsText;
    this.balanceIvouchersText = balanceIvouchersText;
    this.canGetText = canGetText;
    this.canGetTopSpace = canGetTopSpace;
    this.chargeLoadingText = chargeLoadingText;
    this.chargeTitleText = chargeTitleText;
    this.chargeTitleTopSpace = chargeTitleTopSpace;
    this.couponText = couponText;
    this.deletePriceText = deletePriceText;
    this.priceText = priceText;
    this.priceValueText = priceValueText;
    this.splitView = splitView;
    this.vipItemView = vipItemView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePriceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check makes a null parent fail with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become part of
    // parent. Its return value is not kept, because the lookups run on parent itself.
    inflater.inflate(R.layout.recharge_price_info_view, parent);
    // bind searches the whole subtree of parent, and the binding it returns has parent as its
    // root.
    return bind(parent);
  }

  /**
   * Unlike the other bind methods, rootView is never cast, so any View whose subtree holds all
   * these IDs can be bound.
   */
  @NonNull
  public static RechargePriceInfoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "bannerTopId";
      // If an ID exists but names a view of another class than the one cast here, a
      // ClassCastException is thrown instead of the NullPointerException below.
      Space bannerTopSpace = (Space) rootView.findViewById(R.id.banner_top_id);
      if (bannerTopSpace == null) {
        break missingId;
      }

      // The reported name "bottomeId" is built from the ID bottome_id as written, while the field
      // is called bottomSpace.
      missingId = "bottomeId";
      Space bottomSpace = (Space) rootView.findViewById(R.id.bottome_id);
      if (bottomSpace == null) {
        break missingId;
      }

      missingId = "btnAction";
      // This ID comes from com.torbedor.read.storyaholic.R.id rather than this module's
      // R.id, so it must still name a view in this layout.
      AppCompatButton actionButton = (AppCompatButton) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.btn_action);
      // If that ID matches no view in this tree, the failure reports "btnAction" just like any
      // other missing child.
      if (actionButton == null) {
        break missingId;
      }

      missingId = "cbTopUpCard";
      AppCompatCheckBox topUpCardCheckBox =
          (AppCompatCheckBox) rootView.findViewById(R.id.cb_top_up_card);
      if (topUpCardCheckBox == null) {
        break missingId;
      }

      missingId = "chargeList";
      RecyclerView chargeList = (RecyclerView) rootView.findViewById(R.id.charge_list);
      if (chargeList == null) {
        break missingId;
      }

      missingId = "discountBanner";
      RechargeDiscountBanner discountBanner =
          (RechargeDiscountBanner) rootView.findViewById(R.id.discount_banner);
      if (discountBanner == null) {
        break missingId;
      }

      missingId = "flBannerContainer";
      FrameLayout bannerContainer =
          (FrameLayout) rootView.findViewById(R.id.fl_banner_container);
      if (bannerContainer == null) {
        break missingId;
      }

      missingId = "gpPaymentWay";
      Group paymentWayGroup = (Group) rootView.findViewById(R.id.gp_payment_way);
      if (paymentWayGroup == null) {
        break missingId;
      }

      missingId = "layer0";
      Layer layer0 = (Layer) rootView.findViewById(R.id.layer_0);
      if (layer0 == null) {
        break missingId;
      }

      missingId = "layer1";
      Layer layer1 = (Layer) rootView.findViewById(R.id.layer_1);
      if (layer1 == null) {
        break missingId;
      }

      missingId = "layoutActivie";
      BtnLayoutActivityView activityView =
          (BtnLayoutActivityView) rootView.findViewById(R.id.layout_activie);
      if (activityView == null) {
        break missingId;
      }

      missingId = "llContainer";
      ConstraintLayout containerLayout =
          (ConstraintLayout) rootView.findViewById(R.id.ll_container);
      if (containerLayout == null) {
        break missingId;
      }

      missingId = "nsvContainer";
      // Like btn_action, this ID is taken from the storyaholic R class, not R.id.
      NestedScrollViewWithMaxHeight scrollContainer =
          (NestedScrollViewWithMaxHeight) rootView.findViewById(
              com.torbedor.read.storyaholic.R.id.nsv_container);
      if (scrollContainer == null) {
        break missingId;
      }

      missingId = "paymentMethodTitle";
      TextView paymentMethodTitle =
          (TextView) rootView.findViewById(R.id.payment_method_title);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      // The ID payment_tab_layout is stored in paymentTabView but reported as "paymentTabLayout",
      // so error messages use the ID form, not the field name.
      missingId = "paymentTabLayout";
      RechargeWayView paymentTabView =
          (RechargeWayView) rootView.findViewById(R.id.payment_tab_layout);
      if (paymentTabView == null) {
        break missingId;
      }

      missingId = "priceInfoBack";
      Layer priceInfoBack = (Layer) rootView.findViewById(R.id.price_info_back);
      if (priceInfoBack == null) {
        break missingId;
      }

      missingId = "rechargeBanner";
      BannerLayout rechargeBanner = (BannerLayout) rootView.findViewById(R.id.recharge_banner);
      if (rechargeBanner == null) {
        break missingId;
      }

      missingId = "topBackView";
      View topBackView = rootView.findViewById(R.id.top_back_view);
      if (topBackView == null) {
        break missingId;
      }

      missingId = "tvAutoBuy";
      // The view with ID tv_auto_buy is cast to AppCompatCheckBox, so the layout must declare it
      // as that class or a subclass.
      AppCompatCheckBox autoBuyCheckBox =
          (AppCompatCheckBox) rootView.findViewById(R.id.tv_auto_buy);
      if (autoBuyCheckBox == null) {
        break missingId;
      }

      missingId = "tvBalance";
      AppCompatTextView balanceText = (AppCompatTextView) rootView.findViewById(R.id.tv_balance);
      if (balanceText == null) {
        break missingId;
      }

      missingId = "tvBalanceCoins";
      AppCompatTextView balanceCoinsText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_balance_coins);
      if (balanceCoinsText == null) {
        break missingId;
      }

      missingId = "tvBalanceIvouchers";
      AppCompatTextView balanceIvouchersText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_balance_ivouchers);
      if (balanceIvouchersText == null) {
        break missingId;
      }

      missingId = "tvCanGet";
      AppCompatTextView canGetText = (AppCompatTextView) rootView.findViewById(R.id.tv_can_get);
      if (canGetText == null) {
        break missingId;
      }

      missingId = "tvCanGetTop";
      // The ID tv_can_get_top is cast to Space, not to a text view, so the layout must declare a
      // Space under that ID.
      Space canGetTopSpace = (Space) rootView.findViewById(R.id.tv_can_get_top);
      if (canGetTopSpace == null) {
        break missingId;
      }

      missingId = "tvChargeLoading";
      AppCompatTextView chargeLoadingText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_charge_loading);
      if (chargeLoadingText == null) {
        break missingId;
      }

      missingId = "tvChargeTitle";
      AppCompatTextView chargeTitleText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_charge_title);
      if (chargeTitleText == null) {
        break missingId;
      }

      missingId = "tvChargeTitleTop";
      Space chargeTitleTopSpace = (Space) rootView.findViewById(R.id.tv_charge_title_top);
      if (chargeTitleTopSpace == null) {
        break missingId;
      }

      missingId = "tvCoupon";
      AppCompatTextView couponText = (AppCompatTextView) rootView.findViewById(R.id.tv_coupon);
      if (couponText == null) {
        break missingId;
      }

      missingId = "tvDeletePrice";
      AppCompatTextView deletePriceText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_delete_price);
      if (deletePriceText == null) {
        break missingId;
      }

      missingId = "tvPrice";
      AppCompatTextView priceText = (AppCompatTextView) rootView.findViewById(R.id.tv_price);
      if (priceText == null) {
        break missingId;
      }

      missingId = "tvPriceValue";
      AppCompatTextView priceValueText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_price_value);
      if (priceValueText == null) {
        break missingId;
      }

      missingId = "vSplit";
      // vSplit is held as a plain View, so no cast can fail for it; only the null check applies.
      View splitView = rootView.findViewById(R.id.v_split);
      if (splitView == null) {
        break missingId;
      }

      missingId = "vipItem";
      RechargeVipItemView vipItemView =
          (RechargeVipItemView) rootView.findViewById(R.id.vip_item);
      if (vipItemView == null) {
        break missingId;
      }

      // All thirty-three children passed their null checks; the argument order must follow the
      // constructor's parameter order exactly, since same-typed views cannot be told apart by the
      // compiler.
      return new RechargePriceInfoViewBinding(rootView, bannerTopSpace, bottomSpace, actionButton,
          topUpCardCheckBox, chargeList, discountBanner, bannerContainer, paymentWayGroup, layer0,
          layer1, activityView, containerLayout, scrollContainer, paymentMethodTitle, paymentTabView,
          priceInfoBack, rechargeBanner, topBackView, autoBuyCheckBox, balanceText, balanceCoinsText,
          balanceIvouchersText, canGetText, canGetTopSpace, chargeLoadingText, chargeTitleText,
          chargeTitleTopSpace, couponText, deletePriceText, priceText, priceValueText, splitView,
          vipItemView);
    }
    // For example, a parent holding every view except vip_item gets through thirty-two checks and
    // fails with "Missing required view with ID: vipItem". When several views are absent, only the
    // earliest in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
