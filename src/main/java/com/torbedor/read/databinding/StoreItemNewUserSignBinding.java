/*
 * Binds the store_item_new_user_sign layout, a LinearLayout root holding a header
 * ConstraintLayout, a decoration image and three AppCompat text views, one of them held as
 * checkInButton. The inflate overloads inflate that layout and pass its root to bind. bind
 * resolves the five children in order and throws a NullPointerException naming the first missing
 * one, so no field of a returned binding is null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemNewUserSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under btn_check_in and typed as AppCompatTextView, not as a Button class.
   */
  @NonNull
  public final AppCompatTextView checkInButton;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView decor;

  @NonNull
  public final AppCompatTextView checkInLabel;

  @NonNull
  public final AppCompatTextView rewards;

  public StoreItemNewUserSignBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView checkInButton, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView decor, @NonNull AppCompatTextView checkInLabel,
      @NonNull AppCompatTextView rewards) {
    this.rootView = rootView;
    this.checkInButton = checkInButton;
    this.header = header;
    this.decor = decor;
    this.checkInLabel = checkInLabel;
    this.rewards = rewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent. The manual
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.store_item_new_user_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserSignBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "btnCheckIn";
      AppCompatTextView checkInButton = (AppCompatTextView) rootView.findViewById(R.id.btn_check_in);
      if (checkInButton == null) {
        break missingId;
      }

      missingId = "clHeaderSign";
      ConstraintLayout header = (ConstraintLayout) rootView.findViewById(R.id.cl_header_sign);
      if (header == null) {
        break missingId;
      }

      missingId = "ivSignDecor";
      AppCompatImageView decor = (AppCompatImageView) rootView.findViewById(R.id.iv_sign_decor);
      if (decor == null) {
        break missingId;
      }

      missingId = "tvCheckInLabel";
      AppCompatTextView checkInLabel = (AppCompatTextView) rootView.findViewById(R.id.tv_check_in_label);
      if (checkInLabel == null) {
        break missingId;
      }

      // Example: with every other view present but tv_check_rewards missing, missingId is
      // tvCheckRewards when the break jumps to the throw.
      missingId = "tvCheckRewards";
      AppCompatTextView rewards = (AppCompatTextView) rootView.findViewById(R.id.tv_check_rewards);
      if (rewards == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new StoreItemNewUserSignBinding((LinearLayout) rootView, checkInButton, header, decor,
          checkInLabel, rewards);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
