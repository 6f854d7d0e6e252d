/*
 * Holds the cover-image item: a ConstraintLayout root with one ImageView. inflate and bind follow
 * the same path as the other bindings here, and bind checks the single child before building the
 * holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailCoverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  public BookDetailCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so only the addView branch below can add
    // the root to the parent.
    View root = inflater.inflate(R.layout.book_detail_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCoverItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // With one lookup the block has one exit: if the cover image is missing, the break lands on
    // the throw with missingId set to ivCover.
    missingId: {
      missingId = "ivCover";
      // This id is taken from com.torbedor.read.storyaholic.R.id, not this module's R. The
      // reported name is "ivCover", not the field name.
      ImageView coverImage =
          (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when the
      // image was found.
      return new BookDetailCoverItemBinding((ConstraintLayout) rootView, coverImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
