/*
 * Wraps one inflated login_common_top_layout view, a LinearLayout whose only required child is a
 * ZYTitleBar. inflate passes the new root to bind, which finds that child or throws, so a binding
 * returned by bind never holds a null header.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginCommonTopLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYTitleBar accountMainHeader;

  public LoginCommonTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZYTitleBar accountMainHeader) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCommonTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCommonTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.login_common_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCommonTopLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.account_main_header;
    // The cast requires the view under account_main_header to be a ZYTitleBar or subclass.
    ZYTitleBar accountMainHeader = (ZYTitleBar) rootView.findViewById(id);
    if (accountMainHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("accountMainHeader"));
    }

    return new LoginCommonTopLayoutBinding((LinearLayout) rootView, accountMainHeader);
  }
}
