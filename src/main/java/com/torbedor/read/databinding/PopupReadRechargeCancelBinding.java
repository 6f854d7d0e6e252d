/*
 * Binds the popup_read_recharge_cancel layout: a FrameLayout root with a button, a
 * ConstraintLayout container, a close image, a cover image and one description text. The inflate
 * overloads load the layout and call bind, which resolves the five IDs in order. Those IDs come
 * from this package's R, com.torbedor.read.storyaholic.R and com.ironsource.sdk.mediation.R. bind
 * builds the binding only when all five views are found, and the final fields keep it tied to that
 * tree.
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

public final class PopupReadRechargeCancelBinding implements ViewBinding {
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

  public PopupReadRechargeCancelBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReadRechargeCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which leaves the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReadRechargeCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned View is the popup's root; when attachToParent is true the
    // root is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_read_recharge_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReadRechargeCancelBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its name.
    String missingId;
    missingView: {
      missingId = "btnAction";
      // Looked up through com.torbedor.read.storyaholic.R, as are ivCover and tvDesc. Only a view
      // whose layout ID equals that constant is found.
      MaterialButton btnAction = rootView.findViewById(com.torbedor.read.storyaholic.R.id.btn_action);
      if (btnAction == null) {
        break missingView;
      }

      missingId = "clContainer";
      // cl_container is the only child ID read from this package's R.
      ConstraintLayout clContainer = rootView.findViewById(R.id.cl_container);
      if (clContainer == null) {
        break missingView;
      }

      missingId = "ivClose";
      // The order of lookups decides the reported name: if iv_close and iv_cover are both absent,
      // ivClose is named.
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

      // Requires rootView to be a FrameLayout; any other type throws ClassCastException.
      return new PopupReadRechargeCancelBinding((FrameLayout) rootView, btnAction, clContainer,
          ivClose, ivCover, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
