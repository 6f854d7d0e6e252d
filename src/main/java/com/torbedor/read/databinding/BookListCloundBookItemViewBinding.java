/*
 * Gives typed access to a cloud book item row: a LinearLayout root with add, author, book name and
 * delete TextViews, a book icon ImageView and a RelativeLayout book area. inflate creates the row
 * and passes it to bind. bind resolves the six children by ID in a fixed order and returns a
 * binding only when all are present; otherwise it throws, naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListCloundBookItemViewBinding implements ViewBinding {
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

  public BookListCloundBookItemViewBinding(@NonNull LinearLayout root, @NonNull TextView add,
      @NonNull TextView author, @NonNull ImageView bookIcon, @NonNull TextView bookName,
      @NonNull RelativeLayout bookRoot, @NonNull TextView delete) {
    this.root = root;
    this.add = add;
    this.author = author;
    this.bookIcon = bookIcon;
    this.bookName = bookName;
    this.bookRoot = bookRoot;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookListCloundBookItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListCloundBookItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below so the
    // returned view stays the row root.
    View root = inflater.inflate(R.layout.book_list__clound_book_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListCloundBookItemViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    // Labeled block used as an early exit: the first null lookup breaks out with missingId still
    // naming it. Example: with add present but author absent, the message ends in
    // bookListCloundBookItemViewAuthor, and the later four lookups never run.
    missingId: {
      missingId = "bookListCloundBookItemViewAdd";
      TextView add = (TextView) rootView.findViewById(R.id.book_list__clound_book_item_view__add);
      if (add == null) {
        break missingId;
      }

      missingId = "bookListCloundBookItemViewAuthor";
      TextView author = (TextView) rootView.findViewById(R.id.book_list__clound_book_item_view__author);
      if (author == null) {
        break missingId;
      }

      missingId = "bookListCloundBookItemViewBookIcon";
      ImageView bookIcon = (ImageView) rootView.findViewById(R.id.book_list__clound_book_item_view__book_icon);
      if (bookIcon == null) {
        break missingId;
      }

      missingId = "bookListCloundBookItemViewBookName";
      TextView bookName = (TextView) rootView.findViewById(R.id.book_list__clound_book_item_view__book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "bookListCloundBookItemViewBookRoot";
      // Cast to RelativeLayout; a view of another type at this ID throws ClassCastException
      // instead of the missing-view error.
      RelativeLayout bookRoot = (RelativeLayout) rootView.findViewById(R.id.book_list__clound_book_item_view__book_root);
      if (bookRoot == null) {
        break missingId;
      }

      missingId = "bookListCloundBookItemViewDelete";
      TextView delete = (TextView) rootView.findViewById(R.id.book_list__clound_book_item_view__delete);
      if (delete == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so this binding fits only rows whose top element
      // is one.
      return new BookListCloundBookItemViewBinding((LinearLayout) rootView, add, author, bookIcon,
          bookName, bookRoot, delete);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
