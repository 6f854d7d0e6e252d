/*
 * Binds the subscribe_book_item layout: a ConstraintLayout root holding a shaped cover image and a
 * book name text. inflate creates the layout and passes it to bind, which resolves both children
 * and throws naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class SubscribeBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final AppCompatTextView bookName;

  public SubscribeBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bookCover, @NonNull AppCompatTextView bookName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens here, after inflation, and only when asked; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.subscribe_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeBookItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so the break leaves the right name. With book_cover
    // present and book_name absent, the message ends in bookName.
    missingView: {
      missingId = "bookCover";
      ShapeableImageView bookCover = rootView.findViewById(R.id.book_cover);
      if (bookCover == null) {
        break missingView;
      }

      missingId = "bookName";
      AppCompatTextView bookName = rootView.findViewById(R.id.book_name);
      if (bookName == null) {
        break missingView;
      }

      // Cast to ConstraintLayout: a layout with any other root type fails here with
      // ClassCastException.
      return new SubscribeBookItemBinding((ConstraintLayout) rootView, bookCover, bookName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
