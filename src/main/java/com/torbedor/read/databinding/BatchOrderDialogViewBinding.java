/*
 * Wraps batch_order_dialog_view, giving typed access to the view under batch_buy_view plus the
 * close icon and title text. inflate creates the tree, and bind verifies the three children in
 * order before building the binding that callers reach through getRoot and the public fields.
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
import com.torbedor.read.kt.galdeLixView.GaldeLixView;

/**
 * Binding for batch_order_dialog_view, which holds a GaldeLixView along with a close icon and a
 * title.
 */
public final class BatchOrderDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field named galdeLixView although its resource ID is batch_buy_view, so a missing view is
   * reported under the field name.
   */
  @NonNull
  public final GaldeLixView galdeLixView;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final AppCompatTextView unlockChapterTitle;

  public BatchOrderDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GaldeLixView galdeLixView, @NonNull AppCompatImageView closeId,
      @NonNull AppCompatTextView unlockChapterTitle) {
    this.rootView = rootView;
    this.galdeLixView = galdeLixView;
    this.closeId = closeId;
    this.unlockChapterTitle = unlockChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.batch_order_dialog_view, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it; with false,
    // the root stays detached for the caller to place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchOrderDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, which is reported if the view is missing.
    int id;
    String missingId;
    // Breaking out of this labeled block skips the return and lands on the throw, with missingId
    // naming whichever lookup failed.
    missingId: {
      id = R.id.batch_buy_view;
      missingId = "galdeLixView";
      // The ID batch_buy_view is typed here as GaldeLixView. A view of another class under it
      // throws ClassCastException instead of being reported missing.
      GaldeLixView galdeLixView = rootView.findViewById(id);
      if (galdeLixView == null) {
        break missingId;
      }

      id = R.id.close_id;
      missingId = "closeId";
      AppCompatImageView closeId = rootView.findViewById(id);
      if (closeId == null) {
        break missingId;
      }

      id = R.id.unlock_chapter_title;
      missingId = "unlockChapterTitle";
      AppCompatTextView unlockChapterTitle = rootView.findViewById(id);
      if (unlockChapterTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a tree whose top view is not a
      // ConstraintLayout.
      return new BatchOrderDialogViewBinding((ConstraintLayout) rootView, galdeLixView, closeId,
          unlockChapterTitle);
    }
    // For example, a tree holding batch_buy_view and close_id but no unlock_chapter_title fails
    // with "Missing required view with ID: unlockChapterTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
