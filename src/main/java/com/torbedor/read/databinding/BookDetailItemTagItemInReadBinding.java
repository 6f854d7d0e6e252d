/*
 * Binds the in-read variant of the tag item layout, which, like the plain tag item, is a lone Chip
 * with no inner views. inflate builds the Chip, optionally attaches it, and passes it to bind,
 * which checks for null and wraps it in a holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

/**
 * A view binding class for the layout book_detail_item_tag_item_in_read.xml.
 *
 * <p>This class holds a reference to every view binding connection in the layout.</p>
 *
 * <p>All view binding connections are immutable.</p>
 */
public final class BookDetailItemTagItemInReadBinding implements ViewBinding {
  @NonNull
  @Override
  public Chip getRoot() {
    return root;
  }

  @NonNull
  public final Chip root;

  public BookDetailItemTagItemInReadBinding(@NonNull Chip root) {
    this.root = root;
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_tag_item_in_read, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed; binding fails only if the root is not a Chip, which throws
    // ClassCastException.
    return new BookDetailItemTagItemInReadBinding((Chip) rootView);
  }
}
