/*
 * Binds the cloud browser list layout, whose ZYShadowLinearLayout root holds a TabLayout, a
 * ZYViewPager, a no-data view, a title bar and an inner ZYShadowLinearLayout. Callers obtain an
 * instance from inflate or bind. inflate builds the tree without attaching it, optionally adds it
 * to a parent, then defers to bind. bind resolves the five children by id in a fixed order and
 * throws a NullPointerException naming the first one absent, so a binding it returns holds no null
 * reference.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudBrowserListBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYViewPager cartDownViewPager;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final TabLayout publicTablayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Same type as rootView, but obtained by id lookup in bind rather than by casting the root.
   */
  @NonNull
  public final ZYShadowLinearLayout themellSkinAndFont;

  /**
   * Arguments are stored without checks. The non-null guarantee comes from bind, which reaches
   * this constructor only after every lookup has succeeded.
   */
  public CloudBrowserListBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYViewPager cartDownViewPager, @NonNull NoDataView noDataView,
      @NonNull TabLayout publicTablayout, @NonNull ZYTitleBar publicTitle,
      @NonNull ZYShadowLinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartDownViewPager = cartDownViewPager;
    this.noDataView = noDataView;
    this.publicTablayout = publicTablayout;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudBrowserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudBrowserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root view, which bind
    // needs to cast. The parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.cloud_browser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudBrowserListBinding bind(@NonNull View rootView) {
    // Each missing view records its name and breaks out to the throw below.
    String missingId;
    // Example: if cartDownViewPager and noDataView are found but public_tablayout is not,
    // missingId is "publicTablayout" and the title bar and themellSkinAndFont lookups are skipped.
    missingId: {
      ZYViewPager cartDownViewPager = rootView.findViewById(R.id.cart_down_view_pager);
      if (cartDownViewPager == null) {
        missingId = "cartDownViewPager";
        break missingId;
      }

      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        missingId = "noDataView";
        break missingId;
      }

      TabLayout publicTablayout = rootView.findViewById(R.id.public_tablayout);
      if (publicTablayout == null) {
        missingId = "publicTablayout";
        break missingId;
      }

      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      ZYShadowLinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        missingId = "themellSkinAndFont";
        break missingId;
      }

      // The cast assumes a ZYShadowLinearLayout root. Another root type throws ClassCastException
      // instead of the NullPointerException used for missing children.
      return new CloudBrowserListBinding((ZYShadowLinearLayout) rootView, cartDownViewPager,
          noDataView, publicTablayout, publicTitle, themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
