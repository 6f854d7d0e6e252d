/*
 * Holds direct references to the root LinearLayout of search_top_layout_md and to its EditText and
 * two ImageViews. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * each child by resource ID. It then either builds the binding or throws, naming the first child
 * it could not find. A caller that already has an inflated tree can call bind on its root
 * directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SearchTopLayoutMdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView searchBack;

  public SearchTopLayoutMdBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivDelete, @NonNull ImageView searchBack) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.searchBack = searchBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopLayoutMdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent and no layout
    // parameters supplied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopLayoutMdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but a non-null parent still supplies layout parameters
    // for the root. Attachment happens only through the explicit addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_top_layout_md, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopLayoutMdBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.et_search;
      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.search_back;
      missingId = "searchBack";
      ImageView searchBack = rootView.findViewById(id);
      if (searchBack == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout's root element
      // to be a LinearLayout; any other type throws ClassCastException rather than the
      // missing-view exception.
      return new SearchTopLayoutMdBinding((LinearLayout) rootView, etSearch, ivDelete, searchBack);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
