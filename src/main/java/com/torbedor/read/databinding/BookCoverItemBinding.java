/*
 * Binds one book cover item: a LinearLayout root holding a SelectedView for the cover image and a
 * text view for its name. inflate creates the layout detached, adds it to a parent only when asked
 * and hands the root to bind. bind looks up both children by id, fails on the first missing one
 * and casts the root.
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

import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.read.R;

public final class BookCoverItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedView coverImageView;

  @NonNull
  public final TextView coverNameText;

  public BookCoverItemBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedView coverImageView, @NonNull TextView coverNameText) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.coverNameText = coverNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by addView instead, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.book_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverItemBinding bind(@NonNull View rootView) {
    // Looks up every required view and reports the first one that is missing.
    int id;
    String missingId;
    // These ids start with a capital letter, and the reported names keep it: a missing cover image
    // is reported as CoverItemImage.
    missingId: {
      id = R.id.Cover_item_image;
      SelectedView coverImageView = rootView.findViewById(id);
      if (coverImageView == null) {
        missingId = "CoverItemImage";
        break missingId;
      }

      id = R.id.Cover_name;
      TextView coverNameText = rootView.findViewById(id);
      if (coverNameText == null) {
        missingId = "CoverName";
        break missingId;
      }

      // The cast runs only after both lookups succeed, and fails with ClassCastException if the
      // root is not a LinearLayout.
      return new BookCoverItemBinding((LinearLayout) rootView, coverImageView, coverNameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
