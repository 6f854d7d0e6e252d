/*
 * Binds the recharge_vip_invalid_in_read_view layout, inflated directly into a caller's parent, to
 * nine child views: a lock icon, a spacer, three masks, a scroll container, a content layout and
 * two text views. inflate attaches the layout to parent and binds parent itself, so rootView is
 * the container passed in. bind looks up every ID in a fixed order and throws naming the first one
 * it cannot find, so a binding holds all nine views or is never created.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

/**
 * A view binding represents a connection between a layout XML
 * file and associated views in code.
 */
public final class RechargeVipInvalidInReadViewBinding implements ViewBinding {
  /**
   * The caller's parent when built through inflate, or any view passed to bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final Space space;

  @NonNull
  public final View mask0;

  @NonNull
  public final View mask1;

  @NonNull
  public final View maskNight;

  @NonNull
  public final NestedScrollViewWithMaxHeight contentScroll;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatTextView invalidContent;

  @NonNull
  public final AppCompatTextView title;

  public RechargeVipInvalidInReadViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView lockIcon, @NonNull Space space, @NonNull View mask0,
      @NonNull View mask1, @NonNull View maskNight,
      @NonNull NestedScrollViewWithMaxHeight contentScroll, @NonNull ConstraintLayout contentView,
      @NonNull AppCompatTextView invalidContent, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.lockIcon = lockIcon;
    this.space = space;
    this.mask0 = mask0;
    this.mask1 = mask1;
    this.maskNight = maskNight;
    this.contentScroll = contentScroll;
    this.contentView = contentView;
    this.invalidContent = invalidContent;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeVipInvalidInReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is not enforced at runtime; a null parent fails here with
    // the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the layout's views to parent
    // and returns parent, so nothing needs keeping.
    inflater.inflate(R.layout.recharge_vip_invalid_in_read_view, parent);
    // Binding parent means lookups search all of parent, including children it had before this
    // call.
    return bind(parent);
  }

  @NonNull
  public static RechargeVipInvalidInReadViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The first null lookup stores its name and leaves the block for the throw; e.g. if v_mask_1
    // is absent the message ends in "vMask1" and the remaining five IDs are not searched.
    missingId: {
      AppCompatImageView lockIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_lock);
      if (lockIcon == null) {
        missingId = "ivLock";
        break missingId;
      }

      Space space = (Space) rootView.findViewById(R.id.space_id);
      if (space == null) {
        missingId = "spaceId";
        break missingId;
      }

      // Masks are kept as plain View, so no cast can fail for them; only a null result stops the
      // bind.
      View mask0 = rootView.findViewById(R.id.v_mask_0);
      if (mask0 == null) {
        missingId = "vMask0";
        break missingId;
      }

      View mask1 = rootView.findViewById(R.id.v_mask_1);
      if (mask1 == null) {
        missingId = "vMask1";
        break missingId;
      }

      View maskNight = rootView.findViewById(R.id.v_mask_night);
      if (maskNight == null) {
        missingId = "vMaskNight";
        break missingId;
      }

      // Cast to the app's scroll container; a view of another type under this ID throws
      // ClassCastException.
      NestedScrollViewWithMaxHeight contentScroll = (NestedScrollViewWithMaxHeight) rootView
          .findViewById(R.id.vip_content_scroll);
      if (contentScroll == null) {
        missingId = "vipContentScroll";
        break missingId;
      }

      ConstraintLayout contentView = (ConstraintLayout) rootView.findViewById(
          R.id.vip_content_view);
      if (contentView == null) {
        missingId = "vipContentView";
        break missingId;
      }

      AppCompatTextView invalidContent = (AppCompatTextView) rootView.findViewById(
          R.id.vip_invalid_content);
      if (invalidContent == null) {
        missingId = "vipInvalidContent";
        break missingId;
      }

      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(R.id.vip_title);
      if (title == null) {
        missingId = "vipTitle";
        break missingId;
      }

      // rootView is stored without a cast, unlike bindings whose layout root has a fixed type.
      return new RechargeVipInvalidInReadViewBinding(rootView, lockIcon, space, mask0, mask1,
          maskNight, contentScroll, contentView, invalidContent, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
