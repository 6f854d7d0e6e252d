/*
 * Wraps the bookshelf_grid_folder_item layout, whose root is itself the BookImageFolderView. No
 * children are looked up, so bind only checks for null and casts.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.read.R;

public final class BookshelfGridFolderItemBinding implements ViewBinding {
  @NonNull
  public final BookImageFolderView root;

  public BookshelfGridFolderItemBinding(@NonNull BookImageFolderView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public BookImageFolderView getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfGridFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfGridFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching and added through addView only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bookshelf_grid_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfGridFolderItemBinding bind(@NonNull View rootView) {
    // This check stands in for the missing-id checks of the other bindings: a null rootView fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the layout's root element is a
    // BookImageFolderView.
    return new BookshelfGridFolderItemBinding((BookImageFolderView) rootView);
  }
}
