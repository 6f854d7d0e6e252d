/*
 * Binds batch_order_inread_view: a GaldeLixViewV2 under batch_buy_view, a lock icon, a Space and
 * three plain Views named vMask0, vMask1 and vMaskNight. inflate builds the tree and passes its
 * root to bind, which resolves the six children in field order. bind then returns the binding or
 * throws naming the first absent view. The mask fields are typed as plain View, so any view class
 * under those IDs is accepted.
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
import com.torbedor.read.kt.galdeLixView.GaldeLixViewV2;

/**
 * Binding for batch_order_inread_view. Its galdeLixView field uses the same ID name as the dialog
 * binding but is typed GaldeLixViewV2.
 */
public final class BatchOrderInreadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GaldeLixViewV2 galdeLixView;

  @NonNull
  public final AppCompatImageView ivLock;

  /**
   * Typed as androidx.legacy Space, so a framework android.widget.Space under space_id fails the
   * cast in bind.
   */
  @NonNull
  public final Space spaceId;

  /**
   * The three mask fields are typed as View, so their lookups check only presence, never class.
   */
  @NonNull
  public final View vMask0;

  @NonNull
  public final View vMask1;

  @NonNull
  public final View vMaskNight;

  /**
   * Takes the views as given; bind is what ensures none of them is null before calling this.
   */
  public BatchOrderInreadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GaldeLixViewV2 galdeLixView, @NonNull AppCompatImageView ivLock,
      @NonNull Space spaceId, @NonNull View vMask0, @NonNull View vMask1,
      @NonNull View vMaskNight) {
    this.rootView = rootView;
    this.galdeLixView = galdeLixView;
    this.ivLock = ivLock;
    this.spaceId = spaceId;
    this.vMask0 = vMask0;
    this.vMask1 = vMask1;
    this.vMaskNight = vMaskNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOrderInreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchOrderInreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.batch_order_inread_view, parent, false);
    // A true attachToParent with a null parent fails at addView; the parent otherwise only
    // supplies layout parameters to the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchOrderInreadViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, which is reported if the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.batch_buy_view;
      missingId = "galdeLixView";
      // A view under this ID that is not a GaldeLixViewV2, such as the dialog's GaldeLixView,
      // throws ClassCastException here.
      GaldeLixViewV2 galdeLixView = rootView.findViewById(id);
      if (galdeLixView == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      missingId = "ivLock";
      AppCompatImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.space_id;
      missingId = "spaceId";
      Space spaceId = rootView.findViewById(id);
      if (spaceId == null) {
        break missingId;
      }

      id = R.id.v_mask_0;
      missingId = "vMask0";
      // The masks are checked in the order vMask0, vMask1, vMaskNight, so if two are missing the
      // earlier one is named.
      View vMask0 = rootView.findViewById(id);
      if (vMask0 == null) {
        break missingId;
      }

      id = R.id.v_mask_1;
      missingId = "vMask1";
      View vMask1 = rootView.findViewById(id);
      if (vMask1 == null) {
        break missingId;
      }

      id = R.id.v_mask_night;
      missingId = "vMaskNight";
      View vMaskNight = rootView.findViewById(id);
      if (vMaskNight == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the tree's top view is not a
      // ConstraintLayout, even with all six children present.
      return new BatchOrderInreadViewBinding((ConstraintLayout) rootView, galdeLixView, ivLock,
          spaceId, vMask0, vMask1, vMaskNight);
    }
    // For example, a tree without v_mask_night fails with "Missing required view with ID:
    // vMaskNight", naming the field rather than the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
