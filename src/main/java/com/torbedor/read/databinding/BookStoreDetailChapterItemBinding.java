/*
 * Binds the two text views of one chapter entry in the book_store_detail_chapter_item layout,
 * beneath a LinearLayout root. inflate creates the tree and passes it to bind, which resolves
 * chapter_item_name and then chapter_item_tag. bind either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreDetailChapterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chapterNameText;

  @NonNull
  public final TextView chapterTagText;

  public BookStoreDetailChapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterNameText, @NonNull TextView chapterTagText) {
    this.rootView = rootView;
    this.chapterNameText = chapterNameText;
    this.chapterTagText = chapterTagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout attributes are not
    // turned into layout params; a list or container that uses it must supply a parent through the
    // other overload or add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; adding to it happens on the next lines and
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.book_store_detail_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreDetailChapterItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.chapter_item_name;
      missingId = "chapterItemName";
      TextView chapterNameText = rootView.findViewById(id);
      if (chapterNameText == null) {
        break missingId;
      }

      id = R.id.chapter_item_tag;
      missingId = "chapterItemTag";
      TextView chapterTagText = rootView.findViewById(id);
      if (chapterTagText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root class fails with
      // ClassCastException at this point.
      return new BookStoreDetailChapterItemBinding((LinearLayout) rootView, chapterNameText,
          chapterTagText);
    }
    // If both text views are absent, only chapterItemName is reported, because the labelled block
    // is left at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
