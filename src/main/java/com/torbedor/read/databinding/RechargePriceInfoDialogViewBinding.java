/*
 * Binds the recharge_price_info_dialog_view layout to typed fields: a close image, a
 * RechargePriceInfoView and a title text under a ConstraintLayout root. inflate builds the tree
 * and hands its root to bind, which checks each child before the constructor stores them. A
 * missing child ends binding with a NullPointerException that names it.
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
import com.torbedor.read.kt.topup.view.RechargePriceInfoView;

public final class RechargePriceInfoDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RechargePriceInfoView rechargeView;

  @NonNull
  public final AppCompatTextView unlockChapterTitle;

  public RechargePriceInfoDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull RechargePriceInfoView rechargeView,
      @NonNull AppCompatTextView unlockChapterTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rechargeView = rechargeView;
    this.unlockChapterTitle = unlockChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePriceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePriceInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation, so the returned root is the dialog view itself.
    // A true attachToParent adds it to parent afterwards, and then parent must be non-null.
    View root = inflater.inflate(R.layout.recharge_price_info_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePriceInfoDialogViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // The reported name "closeId" follows the XML ID close_id, not the field name closeButton,
      // so an error message does not match the field.
      missingId = "closeId";
      AppCompatImageView closeButton =
          (AppCompatImageView) rootView.findViewById(R.id.close_id);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "rechargeView";
      RechargePriceInfoView rechargeView =
          (RechargePriceInfoView) rootView.findViewById(R.id.recharge_view);
      if (rechargeView == null) {
        break missingId;
      }

      missingId = "unlockChapterTitle";
      AppCompatTextView unlockChapterTitle =
          (AppCompatTextView) rootView.findViewById(R.id.unlock_chapter_title);
      if (unlockChapterTitle == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root; any other view type fails this cast
      // with ClassCastException.
      return new RechargePriceInfoDialogViewBinding((ConstraintLayout) rootView, closeButton,
          rechargeView, unlockChapterTitle);
    }
    // Only a break reaches here, so missingId is always set; when all three views are present, the
    // method has already returned above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
