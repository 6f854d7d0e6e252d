/*
 * Binds the tag item layout, whose root is a single Chip with no child views to look up. inflate
 * builds the Chip, optionally adds it to a parent, and bind wraps the root after checking it is
 * not null.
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
 * A view binding class for the layout book_detail_item_tag_item.xml.
 *
 * <p>This class holds a reference to every view binding connection in the layout.</p>
 *
 * <p>All view binding connections are immutable.</p>
 */
public final class BookDetailItemTagItemBinding implements ViewBinding {
  @NonNull
  @Override
  public Chip getRoot() {
    return root;
  }

  @NonNull
  public final Chip root;

  public BookDetailItemTagItemBinding(@NonNull Chip root) {
    this.root = root;
  }

  @NonNull
  public static BookDetailItemTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_tag_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagItemBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull, but that is not checked at runtime, so a null is
    // rejected here explicitly with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is nothing to look up, so the only requirement is that the root is a Chip; otherwise
    // the cast throws ClassCastException.
    return new BookDetailItemTagItemBinding((Chip) rootView);
  }
}
