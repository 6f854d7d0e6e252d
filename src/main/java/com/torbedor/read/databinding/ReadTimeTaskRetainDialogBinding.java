/*
 * Binds the views of the read_time_task_retain_dialog layout: a FrameLayout root whose subtree
 * holds a dialog container, a close image, a continue button, two texts, a progress view and two
 * images. inflate inflates the layout without attaching it, adds it to the parent if asked, and
 * then calls bind. bind looks up each child by id and either builds the binding or throws, naming
 * the first child it cannot find.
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
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ProgressViewV2;

public final class ReadTimeTaskRetainDialogBinding implements ViewBinding {
  /**
   * bind fills this field by casting its argument to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton continueReadButton;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final AppCompatTextView getVouchersText;

  @NonNull
  public final ProgressViewV2 progressBar;

  @NonNull
  public final AppCompatTextView readCountDownText;

  @NonNull
  public final AppCompatImageView readTaskIcon;

  @NonNull
  public final AppCompatImageView topBg;

  public ReadTimeTaskRetainDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull MaterialButton continueReadButton,
      @NonNull ConstraintLayout dialogRoot, @NonNull AppCompatTextView getVouchersText,
      @NonNull ProgressViewV2 progressBar, @NonNull AppCompatTextView readCountDownText,
      @NonNull AppCompatImageView readTaskIcon, @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueReadButton = continueReadButton;
    this.dialogRoot = dialogRoot;
    this.getVouchersText = getVouchersText;
    this.progressBar = progressBar;
    this.readCountDownText = readCountDownText;
    this.readTaskIcon = readTaskIcon;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTimeTaskRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadTimeTaskRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.read_time_task_retain_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadTimeTaskRetainDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    String missingName;
    // The names in error messages follow the ids, not the fields: a missing close_id is reported
    // as "closeId", not "closeButton", and the same holds for continueReadBtn, getVouchersId and
    // readCountDownId.
    missingId: {
      missingName = "closeId";
      // Every id in this method comes from com.torbedor.read.R; a view of a different type under
      // that id throws ClassCastException.
      AppCompatImageView closeButton = (AppCompatImageView) rootView.findViewById(R.id.close_id);
      if (closeButton == null) {
        break missingId;
      }

      missingName = "continueReadBtn";
      MaterialButton continueReadButton = (MaterialButton) rootView.findViewById(R.id.continue_read_btn);
      if (continueReadButton == null) {
        break missingId;
      }

      missingName = "dialogRoot";
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView.findViewById(R.id.dialog_root);
      if (dialogRoot == null) {
        break missingId;
      }

      missingName = "getVouchersId";
      AppCompatTextView getVouchersText = (AppCompatTextView) rootView.findViewById(R.id.get_vouchers_id);
      if (getVouchersText == null) {
        break missingId;
      }

      missingName = "progressBar";
      // ProgressViewV2 is a custom view; the layout must declare that class or a subclass under
      // progress_bar.
      ProgressViewV2 progressBar = (ProgressViewV2) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingName = "readCountDownId";
      AppCompatTextView readCountDownText = (AppCompatTextView) rootView.findViewById(R.id.read_count_down_id);
      if (readCountDownText == null) {
        break missingId;
      }

      missingName = "readTaskIcon";
      AppCompatImageView readTaskIcon = (AppCompatImageView) rootView.findViewById(R.id.read_task_icon);
      if (readTaskIcon == null) {
        break missingId;
      }

      missingName = "topBg";
      AppCompatImageView topBg = (AppCompatImageView) rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast to FrameLayout happens here.
      return new ReadTimeTaskRetainDialogBinding((FrameLayout) rootView, closeButton,
          continueReadButton, dialogRoot, getVouchersText, progressBar, readCountDownText,
          readTaskIcon, topBg);
    }
    // Example: if top_bg is absent, the message reads "Missing required view with ID: topBg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
