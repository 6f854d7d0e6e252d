/*
 * Binds the sixteen views of the login_other_layout resource, whose root is a NestedScrollView,
 * into typed fields. It is used standalone through inflate or on a section of a larger tree, as
 * LoginNewLayoutBinding does. bind looks up fifteen views in alphabetical order of ID, throws a
 * NullPointerException naming the first one absent and otherwise casts the root and builds the
 * instance. The fields only hold the views; listeners and text are left to callers.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginOtherLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Found under account_block_get_verify_code; first in the lookup order, so its absence is
   * reported before any other.
   */
  @NonNull
  public final Button getVerifyCodeButton;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Container found under account_block_phonenum_login_layout_nameinput, held separately from the
   * nameInput field found under account_block_phonenum_login_name.
   */
  @NonNull
  public final LinearLayout nameInputLayout;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText verifyCodeInput;

  @NonNull
  public final ImageView googleButton;

  @NonNull
  public final ImageView lineButton;

  /**
   * Region row container; regionText is looked up right after it, and regionCodeText is a separate
   * view under account_block_phonenum_region_code.
   */
  @NonNull
  public final RelativeLayout regionLayout;

  /**
   * Typed as MaterialButton, so a plain Button under account_main_login_btn would fail the cast in
   * bind.
   */
  @NonNull
  public final MaterialButton loginButton;

  /**
   * Found under other_login_layout; when bind is called on a view that itself carries that ID, as
   * LoginNewLayoutBinding does, findViewById returns that view, so this field and rootView refer
   * to the same object.
   */
  @NonNull
  public final NestedScrollView otherLoginScroll;

  @NonNull
  public final TextView problemText;

  @NonNull
  public final TextView regionCodeText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final TextView voiceText;

  @NonNull
  public final ImageView wxButton;

  /**
   * Parameters follow bind's lookup order, which differs from the field order; the constructor
   * stores them unchecked.
   */
  public LoginOtherLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull Button getVerifyCodeButton, @NonNull LinearLayout nameInputLayout,
      @NonNull AppCompatEditText nameInput, @NonNull TextView regionCodeText,
      @NonNull AppCompatEditText verifyCodeInput, @NonNull RelativeLayout regionLayout,
      @NonNull TextView regionText, @NonNull MaterialButton loginButton,
      @NonNull TextView problemText, @NonNull TextView voiceText, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView googleButton, @NonNull ImageView lineButton, @NonNull ImageView wxButton,
      @NonNull NestedScrollView otherLoginScroll) {
    this.rootView = rootView;
    this.getVerifyCodeButton = getVerifyCodeButton;
    this.bottomLayout = bottomLayout;
    this.nameInputLayout = nameInputLayout;
    this.nameInput = nameInput;
    this.verifyCodeInput = verifyCodeInput;
    this.googleButton = googleButton;
    this.lineButton = lineButton;
    this.regionLayout = regionLayout;
    this.loginButton = loginButton;
    this.otherLoginScroll = otherLoginScroll;
    this.problemText = problemText;
    this.regionCodeText = regionCodeText;
    this.regionText = regionText;
    this.voiceText = voiceText;
    this.wxButton = wxButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; attaching, if requested, happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.login_other_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtherLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    missingView: {
      // IDs are checked in alphabetical order; a layout missing several views reports only the
      // earliest, for example accountBlockGetVerifyCode ahead of loginWxBtn.
      missingId = "accountBlockGetVerifyCode";
      Button getVerifyCodeButton = rootView.findViewById(R.id.account_block_get_verify_code);
      if (getVerifyCodeButton == null) {
        break missingView;
      }

      missingId = "accountBlockPhonenumLoginLayoutNameinput";
      LinearLayout nameInputLayout = rootView.findViewById(R.id.account_block_phonenum_login_layout_nameinput);
      if (nameInputLayout == null) {
        break missingView;
      }

      missingId = "accountBlockPhonenumLoginName";
      AppCompatEditText nameInput = rootView.findViewById(R.id.account_block_phonenum_login_name);
      if (nameInput == null) {
        break missingView;
      }

      missingId = "accountBlockPhonenumRegionCode";
      TextView regionCodeText = rootView.findViewById(R.id.account_block_phonenum_region_code);
      if (regionCodeText == null) {
        break missingView;
      }

      missingId = "accountBlockVerifyCode";
      AppCompatEditText verifyCodeInput = rootView.findViewById(R.id.account_block_verify_code);
      if (verifyCodeInput == null) {
        break missingView;
      }

      missingId = "accountLoginRegion";
      RelativeLayout regionLayout = rootView.findViewById(R.id.account_login_region);
      if (regionLayout == null) {
        break missingView;
      }

      missingId = "accountLoginRegionText";
      TextView regionText = rootView.findViewById(R.id.account_login_region_text);
      if (regionText == null) {
        break missingView;
      }

      missingId = "accountMainLoginBtn";
      MaterialButton loginButton = rootView.findViewById(R.id.account_main_login_btn);
      if (loginButton == null) {
        break missingView;
      }

      missingId = "accountMainLoginProblem";
      TextView problemText = rootView.findViewById(R.id.account_main_login_problem);
      if (problemText == null) {
        break missingView;
      }

      missingId = "accountMainLoginVoice";
      TextView voiceText = rootView.findViewById(R.id.account_main_login_voice);
      if (voiceText == null) {
        break missingView;
      }

      // Recorded as llBot though the field is bottomLayout, so error messages use the ID-derived
      // name.
      missingId = "llBot";
      LinearLayout bottomLayout = rootView.findViewById(R.id.ll_bot);
      if (bottomLayout == null) {
        break missingView;
      }

      missingId = "loginGoogleBtn";
      ImageView googleButton = rootView.findViewById(R.id.login_google_btn);
      if (googleButton == null) {
        break missingView;
      }

      missingId = "loginLineBtn";
      ImageView lineButton = rootView.findViewById(R.id.login_line_btn);
      if (lineButton == null) {
        break missingView;
      }

      missingId = "loginWxBtn";
      ImageView wxButton = rootView.findViewById(R.id.login_wx_btn);
      if (wxButton == null) {
        break missingView;
      }

      missingId = "otherLoginLayout";
      NestedScrollView otherLoginScroll = rootView.findViewById(R.id.other_login_layout);
      if (otherLoginScroll == null) {
        break missingView;
      }

      // The cast to NestedScrollView runs only after all fifteen lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than a missing-view error.
      return new LoginOtherLayoutBinding((NestedScrollView) rootView, getVerifyCodeButton,
          nameInputLayout, nameInput, regionCodeText, verifyCodeInput, regionLayout, regionText,
          loginButton, problemText, voiceText, bottomLayout, googleButton, lineButton, wxButton,
          otherLoginScroll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
