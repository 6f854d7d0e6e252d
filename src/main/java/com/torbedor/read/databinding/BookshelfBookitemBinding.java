/*
 * Holds the bookshelf_bookitem layout: a RelativeLayout root and the BookCoverImageView inside it,
 * so callers do not look the cover up themselves. Both inflate overloads end in bind, which finds
 * the cover and only then builds the instance, so a layout without that view fails when it is
 * created rather than later.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookCoverImageView;
import com.torbedor.read.R;

public final class BookshelfBookitemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final BookCoverImageView bookCover;

  public BookshelfBookitemBinding(@NonNull RelativeLayout root,
      @NonNull BookCoverImageView bookCover) {
    this.root = root;
    this.bookCover = bookCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfBookitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfBookitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it, and adding is left to the next step; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.bookshelf_bookitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfBookitemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before the lookup, so if the lookup returns null the break leaves the block
    // and the message reads "Missing required view with ID: bookCoverId".
    missingId: {
      missingId = "bookCoverId";
      BookCoverImageView bookCover = rootView.findViewById(R.id.book_cover_id);
      if (bookCover == null) {
        break missingId;
      }

      return new BookshelfBookitemBinding((RelativeLayout) rootView, bookCover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
