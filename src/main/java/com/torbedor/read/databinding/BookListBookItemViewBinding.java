/*
 * Gives typed access to the views of one book item row: a LinearLayout root with add, author, book
 * name, delete and description TextViews, a book icon, a RelativeLayout book area and a
 * FrameLayout status area. inflate builds the row from its layout and passes it to bind, and bind
 * can also be called on a row that is already inflated. Eight lookups run in a fixed order, and
 * the first one that fails aborts the whole bind, so a binding is never partly filled.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListBookItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final RelativeLayout bookRoot;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout statusRoot;

  public BookListBookItemViewBinding(@NonNull LinearLayout root, @NonNull TextView add,
      @NonNull TextView author, @NonNull ImageView bookIcon, @NonNull TextView bookName,
      @NonNull RelativeLayout bookRoot, @NonNull TextView delete, @NonNull TextView description,
      @NonNull FrameLayout statusRoot) {
    this.root = root;
    this.add = add;
    this.author = author;
    this.bookIcon = bookIcon;
    this.bookName = bookName;
    this.bookRoot = bookRoot;
    this.delete = delete;
    this.description = description;
    this.statusRoot = statusRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookListBookItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListBookItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params while the
    // returned view stays the row itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.book_list__book_item_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListBookItemViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    // missingId is reset before each lookup, so when a break leaves the block it holds the name of
    // the view that failed. Example: if add and author exist but bookIcon does not, the thrown
    // message ends in bookListBookItemViewBookIcon.
    missingId: {
      missingId = "bookListBookItemViewAdd";
      TextView add = (TextView) rootView.findViewById(R.id.book_list__book_item_view__add);
      if (add == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewAuthor";
      TextView author = (TextView) rootView.findViewById(R.id.book_list__book_item_view__author);
      if (author == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewBookIcon";
      ImageView bookIcon = (ImageView) rootView.findViewById(R.id.book_list__book_item_view__book_icon);
      if (bookIcon == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewBookName";
      TextView bookName = (TextView) rootView.findViewById(R.id.book_list__book_item_view__book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewBookRoot";
      RelativeLayout bookRoot = (RelativeLayout) rootView.findViewById(R.id.book_list__book_item_view__book_root);
      if (bookRoot == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewDelete";
      TextView delete = (TextView) rootView.findViewById(R.id.book_list__book_item_view__delete);
      if (delete == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewDescription";
      TextView description = (TextView) rootView.findViewById(R.id.book_list__book_item_view__description);
      if (description == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewStatusRoot";
      FrameLayout statusRoot = (FrameLayout) rootView.findViewById(R.id.book_list__book_item_view__status_root);
      if (statusRoot == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a row whose root is another type fails with
      // ClassCastException here, after all eight views were found.
      return new BookListBookItemViewBinding((LinearLayout) rootView, add, author, bookIcon,
          bookName, bookRoot, delete, description, statusRoot);
    }
    // Only a break reaches this line, since the successful path returns inside the block; the
    // message is the fixed prefix followed directly by missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
