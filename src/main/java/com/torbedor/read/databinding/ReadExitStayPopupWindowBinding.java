/*
 * Collects the views of the read_exit_stay_popup_window layout. Its FrameLayout root holds a
 * feedback button, nested containers, a close image, a title, two description texts and a divider.
 * Inflation goes through bind, which finds each of the nine children by ID in a fixed order. The
 * binding is built only if every child is present. The fields are final and filled once in the
 * constructor, so callers read them directly after inflate or bind returns.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ReadExitStayPopupWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton feedbackButton;

  @NonNull
  public final ConstraintLayout containerConstraint;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final AppCompatTextView descText1;

  @NonNull
  public final AppCompatTextView descText2;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * This field is held as a plain View because v_line is looked up without a narrower cast.
   */
  @NonNull
  public final View dividerView;

  public ReadExitStayPopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton feedbackButton, @NonNull ConstraintLayout containerConstraint,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView closeImage,
      @NonNull LinearLayout linearContainer, @NonNull AppCompatTextView descText1,
      @NonNull AppCompatTextView descText2, @NonNull AppCompatTextView titleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.containerConstraint = containerConstraint;
    this.frameContainer = frameContainer;
    this.closeImage = closeImage;
    this.linearContainer = linearContainer;
    this.descText1 = descText1;
    this.descText2 = descText2;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadExitStayPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the popup root comes back standalone, ready for a
    // caller to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadExitStayPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.read_exit_stay_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadExitStayPopupWindowBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, reported in the exception.
    String missingId;
    // Lookups run from btnFeedback to vLine, and missingId is set just before each one. The thrown
    // message therefore reports the first absent view: with ivClose and vLine both missing, it
    // names ivClose.
    missingId: {
      missingId = "btnFeedback";
      MaterialButton feedbackButton =
          (MaterialButton) rootView.findViewById(R.id.btn_feedback);
      if (feedbackButton == null) {
        break missingId;
      }

      missingId = "clContainer";
      ConstraintLayout containerConstraint =
          (ConstraintLayout) rootView.findViewById(R.id.cl_container);
      if (containerConstraint == null) {
        break missingId;
      }

      missingId = "flContainer";
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(R.id.fl_container);
      if (frameContainer == null) {
        break missingId;
      }

      missingId = "ivClose";
      // The close icon's ID is read from an R class in a different package from the layout's own
      // R, so the layout must use that same ID for this view.
      AppCompatImageView closeImage = (AppCompatImageView) rootView.findViewById(
          com.ironsource.sdk.mediation.R.id.iv_close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "llContainer";
      LinearLayout linearContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
      if (linearContainer == null) {
        break missingId;
      }

      missingId = "tvDesc1";
      AppCompatTextView descText1 = (AppCompatTextView) rootView.findViewById(R.id.tv_desc_1);
      if (descText1 == null) {
        break missingId;
      }

      missingId = "tvDesc2";
      AppCompatTextView descText2 = (AppCompatTextView) rootView.findViewById(R.id.tv_desc_2);
      if (descText2 == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // The title ID comes from the storyaholic R class, not from com.torbedor.read.R.
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      missingId = "vLine";
      // No cast is applied because the field is a plain View, so any view type under v_line is
      // accepted.
      View dividerView = rootView.findViewById(R.id.v_line);
      if (dividerView == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed. The root must be a FrameLayout,
      // or this cast throws ClassCastException.
      return new ReadExitStayPopupWindowBinding((FrameLayout) rootView, feedbackButton,
          containerConstraint, frameContainer, closeImage, linearContainer, descText1, descText2,
          titleText, dividerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
