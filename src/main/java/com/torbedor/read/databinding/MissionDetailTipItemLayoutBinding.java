/*
 * Gives typed access to the mission_detail_tip_item_layout tree: its LinearLayout root and one
 * TextView. Both inflate overloads end in bind. Callers can also call bind directly on a view
 * inflated elsewhere. bind either returns a binding with every field set or throws, so no caller
 * ever sees a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MissionDetailTipItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tipText;

  public MissionDetailTipItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent without adding it. Adding is done separately below, and only then must
    // parent be non-null.
    View root = inflater.inflate(R.layout.mission_detail_tip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailTipItemLayoutBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "missionDetailTipTv";
      TextView tipText = (TextView) rootView.findViewById(R.id.mission_detail_tip_tv);
      if (tipText == null) {
        break missingId;
      }

      return new MissionDetailTipItemLayoutBinding((LinearLayout) rootView, tipText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
