/*
 * Binds a layout whose LinearLayout root pairs a SlideAccountView avatar with a TextView of
 * content, and exposes both as final fields. A binding comes either from inflate, which builds the
 * tree from the layout resource, or from bind called directly on an existing root. In both cases
 * bind needs both IDs to resolve, checks the avatar before the text, and otherwise throws a
 * NullPointerException that names the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class FeedbackInfoLeftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlideAccountView avatarView;

  /**
   * Found under ID feedback_user_item_content.
   */
  @NonNull
  public final TextView contentView;

  public FeedbackInfoLeftItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SlideAccountView avatarView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is built without parent layout
    // params and is never added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_info_left_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoLeftItemLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last; it is reported when that view is absent.
    String missingId;
    missing: {
      missingId = "feedbackUserAvatar";
      SlideAccountView feedbackUserAvatar = rootView.findViewById(R.id.feedback_user_avatar);
      if (feedbackUserAvatar == null) {
        break missing;
      }

      missingId = "feedbackUserItemContent";
      TextView feedbackUserItemContent = rootView.findViewById(R.id.feedback_user_item_content);
      if (feedbackUserItemContent == null) {
        break missing;
      }

      // The root is cast to LinearLayout only here, after both children have been found.
      return new FeedbackInfoLeftItemLayoutBinding((LinearLayout) rootView, feedbackUserAvatar,
          feedbackUserItemContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
