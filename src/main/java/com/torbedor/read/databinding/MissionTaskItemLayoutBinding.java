/*
 * Exposes the BottomLineLinearLayout root of mission_task_item_layout together with two TextViews
 * and a DotLabelTextView. Each inflate path builds the view tree and hands it to bind, which does
 * the ID lookups. A binding is therefore never returned with a null field. bind also accepts a
 * view inflated elsewhere, as long as it carries all three IDs.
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
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

public final class MissionTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final DotLabelTextView statusLabel;

  public MissionTaskItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView nameText, @NonNull TextView rewardText,
      @NonNull DotLabelTextView statusLabel) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.rewardText = rewardText;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout parameters from any container. A
    // container that adds it later falls back to its own default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionTaskItemLayoutBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "taskName";
      TextView nameText = (TextView) rootView.findViewById(R.id.task_name);
      if (nameText == null) {
        break missingId;
      }

      missingId = "taskReward";
      TextView rewardText = (TextView) rootView.findViewById(R.id.task_reward);
      if (rewardText == null) {
        break missingId;
      }

      missingId = "taskStatus";
      // The cast happens before the null check. A view with this ID that is not a DotLabelTextView
      // throws ClassCastException instead of reaching the null test.
      DotLabelTextView statusLabel = (DotLabelTextView) rootView.findViewById(R.id.task_status);
      if (statusLabel == null) {
        break missingId;
      }

      return new MissionTaskItemLayoutBinding((BottomLineLinearLayout) rootView, nameText,
          rewardText, statusLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
