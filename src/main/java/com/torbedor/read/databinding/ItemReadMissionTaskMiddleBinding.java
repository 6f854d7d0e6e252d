/*
 * Binds the item_read_mission_task_middle layout to typed fields for its ConstraintLayout root, a
 * CircleImageView cover, two text views and a dash view. It has the same fields and lookup order
 * as the bottom task binding but inflates a different layout. Each inflate call ends in bind,
 * which throws NullPointerException naming the first child it cannot find and otherwise calls the
 * constructor.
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

public final class ItemReadMissionTaskMiddleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView ivCover;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvName;

  /**
   * A plain View, so whatever view class carries v_dash is accepted without a cast.
   */
  @NonNull
  public final View vDash;

  public ItemReadMissionTaskMiddleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CircleImageView ivCover, @NonNull TextView tvAction, @NonNull TextView tvName,
      @NonNull View vDash) {
    this.rootLayout = rootLayout;
    this.ivCover = ivCover;
    this.tvAction = tvAction;
    this.tvName = tvName;
    this.vDash = vDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemReadMissionTaskMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller receives a detached root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadMissionTaskMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent. bind
    // relies on that when it casts the root to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_read_mission_task_middle, parent, false);
    // Manual attaching happens after inflating; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadMissionTaskMiddleBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    missingId: {
      missingName = "ivCover";
      // ivCover and tvAction are found by ids from com.torbedor.read.storyaholic.R, while tvName
      // and vDash use the imported R.
      CircleImageView ivCover =
          (CircleImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      // A null result breaks out with missingName still set to ivCover, and none of the later ids
      // are searched.
      if (ivCover == null) {
        break missingId;
      }

      missingName = "tvAction";
      TextView tvAction =
          (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_action);
      if (tvAction == null) {
        break missingId;
      }

      missingName = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingName = "vDash";
      View vDash = rootView.findViewById(R.id.v_dash);
      if (vDash == null) {
        break missingId;
      }

      // Casting the root last means a non-ConstraintLayout root throws ClassCastException only
      // once every child lookup has succeeded.
      return new ItemReadMissionTaskMiddleBinding((ConstraintLayout) rootView, ivCover, tvAction,
          tvName, vDash);
    }
    // For example, a layout lacking only v_dash produces the message ending in vDash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
