/*
 * Binds the cash variant of the order-insert banner: a ConstraintLayout root with a nested
 * ConstraintLayout section, two images and four text views. Compared with
 * BannerInviteeOrderInsertBinding, it adds inviterAvatar and orderRechargeDes and has no
 * orderChargeGetUp. It reuses several of the same id names, so code shared between the two
 * bindings can only rely on the common fields. Either inflate overload builds the tree and passes
 * it to bind. bind looks up the seven children in order, throws on the first missing one, and
 * casts the root last.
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
 * View binding for R.layout.banner_invitee_order_insert_cash.
 *
 * The cash-reward variant of the invitee order-insert banner.
 */
public final class BannerInviteeOrderInsertCashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout orderInsertPage;

  @NonNull
  public final AppCompatImageView inviterAvatar;

  @NonNull
  public final AppCompatImageView orderChargeGiftBox;

  @NonNull
  public final AppCompatTextView orderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView orderChargeRewardNum;

  @NonNull
  public final AppCompatTextView orderChargeTitle;

  @NonNull
  public final AppCompatTextView orderRechargeDes;

  /**
   * Stores the views unchecked. Only bind ensures that none is null, so a direct caller must pass
   * a complete set in exactly this order.
   */
  public BannerInviteeOrderInsertCashBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout orderInsertPage, @NonNull AppCompatImageView inviterAvatar,
      @NonNull AppCompatImageView orderChargeGiftBox,
      @NonNull AppCompatTextView orderChargeRewardIVouchers,
      @NonNull AppCompatTextView orderChargeRewardNum,
      @NonNull AppCompatTextView orderChargeTitle,
      @NonNull AppCompatTextView orderRechargeDes) {
    this.rootLayout = rootLayout;
    this.orderInsertPage = orderInsertPage;
    this.inviterAvatar = inviterAvatar;
    this.orderChargeGiftBox = orderChargeGiftBox;
    this.orderChargeRewardIVouchers = orderChargeRewardIVouchers;
    this.orderChargeRewardNum = orderChargeRewardNum;
    this.orderChargeTitle = orderChargeTitle;
    this.orderRechargeDes = orderRechargeDes;
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only shapes the root's layout params and the returned view is the
    // layout root itself. The branch below attaches it and needs parent to be non-null when
    // attachToParent is true.
    View view = inflater.inflate(R.layout.banner_invitee_order_insert_cash, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return BannerInviteeOrderInsertCashBinding.bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding bind(@NonNull View rootView) {
    int id;
    // Prefix shared by every message, followed by the camel-case id name. The names differ from
    // the fields, for example ivInviterAvatar for inviterAvatar.
    String msg = "Missing required view with ID: ";

    // Checks run top to bottom and stop at the first null. If several views are missing, only the
    // earliest is named, here starting with clInvitationBannerOrderInsertPage.
    id = R.id.cl_invitation_banner_order_insert_page;
    ConstraintLayout orderInsertPage = rootView.findViewById(id);
    if (orderInsertPage == null) {
      throw new NullPointerException(msg + "clInvitationBannerOrderInsertPage");
    }
    id = R.id.iv_inviter_avatar;
    AppCompatImageView inviterAvatar = rootView.findViewById(id);
    if (inviterAvatar == null) {
      throw new NullPointerException(msg + "ivInviterAvatar");
    }
    id = R.id.iv_order_charge_gift_box;
    AppCompatImageView orderChargeGiftBox = rootView.findViewById(id);
    if (orderChargeGiftBox == null) {
      throw new NullPointerException(msg + "ivOrderChargeGiftBox");
    }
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
    // This id is present only in the cash variant. A layout without it fails at this step with
    // tvOrderRechargeDes, after all earlier views were found.
    id = R.id.tv_order_recharge_des;
    AppCompatTextView orderRechargeDes = rootView.findViewById(id);
    if (orderRechargeDes == null) {
      throw new NullPointerException(msg + "tvOrderRechargeDes");
    }

    // The root cast happens after the seven lookups. A non-ConstraintLayout root raises
    // ClassCastException only when every child is present.
    return new BannerInviteeOrderInsertCashBinding((ConstraintLayout) rootView, orderInsertPage,
        inviterAvatar, orderChargeGiftBox, orderChargeRewardIVouchers, orderChargeRewardNum,
        orderChargeTitle, orderRechargeDes);
  }
}
