/*
 * Binds the old-password change layout, which has a RelativeLayout root. bind finds an error text,
 * new- and old-password fields, a text view and a submit button by ID, in that order. Several of
 * these IDs match the ones AccountBlockPasswordChangeBinding uses. A missing child makes bind
 * throw a NullPointerException naming its ID-derived name. Otherwise the binding keeps all six
 * references unchanged.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPasswordChangeByOldBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Uses R.id.account_block_password_change_errormsg, the same ID the other password change
   * binding maps to its own errorMsg field.
   */
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  /**
   * Found under R.id.account_block_password_change_pwd_by_phone. This text view has no counterpart
   * in the other password change binding.
   */
  @NonNull
  public final TextView pwdByPhone;

  @NonNull
  public final Button submitButton;

  /**
   * Stores the six references without checking them. bind is the path that ensures none is null.
   */
  public AccountBlockPasswordChangeByOldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorMsg, @NonNull EditText newPassword, @NonNull EditText oldPassword,
      @NonNull TextView pwdByPhone, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.pwdByPhone = pwdByPhone;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockPasswordChangeByOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPasswordChangeByOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and not parent. That is
    // the view bind expects.
    View root = inflater.inflate(R.layout.account_block_password_change_by_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPasswordChangeByOldBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The error text is checked before both password fields. If it and newPassword were both
      // missing, only accountBlockPasswordChangeErrormsg would be reported.
      id = R.id.account_block_password_change_errormsg;
      TextView errorMsg = rootView.findViewById(id);
      if (errorMsg == null) {
        missingId = "accountBlockPasswordChangeErrormsg";
        break missingId;
      }

      // newPassword is looked up before oldPassword, unlike the order of their fields in the
      // constructor.
      id = R.id.account_block_password_change_newpwd;
      EditText newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        missingId = "accountBlockPasswordChangeNewpwd";
        break missingId;
      }

      id = R.id.account_block_password_change_oldpwd;
      EditText oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        missingId = "accountBlockPasswordChangeOldpwd";
        break missingId;
      }

      id = R.id.account_block_password_change_pwd_by_phone;
      TextView pwdByPhone = rootView.findViewById(id);
      if (pwdByPhone == null) {
        missingId = "accountBlockPasswordChangePwdByPhone";
        break missingId;
      }

      id = R.id.account_block_password_change_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        missingId = "accountBlockPasswordChangeSubmit";
        break missingId;
      }

      // Runs only after all five lookups pass. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new AccountBlockPasswordChangeByOldBinding((RelativeLayout) rootView, errorMsg,
          newPassword, oldPassword, pwdByPhone, submitButton);
    }
    // The message uses the ID-derived name, for example "Missing required view with ID:
    // accountBlockPasswordChangePwdByPhone".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
