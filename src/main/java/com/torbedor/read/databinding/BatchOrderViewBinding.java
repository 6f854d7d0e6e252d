/*
 * Holds typed references to the sixteen child views of the batch order layout, so callers can set
 * the price, balance, coupon and auto-buy text and the action button without repeated lookups.
 * inflate adds the layout's content straight into a parent the caller supplies, and then calls
 * bind on that same parent, so the parent becomes the root view. bind checks each required id in a
 * fixed order and fails on the first one it cannot find. The constructor only stores what bind
 * found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BatchOrderViewBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the caller's parent, not a view created from the
   * layout. getRoot returns it unchanged.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Flow batchItemFlow;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final Space flowTopSpace;

  @NonNull
  public final Layer layer;

  @NonNull
  public final View priceInfoBack;

  @NonNull
  public final AppCompatTextView autoBuyText;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final AppCompatTextView balanceCoinsText;

  @NonNull
  public final AppCompatTextView balanceIvouchersText;

  @NonNull
  public final AppCompatTextView chargeLoadingText;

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

  /**
   * Stores the references as given and checks none of them. bind is the path that ensures every
   * one was actually found.
   */
  public BatchOrderViewBinding(@NonNull View rootView, @NonNull Flow batchItemFlow,
      @NonNull Space bottomSpace, @NonNull AppCompatButton actionButton,
      @NonNull Space flowTopSpace, @NonNull Layer layer, @NonNull View priceInfoBack,
      @NonNull AppCompatTextView autoBuyText, @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView balanceCoinsText,
      @NonNull AppCompatTextView balanceIvouchersText,
      @NonNull AppCompatTextView chargeLoadingText, @NonNull AppCompatTextView couponText,
      @NonNull AppCompatTextView deletePriceText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView priceValueText, @NonNull View splitView) {
    this.rootView = rootView;
    this.batchItemFlow = batchItemFlow;
    this.bottomSpace = bottomSpace;
    this.actionButton = actionButton;
    this.flowTopSpace = flowTopSpace;
    this.layer = layer;
    this.priceInfoBack = priceInfoBack;
    this.autoBuyText = autoBuyText;
    this.balanceText = balanceText;
    this.balanceCoinsText = balanceCoinsText;
    this.balanceIvouchersText = balanceIvouchersText;
    this.chargeLoadingText = chargeLoadingText;
    this.couponText = couponText;
    this.deletePriceText = deletePriceText;
    this.priceText = priceText;
    this.priceValueText = priceValueText;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required: the layout is inflated into it and bound from it, so this method has no
   * variant that leaves the content detached.
   */
  @NonNull
  public static BatchOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is done in code despite the annotation, because a null parent would leave nothing
    // to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate adds the layout's content to parent. The
    // returned view is ignored because bind searches parent instead.
    inflater.inflate(R.layout.batch_order_view, parent);
    // Binding against parent rather than an inflated child is why getRoot hands back the caller's
    // own container.
    return bind(parent);
  }

  /**
   * Every one of the sixteen ids must resolve somewhere under rootView. rootView is stored without
   * a cast, so any View type can serve as the root.
   */
  @NonNull
  public static BatchOrderViewBinding bind(@NonNull View rootView) {
    // Looks up every required view and reports the first one that is missing.
    int id;
    String missingId;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // single throw with the failed id's name. Lookups run in this order, so if both tv_coupon and
    // v_split are absent, the message names tvCoupon and never reaches vSplit.
    missingId: {
      id = R.id.batch_item_flow;
      Flow batchItemFlow = rootView.findViewById(id);
      if (batchItemFlow == null) {
        missingId = "batchItemFlow";
        break missingId;
      }

      id = R.id.bottome_id;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        // The reported name follows the resource id, not the field: a missing bottomSpace is
        // reported as bottomeId.
        missingId = "bottomeId";
        break missingId;
      }

      // This id is taken from the resource class of another package, so the layout must carry the
      // button under that package's id.
      id = com.torbedor.read.storyaholic.R.id.btn_action;
      AppCompatButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        missingId = "btnAction";
        break missingId;
      }

      id = R.id.flow_top;
      Space flowTopSpace = rootView.findViewById(id);
      if (flowTopSpace == null) {
        missingId = "flowTop";
        break missingId;
      }

      id = R.id.layer_1;
      Layer layer = rootView.findViewById(id);
      if (layer == null) {
        missingId = "layer1";
        break missingId;
      }

      id = R.id.price_info_back;
      View priceInfoBack = rootView.findViewById(id);
      if (priceInfoBack == null) {
        missingId = "priceInfoBack";
        break missingId;
      }

      id = R.id.tv_auto_buy;
      AppCompatTextView autoBuyText = rootView.findViewById(id);
      if (autoBuyText == null) {
        missingId = "tvAutoBuy";
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        missingId = "tvBalance";
        break missingId;
      }

      id = R.id.tv_balance_coins;
      AppCompatTextView balanceCoinsText = rootView.findViewById(id);
      if (balanceCoinsText == null) {
        missingId = "tvBalanceCoins";
        break missingId;
      }

      id = R.id.tv_balance_ivouchers;
      AppCompatTextView balanceIvouchersText = rootView.findViewById(id);
      if (balanceIvouchersText == null) {
        missingId = "tvBalanceIvouchers";
        break missingId;
      }

      id = R.id.tv_charge_loading;
      AppCompatTextView chargeLoadingText = rootView.findViewById(id);
      if (chargeLoadingText == null) {
        missingId = "tvChargeLoading";
        break missingId;
      }

      id = R.id.tv_coupon;
      AppCompatTextView couponText = rootView.findViewById(id);
      if (couponText == null) {
        missingId = "tvCoupon";
        break missingId;
      }

      id = R.id.tv_delete_price;
      AppCompatTextView deletePriceText = rootView.findViewById(id);
      if (deletePriceText == null) {
        missingId = "tvDeletePrice";
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        missingId = "tvPrice";
        break missingId;
      }

      id = R.id.tv_price_value;
      AppCompatTextView priceValueText = rootView.findViewById(id);
      if (priceValueText == null) {
        missingId = "tvPriceValue";
        break missingId;
      }

      id = R.id.v_split;
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        missingId = "vSplit";
        break missingId;
      }

      // This is reached only when all sixteen lookups above returned a view.
      return new BatchOrderViewBinding(rootView, batchItemFlow, bottomSpace, actionButton,
          flowTopSpace, layer, priceInfoBack, autoBuyText, balanceText, balanceCoinsText,
          balanceIvouchersText, chargeLoadingText, couponText, deletePriceText, priceText,
          priceValueText, splitView);
    }
    // This is reached only through a break, so missingId is always set here. The message is the
    // fixed prefix followed by the id's camel-case name, for example "Missing required view with
    // ID: tvPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
