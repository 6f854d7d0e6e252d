/*
 * Wraps one inflated login_common_bottom_layout view, a LinearLayout holding a single required
 * text child. Both inflate overloads pass the root to bind, which resolves that child or throws
 * before constructing anything.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginCommonBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextPrivacy;

  public LoginCommonBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTextPrivacy) {
    this.rootView = rootView;
    this.bottomTextPrivacy = bottomTextPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here is detached; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true requires it to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.login_common_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCommonBottomLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.bottom_text_privacy;
    TextView bottomTextPrivacy = (TextView) rootView.findViewById(id);
    // A single child needs no labeled block; the throw names the field "bottomTextPrivacy".
    if (bottomTextPrivacy == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("bottomTextPrivacy"));
    }

    // Throws ClassCastException if the layout's root element is not a LinearLayout.
    return new LoginCommonBottomLayoutBinding((LinearLayout) rootView, bottomTextPrivacy);
  }
}
