/*
 * Binds the views of the voucher_layout resource to typed final fields, so callers can reach the
 * title bar, tab layout, view pager, button and error stub without their own findViewById calls.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each child by
 * id in a fixed order and either builds the binding or throws on the first id it cannot find. The
 * inflated root is stored as rootView and is what getRoot returns.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class VoucherLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowRelativeLayout rootView;

  @NonNull
  public final ZYShadowRelativeLayout couponDetailRootLayout;

  /**
   * This field holds the stub object itself. Once the stub is inflated it removes itself from the
   * view tree, so the reference then no longer points at a view on screen.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialButton mbtnOk;

  @NonNull
  public final TabLayout publicTablayout;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final ZYViewPager voucherViewPager;

  public VoucherLayoutBinding(@NonNull ZYShadowRelativeLayout rootView,
      @NonNull ZYShadowRelativeLayout couponDetailRootLayout,
      @NonNull ViewStub loadingErrorViewStub, @NonNull MaterialButton mbtnOk,
      @NonNull TabLayout publicTablayout, @NonNull ZYTitleBar publicTop,
      @NonNull ZYViewPager voucherViewPager) {
    this.rootView = rootView;
    this.couponDetailRootLayout = couponDetailRootLayout;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mbtnOk = mbtnOk;
    this.publicTablayout = publicTablayout;
    this.publicTop = publicTop;
    this.voucherViewPager = voucherViewPager;
  }

  @Override
  @NonNull
  public ZYShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML have no parent to build
    // LayoutParams from, so they are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.voucher_layout, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, missingId holds the name reported in the exception.
    int id;
    String missingId;
    // Each step sets id and missingId before its lookup, so a break leaves missingId naming the
    // view that failed. Lookups run in this order, so if two views are missing only the earlier
    // one is reported.
    missingId: {
      id = R.id.coupon_detail_root_layout;
      missingId = "couponDetailRootLayout";
      // findViewById also checks the root view itself, so this returns rootView if the root
      // carries this id.
      ZYShadowRelativeLayout couponDetailRootLayout = rootView.findViewById(id);
      if (couponDetailRootLayout == null) {
        break missingId;
      }

      id = R.id.loading_error_view_stub;
      missingId = "loadingErrorViewStub";
      // bind expects a freshly inflated tree. After ViewStub.inflate the stub has left the
      // hierarchy, so this lookup no longer finds it by this id.
      ViewStub loadingErrorViewStub = rootView.findViewById(id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.mbtn_ok;
      missingId = "mbtnOk";
      MaterialButton mbtnOk = rootView.findViewById(id);
      if (mbtnOk == null) {
        break missingId;
      }

      id = R.id.public_tablayout;
      missingId = "publicTablayout";
      TabLayout publicTablayout = rootView.findViewById(id);
      if (publicTablayout == null) {
        break missingId;
      }

      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.vouncher_viewpager;
      missingId = "vouncherViewpager";
      ZYViewPager voucherViewPager = rootView.findViewById(id);
      if (voucherViewPager == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The cast requires the layout's root
      // element to be a ZYShadowRelativeLayout, otherwise a ClassCastException is thrown here.
      return new VoucherLayoutBinding((ZYShadowRelativeLayout) rootView, couponDetailRootLayout,
          loadingErrorViewStub, mbtnOk, publicTablayout, publicTop, voucherViewPager);
    }
    // This is reached only through a break. For example, a tree lacking public_top gives "Missing
    // required view with ID: publicTop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
