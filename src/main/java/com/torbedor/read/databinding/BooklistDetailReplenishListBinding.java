/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * serves as the root and only the ListLayoutView child is tracked.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.read.R;

public final class BooklistDetailReplenishListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ListLayoutView bookListView;

  public BooklistDetailReplenishListBinding(@NonNull View rootView,
      @NonNull ListLayoutView bookListView) {
    this.rootView = rootView;
    this.bookListView = bookListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check gives a clear
    // NullPointerException before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind then
    // searches parent rather than a separate inflated root.
    inflater.inflate(R.layout.booklist_detail_replenish_list, parent);
    return bind(parent);
  }

  @NonNull
  public static BooklistDetailReplenishListBinding bind(@NonNull View rootView) {
    ListLayoutView bookListView = rootView.findViewById(R.id.booklist_replenish_book_lv);
    if (bookListView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("booklistReplenishBookLv"));
    }
    return new BooklistDetailReplenishListBinding(rootView, bookListView);
  }
}
