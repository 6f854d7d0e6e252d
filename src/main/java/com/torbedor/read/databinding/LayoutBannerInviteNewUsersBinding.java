/*
 * Gives typed access to the views of R.layout.layout_banner_invite_new_users, whose root is a
 * LinearLayout, so callers read fields instead of searching the tree again. Both inflate methods
 * build the tree from that layout and pass its root to bind. bind can also be called directly on a
 * tree inflated elsewhere. bind looks up twenty-nine child views by id in a fixed order and passes
 * them all to the constructor. If any lookup comes back null, bind throws instead of returning a
 * partly filled binding. Every field is final, so one binding stays tied to one view tree for its
 * whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * Instances come from bind, directly or through inflate; each exposes its views as public final
 * fields that callers read without further lookups.
 */
public final class LayoutBannerInviteNewUsersBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind sets it by casting the view it was given, so
   * it is that same object and not a child found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of four ConstraintLayout containers, each found by its own cl_invitation_banner_ id. As
   * with every view field here, bind builds a binding only when this lookup returned a non-null
   * view.
   */
  @NonNull
  public final ConstraintLayout clInvitationBannerDeepUser;

  @NonNull
  public final ConstraintLayout clInvitationBannerNewUser;

  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final ConstraintLayout clInvitationBannerRechargePage;

  /**
   * Declared as plain View, so the lookup for R.id.gl_invite_out_layout accepts any widget class
   * under that id. The typed fields instead fail at assignment in bind when the layout uses a
   * different class.
   */
  @NonNull
  public final View glInviteOutLayout;

  /**
   * The only ShapeableImageView field; the other image fields are AppCompatImageView, and the
   * layout must declare matching classes for bind to succeed.
   */
  @NonNull
  public final ShapeableImageView ivDeepInviteBookCover;

  @NonNull
  public final AppCompatImageView ivDeepInviteClose;

  @NonNull
  public final AppCompatImageView ivDeepInviteFreeOverlap;

  @NonNull
  public final AppCompatImageView ivGiftBox;

  @NonNull
  public final AppCompatImageView ivInviteClose;

  @NonNull
  public final AppCompatImageView ivOrderChargeGiftBox;

  @NonNull
  public final AppCompatImageView ivRechargeClose;

  @NonNull
  public final AppCompatImageView ivRechargeGiftBox;

  /**
   * The sixteen AppCompatTextView fields start here. bind checks them in this same declaration
   * order, so when several are missing only the earliest one is reported.
   */
  @NonNull
  public final AppCompatTextView tvDeepInviteBookName;

  @NonNull
  public final AppCompatTextView tvDeepInviteContent;

  @NonNull
  public final AppCompatTextView tvDeepInviteEqualsRead;

  @NonNull
  public final AppCompatTextView tvDeepInviteForFree;

  @NonNull
  public final AppCompatTextView tvDeepInviteTitle;

  @NonNull
  public final AppCompatTextView tvInviteContent;

  @NonNull
  public final AppCompatTextView tvInviteRewardNum;

  @NonNull
  public final AppCompatTextView tvInviteTitle;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardNum;

  @NonNull
  public final AppCompatTextView tvOrderChargeTitle;

  @NonNull
  public final AppCompatTextView tvRechargeContent;

  @NonNull
  public final AppCompatTextView tvRechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvRechargeRewardNum;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  @NonNull
  public final AppCompatTextView tvRewardIVouchers;

  public LayoutBannerInviteNewUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerDeepUser,
      @NonNull ConstraintLayout clInvitationBannerNewUser,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull ConstraintLayout clInvitationBannerRechargePage, @NonNull View glInviteOutLayout,
      @NonNull ShapeableImageView ivDeepInviteBookCover,
      @NonNull AppCompatImageView ivDeepInviteClose,
      @NonNull AppCompatImageView ivDeepInviteFreeOverlap, @NonNull AppCompatImageView ivGiftBox,
      @NonNull AppCompatImageView ivInviteClose,
      @NonNull AppCompatImageView ivOrderChargeGiftBox,
      @NonNull AppCompatImageView ivRechargeClose, @NonNull AppCompatImageView ivRechargeGiftBox,
      @NonNull AppCompatTextView tvDeepInviteBookName,
      @NonNull AppCompatTextView tvDeepInviteContent,
      @NonNull AppCompatTextView tvDeepInviteEqualsRead,
      @NonNull AppCompatTextView tvDeepInviteForFree,
      @NonNull AppCompatTextView tvDeepInviteTitle, @NonNull AppCompatTextView tvInviteContent,
      @NonNull AppCompatTextView tvInviteRewardNum, @NonNull AppCompatTextView tvInviteTitle,
      @NonNull AppCompatTextView tvOrderChargeRewardIVouchers,
      @NonNull AppCompatTextView tvOrderChargeRewardNum,
      @NonNull AppCompatTextView tvOrderChargeTitle, @NonNull AppCompatTextView tvRechargeContent,
      @NonNull AppCompatTextView tvRechargeRewardIVouchers,
      @NonNull AppCompatTextView tvRechargeRewardNum,
      @NonNull AppCompatTextView tvRechargeTitle, @NonNull AppCompatTextView tvRewardIVouchers) {
    this.rootView = rootView;
    this.clInvitationBannerDeepUser = clInvitationBannerDeepUser;
    this.clInvitationBannerNewUser = clInvitationBannerNewUser;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.clInvitationBannerRechargePage = clInvitationBannerRechargePage;
    this.glInviteOutLayout = glInviteOutLayout;
    this.ivDeepInviteBookCover = ivDeepInviteBookCover;
    this.ivDeepInviteClose = ivDeepInviteClose;
    this.ivDeepInviteFreeOverlap = ivDeepInviteFreeOverlap;
    this.ivGiftBox = ivGiftBox;
    this.ivInviteClose = ivInviteClose;
    this.ivOrderChargeGiftBox = ivOrderChargeGiftBox;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeGiftBox = ivRechargeGiftBox;
    this.tvDeepInviteBookName = tvDeepInviteBookName;
    this.tvDeepInviteContent = tvDeepInviteContent;
    this.tvDeepInviteEqualsRead = tvDeepInviteEqualsRead;
    this.tvDeepInviteForFree = tvDeepInviteForFree;
    this.tvDeepInviteTitle = tvDeepInviteTitle;
    this.tvInviteContent = tvInviteContent;
    this.tvInviteRewardNum = tvInviteRewardNum;
    this.tvInviteTitle = tvInviteTitle;
    this.tvOrderChargeRewardIVouchers = tvOrderChargeRewardIVouchers;
    this.tvOrderChargeRewardNum = tvOrderChargeRewardNum;
    this.tvOrderChargeTitle = tvOrderChargeTitle;
    this.tvRechargeContent = tvRechargeContent;
    this.tvRechargeRewardIVouchers = tvRechargeRewardIVouchers;
    this.tvRechargeRewardNum = tvRechargeRewardNum;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvRewardIVouchers = tvRewardIVouchers;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to build layout params
   * for the root. The root then has no parent until a caller adds it somewhere.
   */
  @NonNull
  public static LayoutBannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root rather than parent,
    // which bind needs. Passing parent still lets the inflater build layout params that suit that
    // container.
    View root = inflater.inflate(R.layout.layout_banner_invite_new_users, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is added. If a lookup then fails, the exception is thrown
    // while the new view is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBannerInviteNewUsersBinding bind(@NonNull View rootView) {
    // Names the view currently being looked up. It is set before each lookup, so at a break it
    // holds the name of the one that failed.
    String missingId;
    // Labeled block: any break skips the return at its end and lands on the throw below. The block
    // can only be left by return or break, because it ends in a return.
    missingId: {
      missingId = "clInvitationBannerDeepUser";
      // findViewById searches rootView and its descendants and infers its result type from the
      // variable. A view of an unrelated class under this id raises ClassCastException here rather
      // than giving null.
      ConstraintLayout clInvitationBannerDeepUser = rootView.findViewById(R.id.cl_invitation_banner_deep_user);
      if (clInvitationBannerDeepUser == null) {
        break missingId;
      }

      missingId = "clInvitationBannerNewUser";
      ConstraintLayout clInvitationBannerNewUser = rootView.findViewById(R.id.cl_invitation_banner_new_user);
      if (clInvitationBannerNewUser == null) {
        break missingId;
      }

      missingId = "clInvitationBannerOrderInsertPage";
      ConstraintLayout clInvitationBannerOrderInsertPage = rootView.findViewById(R.id.cl_invitation_banner_order_insert_page);
      if (clInvitationBannerOrderInsertPage == null) {
        break missingId;
      }

      missingId = "clInvitationBannerRechargePage";
      ConstraintLayout clInvitationBannerRechargePage = rootView.findViewById(R.id.cl_invitation_banner_recharge_page);
      if (clInvitationBannerRechargePage == null) {
        break missingId;
      }

      missingId = "glInviteOutLayout";
      View glInviteOutLayout = rootView.findViewById(R.id.gl_invite_out_layout);
      if (glInviteOutLayout == null) {
        break missingId;
      }

      missingId = "ivDeepInviteBookCover";
      ShapeableImageView ivDeepInviteBookCover = rootView.findViewById(R.id.iv_deep_invite_book_cover);
      if (ivDeepInviteBookCover == null) {
        break missingId;
      }

      missingId = "ivDeepInviteClose";
      AppCompatImageView ivDeepInviteClose = rootView.findViewById(R.id.iv_deep_invite_close);
      if (ivDeepInviteClose == null) {
        break missingId;
      }

      missingId = "ivDeepInviteFreeOverlap";
      AppCompatImageView ivDeepInviteFreeOverlap = rootView.findViewById(R.id.iv_deep_invite_free_overlap);
      if (ivDeepInviteFreeOverlap == null) {
        break missingId;
      }

      missingId = "ivGiftBox";
      AppCompatImageView ivGiftBox = rootView.findViewById(R.id.iv_gift_box);
      if (ivGiftBox == null) {
        break missingId;
      }

      missingId = "ivInviteClose";
      AppCompatImageView ivInviteClose = rootView.findViewById(R.id.iv_invite_close);
      if (ivInviteClose == null) {
        break missingId;
      }

      missingId = "ivOrderChargeGiftBox";
      AppCompatImageView ivOrderChargeGiftBox = rootView.findViewById(R.id.iv_order_charge_gift_box);
      if (ivOrderChargeGiftBox == null) {
        break missingId;
      }

      missingId = "ivRechargeClose";
      AppCompatImageView ivRechargeClose = rootView.findViewById(R.id.iv_recharge_close);
      if (ivRechargeClose == null) {
        break missingId;
      }

      missingId = "ivRechargeGiftBox";
      AppCompatImageView ivRechargeGiftBox = rootView.findViewById(R.id.iv_recharge_gift_box);
      if (ivRechargeGiftBox == null) {
        break missingId;
      }

      missingId = "tvDeepInviteBookName";
      AppCompatTextView tvDeepInviteBookName = rootView.findViewById(R.id.tv_deep_invite_book_name);
      if (tvDeepInviteBookName == null) {
        break missingId;
      }

      missingId = "tvDeepInviteContent";
      AppCompatTextView tvDeepInviteContent = rootView.findViewById(R.id.tv_deep_invite_content);
      if (tvDeepInviteContent == null) {
        break missingId;
      }

      missingId = "tvDeepInviteEqualsRead";
      AppCompatTextView tvDeepInviteEqualsRead = rootView.findViewById(R.id.tv_deep_invite_equals_read);
      if (tvDeepInviteEqualsRead == null) {
        break missingId;
      }

      missingId = "tvDeepInviteForFree";
      AppCompatTextView tvDeepInviteForFree = rootView.findViewById(R.id.tv_deep_invite_for_free);
      if (tvDeepInviteForFree == null) {
        break missingId;
      }

      missingId = "tvDeepInviteTitle";
      AppCompatTextView tvDeepInviteTitle = rootView.findViewById(R.id.tv_deep_invite_title);
      if (tvDeepInviteTitle == null) {
        break missingId;
      }

      missingId = "tvInviteContent";
      AppCompatTextView tvInviteContent = rootView.findViewById(R.id.tv_invite_content);
      if (tvInviteContent == null) {
        break missingId;
      }

      missingId = "tvInviteRewardNum";
      AppCompatTextView tvInviteRewardNum = rootView.findViewById(R.id.tv_invite_reward_num);
      if (tvInviteRewardNum == null) {
        break missingId;
      }

      missingId = "tvInviteTitle";
      AppCompatTextView tvInviteTitle = rootView.findViewById(R.id.tv_invite_title);
      if (tvInviteTitle == null) {
        break missingId;
      }

      missingId = "tvOrderChargeRewardIVouchers";
      AppCompatTextView tvOrderChargeRewardIVouchers = rootView.findViewById(R.id.tv_order_charge_reward_iVouchers);
      if (tvOrderChargeRewardIVouchers == null) {
        break missingId;
      }

      missingId = "tvOrderChargeRewardNum";
      AppCompatTextView tvOrderChargeRewardNum = rootView.findViewById(R.id.tv_order_charge_reward_num);
      if (tvOrderChargeRewardNum == null) {
        break missingId;
      }

      missingId = "tvOrderChargeTitle";
      AppCompatTextView tvOrderChargeTitle = rootView.findViewById(R.id.tv_order_charge_title);
      if (tvOrderChargeTitle == null) {
        break missingId;
      }

      missingId = "tvRechargeContent";
      AppCompatTextView tvRechargeContent = rootView.findViewById(R.id.tv_recharge_content);
      if (tvRechargeContent == null) {
        break missingId;
      }

      missingId = "tvRechargeRewardIVouchers";
      AppCompatTextView tvRechargeRewardIVouchers = rootView.findViewById(R.id.tv_recharge_reward_iVouchers);
      if (tvRechargeRewardIVouchers == null) {
        break missingId;
      }

      missingId = "tvRechargeRewardNum";
      AppCompatTextView tvRechargeRewardNum = rootView.findViewById(R.id.tv_recharge_reward_num);
      if (tvRechargeRewardNum == null) {
        break missingId;
      }

      missingId = "tvRechargeTitle";
      AppCompatTextView tvRechargeTitle = rootView.findViewById(R.id.tv_recharge_title);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      missingId = "tvRewardIVouchers";
      // Last check; getting past it means all twenty-nine lookups returned views.
      AppCompatTextView tvRewardIVouchers = rootView.findViewById(R.id.tv_reward_iVouchers);
      if (tvRewardIVouchers == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A missing child is therefore reported
      // before a root that is not a LinearLayout, which would raise ClassCastException here.
      return new LayoutBannerInviteNewUsersBinding((LinearLayout) rootView,
          clInvitationBannerDeepUser, clInvitationBannerNewUser, clInvitationBannerOrderInsertPage,
          clInvitationBannerRechargePage, glInviteOutLayout, ivDeepInviteBookCover,
          ivDeepInviteClose, ivDeepInviteFreeOverlap, ivGiftBox, ivInviteClose,
          ivOrderChargeGiftBox, ivRechargeClose, ivRechargeGiftBox, tvDeepInviteBookName,
          tvDeepInviteContent, tvDeepInviteEqualsRead, tvDeepInviteForFree, tvDeepInviteTitle,
          tvInviteContent, tvInviteRewardNum, tvInviteTitle, tvOrderChargeRewardIVouchers,
          tvOrderChargeRewardNum, tvOrderChargeTitle, tvRechargeContent,
          tvRechargeRewardIVouchers, tvRechargeRewardNum, tvRechargeTitle, tvRewardIVouchers);
    }
    // Reached only by a break. For example, if tv_invite_title is absent but every earlier view
    // exists, missingId is "tvInviteTitle" and the message reads "Missing required view with ID:
    // tvInviteTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
