/*
 * Binds the views of the login_mail_register_layout resource, whose root is a ScrollView, into
 * typed fields. inflate builds the tree and passes its root to bind; bind finds six child views by
 * ID in a fixed order and throws a NullPointerException naming the first that is absent, so any
 * instance it returns has all fields filled. Among them is a ViewStub, kept as the stub itself
 * rather than any view it may later inflate.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.read.R;

public final class LoginMailRegisterLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FixedAutoCompleteTextView accountInput;

  @NonNull
  public final ImageView accountClearIcon;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView gobackText;

  @NonNull
  public final TextView inputTipText;

  /**
   * Holds the stub reference only; once the stub inflates and removes itself from its parent, the
   * inflated view is not reachable through this field.
   */
  @NonNull
  public final ViewStub passwordStub;

  /**
   * Parameter order follows bind's lookup order, not the field order, so arguments must be passed
   * in that order.
   */
  public LoginMailRegisterLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputTipText, @NonNull FixedAutoCompleteTextView accountInput,
      @NonNull ImageView accountClearIcon, @NonNull Button confirmButton,
      @NonNull TextView gobackText, @NonNull ViewStub passwordStub) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.accountClearIcon = accountClearIcon;
    this.confirmButton = confirmButton;
    this.gobackText = gobackText;
    this.inputTipText = inputTipText;
    this.passwordStub = passwordStub;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching happens below, so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.login_mail_register_layout, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    missingView: {
      missingId = "inputTipText";
      TextView inputTipText = rootView.findViewById(R.id.input_tip_text);
      if (inputTipText == null) {
        break missingView;
      }

      // The generic findViewById result is cast to FixedAutoCompleteTextView on assignment, so a
      // view of another type under this ID throws ClassCastException here.
      missingId = "loginMailRegisterAccount";
      FixedAutoCompleteTextView accountInput = rootView.findViewById(R.id.login_mail_register_account);
      if (accountInput == null) {
        break missingView;
      }

      missingId = "loginMailRegisterAccountClear";
      ImageView accountClearIcon = rootView.findViewById(R.id.login_mail_register_account_clear);
      if (accountClearIcon == null) {
        break missingView;
      }

      missingId = "loginMailRegisterConfirm";
      Button confirmButton = rootView.findViewById(R.id.login_mail_register_confirm);
      if (confirmButton == null) {
        break missingView;
      }

      missingId = "loginMailRegisterGoback";
      TextView gobackText = rootView.findViewById(R.id.login_mail_register_goback);
      if (gobackText == null) {
        break missingView;
      }

      missingId = "regPwdViewstub";
      ViewStub passwordStub = rootView.findViewById(R.id.reg_pwd_viewstub);
      if (passwordStub == null) {
        break missingView;
      }

      // The root is cast to ScrollView only after all six lookups succeed.
      return new LoginMailRegisterLayoutBinding((ScrollView) rootView, inputTipText, accountInput,
          accountClearIcon, confirmButton, gobackText, passwordStub);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
