/*
 * Gives typed access to the views of sign_card_layout, whose root is a ConstraintLayout. The
 * inflate overloads build the layout detached, optionally add it to a parent, and hand the root to
 * bind. bind finds eight children by id in field order and throws a NullPointerException naming
 * the first one absent. Two children are kept as plain View, so bind accepts any view type for
 * those ids; the others are cast to the listed widget classes.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.LuckLimitGridView;
import com.torbedor.read.R;

public final class SignCardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final AppCompatTextView btnWatchAd;
  /**
   * Typed as View, so bind places no type requirement on sign_dialog_card_view.
   */
  @NonNull
  public final View signDialogCardView;
  @NonNull
  public final LinearLayout signDrewResultContent;
  @NonNull
  public final ImageView signGiftClose;
  @NonNull
  public final LuckLimitGridView signGiftGridLayout;
  @NonNull
  public final TextView textView;
  @NonNull
  public final TextView tvTips;
  @NonNull
  public final View vBg;

  /**
   * Stores the nine views as passed; nothing here checks for null.
   */
  public SignCardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnWatchAd,
      @NonNull View signDialogCardView, @NonNull LinearLayout signDrewResultContent,
      @NonNull ImageView signGiftClose, @NonNull LuckLimitGridView signGiftGridLayout,
      @NonNull TextView textView, @NonNull TextView tvTips, @NonNull View vBg) {
    this.rootView = rootView;
    this.btnWatchAd = btnWatchAd;
    this.signDialogCardView = signDialogCardView;
    this.signDrewResultContent = signDrewResultContent;
    this.signGiftClose = signGiftClose;
    this.signGiftGridLayout = signGiftGridLayout;
    this.textView = textView;
    this.tvTips = tvTips;
    this.vBg = vBg;
  }

  @NonNull
  public static SignCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new root rather than parent; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sign_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignCardLayoutBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String id;
    // id is assigned before each lookup so that after a break the throw below names the missing
    // view, for example "Missing required view with ID: tvTips" when only tv_tips is absent.
    missingId: {
      id = "btnWatchAd";
      AppCompatTextView btnWatchAd = (AppCompatTextView) rootView.findViewById(R.id.btn_watch_ad);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = "signDialogCardView";
      // No cast here; any view with this id passes.
      View signDialogCardView = rootView.findViewById(R.id.sign_dialog_card_view);
      if (signDialogCardView == null) {
        break missingId;
      }

      id = "signDrewResultContent";
      LinearLayout signDrewResultContent =
          (LinearLayout) rootView.findViewById(R.id.sign_drew_result_content);
      if (signDrewResultContent == null) {
        break missingId;
      }

      id = "signGiftClose";
      ImageView signGiftClose = (ImageView) rootView.findViewById(R.id.sign_gift_close);
      if (signGiftClose == null) {
        break missingId;
      }

      id = "signGiftGridLayout";
      // Casts throw ClassCastException, not the NullPointerException below, when the id is present
      // on a view of another class.
      LuckLimitGridView signGiftGridLayout =
          (LuckLimitGridView) rootView.findViewById(R.id.sign_gift_grid_layout);
      if (signGiftGridLayout == null) {
        break missingId;
      }

      id = "textView";
      TextView textView = (TextView) rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = "tvTips";
      TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      id = "vBg";
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view; the root cast throws ClassCastException
      // if the top view is not a ConstraintLayout.
      return new SignCardLayoutBinding((ConstraintLayout) rootView, btnWatchAd, signDialogCardView,
          signDrewResultContent, signGiftClose, signGiftGridLayout, textView, tvTips, vBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
