/*
 * Binds the book_store_item_single_book_v layout: a ConstraintLayout root with a
 * LinearLayoutCompat container, two text views and an image view. Callers either inflate a fresh
 * tree or bind an existing one; both paths end in bind, which fails fast on the first missing
 * child and otherwise returns a binding whose getRoot gives back the same ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemSingleBookVBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bookContainer;

  @NonNull
  public final AppCompatTextView tvStoreItemBar;

  @NonNull
  public final AppCompatTextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public BookStoreItemSingleBookVBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bookContainer, @NonNull AppCompatTextView tvStoreItemBar,
      @NonNull AppCompatTextView tvStoreItemMore, @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.bookContainer = bookContainer;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemSingleBookVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemSingleBookVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.book_store_item_single_book_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemSingleBookVBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      // Four children are looked up; missingId is reassigned before each so the exception names
      // the one that failed, e.g. "tvStoreItemMoreImg" when only the image is absent.
      missingId = "bookContainer";
      LinearLayoutCompat bookContainer = rootView.findViewById(R.id.book_container);
      if (bookContainer == null) {
        break missingId;
      }

      missingId = "tvStoreItemBar";
      AppCompatTextView tvStoreItemBar = rootView.findViewById(R.id.tv_store_item_bar);
      if (tvStoreItemBar == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      AppCompatTextView tvStoreItemMore = rootView.findViewById(R.id.tv_store_item_more);
      if (tvStoreItemMore == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView tvStoreItemMoreImg = rootView.findViewById(R.id.tv_store_item_more_img);
      if (tvStoreItemMoreImg == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which matches both the lookup order and the field
      // declaration order.
      return new BookStoreItemSingleBookVBinding((ConstraintLayout) rootView, bookContainer,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // An absent view surfaces as NullPointerException here rather than later when a caller touches
    // the field, which is what lets every field be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
