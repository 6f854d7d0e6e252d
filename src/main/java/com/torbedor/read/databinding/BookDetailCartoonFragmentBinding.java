/*
 * Binds the cartoon book detail fragment layout: a FrameLayout root holding a MaterialProgressBar
 * and a ZoomImageView. Both inflate paths create the root detached, add it to a parent only when
 * requested and pass it to bind. bind finds the two children by id in a fixed order, throws on the
 * first one missing and casts the root to FrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailCartoonFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialProgressBar loadingProgressBar;

  @NonNull
  public final ZoomImageView zoomImageView;

  public BookDetailCartoonFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialProgressBar loadingProgressBar, @NonNull ZoomImageView zoomImageView) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does that when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.book_detail_cartoon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required view and reports the first one that is missing.
    int id;
    String missingId;
    // The progress bar is checked first, so with both views missing the message names
    // loadingProgress only.
    missingId: {
      id = R.id.loading_progress;
      MaterialProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        missingId = "loadingProgress";
        break missingId;
      }

      id = R.id.zoom_imageview;
      ZoomImageView zoomImageView = rootView.findViewById(id);
      if (zoomImageView == null) {
        // The reported name keeps the id's spelling, zoomImageview, rather than the field's
        // zoomImageView.
        missingId = "zoomImageview";
        break missingId;
      }

      // The cast happens only after both lookups succeed, and fails with ClassCastException if the
      // root is not a FrameLayout.
      return new BookDetailCartoonFragmentBinding((FrameLayout) rootView, loadingProgressBar,
          zoomImageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
