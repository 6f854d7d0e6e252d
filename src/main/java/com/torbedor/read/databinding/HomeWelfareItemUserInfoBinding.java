/*
 * Binds the home_welfare_item_user_info layout to a typed holder with a CircleImageView avatar, an
 * arrow image and four text views: tipsCoin, userCoinNum, userName and userVoucherNum. Both
 * inflate overloads produce a root, detached or attached, and hand it to bind. bind resolves all
 * six children from R.id in declaration order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class HomeWelfareItemUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tipsCoin;

  @NonNull
  public final TextView userCoinNum;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userVoucherNum;

  public HomeWelfareItemUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView arrow, @NonNull TextView tipsCoin,
      @NonNull TextView userCoinNum, @NonNull TextView userName,
      @NonNull TextView userVoucherNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.arrow = arrow;
    this.tipsCoin = tipsCoin;
    this.userCoinNum = userCoinNum;
    this.userName = userName;
    this.userVoucherNum = userVoucherNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWelfareItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWelfareItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. The parent, if any,
    // supplies only LayoutParams until the explicit addView below.
    View root = inflater.inflate(R.layout.home_welfare_item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWelfareItemUserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // Each cast assumes the view type declared in the layout. A view found under the id but of
      // another class throws ClassCastException rather than the missing-id NullPointerException.
      CircleImageView avatar = (CircleImageView) rootView.findViewById(R.id.civ_avatar);
      if (avatar == null) {
        missingId = "civAvatar";
        break missingId;
      }

      ImageView arrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
      if (arrow == null) {
        missingId = "ivArrow";
        break missingId;
      }

      TextView tipsCoin = (TextView) rootView.findViewById(R.id.tv_tips_coin);
      if (tipsCoin == null) {
        missingId = "tvTipsCoin";
        break missingId;
      }

      TextView userCoinNum = (TextView) rootView.findViewById(R.id.tv_user_coin_num);
      if (userCoinNum == null) {
        missingId = "tvUserCoinNum";
        break missingId;
      }

      TextView userName = (TextView) rootView.findViewById(R.id.tv_user_name);
      if (userName == null) {
        missingId = "tvUserName";
        break missingId;
      }

      TextView userVoucherNum = (TextView) rootView.findViewById(R.id.tv_user_voucher_num);
      if (userVoucherNum == null) {
        missingId = "tvUserVoucherNum";
        break missingId;
      }

      // Reaching here means all six lookups returned non-null, which matches the @NonNull contract
      // on every field.
      return new HomeWelfareItemUserInfoBinding((ConstraintLayout) rootView, avatar, arrow,
          tipsCoin, userCoinNum, userName, userVoucherNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
