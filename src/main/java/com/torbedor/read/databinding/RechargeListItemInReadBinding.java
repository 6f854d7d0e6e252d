/*
 * Gives typed access to the views of the recharge_list_item_in_read layout: the inflate methods
 * build the view tree, bind finds each required child by ID and checks that it is present, and the
 * constructor keeps the root ConstraintLayout, one plain View and seven TextViews in final fields.
 * Callers either inflate a new item or bind a tree they already hold, then read the fields
 * directly. A missing child stops binding with a NullPointerException.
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

import com.torbedor.read.R;

public final class RechargeListItemInReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View layerPrice;

  @NonNull
  public final TextView coinNum;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView ivouchersNum;

  @NonNull
  public final TextView limitTag;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceBase;

  @NonNull
  public final TextView tag;

  /**
   * Stores the views as given, with no null or type checks; bind is the path that confirms each
   * view exists before calling this.
   */
  public RechargeListItemInReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View layerPrice, @NonNull TextView coinNum, @NonNull TextView coins,
      @NonNull TextView ivouchersNum, @NonNull TextView limitTag, @NonNull TextView price,
      @NonNull TextView priceBase, @NonNull TextView tag) {
    this.rootView = rootView;
    this.layerPrice = layerPrice;
    this.coinNum = coinNum;
    this.coins = coins;
    this.ivouchersNum = ivouchersNum;
    this.limitTag = limitTag;
    this.price = price;
    this.priceBase = priceBase;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeListItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the item stays detached and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeListItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than parent, while a
    // given parent still supplies layout params; attaching is a separate step, so bind always
    // receives that root.
    View root = inflater.inflate(R.layout.recharge_list_item_in_read, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because this call throws a
      // NullPointerException on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeListItemInReadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "layerPrice";
      View layerPrice = rootView.findViewById(R.id.layer_price);
      if (layerPrice == null) {
        break missingId;
      }

      missingId = "tvCoinNum";
      TextView coinNum = (TextView) rootView.findViewById(R.id.tv_coin_num);
      if (coinNum == null) {
        break missingId;
      }

      missingId = "tvCoins";
      TextView coins = (TextView) rootView.findViewById(R.id.tv_coins);
      if (coins == null) {
        break missingId;
      }

      missingId = "tvIvouchersNum";
      TextView ivouchersNum = (TextView) rootView.findViewById(R.id.tv_ivouchers_num);
      if (ivouchersNum == null) {
        break missingId;
      }

      missingId = "tvLimitTag";
      TextView limitTag = (TextView) rootView.findViewById(R.id.tv_limit_tag);
      if (limitTag == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView price = (TextView) rootView.findViewById(R.id.tv_price);
      if (price == null) {
        break missingId;
      }

      missingId = "tvPriceBase";
      TextView priceBase = (TextView) rootView.findViewById(R.id.tv_price_base);
      if (priceBase == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tag = (TextView) rootView.findViewById(R.id.tv_tag);
      if (tag == null) {
        break missingId;
      }

      // The cast accepts only a ConstraintLayout, so rootView must be the item's root rather than
      // a child or a wrapper; any other type throws ClassCastException.
      return new RechargeListItemInReadBinding((ConstraintLayout) rootView, layerPrice, coinNum,
          coins, ivouchersNum, limitTag, price, priceBase, tag);
    }
    // Only a break reaches this line, so missingId always holds a name. For example, a tree
    // without tv_price fails with "Missing required view with ID: tvPrice". The names are
    // camel-cased IDs, not field names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
