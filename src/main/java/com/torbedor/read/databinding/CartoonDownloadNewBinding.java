/*
 * Keeps typed references into the cartoon_download_new tree, whose root is a ZYShadowLinearLayout,
 * along with a TextView, a CartoonGridView, a further ZYShadowLinearLayout, a ZYTitleBar and a
 * FrameLayout. The inflate overloads build the tree and hand it to bind, and bind may also be
 * given a tree inflated elsewhere. bind looks up the five children in a fixed order and throws
 * NullPointerException naming the first missing one, so an instance exists only once every field
 * is non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.CartoonGridView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonDownloadNewBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadBtn;

  @NonNull
  public final CartoonGridView cartoonDownloadGv;

  /**
   * findViewById also tests the view it is called on. If the root carried the
   * cartoon_download_root_layout id, this field and rootView would refer to the same object.
   */
  @NonNull
  public final ZYShadowLinearLayout cartoonDownloadRootLayout;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final FrameLayout topContent;

  public CartoonDownloadNewBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView cartoonDownloadBtn, @NonNull CartoonGridView cartoonDownloadGv,
      @NonNull ZYShadowLinearLayout cartoonDownloadRootLayout, @NonNull ZYTitleBar publicTop,
      @NonNull FrameLayout topContent) {
    this.rootView = rootView;
    this.cartoonDownloadBtn = cartoonDownloadBtn;
    this.cartoonDownloadGv = cartoonDownloadGv;
    this.cartoonDownloadRootLayout = cartoonDownloadRootLayout;
    this.publicTop = publicTop;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only uses parent to build layout params and never attaches the root itself.
   * Attaching happens through addView when requested, which needs a non-null parent.
   */
  @NonNull
  public static CartoonDownloadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_download_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadNewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run button, grid, root layout, title bar, then top_content. If the first two resolve
    // but cartoon_download_root_layout does not, missingId becomes "cartoonDownloadRootLayout" and
    // control jumps past the return, so the title bar and top_content are never looked up.
    missingId: {
      id = R.id.cartoon_download_btn;
      TextView cartoonDownloadBtn = rootView.findViewById(id);
      if (cartoonDownloadBtn == null) {
        missingId = "cartoonDownloadBtn";
        break missingId;
      }

      id = R.id.cartoon_download_gv;
      CartoonGridView cartoonDownloadGv = rootView.findViewById(id);
      if (cartoonDownloadGv == null) {
        missingId = "cartoonDownloadGv";
        break missingId;
      }

      id = R.id.cartoon_download_root_layout;
      ZYShadowLinearLayout cartoonDownloadRootLayout = rootView.findViewById(id);
      if (cartoonDownloadRootLayout == null) {
        missingId = "cartoonDownloadRootLayout";
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      id = R.id.top_content;
      FrameLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        missingId = "topContent";
        break missingId;
      }

      return new CartoonDownloadNewBinding((ZYShadowLinearLayout) rootView, cartoonDownloadBtn,
          cartoonDownloadGv, cartoonDownloadRootLayout, publicTop, topContent);
    }
    // This line is reached only through a break, so missingId is definitely assigned. The message
    // carries the camelCase field name, not the snake_case resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
