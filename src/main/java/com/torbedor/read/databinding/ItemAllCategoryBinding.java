/*
 * Binds the item_all_category layout to a holder that keeps its root ConstraintLayout, a shaped
 * cover image and a Material title text. Both inflate overloads end in bind. bind looks up
 * iv_cover and then tv_title from the storyaholic R class and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class ItemAllCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final MaterialTextView titleText;

  public ItemAllCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from R, while the child ids come from the storyaholic R class. The returned
    // root, never the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_all_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        missingId = "ivCover";
        break missingId;
      }

      // The cast to MaterialTextView happens before the null check, so a plain TextView under
      // tv_title throws ClassCastException instead of the missing-id error.
      MaterialTextView titleText = (MaterialTextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_title);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new ItemAllCategoryBinding((ConstraintLayout) rootView, coverImage, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
