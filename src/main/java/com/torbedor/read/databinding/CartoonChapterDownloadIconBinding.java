/*
 * Wraps a layout whose root is a FrameLayout and which has no child views looked up by id, so the
 * binding holds only the root. inflate builds the view detached, optionally adds it to a parent,
 * and passes it to bind.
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

public final class CartoonChapterDownloadIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CartoonChapterDownloadIconBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonChapterDownloadIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonChapterDownloadIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attach flag needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.cartoon_chapter_download_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonChapterDownloadIconBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only check is that a root was given.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a FrameLayout.
    return new CartoonChapterDownloadIconBinding((FrameLayout) rootView);
  }
}
