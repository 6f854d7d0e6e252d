/*
 * Holds the icon and label views of the share_item layout, whose root is a LinearLayout. inflate
 * creates the layout and delegates to bind, which looks up share_icon_image and then share_tv. If
 * either is absent, bind throws a NullPointerException with the name of the first one it could not
 * find.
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

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView shareIconImage;
  @NonNull
  public final TextView shareTv;

  public ShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareIconImage,
      @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.shareIconImage = shareIconImage;
    this.shareTv = shareTv;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the new root, which is then added to parent by
    // hand; that requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String id;
    // If the icon is missing, the message names shareIconImage and share_tv is never searched.
    missingId: {
      id = "shareIconImage";
      ImageView shareIconImage = (ImageView) rootView.findViewById(R.id.share_icon_image);
      if (shareIconImage == null) {
        break missingId;
      }

      id = "shareTv";
      TextView shareTv = (TextView) rootView.findViewById(R.id.share_tv);
      if (shareTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // LinearLayout.
      return new ShareItemBinding((LinearLayout) rootView, shareIconImage, shareTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
