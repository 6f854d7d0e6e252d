/*
 * Binds the login_mail_reg_pwd_layout tree, rooted at a RelativeLayout, to an AppCompatEditText
 * and an ImageView found by ID. Both inflate methods end in bind, which checks the two IDs in
 * order. It throws a NullPointerException naming the first one absent, and otherwise hands both
 * views and the cast root to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailRegPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText loginMailRegisterPwd;

  @NonNull
  public final ImageView loginMailRegisterPwdShow;

  public LoginMailRegPwdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText loginMailRegisterPwd,
      @NonNull ImageView loginMailRegisterPwdShow) {
    this.rootView = rootView;
    this.loginMailRegisterPwd = loginMailRegisterPwd;
    this.loginMailRegisterPwdShow = loginMailRegisterPwdShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment returns the layout root itself; addView then attaches it only
    // when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_mail_reg_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingName;
    // If both IDs are absent, the message names loginMailRegisterPwd, since it is looked up first.
    missingId: {
      id = R.id.login_mail_register_pwd;
      missingName = "loginMailRegisterPwd";
      AppCompatEditText loginMailRegisterPwd = rootView.findViewById(id);
      if (loginMailRegisterPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_register_pwd_show;
      missingName = "loginMailRegisterPwdShow";
      ImageView loginMailRegisterPwdShow = rootView.findViewById(id);
      if (loginMailRegisterPwdShow == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new LoginMailRegPwdLayoutBinding((RelativeLayout) rootView, loginMailRegisterPwd,
          loginMailRegisterPwdShow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
