/*
 * Binds a banner layout whose root is a ConstraintLayout that holds a second ConstraintLayout
 * section, a gift-box image and four text views. The inflate overloads create the view tree and
 * feed it to bind. bind resolves the six children by id in order, throws a NullPointerException
 * naming the first absent one, and casts the root last. getRoot returns that same
 * ConstraintLayout, so it can be added to containers without a further cast.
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

/**
 * View binding for R.layout.banner_invitee_order_insert.
 *
 * The invitee order-insert (recharge reward) banner.
 */
public final class BannerInviteeOrderInsertBinding implements ViewBinding {
  /**
   * Distinct from orderInsertPage. This is the view handed to bind, while orderInsertPage is found
   * by id beneath it. View.findViewById also checks the view itself, so both fields would hold one
   * object if the root carried that id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout orderInsertPage;

  @NonNull
  public final AppCompatImageView orderChargeGiftBox;

  @NonNull
  public final AppCompatTextView orderChargeGetUp;

  @NonNull
  public final AppCompatTextView orderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView orderChargeRewardNum;

  @NonNull
  public final AppCompatTextView orderChargeTitle;

  /**
   * Assigns the views without checks. bind is the path that guarantees each argument is non-null,
   * so direct callers must uphold that themselves and keep this parameter order.
   */
  public BannerInviteeOrderInsertBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout orderInsertPage, @NonNull AppCompatImageView orderChargeGiftBox,
      @NonNull AppCompatTextView orderChargeGetUp,
      @NonNull AppCompatTextView orderChargeRewardIVouchers,
      @NonNull AppCompatTextView orderChargeRewardNum,
      @NonNull AppCompatTextView orderChargeTitle) {
    this.rootLayout = rootLayout;
    this.orderInsertPage = orderInsertPage;
    this.orderChargeGiftBox = orderChargeGiftBox;
    this.orderChargeGetUp = orderChargeGetUp;
    this.orderChargeRewardIVouchers = orderChargeRewardIVouchers;
    this.orderChargeRewardNum = orderChargeRewardNum;
    this.orderChargeTitle = orderChargeTitle;
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attach off, so the inflater returns the
    // layout's own root for bind. Attaching is left to the branch below, which needs a non-null
    // parent.
    View view = inflater.inflate(R.layout.banner_invitee_order_insert, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return BannerInviteeOrderInsertBinding.bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding bind(@NonNull View rootView) {
    int id;
    // Common prefix for each failure message. The suffix is a camel-case form of the id, for
    // example tvOrderChargeTitle for R.id.tv_order_charge_title.
    String msg = "Missing required view with ID: ";

    id = R.id.cl_invitation_banner_order_insert_page;
    ConstraintLayout orderInsertPage = rootView.findViewById(id);
    if (orderInsertPage == null) {
      throw new NullPointerException(msg + "clInvitationBannerOrderInsertPage");
    }
    id = R.id.iv_order_charge_gift_box;
    AppCompatImageView orderChargeGiftBox = rootView.findViewById(id);
    if (orderChargeGiftBox == null) {
      throw new NullPointerException(msg + "ivOrderChargeGiftBox");
    }
    id = R.id.tv_order_charge_get_up;
    AppCompatTextView orderChargeGetUp = rootView.findViewById(id);
    if (orderChargeGetUp == null) {
      throw new NullPointerException(msg + "tvOrderChargeGetUp");
    }
    // The id keeps its mixed-case spelling, while the reported name becomes
    // tvOrderChargeRewardIVouchers.
    id = R.id.tv_order_charge_reward_iVouchers;
    AppCompatTextView orderChargeRewardIVouchers = rootView.findViewById(id);
    if (orderChargeRewardIVouchers == null) {
      throw new NullPointerException(msg + "tvOrderChargeRewardIVouchers");
    }
    id = R.id.tv_order_charge_reward_num;
    AppCompatTextView orderChargeRewardNum = rootView.findViewById(id);
    if (orderChargeRewardNum == null) {
      throw new NullPointerException(msg + "tvOrderChargeRewardNum");
    }
    id = R.id.tv_order_charge_title;
    AppCompatTextView orderChargeTitle = rootView.findViewById(id);
    if (orderChargeTitle == null) {
      throw new NullPointerException(msg + "tvOrderChargeTitle");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here, but only after all six
    // child lookups have passed.
    return new BannerInviteeOrderInsertBinding((ConstraintLayout) rootView, orderInsertPage,
        orderChargeGiftBox, orderChargeGetUp, orderChargeRewardIVouchers, orderChargeRewardNum,
        orderChargeTitle);
  }
}
