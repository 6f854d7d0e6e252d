/*
 * Binds the new_item_task layout, a LinearLayout row holding title, description, progress, reward,
 * ivouchers and claim TextViews, a reward ImageView, a divider View and an inner LinearLayout. The
 * inflate overloads create that tree and route its root through bind. bind resolves nine child IDs
 * in a fixed order, stops at the first absent one and throws with its name. Only a complete lookup
 * reaches the constructor, which stores every reference in a final field.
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

public final class NewItemTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView claimText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView doneProgressText;

  @NonNull
  public final LinearLayout layoutSigninedItem;

  @NonNull
  public final TextView taskItemRewardText;

  @NonNull
  public final ImageView taskItemRewardPic;

  @NonNull
  public final TextView ivouchersText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field declaration order: claimText comes after taskItemRewardPic.
   * bind passes arguments in this same order, and several of them are TextViews, so reordering
   * either side compiles but silently swaps which text view each field holds.
   */
  public NewItemTaskBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layoutSigninedItem, @NonNull TextView taskItemRewardText,
      @NonNull ImageView taskItemRewardPic, @NonNull TextView claimText,
      @NonNull TextView descText, @NonNull TextView doneProgressText,
      @NonNull TextView ivouchersText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.claimText = claimText;
    this.divider = divider;
    this.descText = descText;
    this.doneProgressText = doneProgressText;
    this.layoutSigninedItem = layoutSigninedItem;
    this.taskItemRewardText = taskItemRewardText;
    this.taskItemRewardPic = taskItemRewardPic;
    this.ivouchersText = ivouchersText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row's own LinearLayout; the parent is used
    // only for LayoutParams.
    View root = inflater.inflate(R.layout.new_item_task, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemTaskBinding bind(@NonNull View rootView) {
    String missingId;
    // The reported names follow the layout IDs, not the field names. For example, the field
    // divider is reported as "divider2" and taskItemRewardText as "taskItemReward", so search the
    // layout by these strings.
    missingId: {
      missingId = "divider2";
      View divider = rootView.findViewById(R.id.divider2);
      if (divider == null) {
        break missingId;
      }

      missingId = "layoutSigninedItem";
      LinearLayout layoutSigninedItem = rootView.findViewById(R.id.layout_signined_item);
      if (layoutSigninedItem == null) {
        break missingId;
      }

      missingId = "taskItemReward";
      TextView taskItemRewardText = rootView.findViewById(R.id.task_item_reward);
      if (taskItemRewardText == null) {
        break missingId;
      }

      missingId = "taskItemRewardPic";
      ImageView taskItemRewardPic = rootView.findViewById(R.id.task_item_reward_pic);
      if (taskItemRewardPic == null) {
        break missingId;
      }

      missingId = "tvClaim";
      // tv_claim, tv_desc and tv_title are read from com.torbedor.read.storyaholic.R, not this
      // package's R. If those IDs are absent from the inflated layout, the lookup returns null and
      // bind throws.
      TextView claimText =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_claim);
      if (claimText == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView descText =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_desc);
      if (descText == null) {
        break missingId;
      }

      missingId = "tvDoneProgress";
      TextView doneProgressText = rootView.findViewById(R.id.tv_done_progress);
      if (doneProgressText == null) {
        break missingId;
      }

      missingId = "tvIvouchers";
      TextView ivouchersText = rootView.findViewById(R.id.tv_ivouchers);
      if (ivouchersText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new NewItemTaskBinding((LinearLayout) rootView, divider, layoutSigninedItem,
          taskItemRewardText, taskItemRewardPic, claimText, descText, doneProgressText,
          ivouchersText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
