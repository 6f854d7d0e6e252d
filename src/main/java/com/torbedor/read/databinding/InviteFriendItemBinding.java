/*
 * Binds the invite_friend_item layout to a holder that exposes an avatar, an inner
 * ConstraintLayout, date and name texts and a divider view under a root ConstraintLayout. inflate
 * builds the root and hands it to bind. bind checks five ids one by one and throws a
 * NullPointerException naming the first absent one. The holder is constructed only when all five
 * resolve.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class InviteFriendItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * The field linearLayout holds the view with id linearLayout4, which bind casts to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final View divider;

  public InviteFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView date, @NonNull TextView name, @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.linearLayout = linearLayout;
    this.date = date;
    this.name = name;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a ConstraintLayout because bind casts it. Passing false here makes sure the
    // inflated root, not the parent, reaches that cast.
    View root = inflater.inflate(R.layout.invite_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // Lookup order decides which id is reported. If both iv_avatar and tv_name are absent, the
      // message names ivAvatar because its check runs first.
      CircleImageView avatar = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
      if (avatar == null) {
        missingId = "ivAvatar";
        break missingId;
      }

      ConstraintLayout linearLayout = (ConstraintLayout) rootView.findViewById(R.id.linearLayout4);
      if (linearLayout == null) {
        missingId = "linearLayout4";
        break missingId;
      }

      // tv_date comes from the storyaholic R class, while the other ids come from R.id. Both
      // must resolve to ids present in invite_friend_item.
      TextView date = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_date);
      if (date == null) {
        missingId = "tvDate";
        break missingId;
      }

      TextView name = (TextView) rootView.findViewById(R.id.tv_name);
      if (name == null) {
        missingId = "tvName";
        break missingId;
      }

      // divider is typed as a plain View, so any view class under v_divider is accepted without a
      // cast.
      View divider = rootView.findViewById(R.id.v_divider);
      if (divider == null) {
        missingId = "vDivider";
        break missingId;
      }

      return new InviteFriendItemBinding((ConstraintLayout) rootView, avatar, linearLayout, date,
          name, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
