/*
 * Binds the act_user_preference layout, giving typed access to a start button, a FlexboxLayout
 * container, a skip text and three further texts under a ConstraintLayout root. Either inflate
 * overload inflates the layout and passes the root to bind. bind resolves the six children in a
 * fixed order and throws NullPointerException naming the first one missing. The returned object
 * holds only final references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

/**
 * Instances from bind have all six child fields non-null, since the constructor is reached only
 * after every lookup succeeds.
 */
public final class ActUserPreferenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton startButton;

  /**
   * A FlexboxLayout, which wraps its children onto new lines when a line runs out of space.
   */
  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView tipsBottomText;

  @NonNull
  public final TextView tipsTopText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Assigns the arguments without checks; use bind or inflate to get the non-null guarantee.
   */
  public ActUserPreferenceBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton startButton, @NonNull FlexboxLayout flexContainer,
      @NonNull TextView skipText, @NonNull TextView tipsBottomText, @NonNull TextView tipsTopText,
      @NonNull TextView welcomeText) {
    this.rootLayout = rootLayout;
    this.startButton = startButton;
    this.flexContainer = flexContainer;
    this.skipText = skipText;
    this.tipsBottomText = tipsBottomText;
    this.tipsTopText = tipsTopText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActUserPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is what bind receives; addView
    // then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_user_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserPreferenceBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if that view is missing.
    String missingId;
    // Each null lookup breaks here to the throw with missingId naming it. For example, if
    // btn_start and flex_container exist but tv_skip does not, the message ends in "tvSkip" and
    // the tip and welcome texts are never looked up.
    missingId: {
      missingId = "btnStart";
      // The first three ids come from the storyaholic R class and the last three from R.id. A
      // lookup matches only the id the layout actually declares, so moving an id between the two
      // classes means changing this code too.
      MaterialButton startButton = rootView.findViewById(com.torbedor.read.storyaholic.R.id.btn_start);
      if (startButton == null) {
        break missingId;
      }

      missingId = "flexContainer";
      FlexboxLayout flexContainer = rootView.findViewById(com.torbedor.read.storyaholic.R.id.flex_container);
      if (flexContainer == null) {
        break missingId;
      }

      missingId = "tvSkip";
      TextView skipText = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_skip);
      if (skipText == null) {
        break missingId;
      }

      missingId = "tvTipsBottom";
      TextView tipsBottomText = rootView.findViewById(R.id.tv_tips_bottom);
      if (tipsBottomText == null) {
        break missingId;
      }

      missingId = "tvTipsTop";
      TextView tipsTopText = rootView.findViewById(R.id.tv_tips_top);
      if (tipsTopText == null) {
        break missingId;
      }

      missingId = "tvWelcome";
      TextView welcomeText = rootView.findViewById(R.id.tv_welcome);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ActUserPreferenceBinding((ConstraintLayout) rootView, startButton, flexContainer,
          skipText, tipsBottomText, tipsTopText, welcomeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
