/*
 * Holds the views of the vip_free_book_page_layout layout: a ZYShadowLinearLayout root with a
 * TextView (goBookStore) and a ZYTitleBar. Both inflate overloads end in bind, which finds the
 * text view first and then the title bar. It builds the holder only if both exist, and otherwise
 * throws a NullPointerException naming the missing one.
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

public final class VipFreeBookPageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout root;

  @NonNull
  public final TextView goBookStore;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Parameter order is root, text view, title bar, matching how bind calls it.
   */
  public VipFreeBookPageLayoutBinding(@NonNull ZYShadowLinearLayout root,
      @NonNull TextView goBookStore, @NonNull ZYTitleBar titleBar) {
    this.root = root;
    this.goBookStore = goBookStore;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipFreeBookPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFreeBookPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_free_book_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipFreeBookPageLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    // Lookup order decides the message: with both views missing, only "vipGoBookStore" is
    // reported, since the block breaks on the first failure.
    missingId: {
      missingId = "vipGoBookStore";
      TextView goBookStore = (TextView) rootView.findViewById(R.id.vip_go_book_store);
      if (goBookStore == null) {
        break missingId;
      }

      // Reported as "vipPublicTitleBar" while the field is titleBar, so a missing title bar
      // appears under that name.
      missingId = "vipPublicTitleBar";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.vip_public_title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // rootView must be a ZYShadowLinearLayout or the cast throws ClassCastException.
      return new VipFreeBookPageLayoutBinding((ZYShadowLinearLayout) rootView, goBookStore,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
