/*
 * Binds the bookshelf_drag_layout tree: a FrameLayout root whose one required child is a
 * BookDragView with id bookshelf_book_image. inflate creates the tree, optionally adds it to a
 * parent, and then calls bind. bind returns an instance only when that child exists.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookDragView;
import com.torbedor.read.R;

public final class BookshelfDragLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BookDragView bookImage;

  public BookshelfDragLayoutBinding(@NonNull FrameLayout root, @NonNull BookDragView bookImage) {
    this.root = root;
    this.bookImage = bookImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfDragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfDragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.bookshelf_drag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfDragLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // If the lookup fails, the break skips the constructor and the code falls through to the
    // throw, with "bookshelfBookImage" in the message.
    missingId: {
      missingId = "bookshelfBookImage";
      BookDragView bookImage = rootView.findViewById(R.id.bookshelf_book_image);
      if (bookImage == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the inflated root to be a FrameLayout or a subclass of it.
      return new BookshelfDragLayoutBinding((FrameLayout) rootView, bookImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
