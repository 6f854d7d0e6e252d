/*
 * Gives typed access to the login_mail_forget_pwd_layout tree, whose root is a ScrollView holding
 * three TextViews and one Button found by ID. Both inflate methods create the tree and end in
 * bind, so every binding made by inflate has passed the same presence checks. bind can also wrap a
 * tree built elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailForgetPwdLayoutBinding implements ViewBinding {
  /**
   * The ScrollView cast in bind is what gives this field its type; getRoot returns it unchanged.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView forgetPwdActiveTip;

  @NonNull
  public final Button loginMailForgetPwdConfirm;

  @NonNull
  public final TextView loginMailForgetPwdResend;

  @NonNull
  public final TextView loginMailForgetPwdRestart;

  public LoginMailForgetPwdLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView forgetPwdActiveTip, @NonNull Button loginMailForgetPwdConfirm,
      @NonNull TextView loginMailForgetPwdResend, @NonNull TextView loginMailForgetPwdRestart) {
    this.rootView = rootView;
    this.forgetPwdActiveTip = forgetPwdActiveTip;
    this.loginMailForgetPwdConfirm = loginMailForgetPwdConfirm;
    this.loginMailForgetPwdResend = loginMailForgetPwdResend;
    this.loginMailForgetPwdRestart = loginMailForgetPwdRestart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root's layout params come only from the layout
   * itself.
   */
  @NonNull
  public static LoginMailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.login_mail_forget_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingName;
    // The labeled block lets any failed lookup skip straight to the throw below without nesting;
    // only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.forget_pwd_active_tip;
      missingName = "forgetPwdActiveTip";
      TextView forgetPwdActiveTip = rootView.findViewById(id);
      if (forgetPwdActiveTip == null) {
        break missingId;
      }

      id = R.id.login_mail_forget_pwd_confirm;
      missingName = "loginMailForgetPwdConfirm";
      Button loginMailForgetPwdConfirm = rootView.findViewById(id);
      if (loginMailForgetPwdConfirm == null) {
        break missingId;
      }

      id = R.id.login_mail_forget_pwd_resend;
      missingName = "loginMailForgetPwdResend";
      TextView loginMailForgetPwdResend = rootView.findViewById(id);
      if (loginMailForgetPwdResend == null) {
        break missingId;
      }

      id = R.id.login_mail_forget_pwd_restart;
      missingName = "loginMailForgetPwdRestart";
      TextView loginMailForgetPwdRestart = rootView.findViewById(id);
      if (loginMailForgetPwdRestart == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; a root that is not a ScrollView fails
      // here with ClassCastException.
      return new LoginMailForgetPwdLayoutBinding((ScrollView) rootView, forgetPwdActiveTip,
          loginMailForgetPwdConfirm, loginMailForgetPwdResend, loginMailForgetPwdRestart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
