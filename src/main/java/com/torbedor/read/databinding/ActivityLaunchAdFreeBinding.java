/*
 * Binds the launch layout, whose root FrameLayout must contain one required child container.
 * inflate builds the tree and hands it to bind, which finds that child and fails at once if it is
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActivityLaunchAdFreeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Resolved by R.id.native_ad_root, searching the root and its descendants.
   */
  @NonNull
  public final FrameLayout nativeAdRoot;

  public ActivityLaunchAdFreeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeAdRoot) {
    this.rootView = rootView;
    this.nativeAdRoot = nativeAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchAdFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchAdFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent for LayoutParams only. Attaching is handled by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launch_ad_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchAdFreeBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.native_ad_root;
      FrameLayout nativeAdRoot = rootView.findViewById(id);
      if (nativeAdRoot == null) {
        missingId = "nativeAdRoot";
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityLaunchAdFreeBinding((FrameLayout) rootView, nativeAdRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
