/*
 * Wraps the banner_invitee_recharge layout so callers reach its eight child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds every child by resource ID, then either constructs the binding or
 * throws naming the first absent view. bind can also be called directly on a tree inflated
 * elsewhere, and getRoot returns the outer ConstraintLayout for the caller to place when inflate
 * was not asked to attach it.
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

public final class BannerInviteeRechargeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout, so the
   * layout's outermost element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerRechargePage;

  @NonNull
  public final AppCompatImageView ivRechargeClose;

  @NonNull
  public final AppCompatImageView ivRechargeGiftBox;

  @NonNull
  public final AppCompatTextView tvRechargeContent;

  @NonNull
  public final AppCompatTextView tvRechargeGetUp;

  @NonNull
  public final AppCompatTextView tvRechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvRechargeRewardNum;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  /**
   * Stores the views as given without checking them; bind is the path that ensures every argument
   * was found, so passing null here breaks the NonNull promise on the fields.
   */
  public BannerInviteeRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerRechargePage,
      @NonNull AppCompatImageView ivRechargeClose, @NonNull AppCompatImageView ivRechargeGiftBox,
      @NonNull AppCompatTextView tvRechargeContent, @NonNull AppCompatTextView tvRechargeGetUp,
      @NonNull AppCompatTextView tvRechargeRewardIVouchers,
      @NonNull AppCompatTextView tvRechargeRewardNum, @NonNull AppCompatTextView tvRechargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerRechargePage = clInvitationBannerRechargePage;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeGiftBox = ivRechargeGiftBox;
    this.tvRechargeContent = tvRechargeContent;
    this.tvRechargeGetUp = tvRechargeGetUp;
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
  public static BannerInviteeRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout parameters
    // for that parent, while attachment is left to the explicit addView below; when attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.banner_invitee_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeRechargeBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, which is reported if the view is missing.
    int id;
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw after it, so reaching
    // the return means all eight views were found.
    missingId: {
      id = R.id.cl_invitation_banner_recharge_page;
      missingId = "clInvitationBannerRechargePage";
      ConstraintLayout clInvitationBannerRechargePage = rootView.findViewById(id);
      if (clInvitationBannerRechargePage == null) {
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

      id = R.id.tv_recharge_content;
      missingId = "tvRechargeContent";
      AppCompatTextView tvRechargeContent = rootView.findViewById(id);
      if (tvRechargeContent == null) {
        break missingId;
      }

      id = R.id.tv_recharge_get_up;
      missingId = "tvRechargeGetUp";
      AppCompatTextView tvRechargeGetUp = rootView.findViewById(id);
      if (tvRechargeGetUp == null) {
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

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is handed a tree
      // whose root is another type, even when every child was found.
      return new BannerInviteeRechargeBinding((ConstraintLayout) rootView,
          clInvitationBannerRechargePage, ivRechargeClose, ivRechargeGiftBox, tvRechargeContent,
          tvRechargeGetUp, tvRechargeRewardIVouchers, tvRechargeRewardNum, tvRechargeTitle);
    }
    // The message carries the field name, not the resource name: a tree lacking iv_recharge_close
    // yields "Missing required view with ID: ivRechargeClose". If several views are absent, only
    // the first in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
