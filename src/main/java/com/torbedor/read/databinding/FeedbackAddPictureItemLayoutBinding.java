/*
 * Wraps one inflated picture item, a RelativeLayout holding a photo image and a delete image, and
 * keeps direct references to both children so callers skip repeated lookups. Either inflate method
 * builds the view tree from the layout resource and hands it to bind. bind resolves each child by
 * ID and fails with a NullPointerException naming the first child it does not find.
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

public final class FeedbackAddPictureItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with ID feedback_photo_delete_iv.
   */
  @NonNull
  public final ImageView photoDeleteView;

  /**
   * Holds the view with ID feedback_photo_iv.
   */
  @NonNull
  public final ImageView photoView;

  public FeedbackAddPictureItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView photoDeleteView, @NonNull ImageView photoView) {
    this.rootView = rootView;
    this.photoDeleteView = photoDeleteView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackAddPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackAddPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params from the
    // parent without being added to it; the add happens below only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_add_picture_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackAddPictureItemLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last; it is reported when that view is absent.
    String missingId;
    // A break from this labeled block jumps straight to the throw below, so the lookup order
    // decides which name is reported.
    missing: {
      missingId = "feedbackPhotoDeleteIv";
      ImageView feedbackPhotoDeleteIv = rootView.findViewById(R.id.feedback_photo_delete_iv);
      if (feedbackPhotoDeleteIv == null) {
        break missing;
      }

      missingId = "feedbackPhotoIv";
      ImageView feedbackPhotoIv = rootView.findViewById(R.id.feedback_photo_iv);
      if (feedbackPhotoIv == null) {
        break missing;
      }

      return new FeedbackAddPictureItemLayoutBinding((RelativeLayout) rootView,
          feedbackPhotoDeleteIv, feedbackPhotoIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
