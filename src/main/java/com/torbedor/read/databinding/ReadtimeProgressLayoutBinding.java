/*
 * Binds the views of readtime_progress_layout, whose root is a ConstraintLayout. inflate creates
 * the layout, optionally adds it to a parent, and passes the new root to bind. bind looks up each
 * required child by id and stops with a NullPointerException naming the first one it cannot find.
 * Otherwise it builds an instance holding final references to the root and its five children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ProgressViewV2;

/**
 * A Binding implementation.
 */
public final class ReadtimeProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countDownEndText;

  @NonNull
  public final AppCompatTextView countDownStartText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressViewV2 readTimeProgress;

  @NonNull
  public final Space readTimeSpace;

  public ReadtimeProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countDownEndText,
      @NonNull AppCompatTextView countDownStartText, @NonNull AppCompatImageView iconImage,
      @NonNull ProgressViewV2 readTimeProgress, @NonNull Space readTimeSpace) {
    this.rootView = rootView;
    this.countDownEndText = countDownEndText;
    this.countDownStartText = countDownStartText;
    this.iconImage = iconImage;
    this.readTimeProgress = readTimeProgress;
    this.readTimeSpace = readTimeSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadtimeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root element are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadtimeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies layout
    // params. The view is then added with addView, and a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.readtime_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root itself, so the lookups cover only this layout and not the
    // parent's other children.
    return bind(root);
  }

  @NonNull
  public static ReadtimeProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.count_down_time_end_a;
      AppCompatTextView countDownEndText = (AppCompatTextView) rootView.findViewById(id);
      if (countDownEndText == null) {
        missingId = "countDownTimeEndA";
        break missingId;
      }

      id = R.id.count_down_time_start_a;
      AppCompatTextView countDownStartText = (AppCompatTextView) rootView.findViewById(id);
      if (countDownStartText == null) {
        missingId = "countDownTimeStartA";
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        missingId = "icon";
        break missingId;
      }

      id = R.id.read_time_progress;
      ProgressViewV2 readTimeProgress = (ProgressViewV2) rootView.findViewById(id);
      if (readTimeProgress == null) {
        missingId = "readTimeProgress";
        break missingId;
      }

      id = R.id.read_time_space_id;
      Space readTimeSpace = (Space) rootView.findViewById(id);
      if (readTimeSpace == null) {
        missingId = "readTimeSpaceId";
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new ReadtimeProgressLayoutBinding((ConstraintLayout) rootView, countDownEndText,
          countDownStartText, iconImage, readTimeProgress, readTimeSpace);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
