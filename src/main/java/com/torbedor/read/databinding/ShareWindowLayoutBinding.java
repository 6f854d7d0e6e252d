/*
 * Binds the share_window_layout views: a LinearLayout root and six LinearLayout containers found
 * by id beneath it. The inflate overloads create the layout and call bind, which checks the ids
 * one by one. bind throws a NullPointerException naming the first missing id; when all are found
 * it builds the binding with the root cast to LinearLayout. Field values never change after
 * construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ShareWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final LinearLayout fbShareLayout;
  @NonNull
  public final LinearLayout lineMoreLayout;
  @NonNull
  public final LinearLayout lineShareLayout;
  /**
   * Holds whatever findViewById returns for root_view, which is the top view itself if that view
   * carries this id; the field name avoids clashing with rootView.
   */
  @NonNull
  public final LinearLayout rootViewContainer;
  @NonNull
  public final LinearLayout shareWindowRoot;
  @NonNull
  public final LinearLayout wxShareLayout;

  public ShareWindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fbShareLayout,
      @NonNull LinearLayout lineMoreLayout, @NonNull LinearLayout lineShareLayout,
      @NonNull LinearLayout rootViewContainer, @NonNull LinearLayout shareWindowRoot,
      @NonNull LinearLayout wxShareLayout) {
    this.rootView = rootView;
    this.fbShareLayout = fbShareLayout;
    this.lineMoreLayout = lineMoreLayout;
    this.lineShareLayout = lineShareLayout;
    this.rootViewContainer = rootViewContainer;
    this.shareWindowRoot = shareWindowRoot;
    this.wxShareLayout = wxShareLayout;
  }

  @NonNull
  public static ShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens below, so that bind searches
    // the new root rather than parent.
    View root = inflater.inflate(R.layout.share_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWindowLayoutBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String id;
    // Lookups run in field order, and when a break leaves the block id holds the name of the view
    // being checked.
    missingId: {
      id = "fbShareLayout";
      LinearLayout fbShareLayout = (LinearLayout) rootView.findViewById(R.id.fb_share_layout);
      if (fbShareLayout == null) {
        break missingId;
      }

      id = "lineMoreLayout";
      LinearLayout lineMoreLayout = (LinearLayout) rootView.findViewById(R.id.line_more_layout);
      if (lineMoreLayout == null) {
        break missingId;
      }

      id = "lineShareLayout";
      LinearLayout lineShareLayout = (LinearLayout) rootView.findViewById(R.id.line_share_layout);
      if (lineShareLayout == null) {
        break missingId;
      }

      // The reported name is rootView, not the field name rootViewContainer, so an error for
      // root_view reads "Missing required view with ID: rootView".
      id = "rootView";
      LinearLayout rootViewContainer = (LinearLayout) rootView.findViewById(R.id.root_view);
      if (rootViewContainer == null) {
        break missingId;
      }

      id = "shareWindowRoot";
      LinearLayout shareWindowRoot = (LinearLayout) rootView.findViewById(R.id.share_window_root);
      if (shareWindowRoot == null) {
        break missingId;
      }

      id = "wxShareLayout";
      LinearLayout wxShareLayout = (LinearLayout) rootView.findViewById(R.id.wx_share_layout);
      if (wxShareLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the top view is not a LinearLayout.
      return new ShareWindowLayoutBinding((LinearLayout) rootView, fbShareLayout, lineMoreLayout,
          lineShareLayout, rootViewContainer, shareWindowRoot, wxShareLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
