/*
 * Binds the cover card and cover image of one popup pager item layout to final fields. Both
 * inflate overloads build the layout and hand its root to bind, which checks the two ids in order
 * and throws a NullPointerException naming the first view it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupRecommondViewpageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  public PopupRecommondViewpageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached, so the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondViewpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is attached on the next lines when
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_recommond_viewpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondViewpageItemBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "cvCover";
      CardView cvCover = (CardView) rootView.findViewById(R.id.cv_cover);
      if (cvCover == null) {
        break missingId;
      }

      missingId = "ivCover";
      // The ivCover id comes from a different R class than the cvCover id, so the lookup depends
      // on that class holding the id used in this layout.
      ImageView ivCover = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after both
      // lookups have passed.
      return new PopupRecommondViewpageItemBinding((ConstraintLayout) rootView, cvCover, ivCover);
    }
    // Reached only by a break, so missingId always holds the name of the view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
