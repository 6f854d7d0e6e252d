/*
 * Holds typed references to the image and text views of recharge_vip_right_tip_in_read_view, whose
 * root must be a ConstraintLayout. Both inflate overloads end in bind, and bind can also wrap a
 * root that was inflated elsewhere. bind looks up each child by ID and returns an instance only
 * when every child is found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeVipRightTipInReadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView vipTipImg;

  @NonNull
  public final AppCompatTextView vipTipTxt;

  public RechargeVipRightTipInReadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView vipTipImg, @NonNull AppCompatTextView vipTipTxt) {
    this.rootView = rootView;
    this.vipTipImg = vipTipImg;
    this.vipTipTxt = vipTipTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeVipRightTipInReadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeVipRightTipInReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching was asked for, so parent still
    // supplies layout params; the view is then added by hand. A true flag with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.recharge_vip_right_tip_in_read_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeVipRightTipInReadViewBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break reports the first absent view, e.g. a layout
    // without vip_tip_img throws "Missing required view with ID: vipTipImg".
    missingId: {
      missingId = "vipTipImg";
      AppCompatImageView vipTipImg = rootView.findViewById(R.id.vip_tip_img);
      if (vipTipImg == null) {
        break missingId;
      }

      missingId = "vipTipTxt";
      AppCompatTextView vipTipTxt = rootView.findViewById(R.id.vip_tip_txt);
      if (vipTipTxt == null) {
        break missingId;
      }

      return new RechargeVipRightTipInReadViewBinding((ConstraintLayout) rootView, vipTipImg,
          vipTipTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
