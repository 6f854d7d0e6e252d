/*
 * Binds the single BookView_Web of browser_html, under a FrameLayout root, to a holder; inflate
 * builds the tree and bind checks that the view exists.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.ui.BookView_Web;
import com.torbedor.read.R;

public final class BrowserHtmlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BookView_Web bookview;

  public BrowserHtmlBinding(@NonNull FrameLayout rootView, @NonNull BookView_Web bookview) {
    this.rootView = rootView;
    this.bookview = bookview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. root is added after inflation so that bind
   * receives the inflated FrameLayout, not the parent.
   */
  @NonNull
  public static BrowserHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is only one lookup, so the only missing-view failure is an absent bookview. rootView
   * must be a FrameLayout for the cast, and the view with ID bookview must be a BookView_Web.
   */
  @NonNull
  public static BrowserHtmlBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.bookview;
      BookView_Web bookview = rootView.findViewById(id);
      if (bookview == null) {
        missingId = "bookview";
        break missingId;
      }

      return new BrowserHtmlBinding((FrameLayout) rootView, bookview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
