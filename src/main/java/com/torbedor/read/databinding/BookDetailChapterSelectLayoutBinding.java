/*
 * Binds the chapter select panel, a LinearLayout root whose single required child is a
 * RecyclerView, so callers reach the list through one field. inflate creates the tree and bind
 * validates it. With only one lookup, bind either returns the binding or throws naming
 * bookDetailChapterSelectRecyclerview.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding for {@link R.layout#book_detail_chapter_select_layout}
 */
public final class BookDetailChapterSelectLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookDetailChapterSelectRecyclerview;

  public BookDetailChapterSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookDetailChapterSelectRecyclerview) {
    this.rootView = rootView;
    this.bookDetailChapterSelectRecyclerview = bookDetailChapterSelectRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any requested attach happens in the following
    // addView. This way the root is added once, and inflate returns the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.book_detail_chapter_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterSelectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_detail_chapter_select_recyclerview;
      missingId = "bookDetailChapterSelectRecyclerview";
      RecyclerView bookDetailChapterSelectRecyclerview = rootView.findViewById(id);
      if (bookDetailChapterSelectRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; bind on a view of another type fails with
      // ClassCastException after the child check passes.
      return new BookDetailChapterSelectLayoutBinding((LinearLayout) rootView,
          bookDetailChapterSelectRecyclerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
