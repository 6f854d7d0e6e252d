/*
 * Binds the reading-mark reward layout: a ConstraintLayout root holding an image view and a text
 * view. Both inflate overloads inflate R.layout.layout_reading_mark_reward and pass the root to
 * bind. bind looks both children up by id and returns a binding only when both exist; otherwise it
 * throws a NullPointerException naming the missing one.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutReadingMarkRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivReadingRewardIvouch;

  @NonNull
  public final AppCompatTextView tvReadingRewardText;

  public LayoutReadingMarkRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivReadingRewardIvouch,
      @NonNull AppCompatTextView tvReadingRewardText) {
    this.rootView = rootView;
    this.ivReadingRewardIvouch = ivReadingRewardIvouch;
    this.tvReadingRewardText = tvReadingRewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_reading_mark_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding bind(@NonNull View rootView) {
    // Name of the view reported if a required child is missing.
    String missingView;
    // The image is checked first, so a layout lacking both children reports ivReadingRewardIvouch
    // and never reaches the text lookup.
    missingId: {
      missingView = "ivReadingRewardIvouch";
      AppCompatImageView ivReadingRewardIvouch =
          (AppCompatImageView) rootView.findViewById(R.id.iv_reading_reward_ivouch);
      if (ivReadingRewardIvouch == null) {
        break missingId;
      }

      missingView = "tvReadingRewardText";
      AppCompatTextView tvReadingRewardText =
          (AppCompatTextView) rootView.findViewById(R.id.tv_reading_reward_text);
      if (tvReadingRewardText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after both lookups succeed.
      return new LayoutReadingMarkRewardBinding((ConstraintLayout) rootView, ivReadingRewardIvouch,
          tvReadingRewardText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
