/*
 * Wraps mission_level_item_layout, a LinearLayout root with three TextViews and a ProgressBar, in
 * final typed fields. Both inflate overloads funnel into bind. bind resolves the children in a
 * fixed order and builds the binding only after all four lookups succeed. The one-argument inflate
 * passes a null parent and no attachment, so the root gets no layout parameters derived from a
 * container.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MissionLevelItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView expText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView nextLevelText;

  public MissionLevelItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView expText,
      @NonNull TextView levelText, @NonNull ProgressBar levelProgress,
      @NonNull TextView nextLevelText) {
    this.rootView = rootView;
    this.expText = expText;
    this.levelText = levelText;
    this.levelProgress = levelProgress;
    this.nextLevelText = nextLevelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionLevelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionLevelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but adding the view only when attachToParent is set keeps the
    // attached and unattached paths going through the same bind call.
    View root = inflater.inflate(R.layout.mission_level_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionLevelItemLayoutBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "userExp";
      // Lookups stop at the first miss. With several children absent, the exception names only the
      // earliest in this order: userExp before userLevel, then userLevelProgress, then
      // userNextLevel.
      TextView expText = (TextView) rootView.findViewById(R.id.user_exp);
      if (expText == null) {
        break missingId;
      }

      missingId = "userLevel";
      TextView levelText = (TextView) rootView.findViewById(R.id.user_level);
      if (levelText == null) {
        break missingId;
      }

      missingId = "userLevelProgress";
      ProgressBar levelProgress = (ProgressBar) rootView.findViewById(R.id.user_level_progress);
      if (levelProgress == null) {
        break missingId;
      }

      missingId = "userNextLevel";
      TextView nextLevelText = (TextView) rootView.findViewById(R.id.user_next_level);
      if (nextLevelText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A root of another type
      // raises ClassCastException here rather than the missing-view exception.
      return new MissionLevelItemLayoutBinding((LinearLayout) rootView, expText, levelText,
          levelProgress, nextLevelText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
