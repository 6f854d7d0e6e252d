/*
 * Binds the popup_opt_activity layout to a FrameLayout root and six child views: a button, a
 * container, a close image, a cover image and two texts. inflate loads the layout from this
 * package's R and hands the tree to bind. The child IDs come from three different R classes, so
 * each lookup succeeds only if its constant matches the ID in the inflated layout. Each field is
 * set once in the constructor and never reassigned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class PopupOptActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes the views unchecked; only bind verifies that they exist.
   */
  public PopupOptActivityBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivClose,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the FrameLayout root are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps root as the inflated FrameLayout; when attach is true, parent
    // must be non-null before addView.
    View root = inflater.inflate(R.layout.popup_opt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its name.
    String missingId;
    missingView: {
      missingId = "btnAction";
      // The ID comes from com.torbedor.read.storyaholic.R, as do those for ivCover, tvDesc and
      // tvTitle. A view is found only if its ID in the inflated layout equals this constant.
      MaterialButton btnAction = rootView.findViewById(com.torbedor.read.storyaholic.R.id.btn_action);
      if (btnAction == null) {
        break missingView;
      }

      missingId = "clContainer";
      // Unlike the IDs around it, this one comes from this package's R class.
      ConstraintLayout clContainer = rootView.findViewById(R.id.cl_container);
      if (clContainer == null) {
        break missingView;
      }

      missingId = "ivClose";
      // This ID constant is taken from com.ironsource.sdk.mediation.R.
      AppCompatImageView ivClose = rootView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
      if (ivClose == null) {
        break missingView;
      }

      missingId = "ivCover";
      ShapeableImageView ivCover = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
      if (ivCover == null) {
        break missingView;
      }

      missingId = "tvDesc";
      AppCompatTextView tvDesc = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_desc);
      if (tvDesc == null) {
        break missingView;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (tvTitle == null) {
        break missingView;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new PopupOptActivityBinding((FrameLayout) rootView, btnAction, clContainer, ivClose,
          ivCover, tvDesc, tvTitle);
    }
    // For example, with btn_action absent the message is "Missing required view with ID:
    // btnAction", and no later lookup runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
