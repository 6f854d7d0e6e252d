/*
 * Binds a multi-image item layout whose root is a ShapeableImageView. The inflate overloads
 * inflate without attaching, add the root to the parent when asked, and then call bind. bind
 * resolves the cover through the com.torbedor.read.storyaholic iv_cover id and either returns the
 * binding or throws naming ivCover.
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

public final class StoreItemViewMultiItem165220Binding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  public StoreItemViewMultiItem165220Binding(@NonNull ShapeableImageView rootView,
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
  public static StoreItemViewMultiItem165220Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewMultiItem165220Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view_multi_item_165_220, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewMultiItem165220Binding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "ivCover";
      // The root has no children to search, so this lookup succeeds only if the root's own id is
      // iv_cover. In that case coverImage and rootView refer to the same view.
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        break missing;
      }

      // If the layout's top element is some other type, the cast throws ClassCastException.
      return new StoreItemViewMultiItem165220Binding((ShapeableImageView) rootView, coverImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
