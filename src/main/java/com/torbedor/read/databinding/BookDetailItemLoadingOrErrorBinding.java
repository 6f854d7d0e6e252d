/*
 * Ties the loading-or-error layout to typed fields for its root and three inner views. Both
 * inflate overloads build the view tree from the layout and hand its root to bind. bind looks up
 * the three child views by ID and returns a holder whose final fields keep pointing at those same
 * views. Callers build one holder per view tree and read the views through its fields.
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

/**
 * A view binding class for the layout book_detail_item_loading_or_error.xml.
 *
 * <p>This class holds a reference to every view binding connection in the layout.</p>
 *
 * <p>All view binding connections are immutable.</p>
 */
public final class BookDetailItemLoadingOrErrorBinding implements ViewBinding {
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout loadingAnimLayout;

  @NonNull
  public final TextView loadingAnimText;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  public BookDetailItemLoadingOrErrorBinding(
      @NonNull FrameLayout root,
      @NonNull FrameLayout loadingAnimLayout,
      @NonNull TextView loadingAnimText,
      @NonNull MaterialProgressBar loadingProgress) {
    this.root = root;
    this.loadingAnimLayout = loadingAnimLayout;
    this.loadingAnimText = loadingAnimText;
    this.loadingProgress = loadingProgress;
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater make layout params suited to that
    // parent, while the method still returns the layout's own root rather than the parent. The
    // view is then added by hand below.
    View root = inflater.inflate(R.layout.book_detail_item_loading_or_error, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this labelled block with id and missingId still naming that
    // view, so the single throw at the end reports it. Lookups run in order, so if both
    // loading_anim_txt and loading_progress are absent, only loadingAnimTxt is named.
    missingId: {
      id = R.id.layout_loading_anim;
      missingId = "layoutLoadingAnim";
      FrameLayout loadingAnimLayout = rootView.findViewById(id);
      if (loadingAnimLayout == null) {
        break missingId;
      }
      id = R.id.loading_anim_txt;
      missingId = "loadingAnimTxt";
      TextView loadingAnimText = rootView.findViewById(id);
      if (loadingAnimText == null) {
        break missingId;
      }
      id = R.id.loading_progress;
      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new BookDetailItemLoadingOrErrorBinding((FrameLayout) rootView, loadingAnimLayout,
          loadingAnimText, loadingProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
