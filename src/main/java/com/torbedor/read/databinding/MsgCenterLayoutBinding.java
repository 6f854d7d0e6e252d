/*
 * Binds msg_center_layout, whose ZYShadowLinearLayout root holds a ZYViewPager, a
 * RedPointTabLayout and a ZYTitleBar. inflate builds the hierarchy and hands it to bind. bind
 * looks up each child under the root, stops at the first one absent and reports it by name, or
 * returns a binding with all three fields set. The binding only stores references and does not
 * connect the tab layout to the pager.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.RedPointTabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class MsgCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYViewPager contentViewPager;

  @NonNull
  public final RedPointTabLayout typeTabLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  public MsgCenterLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYViewPager contentViewPager, @NonNull RedPointTabLayout typeTabLayout,
      @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.contentViewPager = contentViewPager;
    this.typeTabLayout = typeTabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView appends the root after parent's
    // existing children. The append happens only once inflation has finished.
    View root = inflater.inflate(R.layout.msg_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterLayoutBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "msgContentViewpager";
      // The order of these lookups decides which name is reported when several are absent: the
      // pager is checked first, then the tab layout, then the title bar.
      ZYViewPager contentViewPager = (ZYViewPager) rootView.findViewById(R.id.msg_content_viewpager);
      if (contentViewPager == null) {
        break missingId;
      }

      missingId = "msgTypeTabLayout";
      RedPointTabLayout typeTabLayout = (RedPointTabLayout) rootView.findViewById(R.id.msg_type_tab_layout);
      if (typeTabLayout == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      return new MsgCenterLayoutBinding((ZYShadowLinearLayout) rootView, contentViewPager,
          typeTabLayout, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
