/*
 * Wraps the book_store_channel_item_three layout so its root and three child ConstraintLayouts can
 * be reached as typed fields. An instance comes either from inflate, which builds the view tree
 * and hands it to bind, or from calling bind on a tree that already exists. bind resolves every
 * child by id and throws before constructing anything if one is absent, so a returned binding
 * never holds a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout item1Layout;

  @NonNull
  public final ConstraintLayout item2Layout;

  @NonNull
  public final ConstraintLayout item3Layout;

  public BookStoreChannelItemThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout item1Layout, @NonNull ConstraintLayout item2Layout,
      @NonNull ConstraintLayout item3Layout) {
    this.rootView = rootView;
    this.item1Layout = item1Layout;
    this.item2Layout = item2Layout;
    this.item3Layout = item3Layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreChannelItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.book_store_channel_item_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreChannelItemThreeBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_item_1;
      missingId = "clItem1";
      ConstraintLayout item1Layout = rootView.findViewById(id);
      if (item1Layout == null) {
        break missingId;
      }

      id = R.id.cl_item_2;
      missingId = "clItem2";
      ConstraintLayout item2Layout = rootView.findViewById(id);
      if (item2Layout == null) {
        break missingId;
      }

      id = R.id.cl_item_3;
      missingId = "clItem3";
      ConstraintLayout item3Layout = rootView.findViewById(id);
      if (item3Layout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other class fails
      // here with ClassCastException instead of the missing-view error.
      return new BookStoreChannelItemThreeBinding((ConstraintLayout) rootView, item1Layout,
          item2Layout, item3Layout);
    }
    // Reached only through a break, so missingId holds the last name assigned: if cl_item_2 is
    // absent the message ends in clItem2, and cl_item_3 is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
