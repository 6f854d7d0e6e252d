/*
 * Binds the font_manager layout, a ZYShadowLinearLayout root with six required children: a view
 * pager, a ViewStub, a title bar, a tab container, a plain divider View and a nested shadow
 * layout. inflate builds the tree, optionally adds it to a parent, and passes the root to bind.
 * bind checks the children in declaration order and builds the holder only when all are present;
 * otherwise it throws NullPointerException naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FontManagerBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYViewPager fmViewPager;

  /**
   * Once a ViewStub inflates, it removes itself from the hierarchy and this field keeps pointing
   * at the detached stub, so views it produces must be reached some other way.
   */
  @NonNull
  public final ViewStub fontWifiAutoDownloadViewstub;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final RelativeLayout tabParams;

  @NonNull
  public final View tablayoutBelowLine;

  @NonNull
  public final ZYShadowLinearLayout themellSkinAndFont;

  public FontManagerBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYViewPager fmViewPager, @NonNull ViewStub fontWifiAutoDownloadViewstub,
      @NonNull ZYTitleBar publicTitle, @NonNull RelativeLayout tabParams,
      @NonNull View tablayoutBelowLine, @NonNull ZYShadowLinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.fmViewPager = fmViewPager;
    this.fontWifiAutoDownloadViewstub = fontWifiAutoDownloadViewstub;
    this.publicTitle = publicTitle;
    this.tabParams = tabParams;
    this.tablayoutBelowLine = tablayoutBelowLine;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.font_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.fm_view_pager;
      ZYViewPager fmViewPager = rootView.findViewById(id);
      if (fmViewPager == null) {
        missingId = "fmViewPager";
        break missingId;
      }

      id = R.id.font_wifi_auto_download_viewstub;
      // bind expects the stub still to be in place; after it has been inflated it is no longer in
      // the tree, so this lookup can fail and bind throws.
      ViewStub fontWifiAutoDownloadViewstub = rootView.findViewById(id);
      if (fontWifiAutoDownloadViewstub == null) {
        missingId = "fontWifiAutoDownloadViewstub";
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      id = R.id.tab_params;
      RelativeLayout tabParams = rootView.findViewById(id);
      if (tabParams == null) {
        missingId = "tabParams";
        break missingId;
      }

      // Typed as plain View, so any view class under tablayout_below_line passes; only its absence
      // fails.
      id = R.id.tablayout_below_line;
      View tablayoutBelowLine = rootView.findViewById(id);
      if (tablayoutBelowLine == null) {
        missingId = "tablayoutBelowLine";
        break missingId;
      }

      id = R.id.themell_skin_and_font;
      // This has the same type as the root, and findViewById also tests rootView itself, so a root
      // carrying this ID would satisfy the lookup.
      ZYShadowLinearLayout themellSkinAndFont = rootView.findViewById(id);
      if (themellSkinAndFont == null) {
        missingId = "themellSkinAndFont";
        break missingId;
      }

      // All six lookups succeeded; the cast still throws ClassCastException if the top view is not
      // a ZYShadowLinearLayout.
      return new FontManagerBinding((ZYShadowLinearLayout) rootView, fmViewPager,
          fontWifiAutoDownloadViewstub, publicTitle, tabParams, tablayoutBelowLine,
          themellSkinAndFont);
    }
    // For example, if both tab_params and themell_skin_and_font are absent, the message ends with
    // "tabParams", because the block exits at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
