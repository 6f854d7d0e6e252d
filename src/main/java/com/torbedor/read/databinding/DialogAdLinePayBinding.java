/*
 * Binds the dialog_ad_line_pay layout, which has a ConstraintLayout root and one required
 * ImageView under iv_bg. Callers use inflate, which hands the new root to bind, or call bind
 * directly on an existing hierarchy. Either way, a missing iv_bg ends in a NullPointerException
 * naming ivBg.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogAdLinePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  public DialogAdLinePayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLinePayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters from a container are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLinePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the ConstraintLayout root. addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad_line_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLinePayBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so the exception can report which one is missing.
    String missingId;
    missingId: {
      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs a root of that class or one of its
      // subclasses.
      return new DialogAdLinePayBinding((ConstraintLayout) rootView, ivBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
