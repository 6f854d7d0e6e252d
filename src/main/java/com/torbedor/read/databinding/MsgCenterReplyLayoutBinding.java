/*
 * Binds msg_center_reply_layout, a BottomLineLinearLayout root with a CircleImageView and three
 * TextViews. Both inflate overloads end in bind, which finds the four children under the root in a
 * fixed order. Callers that already hold an inflated view can call bind directly. That view must
 * carry all four IDs, or bind throws NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class MsgCenterReplyLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView usernameText;

  public MsgCenterReplyLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull TextView contentText,
      @NonNull TextView timeText, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentText = contentText;
    this.timeText = timeText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets inflation compute the root's layout parameters. Passing
    // attachToParent as true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.msg_center_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterReplyLayoutBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "msgReplyAvatar";
      // Each lookup casts to the expected type. A view under this ID of another class throws
      // ClassCastException here, not the missing-view exception.
      CircleImageView avatarView = (CircleImageView) rootView.findViewById(R.id.msg_reply_avatar);
      if (avatarView == null) {
        break missingId;
      }

      missingId = "msgReplyContent";
      TextView contentText = (TextView) rootView.findViewById(R.id.msg_reply_content);
      if (contentText == null) {
        break missingId;
      }

      missingId = "msgReplyTime";
      TextView timeText = (TextView) rootView.findViewById(R.id.msg_reply_time);
      if (timeText == null) {
        break missingId;
      }

      missingId = "msgReplyUsername";
      TextView usernameText = (TextView) rootView.findViewById(R.id.msg_reply_username);
      if (usernameText == null) {
        break missingId;
      }

      // Fields are passed in lookup order, which matches the constructor's parameter order:
      // avatar, content, time, username.
      return new MsgCenterReplyLayoutBinding((BottomLineLinearLayout) rootView, avatarView,
          contentText, timeText, usernameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
