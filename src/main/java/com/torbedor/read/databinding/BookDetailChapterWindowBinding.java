/*
 * Binds the chapter window, a FrameLayout root containing the chapter ListView, a loading area
 * with its progress bar, and a network error container with its text. bind resolves the five
 * children in a fixed order and stores them together, so callers reach the list, loading and error
 * views through one object. Any missing child stops construction with a NullPointerException
 * naming that child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

/**
 * A view binding for {@link R.layout#book_detail_chapter_window}
 */
public final class BookDetailChapterWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView bookDetailChapterListview;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final FrameLayout loadingProgressFl;

  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final TextView netErrorTv;

  public BookDetailChapterWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ListView bookDetailChapterListview, @NonNull MaterialProgressBar loadingProgress,
      @NonNull FrameLayout loadingProgressFl, @NonNull LinearLayout netErrorContainer,
      @NonNull TextView netErrorTv) {
    this.rootView = rootView;
    this.bookDetailChapterListview = bookDetailChapterListview;
    this.loadingProgress = loadingProgress;
    this.loadingProgressFl = loadingProgressFl;
    this.netErrorContainer = netErrorContainer;
    this.netErrorTv = netErrorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach off still resolves the root's layout_ attributes against
    // parent. Passing true with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.book_detail_chapter_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterWindowBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    // Lookups run in this order: list, progress bar, progress frame, error container, error text.
    // For example, a tree lacking both net_error_container and net_error_tv reports
    // netErrorContainer, because that check comes first.
    missingId: {
      id = R.id.book_detail_chapter_listview;
      missingId = "bookDetailChapterListview";
      ListView bookDetailChapterListview = rootView.findViewById(id);
      if (bookDetailChapterListview == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingId = "loadingProgress";
      // MaterialProgressBar is a custom view type, so the layout must declare that class or a
      // subclass under loading_progress, or the assignment throws ClassCastException.
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_progress_fl;
      missingId = "loadingProgressFl";
      FrameLayout loadingProgressFl = rootView.findViewById(id);
      if (loadingProgressFl == null) {
        break missingId;
      }

      id = R.id.net_error_container;
      missingId = "netErrorContainer";
      LinearLayout netErrorContainer = rootView.findViewById(id);
      if (netErrorContainer == null) {
        break missingId;
      }

      id = R.id.net_error_tv;
      missingId = "netErrorTv";
      TextView netErrorTv = rootView.findViewById(id);
      if (netErrorTv == null) {
        break missingId;
      }

      // The six references are fixed from here on, so binding a freshly inflated tree needs a new
      // binding object.
      return new BookDetailChapterWindowBinding((FrameLayout) rootView, bookDetailChapterListview,
          loadingProgress, loadingProgressFl, netErrorContainer, netErrorTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
