/*
 * Binds the booklist_detail_books_more layout, a LinearLayout root containing a ListView and a
 * ZYTitleBar, to two typed fields. inflate builds the tree and passes it to bind. bind finds both
 * children and throws a NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistDetailBooksMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView booklistListView;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BooklistDetailBooksMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ListView booklistListView, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.booklistListView = booklistListView;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailBooksMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailBooksMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a true value
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.booklist_detail_books_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailBooksMoreBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The ListView is looked up before the title bar. If both are absent, only booklistLv is
    // reported, because the first failure leaves the block at once.
    missing: {
      missingId = "booklistLv";
      ListView booklistListView = rootView.findViewById(R.id.booklist_lv);
      if (booklistListView == null) {
        break missing;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missing;
      }

      // This is reached only after both lookups succeed. The root cast throws a ClassCastException
      // if the top view is not a LinearLayout.
      return new BooklistDetailBooksMoreBinding((LinearLayout) rootView, booklistListView,
          publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
