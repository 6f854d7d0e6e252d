/*
 * Holds typed references to the chapter item layout's root and its two text views, found once so
 * callers need no repeated id lookups. Both inflate overloads inflate the layout and hand the root
 * to bind. bind checks every required child and throws if one is absent, and the constructor only
 * stores the fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

/**
 * A view binding for {@link R.layout#book_detail_chapter_item_layout}
 */
public final class BookDetailChapterItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView bookDetailChapterItemFree;

  @NonNull
  public final TextView bookDetailChapterItemName;

  public BookDetailChapterItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView bookDetailChapterItemFree, @NonNull TextView bookDetailChapterItemName) {
    this.rootView = rootView;
    this.bookDetailChapterItemFree = bookDetailChapterItemFree;
    this.bookDetailChapterItemName = bookDetailChapterItemName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off lets the inflater build the root's layout params from parent,
    // and the attach happens in the next step. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.book_detail_chapter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw with missingId already
    // naming that view. The first missing view in lookup order is the one reported, so if both are
    // absent the message ends in bookDetailChapterItemFree.
    missingId: {
      id = R.id.book_detail_chapter_item_free;
      missingId = "bookDetailChapterItemFree";
      TextView bookDetailChapterItemFree = rootView.findViewById(id);
      if (bookDetailChapterItemFree == null) {
        break missingId;
      }

      id = R.id.book_detail_chapter_item_name;
      missingId = "bookDetailChapterItemName";
      TextView bookDetailChapterItemName = rootView.findViewById(id);
      if (bookDetailChapterItemName == null) {
        break missingId;
      }

      // The cast requires the root to be a BottomLineLinearLayout; any other root type throws
      // ClassCastException here.
      return new BookDetailChapterItemLayoutBinding((BottomLineLinearLayout) rootView,
          bookDetailChapterItemFree, bookDetailChapterItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
