/*
 * Binds the six views of the browser_cartoon resource, among them a CartoonListView, a
 * CartoonViewPager and a plain View, to final fields of a holder rooted at a RelativeLayout.
 * inflate creates that tree and passes it to bind. bind resolves each ID once and fails on the
 * first one absent, so later code reads fields instead of searching the tree again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.CartoonInfoView;
import com.torbedor.iReader.cartoon.view.CartoonListView;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonViewPager;
import com.torbedor.read.R;

public final class BrowserCartoonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CartoonInfoView cartoonBottomInfoLayout;

  /**
   * Both content views are required: bind fails unless the layout contains both a
   * cartoon_content_lv and a cartoon_content_vp.
   */
  @NonNull
  public final CartoonListView cartoonContentLv;

  @NonNull
  public final CartoonViewPager cartoonContentVp;

  @NonNull
  public final CartoonPageView cartoonLoadingErrorView;

  @NonNull
  public final View cartoonNightView;

  /**
   * An inner RelativeLayout found by ID. It is distinct from rootView unless the layout gives the
   * root this same ID.
   */
  @NonNull
  public final RelativeLayout layoutCartoonBrowser;

  public BrowserCartoonBinding(@NonNull RelativeLayout rootView,
      @NonNull CartoonInfoView cartoonBottomInfoLayout, @NonNull CartoonListView cartoonContentLv,
      @NonNull CartoonViewPager cartoonContentVp,
      @NonNull CartoonPageView cartoonLoadingErrorView, @NonNull View cartoonNightView,
      @NonNull RelativeLayout layoutCartoonBrowser) {
    this.rootView = rootView;
    this.cartoonBottomInfoLayout = cartoonBottomInfoLayout;
    this.cartoonContentLv = cartoonContentLv;
    this.cartoonContentVp = cartoonContentVp;
    this.cartoonLoadingErrorView = cartoonLoadingErrorView;
    this.cartoonNightView = cartoonNightView;
    this.layoutCartoonBrowser = layoutCartoonBrowser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static BrowserCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true. Attaching after inflation keeps the
   * inflated root, not parent, as the tree bind searches.
   */
  @NonNull
  public static BrowserCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. findViewById also checks rootView
   * itself, so any ID may match the root. The cast at the end needs rootView to be a
   * RelativeLayout.
   */
  @NonNull
  public static BrowserCartoonBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.cartoon_bottom_info_layout;
      CartoonInfoView cartoonBottomInfoLayout = rootView.findViewById(id);
      if (cartoonBottomInfoLayout == null) {
        missingId = "cartoonBottomInfoLayout";
        break missingId;
      }

      id = R.id.cartoon_content_lv;
      CartoonListView cartoonContentLv = rootView.findViewById(id);
      if (cartoonContentLv == null) {
        missingId = "cartoonContentLv";
        break missingId;
      }

      id = R.id.cartoon_content_vp;
      // A view with this ID of another class fails with ClassCastException at this assignment,
      // rather than with the missing-view exception below.
      CartoonViewPager cartoonContentVp = rootView.findViewById(id);
      if (cartoonContentVp == null) {
        missingId = "cartoonContentVp";
        break missingId;
      }

      id = R.id.cartoon_loading_error_view;
      CartoonPageView cartoonLoadingErrorView = rootView.findViewById(id);
      if (cartoonLoadingErrorView == null) {
        missingId = "cartoonLoadingErrorView";
        break missingId;
      }

      id = R.id.cartoon_night_view;
      View cartoonNightView = rootView.findViewById(id);
      if (cartoonNightView == null) {
        missingId = "cartoonNightView";
        break missingId;
      }

      id = R.id.layout_cartoon_browser;
      RelativeLayout layoutCartoonBrowser = rootView.findViewById(id);
      if (layoutCartoonBrowser == null) {
        missingId = "layoutCartoonBrowser";
        break missingId;
      }

      return new BrowserCartoonBinding((RelativeLayout) rootView, cartoonBottomInfoLayout,
          cartoonContentLv, cartoonContentVp, cartoonLoadingErrorView, cartoonNightView,
          layoutCartoonBrowser);
    }
    // Here missingId matches the field name, e.g. "cartoonNightView" when cartoon_night_view is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
