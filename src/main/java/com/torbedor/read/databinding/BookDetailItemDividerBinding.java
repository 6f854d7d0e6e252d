/*
 * Wraps the divider layout, whose root has no child views to look up, so the holder keeps only
 * that root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BookDetailItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the root type is plain View, bind accepts whatever view the layout produces without
    // a cast.
    View root = inflater.inflate(R.layout.book_detail_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemDividerBinding bind(@NonNull View rootView) {
    // With no children to check, the only failure bind reports is a null argument. That is thrown
    // as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookDetailItemDividerBinding(rootView);
  }
}
