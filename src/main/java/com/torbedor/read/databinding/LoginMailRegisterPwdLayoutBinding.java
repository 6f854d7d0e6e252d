/*
 * Binds the four child views of the login_mail_register_pwd_layout resource, a ScrollView root,
 * into typed fields. inflate builds the tree and delegates to bind, which finds each view by ID in
 * a fixed order and throws a NullPointerException naming the first one absent; only when all four
 * are found does it cast the root and build the instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailRegisterPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final TextView inputTipText;

  /**
   * Found under login_mail_register_pwd_show; the binding only holds it and attaches no behavior
   * of its own.
   */
  @NonNull
  public final ImageView showPasswordIcon;

  /**
   * Arguments follow bind's lookup order: tip text, password input, confirm button, then the show
   * icon.
   */
  public LoginMailRegisterPwdLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputTipText, @NonNull AppCompatEditText passwordInput,
      @NonNull Button confirmButton, @NonNull ImageView showPasswordIcon) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.passwordInput = passwordInput;
    this.inputTipText = inputTipText;
    this.showPasswordIcon = showPasswordIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; attaching, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_mail_register_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    missingView: {
      // input_tip_text is also looked up by the other register bindings; findViewById searches
      // only the given view and its descendants, so each binding finds the one in its own tree.
      missingId = "inputTipText";
      TextView inputTipText = rootView.findViewById(R.id.input_tip_text);
      if (inputTipText == null) {
        break missingView;
      }

      missingId = "loginMailRegisterPwd";
      AppCompatEditText passwordInput = rootView.findViewById(R.id.login_mail_register_pwd);
      if (passwordInput == null) {
        break missingView;
      }

      missingId = "loginMailRegisterPwdConfirm";
      Button confirmButton = rootView.findViewById(R.id.login_mail_register_pwd_confirm);
      if (confirmButton == null) {
        break missingView;
      }

      missingId = "loginMailRegisterPwdShow";
      ImageView showPasswordIcon = rootView.findViewById(R.id.login_mail_register_pwd_show);
      if (showPasswordIcon == null) {
        break missingView;
      }

      return new LoginMailRegisterPwdLayoutBinding((ScrollView) rootView, inputTipText,
          passwordInput, confirmButton, showPasswordIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
