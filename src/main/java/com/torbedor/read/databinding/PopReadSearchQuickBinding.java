/*
 * Binds the pop_read_search_quick layout, exposing three image views named for next, previous and
 * quick search controls. inflate inflates the layout and hands the root to bind, which resolves
 * the three ids in order and builds the binding only when all exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadSearchQuickBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView searchNext;

  @NonNull
  public final ImageView searchPrev;

  @NonNull
  public final ImageView searchQuick;

  public PopReadSearchQuickBinding(@NonNull LinearLayout root, @NonNull ImageView searchNext,
      @NonNull ImageView searchPrev, @NonNull ImageView searchQuick) {
    this.root = root;
    this.searchNext = searchNext;
    this.searchPrev = searchPrev;
    this.searchQuick = searchQuick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopReadSearchQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean highLighter) {
    View root = inflater.inflate(R.layout.pop_read_search_quick, parent, false);
    // A true flag adds the root to parent right away; parent must then be non-null.
    if (highLighter) {
      parent.addView(root);
    }
    return PopReadSearchQuickBinding.bind(root);
  }

  @NonNull
  public static PopReadSearchQuickBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // searchNext is checked first, then searchPrev, then searchQuick; the first null ends the
    // block and skips the rest.
    missingId: {
      id = R.id.search_next;
      ImageView searchNext = rootView.findViewById(id);
      if (searchNext == null) {
        missingId = "searchNext";
        break missingId;
      }

      id = R.id.search_prev;
      ImageView searchPrev = rootView.findViewById(id);
      if (searchPrev == null) {
        missingId = "searchPrev";
        break missingId;
      }

      id = R.id.search_quick;
      ImageView searchQuick = rootView.findViewById(id);
      if (searchQuick == null) {
        missingId = "searchQuick";
        break missingId;
      }

      // Reached only with all three images found; the cast requires a LinearLayout root.
      return new PopReadSearchQuickBinding((LinearLayout) rootView, searchNext, searchPrev,
          searchQuick);
    }
    // Example: a layout lacking only search_prev fails with a message ending in searchPrev.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
