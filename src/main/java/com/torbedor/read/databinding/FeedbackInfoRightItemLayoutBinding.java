/*
 * Binds a layout whose RelativeLayout root holds an ImageView avatar and a TextView of reply
 * content, and exposes both as final fields. inflate builds the view tree from the layout resource
 * and hands it to bind. bind checks the avatar first and the text second, and throws a
 * NullPointerException naming the first ID it does not find.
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

public final class FeedbackInfoRightItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under ID feedback_ireader_avatar and typed here only as ImageView.
   */
  @NonNull
  public final ImageView avatarView;

  /**
   * Found under ID feedback_reply_item_content.
   */
  @NonNull
  public final TextView contentView;

  public FeedbackInfoRightItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoRightItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoRightItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root itself; the explicit addView below
    // does that only when asked, so the binding's root is the new layout in both cases.
    View root = inflater.inflate(R.layout.feedback_info_right_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoRightItemLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last; it is reported when that view is absent.
    String missingId;
    missing: {
      missingId = "feedbackIreaderAvatar";
      ImageView feedbackIreaderAvatar = rootView.findViewById(R.id.feedback_ireader_avatar);
      if (feedbackIreaderAvatar == null) {
        break missing;
      }

      missingId = "feedbackReplyItemContent";
      TextView feedbackReplyItemContent = rootView.findViewById(R.id.feedback_reply_item_content);
      if (feedbackReplyItemContent == null) {
        break missing;
      }

      // The cast to RelativeLayout happens only after both lookups succeed.
      return new FeedbackInfoRightItemLayoutBinding((RelativeLayout) rootView, feedbackIreaderAvatar,
          feedbackReplyItemContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
