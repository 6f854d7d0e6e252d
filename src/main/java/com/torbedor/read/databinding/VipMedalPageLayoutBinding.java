/*
 * Binds the vip_medal_page_layout resource: inflate builds the tree and hands its top view to
 * bind. bind finds the single child vipPublicTitleBar and pairs it with the root, cast to
 * ZYShadowLinearLayout, in an immutable binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class VipMedalPageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar vipPublicTitleBar;

  public VipMedalPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar vipPublicTitleBar) {
    this.rootView = rootView;
    this.vipPublicTitleBar = vipPublicTitleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMedalPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Resolves layout params against parent but attaches by hand, so the view passed to bind is the
   * layout's top view and not parent; parent must not be null when attachToParent is true.
   */
  @NonNull
  public static VipMedalPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_medal_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the only failure message is "Missing required view with ID:
   * vipPublicTitleBar". A root that is not a ZYShadowLinearLayout fails at the cast in the return
   * instead.
   */
  @NonNull
  public static VipMedalPageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    int id;
    String missingId;
    missingId: {
      id = R.id.vip_public_title_bar;
      ZYTitleBar vipPublicTitleBar = rootView.findViewById(id);
      if (vipPublicTitleBar == null) {
        missingId = "vipPublicTitleBar";
        break missingId;
      }

      return new VipMedalPageLayoutBinding((ZYShadowLinearLayout) rootView, vipPublicTitleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
