/*
 * Binds the views of the google_charge_layout_item layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each of the eight child views by id, in a fixed order, and stops at the
 * first one that is missing. When all are found, it wraps them in an immutable holder, with the
 * root cast to ConstraintLayout, and getRoot returns that root.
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

public final class GoogleChargeLayoutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View layerPrice;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvIvouchersNum;

  @NonNull
  public final TextView tvLimitTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBase;

  @NonNull
  public final TextView tvTag;

  public GoogleChargeLayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull View layerPrice,
      @NonNull TextView tvCoinNum, @NonNull TextView tvCoins, @NonNull TextView tvIvouchersNum,
      @NonNull TextView tvLimitTag, @NonNull TextView tvPrice, @NonNull TextView tvPriceBase,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.layerPrice = layerPrice;
    this.tvCoinNum = tvCoinNum;
    this.tvCoins = tvCoins;
    this.tvIvouchersNum = tvIvouchersNum;
    this.tvLimitTag = tvLimitTag;
    this.tvPrice = tvPrice;
    this.tvPriceBase = tvPriceBase;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleChargeLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleChargeLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which bind needs for its casts. The parent only supplies layout parameters here,
    // and attaching is done separately below. So attachToParent set to true needs a non-null
    // parent, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.google_charge_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleChargeLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labelled block acts as an early exit: each failed lookup records the field name and
    // breaks out to the single throw after the block, so a successful pass always returns from
    // inside it. Because lookups run in order, only the first absent view is reported; for
    // example, if tv_coins and tv_tag are both missing, the message names tvCoins.
    missingId: {
      id = R.id.layer_price;
      View layerPrice = rootView.findViewById(id);
      if (layerPrice == null) {
        missingId = "layerPrice";
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = (TextView) rootView.findViewById(id);
      if (tvCoinNum == null) {
        missingId = "tvCoinNum";
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = (TextView) rootView.findViewById(id);
      if (tvCoins == null) {
        missingId = "tvCoins";
        break missingId;
      }

      id = R.id.tv_ivouchers_num;
      TextView tvIvouchersNum = (TextView) rootView.findViewById(id);
      if (tvIvouchersNum == null) {
        missingId = "tvIvouchersNum";
        break missingId;
      }

      id = R.id.tv_limit_tag;
      TextView tvLimitTag = (TextView) rootView.findViewById(id);
      if (tvLimitTag == null) {
        missingId = "tvLimitTag";
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }

      id = R.id.tv_price_base;
      TextView tvPriceBase = (TextView) rootView.findViewById(id);
      if (tvPriceBase == null) {
        missingId = "tvPriceBase";
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        missingId = "tvTag";
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root class raises
      // ClassCastException here instead of the missing-view error.
      return new GoogleChargeLayoutItemBinding((ConstraintLayout) rootView, layerPrice, tvCoinNum,
          tvCoins, tvIvouchersNum, tvLimitTag, tvPrice, tvPriceBase, tvTag);
    }
    // This line is reached only through a break, so missingId always holds the name of the view
    // that was not found, giving a message such as "Missing required view with ID: tvPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
