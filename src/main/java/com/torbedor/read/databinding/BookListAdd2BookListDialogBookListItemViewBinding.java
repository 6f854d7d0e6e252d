/*
 * Binds a small item layout, a LinearLayout root with one TextView. With a single child, bind
 * checks it directly and throws NullPointerException if it is missing, without a labeled block.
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

public final class BookListAdd2BookListDialogBookListItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  public BookListAdd2BookListDialogBookListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListAdd2BookListDialogBookListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListAdd2BookListDialogBookListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only lends layout parameters; attachToParent true requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.book_list__add2_book_list_dialog__book_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListAdd2BookListDialogBookListItemViewBinding bind(@NonNull View rootView) {
    TextView title = (TextView) rootView.findViewById(R.id.book_list__book_list_item_view__title);
    if (title == null) {
      // The message names the view bookListBookListItemViewTitle, from its resource ID, not title,
      // so search for that string when tracing the error.
      throw new NullPointerException("Missing required view with ID: ".concat("bookListBookListItemViewTitle"));
    }
    return new BookListAdd2BookListDialogBookListItemViewBinding((LinearLayout) rootView, title);
  }
}
