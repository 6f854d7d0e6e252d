/*
 * Binds the single big horizontal store item, whose ConstraintLayout root holds one shapeable
 * cover image. Both inflate overloads inflate the layout without attaching, add it to the parent
 * when asked, and then hand the root to bind. bind finds the cover and either builds the binding
 * or throws naming the missing view.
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
import com.torbedor.read.R;

public final class StoreItemViewHorSingleBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  public StoreItemViewHorSingleBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorSingleBigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorSingleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view_hor_single_big, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorSingleBigBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      // The cover id comes from the com.torbedor.read.storyaholic R class, so the layout must
      // carry that id.
      missingId = "ivCover";
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        break missing;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout or
      // this throws ClassCastException.
      return new StoreItemViewHorSingleBigBinding((ConstraintLayout) rootView, coverImage);
    }
    // This is reached only through the break above, so the message always names ivCover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
