/*
 * Binds the book_list__add_book_view layout: a LinearLayout root with two LinearLayouts, a
 * ListView, a TextView, a BookListSearchBookFrameLayout and a ZYTitleBar. inflate builds the tree
 * and passes the root to bind. bind resolves the six children in a fixed order and returns the
 * binding only when all exist. Otherwise it throws NullPointerException naming the first absent
 * one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.BookListSearchBookFrameLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListAddBookViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names drop the book_list__add_book_view__ prefix of their IDs, but bind reports the full
   * prefixed name, for example bookListAddBookViewCloud for this field.
   */
  @NonNull
  public final LinearLayout cloud;

  @NonNull
  public final ListView cloudBookList;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final BookListSearchBookFrameLayout search;

  @NonNull
  public final ZYTitleBar titleBar;

  public BookListAddBookViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cloud,
      @NonNull ListView cloudBookList, @NonNull TextView empty, @NonNull LinearLayout inputView,
      @NonNull BookListSearchBookFrameLayout search, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.cloud = cloud;
    this.cloudBookList = cloudBookList;
    this.empty = empty;
    this.inputView = inputView;
    this.search = search;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListAddBookViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListAddBookViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.book_list__add_book_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListAddBookViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    String missingId;
    // Trace for a missing search frame: cloud, cloudBookList, empty and inputView are found, then
    // missingId is set to bookListAddBookViewSearch. That lookup returns null, the break skips the
    // title bar lookup, and the throw uses that name.
    missingId: {
      missingId = "bookListAddBookViewCloud";
      LinearLayout cloud = (LinearLayout) rootView.findViewById(R.id.book_list__add_book_view__cloud);
      if (cloud == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewCloudBookList";
      ListView cloudBookList = (ListView) rootView.findViewById(R.id.book_list__add_book_view__cloud_book_list);
      if (cloudBookList == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewEmpty";
      TextView empty = (TextView) rootView.findViewById(R.id.book_list__add_book_view__empty);
      if (empty == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewInputView";
      LinearLayout inputView = (LinearLayout) rootView.findViewById(R.id.book_list__add_book_view__input_view);
      if (inputView == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewSearch";
      BookListSearchBookFrameLayout search = (BookListSearchBookFrameLayout) rootView.findViewById(R.id.book_list__add_book_view__search);
      if (search == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewTitleBar";
      // The ID keeps a capital B in titleBar, while the reported name is
      // bookListAddBookViewTitleBar.
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.book_list__add_book_view__titleBar);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached with all six children non-null; the LinearLayout cast throws
      // ClassCastException if the root is another type.
      return new BookListAddBookViewBinding((LinearLayout) rootView, cloud, cloudBookList, empty,
          inputView, search, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
