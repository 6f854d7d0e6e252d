/*
 * Wraps the multi-image container layout, whose only bound view is its FlexboxLayout root, so bind
 * makes no child lookups. The inflate overloads inflate without attaching, add the root to the
 * parent when asked, and pass it to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.torbedor.read.R;

public final class StoreItemViewMultiImageContainerBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout rootView;

  public StoreItemViewMultiImageContainerBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewMultiImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewMultiImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view_multi_image_container, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewMultiImageContainerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check turns a null root into a
    // NullPointerException naming rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new StoreItemViewMultiImageContainerBinding((FlexboxLayout) rootView);
  }
}
