/*
 * Binds a multi-image item layout whose root is itself a ShapeableImageView. inflate produces the
 * root without attaching, adds it to the parent when asked, and passes it to bind. bind looks up
 * the cover by the com.torbedor.read.storyaholic iv_cover id and either builds the binding or
 * throws naming ivCover.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewMultiItem165165Binding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  public StoreItemViewMultiItem165165Binding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewMultiItem165165Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewMultiItem165165Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view_multi_item_165_165, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewMultiItem165165Binding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "ivCover";
      // An image view has no children, so findViewById can match only the root itself. When the
      // lookup succeeds, coverImage and rootView are the same object.
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        break missing;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ShapeableImageView.
      return new StoreItemViewMultiItem165165Binding((ShapeableImageView) rootView, coverImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
