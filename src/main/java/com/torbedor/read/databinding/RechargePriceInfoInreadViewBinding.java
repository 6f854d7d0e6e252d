/*
 * Binds the recharge_price_info_inread_view layout: a lock icon, a RechargePriceInfoView, a Space
 * and three plain mask views under a ConstraintLayout root. Either inflate method builds the tree
 * and passes its root to bind. bind looks up the six children in a fixed order and hands them to
 * the constructor, or throws a NullPointerException naming the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargePriceInfoView;

public final class RechargePriceInfoInreadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final RechargePriceInfoView rechargeView;

  @NonNull
  public final Space spaceView;

  /**
   * Held as a plain View, so callers get only the View API on the mask views without a further
   * cast.
   */
  @NonNull
  public final View maskView0;

  @NonNull
  public final View maskView1;

  @NonNull
  public final View maskNightView;

  public RechargePriceInfoInreadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView lockIcon, @NonNull RechargePriceInfoView rechargeView,
      @NonNull Space spaceView, @NonNull View maskView0, @NonNull View maskView1,
      @NonNull View maskNightView) {
    this.rootView = rootView;
    this.lockIcon = lockIcon;
    this.rechargeView = rechargeView;
    this.spaceView = spaceView;
    this.maskView0 = maskView0;
    this.maskView1 = maskView1;
    this.maskNightView = maskNightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePriceInfoInreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is inflated detached, and its root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePriceInfoInreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root. Attaching happens below only
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.recharge_price_info_inread_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePriceInfoInreadViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "ivLock";
      AppCompatImageView lockIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_lock);
      if (lockIcon == null) {
        break missingId;
      }

      missingId = "rechargeView";
      RechargePriceInfoView rechargeView =
          (RechargePriceInfoView) rootView.findViewById(R.id.recharge_view);
      if (rechargeView == null) {
        break missingId;
      }

      missingId = "spaceId";
      // Space here is androidx.legacy.widget.Space, so the view with this ID must be that class or
      // a subclass, or the cast throws ClassCastException.
      Space spaceView = (Space) rootView.findViewById(R.id.space_id);
      if (spaceView == null) {
        break missingId;
      }

      missingId = "vMask0";
      View maskView0 = rootView.findViewById(R.id.v_mask_0);
      if (maskView0 == null) {
        break missingId;
      }

      missingId = "vMask1";
      View maskView1 = rootView.findViewById(R.id.v_mask_1);
      if (maskView1 == null) {
        break missingId;
      }

      missingId = "vMaskNight";
      View maskNightView = rootView.findViewById(R.id.v_mask_night);
      if (maskNightView == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all six children are non-null; rootView itself is cast,
      // so it must be a ConstraintLayout.
      return new RechargePriceInfoInreadViewBinding((ConstraintLayout) rootView, lockIcon,
          rechargeView, spaceView, maskView0, maskView1, maskNightView);
    }
    // For example, a tree lacking v_mask_night passes five checks and ends here with "Missing
    // required view with ID: vMaskNight".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
