/*
 * Gives typed access to a smaller invitation banner: a LinearLayout root holding a
 * ConstraintLayout section, a dollar image, a close image and two text views. inflate creates the
 * tree and passes it to bind. bind looks up the five children by id, stops at the first missing
 * one with a NullPointerException, and only then builds the binding.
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

import com.torbedor.read.R;

/**
 * View binding for R.layout.banner_invite_new_users_cash.
 *
 * The variant of the inviter banner showing the cash-reward message.
 */
public final class BannerInviteNewUsersCashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout cashInviterBanner;

  @NonNull
  public final AppCompatImageView cashDollar;

  @NonNull
  public final AppCompatImageView inviteClose;

  @NonNull
  public final AppCompatTextView cashInviteGo;

  @NonNull
  public final AppCompatTextView cashInviteTitle;

  /**
   * Keeps the views exactly as passed; only bind checks them for null.
   */
  public BannerInviteNewUsersCashBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout cashInviterBanner, @NonNull AppCompatImageView cashDollar,
      @NonNull AppCompatImageView inviteClose, @NonNull AppCompatTextView cashInviteGo,
      @NonNull AppCompatTextView cashInviteTitle) {
    this.rootLayout = rootLayout;
    this.cashInviterBanner = cashInviterBanner;
    this.cashDollar = cashDollar;
    this.inviteClose = inviteClose;
    this.cashInviteGo = cashInviteGo;
    this.cashInviteTitle = cashInviteTitle;
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false. When attachToParent is true, parent
    // must be non-null, because addView is called on it next.
    View view = inflater.inflate(R.layout.banner_invite_new_users_cash, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return BannerInviteNewUsersCashBinding.bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.cl_cash_inviter_banner;
    ConstraintLayout cashInviterBanner = rootView.findViewById(id);
    if (cashInviterBanner == null) {
      // Messages are built with concat. The suffix is the camel-case form of the resource id, here
      // clCashInviterBanner, while the field is named cashInviterBanner.
      throw new NullPointerException("Missing required view with ID: ".concat("clCashInviterBanner"));
    }

    id = R.id.iv_cash_dollar;
    AppCompatImageView cashDollar = rootView.findViewById(id);
    if (cashDollar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivCashDollar"));
    }

    // BannerInviteNewUsersBinding uses the same id name. The search is confined to the tree under
    // this rootView, so each layout finds its own close image.
    id = R.id.iv_invite_close;
    AppCompatImageView inviteClose = rootView.findViewById(id);
    if (inviteClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivInviteClose"));
    }

    id = R.id.tv_cash_invite_go;
    AppCompatTextView cashInviteGo = rootView.findViewById(id);
    if (cashInviteGo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvCashInviteGo"));
    }

    id = R.id.tv_cash_invite_title;
    AppCompatTextView cashInviteTitle = rootView.findViewById(id);
    if (cashInviteTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvCashInviteTitle"));
    }

    // The cast runs after the lookups. A root that is not a LinearLayout throws ClassCastException
    // only once all five children have been found.
    return new BannerInviteNewUsersCashBinding((LinearLayout) rootView, cashInviterBanner,
        cashDollar, inviteClose, cashInviteGo, cashInviteTitle);
  }
}
