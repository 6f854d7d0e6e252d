/*
 * Holds the views of the store online error layout: a tip text, an image, a retry button and two
 * spacer views named top margin and bottom margin. inflate creates the layout and passes its root
 * to bind, which finds each child by id and builds the instance. A missing child ends bind with a
 * NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreOnlineErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final View topMargin;

  public StoreOnlineErrorBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bottomMargin,
      @NonNull AppCompatImageView image, @NonNull Button retryButton,
      @NonNull AppCompatTextView tipText, @NonNull View topMargin) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.image = image;
    this.retryButton = retryButton;
    this.tipText = tipText;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreOnlineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreOnlineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.store_online_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreOnlineErrorBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Lookups run in the order bottom margin, image, retry button, tip text, top margin, and
      // only the first missing view is reported.
      id = R.id.bottom_margin;
      View bottomMargin = rootView.findViewById(id);
      if (bottomMargin == null) {
        missingId = "bottomMargin";
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        missingId = "image";
        break missingId;
      }

      id = R.id.online_error_btn_retry;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        // Reported names follow the resource ids, so a missing retryButton is reported as
        // onlineErrorBtnRetry and a missing tipText as textTipId.
        missingId = "onlineErrorBtnRetry";
        break missingId;
      }

      id = R.id.text_tip_id;
      AppCompatTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        missingId = "textTipId";
        break missingId;
      }

      id = R.id.top_margin;
      View topMargin = rootView.findViewById(id);
      if (topMargin == null) {
        missingId = "topMargin";
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other class throws ClassCastException here,
      // even after all children were found.
      return new StoreOnlineErrorBinding((LinearLayoutCompat) rootView, bottomMargin, image,
          retryButton, tipText, topMargin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
