/*
 * Binds the bottom ad close window layout: a LinearLayout root holding a reward button and a
 * reward text view. Both inflate overloads inflate R.layout.layout_read_bottom_ad_close_window and
 * funnel into bind. bind either returns a binding holding both children or throws a
 * NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutReadBottomAdCloseWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnWatchReward;

  @NonNull
  public final TextView tvWatchReward;

  public LayoutReadBottomAdCloseWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWatchReward, @NonNull TextView tvWatchReward) {
    this.rootView = rootView;
    this.btnWatchReward = btnWatchReward;
    this.tvWatchReward = tvWatchReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is left to the branch below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_read_bottom_ad_close_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding bind(@NonNull View rootView) {
    // Name of the view reported if a required child is missing.
    String missingView;
    // The button is checked before the text, so a layout lacking both reports btnWatchReward.
    missingId: {
      missingView = "btnWatchReward";
      Button btnWatchReward = (Button) rootView.findViewById(R.id.btn_watch_reward);
      if (btnWatchReward == null) {
        break missingId;
      }

      missingView = "tvWatchReward";
      TextView tvWatchReward = (TextView) rootView.findViewById(R.id.tv_watch_reward);
      if (tvWatchReward == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new LayoutReadBottomAdCloseWindowBinding((LinearLayout) rootView, btnWatchReward,
          tvWatchReward);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
