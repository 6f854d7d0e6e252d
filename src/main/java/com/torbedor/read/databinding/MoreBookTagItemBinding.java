/*
 * Wraps more_book_tag_item, a layout whose root is itself a Chip. The binding holds only that root
 * and performs no child lookups; both inflate overloads still pass through bind for the cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

public final class MoreBookTagItemBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public MoreBookTagItemBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreBookTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreBookTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_book_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBookTagItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case, and it is reported
    // with the parameter name. Otherwise the view is cast to Chip and wrapped as is.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoreBookTagItemBinding((Chip) rootView);
  }
}
