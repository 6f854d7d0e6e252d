/*
 * Binds the reader ad-unlock layout: a ConstraintLayout root with nine required children, four of
 * which are plain Views. Both inflate overloads inflate R.layout.layout_reader_ad_unlock and
 * delegate to bind. bind finds each child by id into a local whose name differs from the public
 * field it ends up in. Only the constructor's argument order pairs each local with its field. If
 * any child is missing, bind throws a NullPointerException naming that local.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutReaderAdUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space bgSpace;

  @NonNull
  public final AppCompatImageView adLockIcon;

  @NonNull
  public final LinearLayout unlockButtonLayout;

  @NonNull
  public final TextView adUnlockTitle;

  @NonNull
  public final TextView addUnlockButtonText;

  @NonNull
  public final View nightMask;

  @NonNull
  public final View contentBackground;

  @NonNull
  public final View mask0;

  @NonNull
  public final View mask1;

  /**
   * Four parameters share the type View, so swapping two of them, such as mask0 and mask1, would
   * still compile but store the wrong views.
   */
  public LayoutReaderAdUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bgSpace, @NonNull AppCompatImageView adLockIcon,
      @NonNull LinearLayout unlockButtonLayout, @NonNull TextView adUnlockTitle,
      @NonNull TextView addUnlockButtonText, @NonNull View nightMask,
      @NonNull View contentBackground, @NonNull View mask0, @NonNull View mask1) {
    this.rootView = rootView;
    this.bgSpace = bgSpace;
    this.adLockIcon = adLockIcon;
    this.unlockButtonLayout = unlockButtonLayout;
    this.adUnlockTitle = adUnlockTitle;
    this.addUnlockButtonText = addUnlockButtonText;
    this.nightMask = nightMask;
    this.contentBackground = contentBackground;
    this.mask0 = mask0;
    this.mask1 = mask1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.layout_reader_ad_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding bind(@NonNull View rootView) {
    // Name of the view reported if a required child is missing.
    String missingView;
    // The message reports the local name, not the field name: a missing v_mask_night is reported
    // as vMaskNight although the field is nightMask.
    missingId: {
      missingView = "bgSpaceId";
      Space bgSpaceId = (Space) rootView.findViewById(R.id.bg_space_id);
      if (bgSpaceId == null) {
        break missingId;
      }

      missingView = "ivAdLock";
      AppCompatImageView ivAdLock = (AppCompatImageView) rootView.findViewById(R.id.iv_ad_lock);
      if (ivAdLock == null) {
        break missingId;
      }

      missingView = "llBtnAdUnlock";
      LinearLayout llBtnAdUnlock = (LinearLayout) rootView.findViewById(R.id.ll_btn_ad_unlock);
      if (llBtnAdUnlock == null) {
        break missingId;
      }

      missingView = "tvAdUnlockTitle";
      TextView tvAdUnlockTitle = (TextView) rootView.findViewById(R.id.tv_ad_unlock_title);
      if (tvAdUnlockTitle == null) {
        break missingId;
      }

      missingView = "tvBtnAddUnlock";
      TextView tvBtnAddUnlock = (TextView) rootView.findViewById(R.id.tv_btn_add_unlock);
      if (tvBtnAddUnlock == null) {
        break missingId;
      }

      missingView = "vMaskNight";
      // The plain View lookups need no cast, so they can fail only when the id is absent, never on
      // type.
      View vMaskNight = rootView.findViewById(R.id.v_mask_night);
      if (vMaskNight == null) {
        break missingId;
      }

      missingView = "viewContentBg";
      View viewContentBg = rootView.findViewById(R.id.view_content_bg);
      if (viewContentBg == null) {
        break missingId;
      }

      missingView = "viewMask0";
      View viewMask0 = rootView.findViewById(R.id.view_mask0);
      if (viewMask0 == null) {
        break missingId;
      }

      missingView = "viewMask1";
      View viewMask1 = rootView.findViewById(R.id.view_mask1);
      if (viewMask1 == null) {
        break missingId;
      }

      // Argument order must match the constructor: tvBtnAddUnlock becomes addUnlockButtonText,
      // vMaskNight becomes nightMask, and viewMask0 and viewMask1 fill mask0 and mask1.
      return new LayoutReaderAdUnlockBinding((ConstraintLayout) rootView, bgSpaceId, ivAdLock,
          llBtnAdUnlock, tvAdUnlockTitle, tvBtnAddUnlock, vMaskNight, viewContentBg, viewMask0,
          viewMask1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
