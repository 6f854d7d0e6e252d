/*
 * Binds the FrameLayout root of section_charge_reminder to its two TextViews, found under the
 * tv_contains_feed_back and tv_username IDs. The inflate overloads build the tree and then defer
 * to bind. bind resolves the two views in a fixed order and throws on the first one that is
 * absent. Otherwise it returns an object whose fields stay fixed for its lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SectionChargeReminderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvContainsFeedBack;

  @NonNull
  public final TextView tvUsername;

  public SectionChargeReminderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContainsFeedBack, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.tvContainsFeedBack = tvContainsFeedBack;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionChargeReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionChargeReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root; with true, the inflater would
    // return the parent, and bind would search the wrong root.
    View root = inflater.inflate(R.layout.section_charge_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionChargeReminderBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_contains_feed_back;
      missingId = "tvContainsFeedBack";
      // findViewById searches the root and all its descendants. If a view with this ID exists but
      // is not a TextView, the assignment throws ClassCastException instead of taking the break.
      TextView tvContainsFeedBack = rootView.findViewById(id);
      if (tvContainsFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_username;
      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SectionChargeReminderBinding((FrameLayout) rootView, tvContainsFeedBack,
          tvUsername);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
