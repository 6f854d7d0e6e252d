/*
 * Wraps the grid_view_folder layout, whose root view is itself a ViewGridFolder, so the binding
 * holds only that root and no child fields. Both inflate overloads delegate to bind, which checks
 * for null and casts.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;
import com.torbedor.read.R;

public final class GridViewFolderBinding implements ViewBinding {
  @NonNull
  public final ViewGridFolder rootView;

  public GridViewFolderBinding(@NonNull ViewGridFolder rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewGridFolder getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_view_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewFolderBinding bind(@NonNull View rootView) {
    // Only the root is needed, so there is no id lookup; a null root is rejected here with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new GridViewFolderBinding((ViewGridFolder) rootView);
  }
}
