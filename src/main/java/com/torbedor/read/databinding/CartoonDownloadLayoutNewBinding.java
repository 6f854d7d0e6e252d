/*
 * Binds the cartoon_download_layout_new tree: a LinearLayout root holding a ZYViewPager, a
 * ZYTitleBar and a second LinearLayout, each looked up once and kept in a final field. Both
 * inflate overloads lead into bind, which is also the entry point for a tree inflated elsewhere.
 * bind either returns a binding with every field set or throws, naming the first view it could not
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class CartoonDownloadLayoutNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYViewPager cartDownViewPager;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonDownloadLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull ZYViewPager cartDownViewPager, @NonNull ZYTitleBar publicTop,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartDownViewPager = cartDownViewPager;
    this.publicTop = publicTop;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView after inflation rather than by the inflater, so attachToParent
   * true requires a non-null parent. The one-argument overload passes null and false, so that step
   * is skipped.
   */
  @NonNull
  public static CartoonDownloadLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_download_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // findViewById checks the root and then its descendants depth-first, returning the first
    // match. If this layout repeated an id, the view that search reaches first would be bound.
    missingId: {
      id = R.id.cart_down_view_pager;
      ZYViewPager cartDownViewPager = rootView.findViewById(id);
      if (cartDownViewPager == null) {
        missingId = "cartDownViewPager";
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      id = R.id.themell_skin_and_font;
      LinearLayout themellSkinAndFont = rootView.findViewById(id);
      if (themellSkinAndFont == null) {
        missingId = "themellSkinAndFont";
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout. Any other root type throws
      // ClassCastException here, after all three lookups have already succeeded.
      return new CartoonDownloadLayoutNewBinding((LinearLayout) rootView, cartDownViewPager,
          publicTop, themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
