/*
 * Binds the recharge_vip_in_read_view layout, whose views are inflated straight into a
 * caller-supplied parent, to sixteen child views: a button, icons, text views, three masks, a
 * scroll container, a RecyclerView and a payment-way view. inflate has no detached form: it
 * attaches the layout to parent and then binds parent itself, so rootView is the container, not a
 * view created from the layout. bind resolves every ID in a fixed order, drawing IDs from two R
 * classes, and throws naming the first view not found. A binding therefore exists only when all
 * sixteen views are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayViewV2;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

/**
 * A view binding represents a connection between a layout XML
 * file and associated views in code.
 */
public final class RechargeVipInReadViewBinding implements ViewBinding {
  /**
   * Plain View because it is whatever was passed to bind; through inflate this is the parent
   * ViewGroup.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final AppCompatImageView lockIcon;

  /**
   * App-defined payment-way view, looked up by payment_type_id and cast to RechargeWayViewV2 in
   * bind.
   */
  @NonNull
  public final RechargeWayViewV2 paymentType;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView netError;

  /**
   * The three mask fields are typed as plain View, so bind does no cast on them and any view type
   * with these IDs is accepted.
   */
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
  public final AppCompatTextView expire;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayoutCompat rightContents;

  @NonNull
  public final AppCompatTextView rightTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView titleIcon;

  public RechargeVipInReadViewBinding(@NonNull View rootView, @NonNull AppCompatButton action,
      @NonNull AppCompatImageView lockIcon, @NonNull RechargeWayViewV2 paymentType,
      @NonNull Space space, @NonNull AppCompatTextView netError, @NonNull View mask0,
      @NonNull View mask1, @NonNull View maskNight,
      @NonNull NestedScrollViewWithMaxHeight contentScroll, @NonNull ConstraintLayout contentView,
      @NonNull AppCompatTextView expire, @NonNull RecyclerView recycler,
      @NonNull LinearLayoutCompat rightContents, @NonNull AppCompatTextView rightTitle,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView titleIcon) {
    this.rootView = rootView;
    this.action = action;
    this.lockIcon = lockIcon;
    this.paymentType = paymentType;
    this.space = space;
    this.netError = netError;
    this.mask0 = mask0;
    this.mask1 = mask1;
    this.maskNight = maskNight;
    this.contentScroll = contentScroll;
    this.contentView = contentView;
    this.expire = expire;
    this.recycler = recycler;
    this.rightContents = rightContents;
    this.rightTitle = rightTitle;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeVipInReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so this explicit check throws
    // with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent and returns
    // parent, so the result is not kept and parent is what gets bound.
    inflater.inflate(R.layout.recharge_vip_in_read_view, parent);
    // bind therefore searches the whole of parent, including any children it held before this
    // inflation.
    return bind(parent);
  }

  @NonNull
  public static RechargeVipInReadViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Lookups run in field order; the first null result sets missingId and leaves the block, so
    // later views are never looked up.
    missingId: {
      // btn_action and tv_net_error come from com.torbedor.read.storyaholic.R.id, while
      // every other id here comes from R.id.
      AppCompatButton action = (AppCompatButton) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.btn_action);
      // Each null check records the camelCase form of the ID for the error message, e.g.
      // "btnAction" for btn_action.
      if (action == null) {
        missingId = "btnAction";
        break missingId;
      }

      AppCompatImageView lockIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_lock);
      if (lockIcon == null) {
        missingId = "ivLock";
        break missingId;
      }

      // A view of another type under payment_type_id throws ClassCastException here rather than
      // the NullPointerException below.
      RechargeWayViewV2 paymentType = (RechargeWayViewV2) rootView.findViewById(
          R.id.payment_type_id);
      if (paymentType == null) {
        missingId = "paymentTypeId";
        break missingId;
      }

      Space space = (Space) rootView.findViewById(R.id.space_id);
      if (space == null) {
        missingId = "spaceId";
        break missingId;
      }

      AppCompatTextView netError = (AppCompatTextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_net_error);
      if (netError == null) {
        missingId = "tvNetError";
        break missingId;
      }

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

      // Cast to the app's scroll container class; as with every cast here, a type mismatch
      // surfaces as ClassCastException.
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

      AppCompatTextView expire = (AppCompatTextView) rootView.findViewById(R.id.vip_expire_id);
      if (expire == null) {
        missingId = "vipExpireId";
        break missingId;
      }

      RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.vip_recycle);
      if (recycler == null) {
        missingId = "vipRecycle";
        break missingId;
      }

      LinearLayoutCompat rightContents = (LinearLayoutCompat) rootView.findViewById(
          R.id.vip_right_contents);
      if (rightContents == null) {
        missingId = "vipRightContents";
        break missingId;
      }

      AppCompatTextView rightTitle = (AppCompatTextView) rootView.findViewById(
          R.id.vip_right_title);
      if (rightTitle == null) {
        missingId = "vipRightTitle";
        break missingId;
      }

      // title and titleIcon are checked last, so an absent vip_title_icon is reported only after
      // every other view was found.
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(R.id.vip_title);
      if (title == null) {
        missingId = "vipTitle";
        break missingId;
      }

      AppCompatImageView titleIcon = (AppCompatImageView) rootView.findViewById(
          R.id.vip_title_icon);
      if (titleIcon == null) {
        missingId = "vipTitleIcon";
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; rootView is passed uncast, so any View
      // type works as root here.
      return new RechargeVipInReadViewBinding(rootView, action, lockIcon, paymentType, space,
          netError, mask0, mask1, maskNight, contentScroll, contentView, expire, recycler,
          rightContents, rightTitle, title, titleIcon);
    }
    // e.g. if vip_recycle is absent but all earlier IDs are found, the message is "Missing
    // required view with ID: vipRecycle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
