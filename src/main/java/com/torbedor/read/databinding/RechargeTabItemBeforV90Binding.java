/*
 * Binds the recharge_tab_item_befor_v9_0 layout, whose root must be a FrameLayout, to two TextView
 * fields. Both inflate overloads end in bind, which looks up each view by ID in a fixed order and
 * either builds the binding or throws naming the first view it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding represents a connection between a layout XML
 * file and associated views in code.
 */
public final class RechargeTabItemBeforV90Binding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns this same instance.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final TextView text;

  public RechargeTabItemBeforV90Binding(@NonNull FrameLayout rootView, @NonNull TextView text,
      @NonNull TextView recommend) {
    this.rootView = rootView;
    this.text = text;
    this.recommend = recommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeTabItemBeforV90Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeTabItemBeforV90Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout params without adding the
    // root; attaching happens separately below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.recharge_tab_item_befor_v9_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeTabItemBeforV90Binding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The labeled block lets a failed lookup jump straight to the throw; only a full set of views
    // reaches the return.
    missingId: {
      // Uses the platform ID android.R.id.text1 rather than an app ID, so its error name is
      // "text1".
      TextView text = (TextView) rootView.findViewById(android.R.id.text1);
      if (text == null) {
        missingId = "text1";
        break missingId;
      }

      TextView recommend = (TextView) rootView.findViewById(R.id.tv_recommend);
      if (recommend == null) {
        missingId = "tvRecommend";
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new RechargeTabItemBeforV90Binding((FrameLayout) rootView, text, recommend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
