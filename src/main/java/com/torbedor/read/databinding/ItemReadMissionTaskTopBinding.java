/*
 * Binds the item_read_mission_task_top layout to typed fields for its ConstraintLayout root, a
 * CircleImageView cover and two text views. Unlike the middle and bottom task bindings, it has no
 * dash view. Both inflate overloads end in bind, which finds the three children in order, throws
 * NullPointerException naming the first one missing, and otherwise passes them to the constructor.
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

public final class ItemReadMissionTaskTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView ivCover;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvName;

  public ItemReadMissionTaskTopBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CircleImageView ivCover, @NonNull TextView tvAction, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.ivCover = ivCover;
    this.tvAction = tvAction;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemReadMissionTaskTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned unattached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadMissionTaskTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind searches
    // and then casts.
    View root = inflater.inflate(R.layout.item_read_mission_task_top, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadMissionTaskTopBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    // missingName is updated before each lookup, so a break reports the view that was just
    // searched for. For example, if tv_action is absent, the message names tvAction and tv_name is
    // skipped.
    missingId: {
      missingName = "ivCover";
      // ivCover and tvAction use ids from com.torbedor.read.storyaholic.R, and tvName uses the
      // imported R. A view with a matching id but another type throws ClassCastException here.
      CircleImageView ivCover =
          (CircleImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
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

      // The root is cast to ConstraintLayout only after all three children are found.
      return new ItemReadMissionTaskTopBinding((ConstraintLayout) rootView, ivCover, tvAction,
          tvName);
    }
    // Reached only by a break, since success returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
