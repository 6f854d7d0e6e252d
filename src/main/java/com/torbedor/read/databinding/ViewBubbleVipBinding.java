/*
 * Holds the views of the view_bubble_vip layout: a ConstraintLayout root holding one
 * AppCompatTextView for the price. Either inflate overload ends in bind. bind finds
 * tv_bubble_vip_price and builds the holder, or throws a NullPointerException reading "Missing
 * required view with ID: tvBubbleVipPrice" when that view is absent.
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

public final class ViewBubbleVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView price;

  public ViewBubbleVipBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView price) {
    this.root = root;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBubbleVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBubbleVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_bubble_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBubbleVipBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "tvBubbleVipPrice";
      AppCompatTextView price =
          (AppCompatTextView) rootView.findViewById(R.id.tv_bubble_vip_price);
      if (price == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewBubbleVipBinding((ConstraintLayout) rootView, price);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
