/*
 * Binds the login_dialog_center_layout view tree to four ImageView fields under a LinearLayout
 * root. inflate creates the tree from the layout resource and calls bind, which finds each child
 * by ID and fails fast with a NullPointerException naming the first one that is absent. When all
 * four are found, the constructor stores them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginDialogCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView loginDialogEmailBtn;

  @NonNull
  public final ImageView loginDialogFbBtn;

  @NonNull
  public final ImageView loginDialogGpBtn;

  @NonNull
  public final ImageView loginDialogLineBtn;

  /**
   * Accepts any views without checks; only bind ensures they come from one tree under rootView.
   */
  public LoginDialogCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginDialogEmailBtn, @NonNull ImageView loginDialogFbBtn,
      @NonNull ImageView loginDialogGpBtn, @NonNull ImageView loginDialogLineBtn) {
    this.rootView = rootView;
    this.loginDialogEmailBtn = loginDialogEmailBtn;
    this.loginDialogFbBtn = loginDialogFbBtn;
    this.loginDialogGpBtn = loginDialogGpBtn;
    this.loginDialogLineBtn = loginDialogLineBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root, then
    // adds it to parent only on request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_dialog_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingName;
    // The order of lookups decides the reported name: if both the email and line buttons are
    // absent, the message names loginDialogEmailBtn because it is checked first.
    missingId: {
      id = R.id.login_dialog_email_btn;
      missingName = "loginDialogEmailBtn";
      ImageView loginDialogEmailBtn = rootView.findViewById(id);
      if (loginDialogEmailBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_fb_btn;
      missingName = "loginDialogFbBtn";
      ImageView loginDialogFbBtn = rootView.findViewById(id);
      if (loginDialogFbBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_gp_btn;
      missingName = "loginDialogGpBtn";
      ImageView loginDialogGpBtn = rootView.findViewById(id);
      if (loginDialogGpBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_line_btn;
      missingName = "loginDialogLineBtn";
      ImageView loginDialogLineBtn = rootView.findViewById(id);
      if (loginDialogLineBtn == null) {
        break missingId;
      }

      // findViewById also matches descendants at any depth. The cast to LinearLayout fails with
      // ClassCastException if the root is a different type.
      return new LoginDialogCenterLayoutBinding((LinearLayout) rootView, loginDialogEmailBtn,
          loginDialogFbBtn, loginDialogGpBtn, loginDialogLineBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
