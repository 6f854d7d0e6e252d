/*
 * Binds the login_mail_layout tree, which has a ScrollView root, to twelve typed views, one of
 * which is itself a binding object for a nested section. inflate builds the tree and calls bind,
 * which looks up each ID in field order. For the login_mail_bottom view, bind delegates to
 * LoginCommonBottomLayoutBinding.bind, so that section's views are reached through
 * loginMailBottom. The first ID that is not found stops the walk and raises a NullPointerException
 * naming that field. The fields are final and set once by the constructor, so a binding keeps
 * pointing at the views of the tree it was made from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class LoginMailLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final FixedAutoCompleteTextView loginMailAccount;

  @NonNull
  public final ImageView loginMailAccountClear;

  @NonNull
  public final RelativeLayout loginMailAccountLayout;

  /**
   * Holds the binding object that bind built from the view with ID login_mail_bottom, so the
   * nested views are reached through it rather than through this class.
   */
  @NonNull
  public final LoginCommonBottomLayoutBinding loginMailBottom;

  @NonNull
  public final TextView loginMailForgetPwd;

  @NonNull
  public final Button loginMailLogin;

  @NonNull
  public final AppCompatEditText loginMailPwd;

  @NonNull
  public final RelativeLayout loginMailPwdLayout;

  @NonNull
  public final ImageView loginMailPwdShow;

  @NonNull
  public final TextView loginMailRegister;

  @NonNull
  public final ZYShadowLinearLayout loginMailShadowLayout;

  /**
   * Stores every argument as given; the nested binding arrives already built, so the constructor
   * does no lookups of its own.
   */
  public LoginMailLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView inputTipText,
      @NonNull FixedAutoCompleteTextView loginMailAccount, @NonNull ImageView loginMailAccountClear,
      @NonNull RelativeLayout loginMailAccountLayout,
      @NonNull LoginCommonBottomLayoutBinding loginMailBottom, @NonNull TextView loginMailForgetPwd,
      @NonNull Button loginMailLogin, @NonNull AppCompatEditText loginMailPwd,
      @NonNull RelativeLayout loginMailPwdLayout, @NonNull ImageView loginMailPwdShow,
      @NonNull TextView loginMailRegister,
      @NonNull ZYShadowLinearLayout loginMailShadowLayout) {
    this.rootView = rootView;
    this.inputTipText = inputTipText;
    this.loginMailAccount = loginMailAccount;
    this.loginMailAccountClear = loginMailAccountClear;
    this.loginMailAccountLayout = loginMailAccountLayout;
    this.loginMailBottom = loginMailBottom;
    this.loginMailForgetPwd = loginMailForgetPwd;
    this.loginMailLogin = loginMailLogin;
    this.loginMailPwd = loginMailPwd;
    this.loginMailPwdLayout = loginMailPwdLayout;
    this.loginMailPwdShow = loginMailPwdShow;
    this.loginMailRegister = loginMailRegister;
    this.loginMailShadowLayout = loginMailShadowLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the layout root rather than parent,
    // which bind needs because it casts that root to ScrollView. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.login_mail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingName;
    // Each step sets missingName before its lookup, so a break leaves it naming the failed field.
    // For example, if login_mail_pwd and login_mail_register are both absent, the message reads
    // "Missing required view with ID: loginMailPwd".
    missingId: {
      id = R.id.input_tip_text;
      missingName = "inputTipText";
      TextView inputTipText = rootView.findViewById(id);
      if (inputTipText == null) {
        break missingId;
      }

      id = R.id.login_mail_account;
      missingName = "loginMailAccount";
      FixedAutoCompleteTextView loginMailAccount = rootView.findViewById(id);
      if (loginMailAccount == null) {
        break missingId;
      }

      id = R.id.login_mail_account_clear;
      missingName = "loginMailAccountClear";
      ImageView loginMailAccountClear = rootView.findViewById(id);
      if (loginMailAccountClear == null) {
        break missingId;
      }

      id = R.id.login_mail_account_layout;
      missingName = "loginMailAccountLayout";
      RelativeLayout loginMailAccountLayout = rootView.findViewById(id);
      if (loginMailAccountLayout == null) {
        break missingId;
      }

      id = R.id.login_mail_bottom;
      missingName = "loginMailBottom";
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind call below.
      View loginMailBottom = rootView.findViewById(id);
      if (loginMailBottom == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if it throws, the views after it in order are never
      // checked.
      LoginCommonBottomLayoutBinding binding_loginMailBottom = LoginCommonBottomLayoutBinding.bind(loginMailBottom);

      id = R.id.login_mail_forget_pwd;
      missingName = "loginMailForgetPwd";
      TextView loginMailForgetPwd = rootView.findViewById(id);
      if (loginMailForgetPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_login;
      missingName = "loginMailLogin";
      Button loginMailLogin = rootView.findViewById(id);
      if (loginMailLogin == null) {
        break missingId;
      }

      id = R.id.login_mail_pwd;
      missingName = "loginMailPwd";
      AppCompatEditText loginMailPwd = rootView.findViewById(id);
      if (loginMailPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_pwd_layout;
      missingName = "loginMailPwdLayout";
      RelativeLayout loginMailPwdLayout = rootView.findViewById(id);
      if (loginMailPwdLayout == null) {
        break missingId;
      }

      id = R.id.login_mail_pwd_show;
      missingName = "loginMailPwdShow";
      ImageView loginMailPwdShow = rootView.findViewById(id);
      if (loginMailPwdShow == null) {
        break missingId;
      }

      id = R.id.login_mail_register;
      missingName = "loginMailRegister";
      TextView loginMailRegister = rootView.findViewById(id);
      if (loginMailRegister == null) {
        break missingId;
      }

      id = R.id.login_mail_shadow_layout;
      missingName = "loginMailShadowLayout";
      ZYShadowLinearLayout loginMailShadowLayout = rootView.findViewById(id);
      if (loginMailShadowLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded and the nested binding was built; the
      // ScrollView cast throws ClassCastException for any other root type.
      return new LoginMailLayoutBinding((ScrollView) rootView, inputTipText, loginMailAccount,
          loginMailAccountClear, loginMailAccountLayout, binding_loginMailBottom, loginMailForgetPwd,
          loginMailLogin, loginMailPwd, loginMailPwdLayout, loginMailPwdShow, loginMailRegister,
          loginMailShadowLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
