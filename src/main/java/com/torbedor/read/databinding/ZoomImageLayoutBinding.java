/*
 * Binds the zoomable image layout, exposing its AnimateImageFrameLayout root, a progress bar, a
 * second AnimateImageFrameLayout and a ZoomImageView. inflate delegates to bind, which resolves
 * the three children by resource ID and throws on the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.feedback.view.AnimateImageFrameLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

/**
 * 可缩放图片的显示布局
 * */
public final class ZoomImageLayoutBinding implements ViewBinding {

  /**
   * Root of the layout as cast in bind. It is a separate field from imageRootLayout, which bind
   * finds by its own resource ID.
   */
  @NonNull public final AnimateImageFrameLayout rootLayout;

  @Override
  @NonNull public final AnimateImageFrameLayout getRoot() { return rootLayout; }

  @NonNull public final MaterialProgressBar progressBar;

  @NonNull public final AnimateImageFrameLayout imageRootLayout;

  @NonNull public final ZoomImageView zoomImageView;

  public ZoomImageLayoutBinding(
      @NonNull AnimateImageFrameLayout rootLayout,
      @NonNull MaterialProgressBar progressBar,
      @NonNull AnimateImageFrameLayout imageRootLayout,
      @NonNull ZoomImageView zoomImageView) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.imageRootLayout = imageRootLayout;
    this.zoomImageView = zoomImageView;
  }


  @NonNull
  public static ZoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ZoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root that bind expects. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.zoom_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ZoomImageLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets any failed lookup jump past the return. With no loading_progress
    // view, missingId stays "loadingProgress" and the exception reports it.
    missingId:
    {
      missingId = "loadingProgress";
      MaterialProgressBar progressBar = rootView.findViewById(R.id.loading_progress);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "zoomImageRootLayout";
      AnimateImageFrameLayout imageRootLayout = rootView.findViewById(R.id.zoom_image_root_layout);
      if (imageRootLayout == null) {
        break missingId;
      }

      missingId = "zoomImageview";
      ZoomImageView zoomImageView = rootView.findViewById(R.id.zoom_imageview);
      if (zoomImageView == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not an AnimateImageFrameLayout throws
      // ClassCastException here, after all three lookups succeed.
      return new ZoomImageLayoutBinding((AnimateImageFrameLayout) rootView, progressBar,
          imageRootLayout, zoomImageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
