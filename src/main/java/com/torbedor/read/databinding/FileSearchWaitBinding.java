/*
 * Wraps the file_search_wait layout, exposing its LinearLayout root and one required TextView.
 * inflate builds the tree and optionally adds it to a parent, and bind fails with
 * NullPointerException naming "fileSearch" if the text view is not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FileSearchWaitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView searchText;

  public FileSearchWaitBinding(@NonNull LinearLayout rootView, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSearchWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSearchWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_search_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSearchWaitBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The view is stored as searchText but looked up by the ID fileSearch; error messages use
      // the ID name.
      id = R.id.fileSearch;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        missingId = "fileSearch";
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FileSearchWaitBinding((LinearLayout) rootView, searchText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
