/*
 * Gives typed access to the add-to-book-list dialog layout: a LinearLayout root holding a close
 * ImageView, a create TextView and a ListView. Both inflate overloads end in bind. bind resolves
 * each child by ID and either returns a binding whose four fields are all non-null or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListAddToBookListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView create;

  @NonNull
  public final ListView list;

  public BookListAddToBookListDialogBinding(@NonNull LinearLayout root, @NonNull ImageView close,
      @NonNull TextView create, @NonNull ListView list) {
    this.root = root;
    this.close = close;
    this.create = create;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookListAddToBookListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListAddToBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the new root, not the parent;
    // a non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.book_list__add_to_book_list_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListAddToBookListDialogBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId naming that view, so only
    // the first gap is reported; a missing create view ends the message in
    // bookListAddToBookListDialogCreate.
    missingId: {
      missingId = "bookListAddToBookListDialogClose";
      ImageView close = (ImageView) rootView.findViewById(R.id.book_list__add_to_book_list_dialog__close);
      if (close == null) {
        break missingId;
      }

      missingId = "bookListAddToBookListDialogCreate";
      TextView create = (TextView) rootView.findViewById(R.id.book_list__add_to_book_list_dialog__create);
      if (create == null) {
        break missingId;
      }

      missingId = "bookListAddToBookListDialogList";
      ListView list = (ListView) rootView.findViewById(R.id.book_list__add_to_book_list_dialog__list);
      if (list == null) {
        break missingId;
      }

      return new BookListAddToBookListDialogBinding((LinearLayout) rootView, close, create, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
