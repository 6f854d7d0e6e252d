/*
 * Holds the views of the upload_icon_item2 layout: a RelativeLayout root, an ImageView and an
 * inner RelativeLayout, all as final fields. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by ID in a fixed order and builds the holder only if every lookup succeeds.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class UploadIconItem2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView uploadIconItemImage;

  @NonNull
  public final RelativeLayout uploadIconItemRl;

  public UploadIconItem2Binding(@NonNull RelativeLayout root,
      @NonNull ImageView uploadIconItemImage, @NonNull RelativeLayout uploadIconItemRl) {
    this.root = root;
    this.uploadIconItemImage = uploadIconItemImage;
    this.uploadIconItemRl = uploadIconItemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadIconItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply the root's layout params
    // while attaching stays under this method's control; attachToParent true with a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.upload_icon_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconItem2Binding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "uploadIconItemImage";
      ImageView uploadIconItemImage =
          (ImageView) rootView.findViewById(R.id.upload_icon_item_image);
      if (uploadIconItemImage == null) {
        break missingId;
      }

      missingId = "uploadIconItemRl";
      RelativeLayout uploadIconItemRl =
          (RelativeLayout) rootView.findViewById(R.id.upload_icon_item_rl);
      if (uploadIconItemRl == null) {
        break missingId;
      }

      return new UploadIconItem2Binding((RelativeLayout) rootView, uploadIconItemImage,
          uploadIconItemRl);
    }
    // Reached only through a break, so the message names the first missing view in lookup order;
    // for example, it reads "Missing required view with ID: uploadIconItemRl" when the image is
    // found but the inner layout is not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
