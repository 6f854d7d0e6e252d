/*
 * Binds a layout whose LinearLayout root holds a CircleImageView avatar and a plain ImageView
 * photo, and exposes both as final fields. Either inflate overload builds the tree from the layout
 * resource and passes it to bind. bind resolves the avatar and then the photo by ID; the first one
 * missing ends the search and is named in the NullPointerException that is thrown.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class FeedbackInfoRightImageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under ID feedback_ireader_avatar; the right text item binding looks up the same ID but
   * types it as ImageView.
   */
  @NonNull
  public final CircleImageView avatarView;

  /**
   * Found under ID feedback_ireader_photo_iv.
   */
  @NonNull
  public final ImageView photoView;

  public FeedbackInfoRightImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull ImageView photoView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoRightImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoRightImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_info_right_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoRightImageLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last; it is reported when that view is absent.
    String missingId;
    // A break from this labeled block skips the constructor call and lands on the throw, with
    // missingId still set to the lookup that failed.
    missing: {
      missingId = "feedbackIreaderAvatar";
      CircleImageView feedbackIreaderAvatar = rootView.findViewById(R.id.feedback_ireader_avatar);
      if (feedbackIreaderAvatar == null) {
        break missing;
      }

      missingId = "feedbackIreaderPhotoIv";
      ImageView feedbackIreaderPhotoIv = rootView.findViewById(R.id.feedback_ireader_photo_iv);
      if (feedbackIreaderPhotoIv == null) {
        break missing;
      }

      return new FeedbackInfoRightImageLayoutBinding((LinearLayout) rootView, feedbackIreaderAvatar,
          feedbackIreaderPhotoIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
