/*
 * Wraps the task_item_layout layout: a linear layout root holding two image views, a nested linear
 * layout and five text views. inflate builds the tree. bind then resolves all eight children by id
 * in field order and passes them to the constructor in that same order. The first absent child
 * stops the lookups and raises a NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding for the {@code task_item_layout.xml} layout.
 */
public final class TaskItemLayoutBinding implements ViewBinding {
  /**
   * The outer linear layout; layoutSigninedItem is a separate linear layout found inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * id: iv_array_bottom
   */
  @NonNull
  public final ImageView ivArrayBottom;

  /**
   * id: layout_signined_item
   */
  @NonNull
  public final LinearLayout layoutSigninedItem;

  /**
   * id: task_item_reward
   */
  @NonNull
  public final TextView taskItemReward;

  /**
   * id: task_item_reward_pic
   */
  @NonNull
  public final ImageView taskItemRewardPic;

  /**
   * id: tv_claim
   */
  @NonNull
  public final TextView tvClaim;

  /**
   * id: tv_done_progress
   */
  @NonNull
  public final TextView tvDoneProgress;

  /**
   * id: tv_task_desc
   */
  @NonNull
  public final TextView tvTaskDesc;

  /**
   * id: tv_task_vouchers
   */
  @NonNull
  public final TextView tvTaskVouchers;

  /**
   * Several parameters share the TextView type, so swapping arguments still compiles but binds the
   * wrong views to fields.
   */
  public TaskItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrayBottom,
      @NonNull LinearLayout layoutSigninedItem, @NonNull TextView taskItemReward,
      @NonNull ImageView taskItemRewardPic, @NonNull TextView tvClaim,
      @NonNull TextView tvDoneProgress, @NonNull TextView tvTaskDesc,
      @NonNull TextView tvTaskVouchers) {
    this.rootView = rootView;
    this.ivArrayBottom = ivArrayBottom;
    this.layoutSigninedItem = layoutSigninedItem;
    this.taskItemReward = taskItemReward;
    this.taskItemRewardPic = taskItemRewardPic;
    this.tvClaim = tvClaim;
    this.tvDoneProgress = tvDoneProgress;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskVouchers = tvTaskVouchers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; it attaches through addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // The eight lookups run in this order. For example, if only tv_done_progress is absent, the
    // first five succeed and the message ends with tvDoneProgress.
    missingId: {
      missingId = "ivArrayBottom";
      ImageView ivArrayBottom = rootView.findViewById(R.id.iv_array_bottom);
      if (ivArrayBottom == null) {
        break missingId;
      }

      missingId = "layoutSigninedItem";
      LinearLayout layoutSigninedItem = rootView.findViewById(R.id.layout_signined_item);
      if (layoutSigninedItem == null) {
        break missingId;
      }

      missingId = "taskItemReward";
      TextView taskItemReward = rootView.findViewById(R.id.task_item_reward);
      if (taskItemReward == null) {
        break missingId;
      }

      missingId = "taskItemRewardPic";
      ImageView taskItemRewardPic = rootView.findViewById(R.id.task_item_reward_pic);
      if (taskItemRewardPic == null) {
        break missingId;
      }

      missingId = "tvClaim";
      // This id comes from the R class in com.torbedor.read.storyaholic, unlike the other seven
      // lookups, which use com.torbedor.read.R.
      TextView tvClaim =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_claim);
      if (tvClaim == null) {
        break missingId;
      }

      missingId = "tvDoneProgress";
      TextView tvDoneProgress = rootView.findViewById(R.id.tv_done_progress);
      if (tvDoneProgress == null) {
        break missingId;
      }

      missingId = "tvTaskDesc";
      TextView tvTaskDesc = rootView.findViewById(R.id.tv_task_desc);
      if (tvTaskDesc == null) {
        break missingId;
      }

      missingId = "tvTaskVouchers";
      TextView tvTaskVouchers = rootView.findViewById(R.id.tv_task_vouchers);
      if (tvTaskVouchers == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast to LinearLayout can still throw
      // ClassCastException.
      return new TaskItemLayoutBinding((LinearLayout) rootView, ivArrayBottom, layoutSigninedItem,
          taskItemReward, taskItemRewardPic, tvClaim, tvDoneProgress, tvTaskDesc, tvTaskVouchers);
    }
    // missingId holds the name set just before the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
