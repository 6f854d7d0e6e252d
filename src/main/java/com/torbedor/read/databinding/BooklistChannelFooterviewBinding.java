/*
 * Binds booklist_channel_footerview, a LinearLayout root with an ImageView and a TextView, so
 * callers can use the two views through typed final fields. inflate creates the tree, optionally
 * adds it to a parent, then delegates to bind, which throws naming the first of the two views it
 * cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistChannelFooterviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView loadMoreProgress;

  @NonNull
  public final TextView loadMoreText;

  public BooklistChannelFooterviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadMoreProgress, @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.loadMoreProgress = loadMoreProgress;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached anywhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the footer's own root; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.booklist_channel_footerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelFooterviewBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "loadMoreProgress";
      // If load_more_progress is absent, the load_more_text lookup is skipped and the exception
      // names loadMoreProgress.
      ImageView loadMoreProgress = rootView.findViewById(R.id.load_more_progress);
      if (loadMoreProgress == null) {
        break missingId;
      }

      missingId = "loadMoreText";
      TextView loadMoreText = rootView.findViewById(R.id.load_more_text);
      if (loadMoreText == null) {
        break missingId;
      }

      // getRoot later returns this same LinearLayout, so the binding and its root stay paired.
      return new BooklistChannelFooterviewBinding((LinearLayout) rootView, loadMoreProgress,
          loadMoreText);
    }
    // Reached only on a break, carrying the name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
