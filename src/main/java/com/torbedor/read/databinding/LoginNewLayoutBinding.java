/*
 * Binds the login_new_layout resource, a FrameLayout root, that nests two sections. bind finds the
 * title bar and privacy text, then finds each section's root view by ID and hands it to that
 * section's own binding class, so the result holds child bindings rather than their individual
 * views. A missing view at this level throws a NullPointerException naming it; lookups stop there,
 * so sections later in the order are not bound.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginNewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Child binding built from the view with ID main_login_layout, not from this binding's root.
   */
  @NonNull
  public final LoginAccountLayoutBinding accountLayout;

  @NonNull
  public final AppCompatTextView privacyText;

  /**
   * Child binding built from the view with ID other_login_layout; its bind casts that view to
   * NestedScrollView.
   */
  @NonNull
  public final LoginOtherLayoutBinding otherLoginLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  public LoginNewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ZYTitleBar titleBar,
      @NonNull AppCompatTextView privacyText, @NonNull LoginAccountLayoutBinding accountLayout,
      @NonNull LoginOtherLayoutBinding otherLoginLayout) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.privacyText = privacyText;
    this.otherLoginLayout = otherLoginLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    missingView: {
      missingId = "accountMainHeader";
      ZYTitleBar titleBar = rootView.findViewById(R.id.account_main_header);
      if (titleBar == null) {
        break missingView;
      }

      missingId = "bottomTextPrivacy";
      AppCompatTextView privacyText = rootView.findViewById(R.id.bottom_text_privacy);
      if (privacyText == null) {
        break missingView;
      }

      missingId = "mainLoginLayout";
      // Typed as plain View since it only serves as the root handed to the nested binding on the
      // next step.
      View mainLoginLayout = rootView.findViewById(R.id.main_login_layout);
      if (mainLoginLayout == null) {
        break missingView;
      }
      LoginAccountLayoutBinding accountLayoutBinding = LoginAccountLayoutBinding.bind(mainLoginLayout);

      missingId = "otherLoginLayout";
      // Found by the same ID that LoginOtherLayoutBinding.bind then looks up inside this view;
      // findViewById matches the view itself, so that binding's otherLoginScroll is this same
      // view.
      View otherLoginLayout = rootView.findViewById(R.id.other_login_layout);
      if (otherLoginLayout == null) {
        break missingView;
      }
      LoginOtherLayoutBinding otherLoginLayoutBinding = LoginOtherLayoutBinding.bind(otherLoginLayout);

      return new LoginNewLayoutBinding((FrameLayout) rootView, titleBar, privacyText,
          accountLayoutBinding, otherLoginLayoutBinding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
