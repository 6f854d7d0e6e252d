/*
 * Binds the read_bottom_ad_placeholder_layout, whose content is inflated straight into a parent
 * supplied by the caller rather than into a root of its own. The binding's root is that parent.
 * bind only requires the placeholder image to be findable somewhere under the view it is given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadBottomAdPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView placeholderImage;

  public ReadBottomAdPlaceholderLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView placeholderImage) {
    this.rootView = rootView;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBottomAdPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent is non-null here, so this two-argument inflate attaches the layout's views to it as
    // children. bind then searches parent itself for the image.
    inflater.inflate(R.layout.read_bottom_ad_placeholder_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ReadBottomAdPlaceholderLayoutBinding bind(@NonNull View rootView) {
    AppCompatImageView placeholderImage =
        (AppCompatImageView) rootView.findViewById(R.id.read_bottom_ad_placeholder_img);
    if (placeholderImage == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("readBottomAdPlaceholderImg"));
    }
    // rootView is kept as the plain View passed in, with no cast, so any view type is accepted as
    // root.
    return new ReadBottomAdPlaceholderLayoutBinding(rootView, placeholderImage);
  }
}
