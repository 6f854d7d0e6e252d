/*
 * Holds the views of the upload_icon_item layout: a RelativeLayout root with an image, an inner
 * RelativeLayout and two TextViews. Both inflate overloads inflate the layout and pass it to bind,
 * which finds the four children in declaration order. It builds the holder only when all four are
 * present; otherwise it throws a NullPointerException naming the first one it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class UploadIconItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView uploadIconItemImage;

  @NonNull
  public final RelativeLayout uploadIconItemRl;

  @NonNull
  public final TextView uploadIconItemText;

  @NonNull
  public final TextView uploadIconItemText2;

  public UploadIconItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageView uploadIconItemImage, @NonNull RelativeLayout uploadIconItemRl,
      @NonNull TextView uploadIconItemText, @NonNull TextView uploadIconItemText2) {
    this.root = root;
    this.uploadIconItemImage = uploadIconItemImage;
    this.uploadIconItemRl = uploadIconItemRl;
    this.uploadIconItemText = uploadIconItemText;
    this.uploadIconItemText2 = uploadIconItemText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    // Lookups run image, inner layout, text, text2. If the first three exist and
    // upload_icon_item_text2 does not, the block breaks with missingId "uploadIconItemText2" and
    // the exception reads "Missing required view with ID: uploadIconItemText2".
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

      missingId = "uploadIconItemText";
      TextView uploadIconItemText =
          (TextView) rootView.findViewById(R.id.upload_icon_item_text);
      if (uploadIconItemText == null) {
        break missingId;
      }

      missingId = "uploadIconItemText2";
      TextView uploadIconItemText2 =
          (TextView) rootView.findViewById(R.id.upload_icon_item_text2);
      if (uploadIconItemText2 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a RelativeLayout; if it is not, the cast
      // throws ClassCastException rather than the missing-view exception.
      return new UploadIconItemBinding((RelativeLayout) rootView, uploadIconItemImage,
          uploadIconItemRl, uploadIconItemText, uploadIconItemText2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
