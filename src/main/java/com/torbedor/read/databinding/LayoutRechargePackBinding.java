/*
 * Binds the recharge pack layout, a NestedScrollView root with eight required children. Both
 * inflate overloads inflate R.layout.layout_recharge_pack and delegate to bind. bind resolves the
 * first child through this module's R.id and the other seven through
 * com.torbedor.read.storyaholic.R.id, all searched within the same root. It returns a binding
 * holding the root and all eight views. If any lookup fails, it throws a NullPointerException
 * naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LayoutRechargePackBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final MaterialButton mBtnSubscribe;

  @NonNull
  public final TextView mTvBottomTips;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvLater;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvSubName;

  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * Five parameters share the type TextView, so two swapped text arguments would compile and bind
   * the wrong views; the order must match the call in bind.
   */
  public LayoutRechargePackBinding(@NonNull NestedScrollView rootView, @NonNull ImageView collectIcon,
      @NonNull MaterialButton mBtnSubscribe, @NonNull TextView mTvBottomTips,
      @NonNull TextView mTvContent, @NonNull TextView mTvLater, @NonNull TextView mTvName,
      @NonNull TextView mTvSubName, @NonNull NestedScrollView nsvContainer) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.mBtnSubscribe = mBtnSubscribe;
    this.mTvBottomTips = mTvBottomTips;
    this.mTvContent = mTvContent;
    this.mTvLater = mTvLater;
    this.mTvName = mTvName;
    this.mTvSubName = mTvSubName;
    this.nsvContainer = nsvContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters; if attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.layout_recharge_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargePackBinding bind(@NonNull View rootView) {
    // Name of the view reported if a required child is missing.
    String missingView;
    // The lookup order fixes which name is reported; for example, a layout lacking both the icon
    // and the subscribe button reports ivIconShoucang.
    missingId: {
      missingView = "ivIconShoucang";
      ImageView ivIconShoucang = (ImageView) rootView.findViewById(R.id.iv_icon_shoucang);
      if (ivIconShoucang == null) {
        break missingId;
      }

      missingView = "mBtnSubscribe";
      // The remaining ids come from com.torbedor.read.storyaholic.R.id, not R.id.
      // Each must still resolve to a view inside this root.
      MaterialButton mBtnSubscribe = (MaterialButton) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.mBtnSubscribe);
      if (mBtnSubscribe == null) {
        break missingId;
      }

      missingView = "mTvBottomTips";
      TextView mTvBottomTips = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.mTvBottomTips);
      if (mTvBottomTips == null) {
        break missingId;
      }

      missingView = "mTvContent";
      TextView mTvContent = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.mTvContent);
      if (mTvContent == null) {
        break missingId;
      }

      missingView = "mTvLater";
      TextView mTvLater = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.mTvLater);
      if (mTvLater == null) {
        break missingId;
      }

      missingView = "mTvName";
      TextView mTvName = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.mTvName);
      if (mTvName == null) {
        break missingId;
      }

      missingView = "mTvSubName";
      TextView mTvSubName = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.mTvSubName);
      if (mTvSubName == null) {
        break missingId;
      }

      missingView = "nsvContainer";
      // If the root itself carries nsv_container, findViewById returns the root, so nsvContainer
      // and rootView would be the same object; otherwise it is a descendant.
      NestedScrollView nsvContainer = (NestedScrollView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.nsv_container);
      if (nsvContainer == null) {
        break missingId;
      }

      // Both the root and the view found as nsvContainer must be NestedScrollView instances; the
      // root cast runs only after every lookup has passed.
      return new LayoutRechargePackBinding((NestedScrollView) rootView, ivIconShoucang,
          mBtnSubscribe, mTvBottomTips, mTvContent, mTvLater, mTvName, mTvSubName, nsvContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
