/*
 * Binds the book_store_item_single_book_item layout, a ConstraintLayout root holding four text
 * views and a cover image, to typed fields. inflate builds the view tree and hands it to bind,
 * which resolves the five child IDs in a fixed order and stops at the first one that findViewById
 * cannot find. Each field is final and set once in the constructor, so a binding keeps referring
 * to the tree it was built from.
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

public final class BookStoreItemSingleBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final AppCompatTextView bookDes;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView score;

  public BookStoreItemSingleBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull AppCompatTextView bookDes,
      @NonNull AppCompatTextView bookName, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView score) {
    this.rootView = rootView;
    this.author = author;
    this.bookDes = bookDes;
    this.bookName = bookName;
    this.ivCover = ivCover;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemSingleBookItemBinding inflate(@NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemSingleBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can derive layout params; attaching
    // is done on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.book_store_item_single_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemSingleBookItemBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      // Lookups run in the order author, bookDes, bookName, ivCover, score; if both bookName and
      // score are absent, the message names bookName because the first break wins.
      missingId = "author";
      AppCompatTextView author = rootView.findViewById(R.id.author);
      if (author == null) {
        break missingId;
      }

      missingId = "bookDes";
      AppCompatTextView bookDes = rootView.findViewById(R.id.book_des);
      if (bookDes == null) {
        break missingId;
      }

      missingId = "bookName";
      AppCompatTextView bookName = rootView.findViewById(R.id.book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "ivCover";
      // This ID comes from the com.torbedor.read.storyaholic R class, while every other ID here
      // comes from com.torbedor.read.R.
      ShapeableImageView ivCover = rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "score";
      AppCompatTextView score = rootView.findViewById(R.id.score);
      if (score == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type, even when all five children were found.
      return new BookStoreItemSingleBookItemBinding((ConstraintLayout) rootView, author, bookDes,
          bookName, ivCover, score);
    }
    // Reached only through a break, so missingId names the lookup that returned null, as in
    // "Missing required view with ID: author".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
