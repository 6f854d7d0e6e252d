/*
 * Wraps one inflated banner item layout and holds typed references to its indicator view, cover
 * image and title text. Callers either use one of the two inflate methods or pass an existing view
 * to bind, and both paths end in bind. bind looks up the three children by id, casts the root to
 * RelativeLayout and returns a new binding, or throws when a child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class CategoryTopBannerHorScrollableHorItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View itemIndcator;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialTextView tvTitle;

  public CategoryTopBannerHorScrollableHorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemIndcator, @NonNull ShapeableImageView ivCover,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.itemIndcator = itemIndcator;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached anywhere and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the inflated layout itself rather than the
    // parent. Attaching is done by the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.category_top_banner_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding bind(@NonNull View rootView) {
    // Each missing view records its name and breaks out to the throw below.
    String missingId;
    // Lookups run in a fixed order and only the first missing view is reported. For example, with
    // the indicator present but no cover, missingId is "ivCover" and the message reads "Missing
    // required view with ID: ivCover".
    missingId: {
      View itemIndcator = rootView.findViewById(R.id.item_indcator);
      if (itemIndcator == null) {
        missingId = "itemIndcator";
        break missingId;
      }

      // The cover and title ids come from the com.torbedor.read.storyaholic R class, while the
      // indicator id comes from com.torbedor.read.R.
      ShapeableImageView ivCover = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      MaterialTextView tvTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type makes it throw
      // ClassCastException.
      return new CategoryTopBannerHorScrollableHorItemBinding((RelativeLayout) rootView,
          itemIndcator, ivCover, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
