/*
 * Binds the book_detail_list_footer layout, whose FrameLayout root holds a TextView and a
 * MaterialProgressBar. inflate builds the tree and passes its root to bind. bind resolves both
 * children in order and throws NullPointerException naming the first one absent. The root is cast
 * to FrameLayout only after both children are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailListFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadingNetError;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  public BookDetailListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingNetError, @NonNull MaterialProgressBar loadingProgress) {
    this.rootView = rootView;
    this.loadingNetError = loadingNetError;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_list_footer, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailListFooterBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "loadingNetError";
      TextView loadingNetError = (TextView) rootView.findViewById(R.id.loading_net_error);
      if (loadingNetError == null) {
        break missingId;
      }

      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = (MaterialProgressBar) rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      return new BookDetailListFooterBinding((FrameLayout) rootView, loadingNetError,
          loadingProgress);
    }
    // Reached only through a break, so missingId holds the child that failed; for example, if
    // loading_progress is absent the message ends in loadingProgress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
