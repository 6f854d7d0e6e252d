/*
 * Gives typed access to the LimitGridView inside the mission_detail_reward_gird_item_layout
 * layout, under a LinearLayout root. Both inflate overloads delegate to bind, which requires the
 * grid view and otherwise throws a NullPointerException naming missionDetailRewardGirdView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class MissionDetailRewardGirdItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LimitGridView gridView;

  public MissionDetailRewardGirdItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LimitGridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailRewardGirdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailRewardGirdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the LinearLayout itself. A true
    // attachToParent then adds it to the parent, which must exist.
    View root = inflater.inflate(R.layout.mission_detail_reward_gird_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailRewardGirdItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      LimitGridView gridView = rootView.findViewById(R.id.mission_detail_reward_gird_view);
      if (gridView == null) {
        missingId = "missionDetailRewardGirdView";
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new MissionDetailRewardGirdItemLayoutBinding((LinearLayout) rootView, gridView);
    }
    // The only possible message is "Missing required view with ID: missionDetailRewardGirdView",
    // since the grid view is the single required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
