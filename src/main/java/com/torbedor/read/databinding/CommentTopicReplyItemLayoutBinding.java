/*
 * Wraps the comment_topic_reply_item_layout layout, a BottomLineLinearLayout row with an avatar,
 * user name, status and reply text. It uses the same four child ids as the topic item row but
 * omits the rating, agree and topic-link views. inflate produces the root and bind resolves and
 * checks the children before building the instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentTopicReplyItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final VipAvatarCircleImageView commentIcon;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentUserName;

  public CommentTopicReplyItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull VipAvatarCircleImageView commentIcon, @NonNull TextView commentStatus,
      @NonNull TextView commentText, @NonNull TextView commentUserName) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.commentStatus = commentStatus;
    this.commentText = commentText;
    this.commentUserName = commentUserName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTopicReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTopicReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root for bind. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.comment_topic_reply_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTopicReplyItemLayoutBinding bind(@NonNull View rootView) {
    // The first id that cannot be found throws with the field's name, and the later lookups are
    // skipped. A view of a different class under comment_icon fails with ClassCastException at
    // this assignment.
    VipAvatarCircleImageView commentIcon = rootView.findViewById(R.id.comment_icon);
    if (commentIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentIcon"));
    }

    TextView commentStatus = rootView.findViewById(R.id.comment_status);
    if (commentStatus == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentStatus"));
    }

    TextView commentText = rootView.findViewById(R.id.comment_text);
    if (commentText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentText"));
    }

    TextView commentUserName = rootView.findViewById(R.id.comment_user_name);
    if (commentUserName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentUserName"));
    }

    // commentStatus, commentText and commentUserName are all TextViews, so their order here must
    // match the constructor; the compiler would not catch a swap.
    return new CommentTopicReplyItemLayoutBinding((BottomLineLinearLayout) rootView, commentIcon,
        commentStatus, commentText, commentUserName);
  }
}
