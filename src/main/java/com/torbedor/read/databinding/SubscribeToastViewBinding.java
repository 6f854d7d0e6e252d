/*
 * Wraps the subscribe_toast_view layout: a constraint layout root holding a plain view, two image
 * views and a text view. inflate builds the tree, and bind checks the four children in order. It
 * constructs the binding only if every one is present; otherwise it throws with the first missing
 * name.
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

import com.torbedor.read.R;

/**
 * A view binding for the {@code subscribe_toast_view.xml} layout.
 */
public final class SubscribeToastViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class carrying the id back_id satisfies the lookup.
   */
  @NonNull
  public final View backId;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final AppCompatImageView crown;

  @NonNull
  public final AppCompatTextView toastTestId;

  public SubscribeToastViewBinding(@NonNull ConstraintLayout rootView, @NonNull View backId,
      @NonNull AppCompatImageView closeId, @NonNull AppCompatImageView crown,
      @NonNull AppCompatTextView toastTestId) {
    this.rootView = rootView;
    this.backId = backId;
    this.closeId = closeId;
    this.crown = crown;
    this.toastTestId = toastTestId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.subscribe_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeToastViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // For example, a tree that has back_id and close_id but no crown leaves missingId as crown at
    // the break, and the message ends with crown.
    missingId: {
      missingId = "backId";
      View backId = rootView.findViewById(R.id.back_id);
      if (backId == null) {
        break missingId;
      }

      missingId = "closeId";
      AppCompatImageView closeId = rootView.findViewById(R.id.close_id);
      if (closeId == null) {
        break missingId;
      }

      missingId = "crown";
      AppCompatImageView crown = rootView.findViewById(R.id.crown);
      if (crown == null) {
        break missingId;
      }

      missingId = "toastTestId";
      AppCompatTextView toastTestId = rootView.findViewById(R.id.toast_test_id);
      if (toastTestId == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with another root type throws
      // ClassCastException after the lookups.
      return new SubscribeToastViewBinding((ConstraintLayout) rootView, backId, closeId, crown,
          toastTestId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
