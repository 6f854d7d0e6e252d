/*
 * Binds one inflated login_account_layout view: a LinearLayout root with seven required children,
 * namely one MaterialButton, one ImageView and five AppCompatTextViews. inflate builds the view
 * and hands it to bind, which checks the seven IDs in a fixed order. It builds the binding only
 * when all are found; otherwise it throws naming the first missing field. The fields are final, so
 * a binding always refers to the views it was built with.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginAccountLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginBtnFacebook;

  @NonNull
  public final AppCompatTextView loginBtnGoogle;

  @NonNull
  public final AppCompatTextView loginBtnMore;

  @NonNull
  public final ImageView loginNewSlogon;

  @NonNull
  public final AppCompatTextView loginSubtitleDes;

  @NonNull
  public final AppCompatTextView loginTitleDes;

  @NonNull
  public final AppCompatTextView logoOr;

  public LoginAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton loginBtnFacebook, @NonNull AppCompatTextView loginBtnGoogle,
      @NonNull AppCompatTextView loginBtnMore, @NonNull ImageView loginNewSlogon,
      @NonNull AppCompatTextView loginSubtitleDes, @NonNull AppCompatTextView loginTitleDes,
      @NonNull AppCompatTextView logoOr) {
    this.rootView = rootView;
    this.loginBtnFacebook = loginBtnFacebook;
    this.loginBtnGoogle = loginBtnGoogle;
    this.loginBtnMore = loginBtnMore;
    this.loginNewSlogon = loginNewSlogon;
    this.loginSubtitleDes = loginSubtitleDes;
    this.loginTitleDes = loginTitleDes;
    this.logoOr = logoOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; when attachToParent is true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.login_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAccountLayoutBinding bind(@NonNull View rootView) {
    // Names the first required child view that is missing.
    int id;
    String missingName;
    // Each break leaves this block early, skipping the constructor call and landing on the throw.
    missingId: {
      id = R.id.login_btn_facebook;
      // The cast throws ClassCastException if the view under login_btn_facebook is not a
      // MaterialButton.
      MaterialButton loginBtnFacebook = (MaterialButton) rootView.findViewById(id);
      if (loginBtnFacebook == null) {
        missingName = "loginBtnFacebook";
        break missingId;
      }

      id = R.id.login_btn_google;
      AppCompatTextView loginBtnGoogle = (AppCompatTextView) rootView.findViewById(id);
      if (loginBtnGoogle == null) {
        missingName = "loginBtnGoogle";
        break missingId;
      }

      id = R.id.login_btn_more;
      AppCompatTextView loginBtnMore = (AppCompatTextView) rootView.findViewById(id);
      if (loginBtnMore == null) {
        missingName = "loginBtnMore";
        break missingId;
      }

      id = R.id.login_new_slogon;
      ImageView loginNewSlogon = (ImageView) rootView.findViewById(id);
      if (loginNewSlogon == null) {
        missingName = "loginNewSlogon";
        break missingId;
      }

      id = R.id.login_subtitle_des;
      AppCompatTextView loginSubtitleDes = (AppCompatTextView) rootView.findViewById(id);
      if (loginSubtitleDes == null) {
        missingName = "loginSubtitleDes";
        break missingId;
      }

      id = R.id.login_title_des;
      AppCompatTextView loginTitleDes = (AppCompatTextView) rootView.findViewById(id);
      if (loginTitleDes == null) {
        missingName = "loginTitleDes";
        break missingId;
      }

      // Checked last, so logoOr is reported only when all six earlier lookups succeeded.
      id = R.id.logo_or;
      AppCompatTextView logoOr = (AppCompatTextView) rootView.findViewById(id);
      if (logoOr == null) {
        missingName = "logoOr";
        break missingId;
      }

      // The five AppCompatTextView arguments share one type, so swapping any two would still
      // compile; keep them in the constructor's parameter order.
      return new LoginAccountLayoutBinding((LinearLayout) rootView, loginBtnFacebook,
          loginBtnGoogle, loginBtnMore, loginNewSlogon, loginSubtitleDes, loginTitleDes, logoOr);
    }
    // Example: with login_title_des absent, the message is "Missing required view with ID:
    // loginTitleDes".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
