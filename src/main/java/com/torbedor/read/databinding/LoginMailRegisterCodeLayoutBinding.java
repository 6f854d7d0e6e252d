/*
 * Binds the views of the login_mail_register_code_layout resource into one object of typed,
 * non-null fields. Callers either call inflate, which builds the view tree from the layout and
 * hands its root to bind, or call bind directly on a tree built elsewhere. bind looks up ten child
 * views by ID in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming it, so a returned instance has every field set. getRoot hands back
 * the root, which bind casts to ZYShadowLinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginMailRegisterCodeLayoutBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind; bind casts it, so a layout whose root is not a
   * ZYShadowLinearLayout fails with ClassCastException.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Button alreadyActiveButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final ImageView codeClearIcon;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView restartText;

  /**
   * Found under the ID account_main_header, not an ID matching this field's name; its lookup runs
   * first in bind.
   */
  @NonNull
  public final ZYTitleBar titleBar;

  public LoginMailRegisterCodeLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar titleBar, @NonNull LinearLayout contentLayout,
      @NonNull TextView inputTipText, @NonNull Button alreadyActiveButton,
      @NonNull AppCompatEditText codeInput, @NonNull ImageView codeClearIcon,
      @NonNull Button confirmButton, @NonNull TextView exitText, @NonNull TextView resendText,
      @NonNull TextView restartText) {
    this.rootView = rootView;
    this.alreadyActiveButton = alreadyActiveButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.codeInput = codeInput;
    this.codeClearIcon = codeClearIcon;
    this.exitText = exitText;
    this.inputTipText = inputTipText;
    this.resendText = resendText;
    this.restartText = restartText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters; with true the
    // inflater would return parent instead of the layout root, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.login_mail_register_code_layout, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // Each successful lookup falls through to the return at the end of the block; any null breaks
    // out to the throw below, carrying the name set just before it.
    missingView: {
      missingId = "accountMainHeader";
      ZYTitleBar titleBar = rootView.findViewById(R.id.account_main_header);
      if (titleBar == null) {
        break missingView;
      }

      missingId = "contentLayout";
      LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingView;
      }

      missingId = "inputTipText";
      TextView inputTipText = rootView.findViewById(R.id.input_tip_text);
      if (inputTipText == null) {
        break missingView;
      }

      missingId = "loginMailRegAlreadyActive";
      Button alreadyActiveButton = rootView.findViewById(R.id.login_mail_reg_already_active);
      if (alreadyActiveButton == null) {
        break missingView;
      }

      missingId = "loginMailRegCode";
      AppCompatEditText codeInput = rootView.findViewById(R.id.login_mail_reg_code);
      if (codeInput == null) {
        break missingView;
      }

      missingId = "loginMailRegCodeClear";
      ImageView codeClearIcon = rootView.findViewById(R.id.login_mail_reg_code_clear);
      if (codeClearIcon == null) {
        break missingView;
      }

      missingId = "loginMailRegCodeConfirm";
      Button confirmButton = rootView.findViewById(R.id.login_mail_reg_code_confirm);
      if (confirmButton == null) {
        break missingView;
      }

      missingId = "loginMailRegCodeExit";
      TextView exitText = rootView.findViewById(R.id.login_mail_reg_code_exit);
      if (exitText == null) {
        break missingView;
      }

      missingId = "loginMailRegCodeResend";
      TextView resendText = rootView.findViewById(R.id.login_mail_reg_code_resend);
      if (resendText == null) {
        break missingView;
      }

      missingId = "loginMailRegCodeRestart";
      TextView restartText = rootView.findViewById(R.id.login_mail_reg_code_restart);
      if (restartText == null) {
        break missingView;
      }

      return new LoginMailRegisterCodeLayoutBinding((ZYShadowLinearLayout) rootView,
          titleBar, contentLayout, inputTipText, alreadyActiveButton, codeInput, codeClearIcon,
          confirmButton, exitText, resendText, restartText);
    }
    // Reached only by a break, so missingId holds the name of the first absent view, for example
    // loginMailRegCode when the code input is not in the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
