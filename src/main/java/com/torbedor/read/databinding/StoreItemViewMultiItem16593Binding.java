/*
 * Binds a multi-image item layout whose root is a ShapeableImageView. Either inflate overload
 * inflates without attaching, adds the root to the parent when asked, and calls bind. bind finds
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

public final class StoreItemViewMultiItem16593Binding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  public StoreItemViewMultiItem16593Binding(@NonNull ShapeableImageView rootView,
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
  public static StoreItemViewMultiItem16593Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewMultiItem16593Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view_multi_item_165_93, parent, false);
    // Attaching requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewMultiItem16593Binding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "ivCover";
      // Because an image view holds no children, findViewById can return only the root itself. A
      // successful lookup therefore makes coverImage and rootView the same object.
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        break missing;
      }

      // The cast throws ClassCastException when the top element of the layout is not a
      // ShapeableImageView.
      return new StoreItemViewMultiItem16593Binding((ShapeableImageView) rootView, coverImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
