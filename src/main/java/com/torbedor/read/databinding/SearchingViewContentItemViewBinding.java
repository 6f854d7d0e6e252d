/*
 * Gives typed access to a RelativeLayout root from searching_view__content_item_view and its two
 * children: an ImageView under the delete ID and a TextView under the title ID. Inflation and
 * binding are split so the same bind step serves both freshly inflated trees and trees inflated
 * elsewhere. bind validates that both children exist before any binding object is created, so a
 * returned binding never holds a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SearchingViewContentItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView searchingViewContentItemViewDelete;

  @NonNull
  public final TextView searchingViewContentItemViewTitle;

  public SearchingViewContentItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchingViewContentItemViewDelete,
      @NonNull TextView searchingViewContentItemViewTitle) {
    this.rootView = rootView;
    this.searchingViewContentItemViewDelete = searchingViewContentItemViewDelete;
    this.searchingViewContentItemViewTitle = searchingViewContentItemViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchingViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates a detached tree. The caller must add getRoot() to a
    // container itself if the view is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchingViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. Joining the hierarchy
    // is left to the conditional addView so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.searching_view__content_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchingViewContentItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if its view is missing.
    int id;
    String missingId;
    // The labelled block exits in one of two ways. Either it reaches the return, or a break jumps
    // past it to the throw, carrying the name set by the most recent lookup.
    missingId: {
      id = R.id.searching_view__content_item_view__delete;
      missingId = "searchingViewContentItemViewDelete";
      ImageView searchingViewContentItemViewDelete = rootView.findViewById(id);
      if (searchingViewContentItemViewDelete == null) {
        break missingId;
      }

      id = R.id.searching_view__content_item_view__title;
      missingId = "searchingViewContentItemViewTitle";
      TextView searchingViewContentItemViewTitle = rootView.findViewById(id);
      if (searchingViewContentItemViewTitle == null) {
        break missingId;
      }

      // Both lookups found their views; the root is cast to RelativeLayout, matching the layout's
      // root element.
      return new SearchingViewContentItemViewBinding((RelativeLayout) rootView,
          searchingViewContentItemViewDelete, searchingViewContentItemViewTitle);
    }
    // If the delete icon is found but the title is absent, missingId holds
    // "searchingViewContentItemViewTitle" when control arrives here. That binding name, not the
    // numeric resource ID, ends up in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
