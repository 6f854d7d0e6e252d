/*
 * Binds the vip_vouchers_page_layout resource, whose root is a ZYShadowLinearLayout. inflate
 * builds the tree and passes its top view to bind. bind finds a TextView and a ZYTitleBar and
 * hands them, with the cast root, to the constructor. The title bar is found through the same
 * vip_public_title_bar id as in VipMedalPageLayoutBinding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class VipVouchersPageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView vipGetVouchersBtn;

  @NonNull
  public final ZYTitleBar vipPublicTitleBar;

  public VipVouchersPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView vipGetVouchersBtn, @NonNull ZYTitleBar vipPublicTitleBar) {
    this.rootView = rootView;
    this.vipGetVouchersBtn = vipGetVouchersBtn;
    this.vipPublicTitleBar = vipPublicTitleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipVouchersPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the layout's root; the root is
   * added to parent afterwards only on request, and parent must not be null then.
   */
  @NonNull
  public static VipVouchersPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_vouchers_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The button is looked up before the title bar, so a tree missing both reports "Missing required
   * view with ID: vipGetVouchersBtn"; only when the button is present can a missing title bar be
   * reported.
   */
  @NonNull
  public static VipVouchersPageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    int id;
    String missingId;
    missingId: {
      id = R.id.vip_get_vouchers_btn;
      TextView vipGetVouchersBtn = rootView.findViewById(id);
      if (vipGetVouchersBtn == null) {
        missingId = "vipGetVouchersBtn";
        break missingId;
      }

      id = R.id.vip_public_title_bar;
      ZYTitleBar vipPublicTitleBar = rootView.findViewById(id);
      if (vipPublicTitleBar == null) {
        missingId = "vipPublicTitleBar";
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another class throws
      // ClassCastException here rather than the missing-view exception.
      return new VipVouchersPageLayoutBinding((ZYShadowLinearLayout) rootView, vipGetVouchersBtn,
          vipPublicTitleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
