/*
 * Wraps the mission_detail_progress_item_layout layout, whose BottomLineLinearLayout root contains
 * one required MissionProgressView. inflate builds the tree and calls bind, which finds the
 * progress view or throws a NullPointerException naming missionDetailProgress. A returned holder
 * therefore always has both fields set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.MissionProgressView;
import com.torbedor.read.R;

public final class MissionDetailProgressItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final MissionProgressView progress;

  public MissionDetailProgressItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull MissionProgressView progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes bind receive the layout's own root rather than the parent.
    // When attachToParent is true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.mission_detail_progress_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailProgressItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // The search covers the root and all of its descendants, so the progress view may be nested
      // at any depth.
      MissionProgressView progress = rootView.findViewById(R.id.mission_detail_progress);
      if (progress == null) {
        missingId = "missionDetailProgress";
        break missingId;
      }

      // Throws ClassCastException when the root is not a BottomLineLinearLayout, rather than the
      // missing-view error.
      return new MissionDetailProgressItemLayoutBinding((BottomLineLinearLayout) rootView,
          progress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
