/*
 * Binds a two-child category item layout. inflate builds R.layout.category_item_layout and
 * optionally attaches it, and bind returns an immutable holder of the root LinearLayout, its
 * ImageView and its TextView, or throws for the first absent child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  public CategoryItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, and attachToRoot false keeps the
    // returned view the item root rather than the parent.
    View root = inflater.inflate(R.layout.category_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    String missingId;
    missingId: {
      // Lookup order decides the report. If both children are absent, the message names
      // categoryImage, and categoryName is never searched.
      missingId = "categoryImage";
      ImageView image = (ImageView) rootView.findViewById(R.id.category_image);
      if (image == null) {
        break missingId;
      }

      missingId = "categoryName";
      TextView name = (TextView) rootView.findViewById(R.id.category_name);
      if (name == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after both lookups succeed, so a wrong
      // root class throws ClassCastException here.
      return new CategoryItemLayoutBinding((LinearLayout) rootView, image, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
