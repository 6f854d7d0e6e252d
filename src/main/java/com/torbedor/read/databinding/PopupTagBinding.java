/*
 * Binds the views of a popup tag layout: a flex container inside a scroll view, a close icon, exit
 * and OK buttons and a tips text. Both inflate overloads build the layout and pass the root to
 * bind. bind resolves six ids in a fixed order and throws a NullPointerException naming the first
 * missing view. The ids come from three different R classes, so the binding works only while each
 * of those classes holds the id this layout uses.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbtnExit;

  @NonNull
  public final MaterialButton mbtnOk;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView tvTips;

  public PopupTagBinding(@NonNull FrameLayout rootView, @NonNull FlexboxLayout flexContainer,
      @NonNull ImageView ivClose, @NonNull MaterialButton mbtnExit, @NonNull MaterialButton mbtnOk,
      @NonNull NestedScrollView nsvContainer, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flexContainer = flexContainer;
    this.ivClose = ivClose;
    this.mbtnExit = mbtnExit;
    this.mbtnOk = mbtnOk;
    this.nsvContainer = nsvContainer;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens on the next lines; if
    // attachToParent is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTagBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "flexContainer";
      // flexContainer and nsvContainer take their ids from com.torbedor.read.storyaholic.R rather
      // than this package's R.
      FlexboxLayout flexContainer = (FlexboxLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.flex_container);
      if (flexContainer == null) {
        break missingId;
      }

      missingId = "ivClose";
      // ivClose is the only id taken from a third R class, outside both the local and the other
      // app package, so this lookup depends on that class holding the id this layout uses.
      ImageView ivClose = (ImageView) rootView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "mbtnExit";
      MaterialButton mbtnExit = (MaterialButton) rootView.findViewById(R.id.mbtn_exit);
      if (mbtnExit == null) {
        break missingId;
      }

      missingId = "mbtnOk";
      MaterialButton mbtnOk = (MaterialButton) rootView.findViewById(R.id.mbtn_ok);
      if (mbtnOk == null) {
        break missingId;
      }

      missingId = "nsvContainer";
      NestedScrollView nsvContainer = (NestedScrollView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.nsv_container);
      if (nsvContainer == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree rooted in any other type throws
      // ClassCastException after all six lookups have passed.
      return new PopupTagBinding((FrameLayout) rootView, flexContainer, ivClose, mbtnExit, mbtnOk,
          nsvContainer, tvTips);
    }
    // Only reached by a break; if the flex container and the tips text are both missing, the
    // message names flexContainer because it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
