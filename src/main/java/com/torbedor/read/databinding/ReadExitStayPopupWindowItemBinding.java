/*
 * Wraps the read_exit_stay_popup_window_item layout, whose root is itself a MaterialButton. The
 * binding exposes only that root and does no child lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ReadExitStayPopupWindowItemBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  public ReadExitStayPopupWindowItemBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadExitStayPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadExitStayPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes addView throw; otherwise parent only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.read_exit_stay_popup_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadExitStayPopupWindowItemBinding bind(@NonNull View rootView) {
    // With no child to look up, this null check is the only validation. A non-null view that is
    // not a MaterialButton fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ReadExitStayPopupWindowItemBinding((MaterialButton) rootView);
  }
}
