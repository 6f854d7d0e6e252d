/*
 * Wraps the bookshelf_grid_item layout, whose root is itself the BookImageView; no child lookups
 * are made.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.read.R;

public final class BookshelfGridItemBinding implements ViewBinding {
  @NonNull
  public final BookImageView root;

  public BookshelfGridItemBinding(@NonNull BookImageView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public BookImageView getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching happens in the addView below,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.bookshelf_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfGridItemBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this one has no child views to check, so rootView itself is the
    // only null check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BookImageView fails this cast with ClassCastException.
    return new BookshelfGridItemBinding((BookImageView) rootView);
  }
}
