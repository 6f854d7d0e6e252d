/*
 * Binds the password change layout. It finds an error text, an old-password field and a submit
 * button by ID, in that order, under a LinearLayout root. inflate produces the tree and calls
 * bind. bind throws a NullPointerException naming the first absent view, or returns a binding
 * whose fields never change.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPasswordChangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field name differs from its ID. bind reports "accountBlockPasswordChangeErrormsg", not
   * "errorMsg", when this view is absent.
   */
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final Button submitButton;

  public AccountBlockPasswordChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMsg, @NonNull EditText oldPassword, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.oldPassword = oldPassword;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_block_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPasswordChangeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Error names here come from the resource IDs, not the field names. A missing oldPassword is
      // reported as accountBlockPasswordChangeOldpwd.
      id = R.id.account_block_password_change_errormsg;
      TextView errorMsg = rootView.findViewById(id);
      if (errorMsg == null) {
        missingId = "accountBlockPasswordChangeErrormsg";
        break missingId;
      }

      id = R.id.account_block_password_change_oldpwd;
      EditText oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        missingId = "accountBlockPasswordChangeOldpwd";
        break missingId;
      }

      // Looked up last, so it is named in an error only when the first two views were found.
      id = R.id.account_block_password_change_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        missingId = "accountBlockPasswordChangeSubmit";
        break missingId;
      }

      // A root other than LinearLayout fails this cast, even when all three children exist.
      return new AccountBlockPasswordChangeBinding((LinearLayout) rootView, errorMsg, oldPassword,
          submitButton);
    }
    // For example, a layout lacking the submit button gives "Missing required view with ID:
    // accountBlockPasswordChangeSubmit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
