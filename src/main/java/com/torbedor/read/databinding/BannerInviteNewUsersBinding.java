/*
 * Holds typed references to every view of an invitation banner whose LinearLayout root contains
 * two ConstraintLayout sections, held as deepUserBanner and newUserBanner, along with their
 * images, close icons and texts. The inflate overloads build the tree and route it through bind.
 * bind looks up all seventeen children by id in a fixed order and throws on the first one missing,
 * so a binding object exists only when the whole layout is present. The fields are public and
 * final, so callers read views straight off the binding rather than calling findViewById again.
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
 * View binding for R.layout.banner_invite_new_users.
 *
 * The inviter banner hierarchy (deep-user card, new-user card, guideline,
 * book cover, gift box, close icons, and all text views).
 */
public final class BannerInviteNewUsersBinding implements ViewBinding {
  /**
   * Root of the tree, and the value getRoot returns. It is the same object that was passed to
   * bind, only cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout deepUserBanner;

  @NonNull
  public final ConstraintLayout newUserBanner;

  /**
   * Declared as a plain View rather than a specific widget class, so any view type carrying this
   * id satisfies bind.
   */
  @NonNull
  public final View outGuideline;

  @NonNull
  public final ShapeableImageView deepInviteBookCover;

  @NonNull
  public final AppCompatImageView deepInviteClose;

  @NonNull
  public final AppCompatImageView deepInviteFreeOverlap;

  @NonNull
  public final AppCompatImageView giftBox;

  @NonNull
  public final AppCompatImageView inviteClose;

  @NonNull
  public final AppCompatTextView deepInviteBookName;

  @NonNull
  public final AppCompatTextView deepInviteContent;

  @NonNull
  public final AppCompatTextView deepInviteEqualsRead;

  @NonNull
  public final AppCompatTextView deepInviteForFree;

  @NonNull
  public final AppCompatTextView deepInviteTitle;

  @NonNull
  public final AppCompatTextView inviteContent;

  @NonNull
  public final AppCompatTextView inviteRewardNum;

  @NonNull
  public final AppCompatTextView inviteTitle;

  @NonNull
  public final AppCompatTextView rewardIVouchers;

  /**
   * Stores the views exactly as given and checks none of them; only bind verifies that each is
   * non-null. Code calling this constructor directly must supply a complete set in this parameter
   * order.
   */
  public BannerInviteNewUsersBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout deepUserBanner, @NonNull ConstraintLayout newUserBanner,
      @NonNull View outGuideline, @NonNull ShapeableImageView deepInviteBookCover,
      @NonNull AppCompatImageView deepInviteClose,
      @NonNull AppCompatImageView deepInviteFreeOverlap, @NonNull AppCompatImageView giftBox,
      @NonNull AppCompatImageView inviteClose,
      @NonNull AppCompatTextView deepInviteBookName,
      @NonNull AppCompatTextView deepInviteContent,
      @NonNull AppCompatTextView deepInviteEqualsRead,
      @NonNull AppCompatTextView deepInviteForFree,
      @NonNull AppCompatTextView deepInviteTitle,
      @NonNull AppCompatTextView inviteContent,
      @NonNull AppCompatTextView inviteRewardNum,
      @NonNull AppCompatTextView inviteTitle,
      @NonNull AppCompatTextView rewardIVouchers) {
    this.rootLayout = rootLayout;
    this.deepUserBanner = deepUserBanner;
    this.newUserBanner = newUserBanner;
    this.outGuideline = outGuideline;
    this.deepInviteBookCover = deepInviteBookCover;
    this.deepInviteClose = deepInviteClose;
    this.deepInviteFreeOverlap = deepInviteFreeOverlap;
    this.giftBox = giftBox;
    this.inviteClose = inviteClose;
    this.deepInviteBookName = deepInviteBookName;
    this.deepInviteContent = deepInviteContent;
    this.deepInviteEqualsRead = deepInviteEqualsRead;
    this.deepInviteForFree = deepInviteForFree;
    this.deepInviteTitle = deepInviteTitle;
    this.inviteContent = inviteContent;
    this.inviteRewardNum = inviteRewardNum;
    this.inviteTitle = inviteTitle;
    this.rewardIVouchers = rewardIVouchers;
  }

  @NonNull
  public static BannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate layout params for the root. Attach stays false so that bind
    // receives the layout's own root and not the parent, which is what LayoutInflater returns when
    // it attaches the view itself.
    View view = inflater.inflate(R.layout.banner_invite_new_users, parent, false);
    // addView is called on parent here, so a true attachToParent with a null parent cannot
    // succeed.
    if (attachToParent) {
      parent.addView(view);
    }
    return BannerInviteNewUsersBinding.bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BannerInviteNewUsersBinding bind(@NonNull View rootView) {
    int id;
    // Shared prefix for every failure message. Each message ends in a camel-case form of the
    // resource id, which often differs from the field name: for example, R.id.iv_gift_box reports
    // ivGiftBox while the field is giftBox. Search logs by the id form.
    String msg = "Missing required view with ID: ";

    // Lookups run in this fixed order and the first null aborts binding. If both banner sections
    // are absent, only clInvitationBannerDeepUser is reported.
    id = R.id.cl_invitation_banner_deep_user;
    ConstraintLayout deepUserBanner = rootView.findViewById(id);
    if (deepUserBanner == null) {
      throw new NullPointerException(msg + "clInvitationBannerDeepUser");
    }
    id = R.id.cl_invitation_banner_new_user;
    ConstraintLayout newUserBanner = rootView.findViewById(id);
    if (newUserBanner == null) {
      throw new NullPointerException(msg + "clInvitationBannerNewUser");
    }
    id = R.id.gl_invite_out_layout;
    View outGuideline = rootView.findViewById(id);
    if (outGuideline == null) {
      throw new NullPointerException(msg + "glInviteOutLayout");
    }
    id = R.id.iv_deep_invite_book_cover;
    // findViewById is generic, so this assignment casts its result. A view with this id that is
    // not a ShapeableImageView throws ClassCastException instead of reaching the null check.
    ShapeableImageView deepInviteBookCover = rootView.findViewById(id);
    if (deepInviteBookCover == null) {
      throw new NullPointerException(msg + "ivDeepInviteBookCover");
    }
    id = R.id.iv_deep_invite_close;
    AppCompatImageView deepInviteClose = rootView.findViewById(id);
    if (deepInviteClose == null) {
      throw new NullPointerException(msg + "ivDeepInviteClose");
    }
    id = R.id.iv_deep_invite_free_overlap;
    AppCompatImageView deepInviteFreeOverlap = rootView.findViewById(id);
    if (deepInviteFreeOverlap == null) {
      throw new NullPointerException(msg + "ivDeepInviteFreeOverlap");
    }
    id = R.id.iv_gift_box;
    AppCompatImageView giftBox = rootView.findViewById(id);
    if (giftBox == null) {
      throw new NullPointerException(msg + "ivGiftBox");
    }
    id = R.id.iv_invite_close;
    AppCompatImageView inviteClose = rootView.findViewById(id);
    if (inviteClose == null) {
      throw new NullPointerException(msg + "ivInviteClose");
    }
    id = R.id.tv_deep_invite_book_name;
    AppCompatTextView deepInviteBookName = rootView.findViewById(id);
    if (deepInviteBookName == null) {
      throw new NullPointerException(msg + "tvDeepInviteBookName");
    }
    id = R.id.tv_deep_invite_content;
    AppCompatTextView deepInviteContent = rootView.findViewById(id);
    if (deepInviteContent == null) {
      throw new NullPointerException(msg + "tvDeepInviteContent");
    }
    id = R.id.tv_deep_invite_equals_read;
    AppCompatTextView deepInviteEqualsRead = rootView.findViewById(id);
    if (deepInviteEqualsRead == null) {
      throw new NullPointerException(msg + "tvDeepInviteEqualsRead");
    }
    id = R.id.tv_deep_invite_for_free;
    AppCompatTextView deepInviteForFree = rootView.findViewById(id);
    if (deepInviteForFree == null) {
      throw new NullPointerException(msg + "tvDeepInviteForFree");
    }
    id = R.id.tv_deep_invite_title;
    AppCompatTextView deepInviteTitle = rootView.findViewById(id);
    if (deepInviteTitle == null) {
      throw new NullPointerException(msg + "tvDeepInviteTitle");
    }
    id = R.id.tv_invite_content;
    AppCompatTextView inviteContent = rootView.findViewById(id);
    if (inviteContent == null) {
      throw new NullPointerException(msg + "tvInviteContent");
    }
    id = R.id.tv_invite_reward_num;
    AppCompatTextView inviteRewardNum = rootView.findViewById(id);
    if (inviteRewardNum == null) {
      throw new NullPointerException(msg + "tvInviteRewardNum");
    }
    id = R.id.tv_invite_title;
    AppCompatTextView inviteTitle = rootView.findViewById(id);
    if (inviteTitle == null) {
      throw new NullPointerException(msg + "tvInviteTitle");
    }
    // The resource id keeps its mixed-case spelling, while the message capitalises it to
    // tvRewardIVouchers.
    id = R.id.tv_reward_iVouchers;
    AppCompatTextView rewardIVouchers = rootView.findViewById(id);
    if (rewardIVouchers == null) {
      throw new NullPointerException(msg + "tvRewardIVouchers");
    }

    // The root cast throws ClassCastException unless the passed view is a LinearLayout. It comes
    // after all seventeen lookups, so a missing child is reported before a wrong root type.
    return new BannerInviteNewUsersBinding((LinearLayout) rootView, deepUserBanner, newUserBanner,
        outGuideline, deepInviteBookCover, deepInviteClose, deepInviteFreeOverlap, giftBox,
        inviteClose, deepInviteBookName, deepInviteContent, deepInviteEqualsRead, deepInviteForFree,
        deepInviteTitle, inviteContent, inviteRewardNum, inviteTitle, rewardIVouchers);
  }
}
