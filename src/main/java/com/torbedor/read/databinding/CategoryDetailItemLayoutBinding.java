/*
 * Binds the single-child layout R.layout.category_detail_item_layout. inflate builds the tree and
 * optionally attaches it, then bind finds the CategoryItemView by ID and wraps it together with
 * the root, cast to BottomLineLinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.read.R;

public final class CategoryDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final CategoryItemView itemView;

  public CategoryDetailItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull CategoryItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that container, while attachToRoot false
    // keeps the returned view the item root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.category_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child and reports it by name when it is missing.
    String missingId;
    missingId: {
      // The reported name is the camel-cased ID, categoryItemview, while the field is itemView.
      missingId = "categoryItemview";
      CategoryItemView itemView = (CategoryItemView) rootView.findViewById(R.id.category_itemview);
      if (itemView == null) {
        break missingId;
      }

      // A root that is not a BottomLineLinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new CategoryDetailItemLayoutBinding((BottomLineLinearLayout) rootView, itemView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
