/*
 * Binds the book_image_pop layout: under a FrameLayout root it exposes a PinchImageView, two
 * ImageViews and a RelativeLayout. inflate builds the tree and hands the root to bind. bind looks
 * up the four children in the order bookImage, download, llShare, share and throws
 * NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

public final class BookImagePopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PinchImageView bookImage;

  @NonNull
  public final ImageView download;

  @NonNull
  public final RelativeLayout llShare;

  @NonNull
  public final ImageView share;

  public BookImagePopBinding(@NonNull FrameLayout rootView, @NonNull PinchImageView bookImage,
      @NonNull ImageView download, @NonNull RelativeLayout llShare, @NonNull ImageView share) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.download = download;
    this.llShare = llShare;
    this.share = share;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookImagePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookImagePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.book_image_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookImagePopBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "bookImage";
      PinchImageView bookImage = (PinchImageView) rootView.findViewById(R.id.book_image);
      if (bookImage == null) {
        break missingId;
      }

      missingId = "download";
      ImageView download = (ImageView) rootView.findViewById(R.id.download);
      if (download == null) {
        break missingId;
      }

      missingId = "llShare";
      // The llShare ID is camel-case in the resource itself, so the field and the reported name
      // match it exactly.
      RelativeLayout llShare = (RelativeLayout) rootView.findViewById(R.id.llShare);
      if (llShare == null) {
        break missingId;
      }

      missingId = "share";
      ImageView share = (ImageView) rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      // All four children are non-null here; the root cast to FrameLayout throws
      // ClassCastException if the layout's root is another type.
      return new BookImagePopBinding((FrameLayout) rootView, bookImage, download, llShare, share);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
