/*
 * Binds the book_detail_loading_layout, exposing a LinearLayout, a MaterialProgressBar and a
 * TextView under a FrameLayout root. Callers either call inflate, which builds the tree and then
 * binds it, or call bind on an existing root. bind checks the three children in a fixed order and
 * stops at the first null. Only one missing ID is ever reported, even when several are absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bookDetailChapterLoadError;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final TextView netErrorTv;

  public BookDetailLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bookDetailChapterLoadError,
      @NonNull MaterialProgressBar loadingProgress, @NonNull TextView netErrorTv) {
    this.rootView = rootView;
    this.bookDetailChapterLoadError = bookDetailChapterLoadError;
    this.loadingProgress = loadingProgress;
    this.netErrorTv = netErrorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // parameters without adding it. The addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.book_detail_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      // Each name is stored before its lookup, so when bookDetailChapterLoadError is found but
      // loading_progress is not, the break leaves loadingProgress in missingId.
      missingId = "bookDetailChapterLoadError";
      LinearLayout bookDetailChapterLoadError = (LinearLayout) rootView.findViewById(R.id.book_detail_chapter_load_error);
      if (bookDetailChapterLoadError == null) {
        break missingId;
      }

      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = (MaterialProgressBar) rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "netErrorTv";
      TextView netErrorTv = (TextView) rootView.findViewById(R.id.net_error_tv);
      if (netErrorTv == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds, so a wrong root type surfaces
      // as ClassCastException rather than as a missing-view error.
      return new BookDetailLoadingLayoutBinding((FrameLayout) rootView, bookDetailChapterLoadError,
          loadingProgress, netErrorTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
