/*
 * Binds the views of recharge_discount_banner_view inside a caller's container. inflate adds the
 * layout to the given parent and then binds the parent. bind looks up each of the five children by
 * id and throws a NullPointerException naming the first one missing; otherwise it stores all of
 * them in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeDiscountBannerViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper that other views in the layout
   * can be constrained to.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatTextView discountBookNameText;

  @NonNull
  public final AppCompatTextView discountOffText;

  @NonNull
  public final AppCompatTextView discountTitleText;

  /**
   * The constructor takes centerGuideline last, although the field is declared second. bind also
   * passes it last, so callers must follow the parameter list, not the field order.
   */
  public RechargeDiscountBannerViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatTextView discountBookNameText,
      @NonNull AppCompatTextView discountOffText, @NonNull AppCompatTextView discountTitleText,
      @NonNull Guideline centerGuideline) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.discountBookNameText = discountBookNameText;
    this.discountOffText = discountOffText;
    this.discountTitleText = discountTitleText;
    this.centerGuideline = centerGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDiscountBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check is explicit because @NonNull is not enforced at runtime. A null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recharge_discount_banner_view, parent);
    // The binding's root is the parent, so getRoot returns the caller's container and the lookups
    // search all of its children.
    return bind(parent);
  }

  @NonNull
  public static RechargeDiscountBannerViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.bg_view;
      AppCompatImageView backgroundImage = (AppCompatImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        missingId = "bgView";
        break missingId;
      }

      id = R.id.discount_book_name;
      AppCompatTextView discountBookNameText = (AppCompatTextView) rootView.findViewById(id);
      if (discountBookNameText == null) {
        missingId = "discountBookName";
        break missingId;
      }

      id = R.id.discount_discount_off;
      AppCompatTextView discountOffText = (AppCompatTextView) rootView.findViewById(id);
      if (discountOffText == null) {
        missingId = "discountDiscountOff";
        break missingId;
      }

      id = R.id.discount_title;
      AppCompatTextView discountTitleText = (AppCompatTextView) rootView.findViewById(id);
      if (discountTitleText == null) {
        missingId = "discountTitle";
        break missingId;
      }

      id = R.id.guide_line_center;
      Guideline centerGuideline = (Guideline) rootView.findViewById(id);
      if (centerGuideline == null) {
        missingId = "guideLineCenter";
        break missingId;
      }

      return new RechargeDiscountBannerViewBinding(rootView, backgroundImage, discountBookNameText,
          discountOffText, discountTitleText, centerGuideline);
    }
    // Reached only by a break. For example, missingId is "guideLineCenter" when the guideline id
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
