/*
 * Wraps the default_split_line_h layout, whose whole content is one ImageView that is also the
 * root. There are no child lookups: bind only rejects a null root and casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DefaultSplitLineHBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public DefaultSplitLineHBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultSplitLineHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultSplitLineHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.default_split_line_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultSplitLineHBinding bind(@NonNull View rootView) {
    // Throws with message "rootView" for a null argument rather than failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView throws ClassCastException.
    return new DefaultSplitLineHBinding((ImageView) rootView);
  }
}
