/*
 * Gives typed access to a chapter select row: a BottomLineLinearLayout root with an image and a
 * name label. Callers obtain an instance from inflate or bind and then read the public final
 * fields. The references cannot change after construction, so the binding stays tied to the one
 * view tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

/**
 * A view binding for {@link R.layout#book_detail_chapter_select_item}
 */
public final class BookDetailChapterSelectItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView bookDetailChapterSelectImg;

  @NonNull
  public final TextView bookDetailChapterSelectName;

  public BookDetailChapterSelectItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView bookDetailChapterSelectImg,
      @NonNull TextView bookDetailChapterSelectName) {
    this.rootView = rootView;
    this.bookDetailChapterSelectImg = bookDetailChapterSelectImg;
    this.bookDetailChapterSelectName = bookDetailChapterSelectName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached row whose root has
    // no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_chapter_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_detail_chapter_select_img;
      missingId = "bookDetailChapterSelectImg";
      // findViewById is generic, so the assignment itself casts. A view with this id that is not
      // an ImageView throws ClassCastException rather than reaching the null check.
      ImageView bookDetailChapterSelectImg = rootView.findViewById(id);
      if (bookDetailChapterSelectImg == null) {
        break missingId;
      }

      id = R.id.book_detail_chapter_select_name;
      missingId = "bookDetailChapterSelectName";
      TextView bookDetailChapterSelectName = rootView.findViewById(id);
      if (bookDetailChapterSelectName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so the two child fields are never null in a
      // binding built by bind.
      return new BookDetailChapterSelectItemBinding((BottomLineLinearLayout) rootView,
          bookDetailChapterSelectImg, bookDetailChapterSelectName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
