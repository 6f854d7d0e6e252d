/*
 * Gives typed access to the views of the dialog_vip_compensate layout. inflate produces the view
 * tree and calls bind. bind resolves seven views by id in a fixed order, then constructs the
 * binding or throws a NullPointerException naming the first view not found. Once built, each field
 * holds the view it was given, and getRoot returns the LinearLayout root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Handles for dialog_vip_compensate. The root and "layout" are separate fields, and "layout" holds
 * whatever view carries R.id.layout. Because findViewById also checks the root itself, that
 * is the root if the root carries that id.
 */
public final class DialogVipCompensateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ConstraintLayout midLayout;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final TextView dateValidTextView;

  @NonNull
  public final TextView vouchersTextView;

  @NonNull
  public final TextView compensateContentTextView;

  @NonNull
  public final TextView compensateContent1TextView;

  /**
   * No checks are made here; bind guarantees non-null views only for the bindings it creates.
   */
  public DialogVipCompensateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ConstraintLayout midLayout, @NonNull TextView buttonTextView,
      @NonNull TextView dateValidTextView, @NonNull TextView vouchersTextView,
      @NonNull TextView compensateContentTextView, @NonNull TextView compensateContent1TextView) {
    this.rootView = rootView;
    this.layout = layout;
    this.midLayout = midLayout;
    this.buttonTextView = buttonTextView;
    this.dateValidTextView = dateValidTextView;
    this.vouchersTextView = vouchersTextView;
    this.compensateContentTextView = compensateContentTextView;
    this.compensateContent1TextView = compensateContent1TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCompensateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCompensateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // casts to LinearLayout. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_vip_compensate, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCompensateBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "layout";
      // The first miss ends the lookups, so views after it are never searched and are not named in
      // the error.
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "layoutMid";
      // Declared as ConstraintLayout, so the view with id layout_mid must be a ConstraintLayout or
      // a subclass; otherwise the assignment throws ClassCastException.
      ConstraintLayout midLayout = rootView.findViewById(R.id.layout_mid);
      if (midLayout == null) {
        break missingId;
      }

      missingId = "tvBtn";
      TextView buttonTextView = rootView.findViewById(R.id.tv_btn);
      if (buttonTextView == null) {
        break missingId;
      }

      missingId = "tvDateValid";
      TextView dateValidTextView = rootView.findViewById(R.id.tv_date_valid);
      if (dateValidTextView == null) {
        break missingId;
      }

      missingId = "tvVouchers";
      TextView vouchersTextView = rootView.findViewById(R.id.tv_vouchers);
      if (vouchersTextView == null) {
        break missingId;
      }

      missingId = "vipCompensateContent";
      // vip_compensate_content and vip_compensate_content1 are separate ids checked separately,
      // and either one that is absent gives its own name in the error.
      TextView compensateContentTextView = rootView.findViewById(R.id.vip_compensate_content);
      if (compensateContentTextView == null) {
        break missingId;
      }

      missingId = "vipCompensateContent1";
      TextView compensateContent1TextView = rootView.findViewById(R.id.vip_compensate_content1);
      if (compensateContent1TextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here even though
      // every child lookup succeeded.
      return new DialogVipCompensateBinding((LinearLayout) rootView, layout, midLayout,
          buttonTextView, dateValidTextView, vouchersTextView, compensateContentTextView,
          compensateContent1TextView);
    }
    // For example, if tv_date_valid is absent, missingId last held tvDateValid and the message is
    // Missing required view with ID: tvDateValid.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
