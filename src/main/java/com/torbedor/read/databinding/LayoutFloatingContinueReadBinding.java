/*
 * Binds the floating continue-read layout, a ConstraintLayout root with five required children: a
 * button, a cover image, a close icon and two text views. The inflate overloads inflate
 * R.layout.layout_floating_continue_read and delegate to bind, and a caller can also call bind
 * directly with a view it already holds. bind checks the children one at a time in a fixed order.
 * It returns a binding only when all five are present, and otherwise throws a NullPointerException
 * naming the first view it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutFloatingContinueReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinueRead;

  @NonNull
  public final ImageFilterView ivContinueReadBookCover;

  @NonNull
  public final AppCompatImageView ivContinueReadClose;

  @NonNull
  public final AppCompatTextView tvContinueReadBookName;

  @NonNull
  public final AppCompatTextView tvContinueReadPosition;

  /**
   * Stores the given views without checks; only bind confirms that each argument was found in the
   * layout.
   */
  public LayoutFloatingContinueReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinueRead, @NonNull ImageFilterView ivContinueReadBookCover,
      @NonNull AppCompatImageView ivContinueReadClose,
      @NonNull AppCompatTextView tvContinueReadBookName,
      @NonNull AppCompatTextView tvContinueReadPosition) {
    this.rootView = rootView;
    this.btnContinueRead = btnContinueRead;
    this.ivContinueReadBookCover = ivContinueReadBookCover;
    this.ivContinueReadClose = ivContinueReadClose;
    this.tvContinueReadBookName = tvContinueReadBookName;
    this.tvContinueReadPosition = tvContinueReadPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, so a true attachToParent with a null
    // parent throws from addView below rather than from the inflater.
    View root = inflater.inflate(R.layout.layout_floating_continue_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding bind(@NonNull View rootView) {
    // Name of the view reported if a required child is missing.
    String missingView;
    // Lookups run in field order and stop at the first null; for example, if both the cover and
    // the close icon are absent, only ivContinueReadBookCover is reported.
    missingId: {
      missingView = "btnContinueRead";
      // The button is typed as TextView, so any TextView subclass under this id passes the cast.
      TextView btnContinueRead = (TextView) rootView.findViewById(R.id.btn_Continue_read);
      if (btnContinueRead == null) {
        break missingId;
      }

      missingView = "ivContinueReadBookCover";
      ImageFilterView ivContinueReadBookCover =
          (ImageFilterView) rootView.findViewById(R.id.iv_continue_read_book_cover);
      if (ivContinueReadBookCover == null) {
        break missingId;
      }

      missingView = "ivContinueReadClose";
      AppCompatImageView ivContinueReadClose =
          (AppCompatImageView) rootView.findViewById(R.id.iv_continue_read_close);
      if (ivContinueReadClose == null) {
        break missingId;
      }

      missingView = "tvContinueReadBookName";
      AppCompatTextView tvContinueReadBookName =
          (AppCompatTextView) rootView.findViewById(R.id.tv_continue_read_book_name);
      if (tvContinueReadBookName == null) {
        break missingId;
      }

      missingView = "tvContinueReadPosition";
      AppCompatTextView tvContinueReadPosition =
          (AppCompatTextView) rootView.findViewById(R.id.tv_continue_read_position);
      if (tvContinueReadPosition == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is attempted only after all five children
      // were found.
      return new LayoutFloatingContinueReadBinding((ConstraintLayout) rootView, btnContinueRead,
          ivContinueReadBookCover, ivContinueReadClose, tvContinueReadBookName,
          tvContinueReadPosition);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
