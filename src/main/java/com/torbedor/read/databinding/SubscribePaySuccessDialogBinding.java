/*
 * Wraps the subscribe_pay_success_dialog layout: a constraint layout root with a material button,
 * an image view, three text views and a plain view. Either inflate overload builds the tree and
 * defers to bind. bind resolves the six children by id in a fixed order and only then calls the
 * constructor; at the first absent child it throws instead. After that, the public fields and
 * getRoot expose those same views for the caller to fill in.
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

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

/**
 * A view binding for the {@code subscribe_pay_success_dialog.xml} layout.
 */
public final class SubscribePaySuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatTextView receiveIvoucher;

  @NonNull
  public final AppCompatTextView receiveVisitTip;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Held as a plain View, so only View methods such as background or visibility are available
   * without a cast.
   */
  @NonNull
  public final View topBg;

  public SubscribePaySuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppCompatImageView imageDeleteId,
      @NonNull AppCompatTextView receiveIvoucher, @NonNull AppCompatTextView receiveVisitTip,
      @NonNull AppCompatTextView title, @NonNull View topBg) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageDeleteId = imageDeleteId;
    this.receiveIvoucher = receiveIvoucher;
    this.receiveVisitTip = receiveVisitTip;
    this.title = title;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params, but attaches only through the addView below.
    // Passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.subscribe_pay_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      // The name reported here is btnAction, not the field name actionButton. The id comes from
      // the R class in the com.torbedor.read.storyaholic package, not the com.torbedor.read one
      // used by the other lookups.
      missingId = "btnAction";
      MaterialButton actionButton =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.btn_action);
      if (actionButton == null) {
        break missingId;
      }

      missingId = "imageDeleteId";
      AppCompatImageView imageDeleteId = rootView.findViewById(R.id.image_delete_id);
      if (imageDeleteId == null) {
        break missingId;
      }

      missingId = "receiveIvoucher";
      AppCompatTextView receiveIvoucher = rootView.findViewById(R.id.receive_ivoucher);
      if (receiveIvoucher == null) {
        break missingId;
      }

      missingId = "receiveVisitTip";
      AppCompatTextView receiveVisitTip = rootView.findViewById(R.id.receive_visit_tip);
      if (receiveVisitTip == null) {
        break missingId;
      }

      missingId = "title";
      AppCompatTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "topBg";
      // top_bg is the last lookup, so a layout missing both title and top_bg reports only title.
      View topBg = rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SubscribePaySuccessDialogBinding((ConstraintLayout) rootView, actionButton,
          imageDeleteId, receiveIvoucher, receiveVisitTip, title, topBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
