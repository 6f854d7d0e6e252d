/*
 * Binds the home tab guide layout. inflate builds R.layout.home_tab_guide_content, may append it
 * to a parent and hands it to bind. bind finds the two text views and wraps them together with the
 * root, which must be a LinearLayout.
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

public final class HomeTabGuideContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView guide;

  @NonNull
  public final TextView guideKnow;

  public HomeTabGuideContentBinding(@NonNull LinearLayout rootView, @NonNull TextView guide,
      @NonNull TextView guideKnow) {
    this.rootView = rootView;
    this.guide = guide;
    this.guideKnow = guideKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabGuideContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabGuideContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_tab_guide_content, parent, false);
    // parent must be non-null when attachToParent is true; the root is added as the parent's last
    // child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabGuideContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one names the thrown error.
    String missingId;
    missingView: {
      TextView guide = (TextView) rootView.findViewById(R.id.tv_guide);
      if (guide == null) {
        missingId = "tvGuide";
        break missingView;
      }

      TextView guideKnow = (TextView) rootView.findViewById(R.id.tv_guide_know);
      if (guideKnow == null) {
        missingId = "tvGuideKnow";
        break missingView;
      }

      return new HomeTabGuideContentBinding((LinearLayout) rootView, guide, guideKnow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
