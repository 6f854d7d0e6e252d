/*
 * Binds the single-row pop_read_search_list_item layout, whose only looked-up child is a
 * SearchTextView held in searchContent. inflate inflates the layout and hands the root to bind,
 * which throws when that child is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;

public final class PopReadSearchListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SearchTextView searchContent;

  public PopReadSearchListItemBinding(@NonNull LinearLayout root,
      @NonNull SearchTextView searchContent) {
    this.root = root;
    this.searchContent = searchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopReadSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the row gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean highLighter) {
    View root = inflater.inflate(R.layout.pop_read_search_list_item, parent, false);
    // With a true flag the root joins parent at once, so parent must be supplied in that case.
    if (highLighter) {
      parent.addView(root);
    }
    return PopReadSearchListItemBinding.bind(root);
  }

  @NonNull
  public static PopReadSearchListItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With one lookup, the only possible message is the one ending in searchContentId.
    missingId: {
      id = R.id.search_content_id;
      SearchTextView searchContent = rootView.findViewById(id);
      if (searchContent == null) {
        missingId = "searchContentId";
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout.
      return new PopReadSearchListItemBinding((LinearLayout) rootView, searchContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
