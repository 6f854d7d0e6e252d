/*
 * Wraps the home_welfare_item_special_rec layout in a typed holder that keeps its root
 * ConstraintLayout, a cover image and a title text. Inflation always goes through bind. bind
 * resolves both children from the storyaholic R ids, checking the cover before the title, and
 * stops with a NullPointerException naming the missing id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class HomeWelfareItemSpecialRecBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView titleText;

  public HomeWelfareItemSpecialRecBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull TextView titleText) {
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
  public static HomeWelfareItemSpecialRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWelfareItemSpecialRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from R, while both child ids come from the storyaholic R class.
    // The views in this layout must carry those ids for bind to succeed.
    View root = inflater.inflate(R.layout.home_welfare_item_special_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWelfareItemSpecialRecBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.iv_cover);
      if (coverImage == null) {
        missingId = "ivCover";
        break missingId;
      }

      TextView titleText = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_title);
      // With both children absent, this check is never reached: the cover check breaks out first,
      // so the message names ivCover.
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new HomeWelfareItemSpecialRecBinding((ConstraintLayout) rootView, coverImage,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
