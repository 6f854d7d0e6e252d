/*
 * Binds the login_mail_main_layout tree to its FrameLayout root and one inner FrameLayout found by
 * ID. inflate builds the tree, and bind checks that the inner view exists before the constructor
 * stores both.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailMainLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a separate view from rootView unless the root itself carries the ID
   * login_mail_root_layout, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final FrameLayout loginMailRootLayout;

  public LoginMailMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginMailRootLayout) {
    this.rootView = rootView;
    this.loginMailRootLayout = loginMailRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root is attached by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.login_mail_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailMainLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.login_mail_root_layout;
      missingName = "loginMailRootLayout";
      FrameLayout loginMailRootLayout = rootView.findViewById(id);
      if (loginMailRootLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LoginMailMainLayoutBinding((FrameLayout) rootView, loginMailRootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
