/*
 * Binds the store_item_fb_ads layout, a ConstraintLayout root with a divider, a shaped cover
 * image, a material read button and two text views. Both inflate overloads inflate that layout and
 * send its root to bind. bind finds the five children in order and, on the first missing one,
 * throws a NullPointerException whose message ends with that child's name. Callers then reach each
 * view through a final field without doing their own lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemFbAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, found under the divider3 ID with no cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final MaterialButton readButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  public StoreItemFbAdsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ShapeableImageView cover, @NonNull MaterialButton readButton,
      @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.cover = cover;
    this.readButton = readButton;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemFbAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemFbAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root parent-derived layout params
    // and still returns the root itself. A true attachToParent adds it afterwards and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.store_item_fb_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemFbAdsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "divider3";
      View divider = rootView.findViewById(R.id.divider3);
      if (divider == null) {
        break missingId;
      }

      missingId = "ivCover";
      // Cover, description and title use storyaholic IDs, while the divider and read button use
      // com.torbedor.read.R.
      ShapeableImageView cover = (ShapeableImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      // The cast above requires the view under iv_cover to be a ShapeableImageView; a plain
      // ImageView under that ID throws ClassCastException rather than reaching this null check.
      if (cover == null) {
        break missingId;
      }

      missingId = "mbtnRead";
      MaterialButton readButton = (MaterialButton) rootView.findViewById(R.id.mbtn_read);
      if (readButton == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView desc = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new StoreItemFbAdsBinding((ConstraintLayout) rootView, divider, cover, readButton, desc,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
