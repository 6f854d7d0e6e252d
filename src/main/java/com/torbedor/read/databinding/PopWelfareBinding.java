/*
 * Binds the pop_welfare layout, a LinearLayout root holding a close icon, action and exit buttons
 * typed as TextView, and description, tips and title texts. inflate creates the layout and hands
 * its root to bind. bind resolves the six children in order and constructs the binding only when
 * every one is present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopWelfareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * actionButton and exitButton are held as TextView, so any TextView subclass at mbtn_action and
   * mbtn_exit satisfies bind.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Performs no lookups or checks; callers using it directly must pass views that really belong to
   * rootView.
   */
  public PopWelfareBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView actionButton, @NonNull TextView exitButton, @NonNull TextView descText,
      @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.actionButton = actionButton;
    this.exitButton = exitButton;
    this.descText = descText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWelfareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      // This id and the tv_desc and tv_title ids below are read from other packages' R classes,
      // not com.torbedor.read.R. Changes to those resources in their own modules affect this
      // lookup even when pop_welfare is unchanged.
      ImageView closeIcon = rootView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
      if (closeIcon == null) {
        missingId = "ivClose";
        break missingId;
      }

      // mbtn_action, mbtn_exit and tv_tips are the ids in this method taken from this module's own
      // R class.
      TextView actionButton = rootView.findViewById(R.id.mbtn_action);
      if (actionButton == null) {
        missingId = "mbtnAction";
        break missingId;
      }

      TextView exitButton = rootView.findViewById(R.id.mbtn_exit);
      if (exitButton == null) {
        missingId = "mbtnExit";
        break missingId;
      }

      TextView descText = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_desc);
      if (descText == null) {
        missingId = "tvDesc";
        break missingId;
      }

      TextView tipsText = rootView.findViewById(R.id.tv_tips);
      if (tipsText == null) {
        missingId = "tvTips";
        break missingId;
      }

      TextView titleText = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all six lookups succeed.
      return new PopWelfareBinding((LinearLayout) rootView, closeIcon, actionButton, exitButton,
          descText, tipsText, titleText);
    }
    // When tv_desc is absent the message reads "Missing required view with ID: tvDesc"; the name
    // is the same whichever R class supplied the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
