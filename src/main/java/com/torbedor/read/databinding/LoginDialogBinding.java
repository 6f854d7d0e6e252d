/*
 * Connects the login_dialog layout to typed fields. inflate builds the view tree from
 * R.layout.login_dialog and passes its root to bind, which looks up seven child views by ID and
 * hands them, with the root, to the constructor. Callers may also call bind directly on a tree
 * they inflated themselves, as long as its root is a FrameLayout and every looked-up ID exists
 * inside it. The fields are final and set once, so a binding keeps pointing at the views that
 * existed when bind ran.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind fills it by casting the view it
   * was given.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView bottomTextPrivacy;

  @NonNull
  public final MaterialButton loginBtnFacebook;

  @NonNull
  public final AppCompatTextView loginBtnGoogle;

  @NonNull
  public final ImageView loginDialogClose;

  @NonNull
  public final AppCompatTextView loginSubtitleDes;

  @NonNull
  public final AppCompatTextView loginTitleDes;

  @NonNull
  public final AppCompatTextView logoOr;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one is
   * non-null.
   */
  public LoginDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView bottomTextPrivacy, @NonNull MaterialButton loginBtnFacebook,
      @NonNull AppCompatTextView loginBtnGoogle, @NonNull ImageView loginDialogClose,
      @NonNull AppCompatTextView loginSubtitleDes, @NonNull AppCompatTextView loginTitleDes,
      @NonNull AppCompatTextView logoOr) {
    this.rootView = rootView;
    this.bottomTextPrivacy = bottomTextPrivacy;
    this.loginBtnFacebook = loginBtnFacebook;
    this.loginBtnGoogle = loginBtnGoogle;
    this.loginDialogClose = loginDialogClose;
    this.loginSubtitleDes = loginSubtitleDes;
    this.loginTitleDes = loginTitleDes;
    this.logoOr = logoOr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent while still
    // returning the inflated root rather than parent, and attaching is then done by hand. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingName;
    // Lookups run in field order and each one sets missingName first, so the exception names the
    // earliest absent view. For example, if only logo_or is absent, the message is "Missing
    // required view with ID: logoOr".
    missingId: {
      id = R.id.bottom_text_privacy;
      missingName = "bottomTextPrivacy";
      AppCompatTextView bottomTextPrivacy = rootView.findViewById(id);
      if (bottomTextPrivacy == null) {
        break missingId;
      }

      id = R.id.login_btn_facebook;
      missingName = "loginBtnFacebook";
      MaterialButton loginBtnFacebook = rootView.findViewById(id);
      if (loginBtnFacebook == null) {
        break missingId;
      }

      id = R.id.login_btn_google;
      missingName = "loginBtnGoogle";
      AppCompatTextView loginBtnGoogle = rootView.findViewById(id);
      if (loginBtnGoogle == null) {
        break missingId;
      }

      id = R.id.login_dialog_close;
      missingName = "loginDialogClose";
      ImageView loginDialogClose = rootView.findViewById(id);
      if (loginDialogClose == null) {
        break missingId;
      }

      id = R.id.login_subtitle_des;
      missingName = "loginSubtitleDes";
      AppCompatTextView loginSubtitleDes = rootView.findViewById(id);
      if (loginSubtitleDes == null) {
        break missingId;
      }

      id = R.id.login_title_des;
      missingName = "loginTitleDes";
      AppCompatTextView loginTitleDes = rootView.findViewById(id);
      if (loginTitleDes == null) {
        break missingId;
      }

      id = R.id.logo_or;
      missingName = "logoOr";
      AppCompatTextView logoOr = rootView.findViewById(id);
      if (logoOr == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when every
      // child was found.
      return new LoginDialogBinding((FrameLayout) rootView, bottomTextPrivacy, loginBtnFacebook,
          loginBtnGoogle, loginDialogClose, loginSubtitleDes, loginTitleDes, logoOr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
