/*
 * Binds a layout whose LinearLayout root shows a SlideAccountView avatar beside an image, and
 * gives callers both children as final fields. The inflate overloads build the view tree from the
 * layout resource and then call bind. bind looks up the avatar and then the image by ID, and
 * throws a NullPointerException carrying the name of the first one that findViewById does not
 * return.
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

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class FeedbackInfoLeftImageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under ID feedback_user_avatar, the same ID the left text item binding uses.
   */
  @NonNull
  public final SlideAccountView avatarView;

  /**
   * Found under ID feedback_user_photo_iv.
   */
  @NonNull
  public final ImageView photoView;

  public FeedbackInfoLeftImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SlideAccountView avatarView, @NonNull ImageView photoView) {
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
  public static FeedbackInfoLeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoLeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root;
    // a true attachToParent with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.feedback_info_left_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoLeftImageLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last; it is reported when that view is absent.
    String missingId;
    missing: {
      missingId = "feedbackUserAvatar";
      SlideAccountView feedbackUserAvatar = rootView.findViewById(R.id.feedback_user_avatar);
      if (feedbackUserAvatar == null) {
        break missing;
      }

      missingId = "feedbackUserPhotoIv";
      ImageView feedbackUserPhotoIv = rootView.findViewById(R.id.feedback_user_photo_iv);
      if (feedbackUserPhotoIv == null) {
        break missing;
      }

      return new FeedbackInfoLeftImageLayoutBinding((LinearLayout) rootView, feedbackUserAvatar,
          feedbackUserPhotoIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
