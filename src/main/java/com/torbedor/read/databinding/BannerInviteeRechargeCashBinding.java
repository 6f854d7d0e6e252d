/*
 * Binds the banner_invitee_recharge_cash layout and exposes its eight child views as typed fields.
 * It looks up the same close, gift box, reward and title IDs as the plain recharge banner binding.
 * It also requires iv_inviter_avatar and tv_recharge_des, which that binding never checks, and
 * skips its content and get-up texts. Both inflate overloads end in bind, which resolves each ID
 * under the root and either builds the binding or throws for the first one that is absent.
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

public final class BannerInviteeRechargeCashBinding implements ViewBinding {
  /**
   * Outer view of the tree, returned by getRoot; bind casts whatever root it is given to this
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Container found under cl_invitation_banner_order_insert_page, distinct from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final AppCompatImageView ivInviterAvatar;

  @NonNull
  public final AppCompatImageView ivRechargeClose;

  @NonNull
  public final AppCompatImageView ivRechargeGiftBox;

  @NonNull
  public final AppCompatTextView tvRechargeDes;

  @NonNull
  public final AppCompatTextView tvRechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvRechargeRewardNum;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  /**
   * Assigns fields without validation; only bind guarantees that none of the arguments is null.
   */
  public BannerInviteeRechargeCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull AppCompatImageView ivInviterAvatar, @NonNull AppCompatImageView ivRechargeClose,
      @NonNull AppCompatImageView ivRechargeGiftBox, @NonNull AppCompatTextView tvRechargeDes,
      @NonNull AppCompatTextView tvRechargeRewardIVouchers,
      @NonNull AppCompatTextView tvRechargeRewardNum, @NonNull AppCompatTextView tvRechargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.ivInviterAvatar = ivInviterAvatar;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeGiftBox = ivRechargeGiftBox;
    this.tvRechargeDes = tvRechargeDes;
    this.tvRechargeRewardIVouchers = tvRechargeRewardIVouchers;
    this.tvRechargeRewardNum = tvRechargeRewardNum;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attachment, leaving the
    // caller to add the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.banner_invitee_recharge_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, which is reported if the view is missing.
    int id;
    String missingId;
    // Any null lookup breaks out of this block to the throw below, so the constructor runs only
    // once all eight views exist.
    missingId: {
      id = R.id.cl_invitation_banner_order_insert_page;
      missingId = "clInvitationBannerOrderInsertPage";
      ConstraintLayout clInvitationBannerOrderInsertPage = rootView.findViewById(id);
      if (clInvitationBannerOrderInsertPage == null) {
        break missingId;
      }

      // Checked second, so a tree missing both the avatar and a later view reports
      // ivInviterAvatar.
      id = R.id.iv_inviter_avatar;
      missingId = "ivInviterAvatar";
      AppCompatImageView ivInviterAvatar = rootView.findViewById(id);
      if (ivInviterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_recharge_close;
      missingId = "ivRechargeClose";
      AppCompatImageView ivRechargeClose = rootView.findViewById(id);
      if (ivRechargeClose == null) {
        break missingId;
      }

      id = R.id.iv_recharge_gift_box;
      missingId = "ivRechargeGiftBox";
      AppCompatImageView ivRechargeGiftBox = rootView.findViewById(id);
      if (ivRechargeGiftBox == null) {
        break missingId;
      }

      id = R.id.tv_recharge_des;
      missingId = "tvRechargeDes";
      AppCompatTextView tvRechargeDes = rootView.findViewById(id);
      if (tvRechargeDes == null) {
        break missingId;
      }

      id = R.id.tv_recharge_reward_iVouchers;
      missingId = "tvRechargeRewardIVouchers";
      AppCompatTextView tvRechargeRewardIVouchers = rootView.findViewById(id);
      if (tvRechargeRewardIVouchers == null) {
        break missingId;
      }

      id = R.id.tv_recharge_reward_num;
      missingId = "tvRechargeRewardNum";
      AppCompatTextView tvRechargeRewardNum = rootView.findViewById(id);
      if (tvRechargeRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      missingId = "tvRechargeTitle";
      AppCompatTextView tvRechargeTitle = rootView.findViewById(id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a tree whose top view is not a
      // ConstraintLayout.
      return new BannerInviteeRechargeCashBinding((ConstraintLayout) rootView,
          clInvitationBannerOrderInsertPage, ivInviterAvatar, ivRechargeClose, ivRechargeGiftBox,
          tvRechargeDes, tvRechargeRewardIVouchers, tvRechargeRewardNum, tvRechargeTitle);
    }
    // For example, a tree without tv_recharge_des fails with "Missing required view with ID:
    // tvRechargeDes", naming the field rather than the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
