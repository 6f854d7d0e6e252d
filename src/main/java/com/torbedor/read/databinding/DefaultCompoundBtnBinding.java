/*
 * Binds the default_compound_btn layout, whose root is itself a CompoundButton_EX and which
 * contains a second CompoundButton_EX found by ID. bind performs that single lookup directly,
 * without the labelled block, and throws a NullPointerException when it fails.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class DefaultCompoundBtnBinding implements ViewBinding {
  @NonNull
  public final CompoundButton_EX rootView;

  @NonNull
  public final CompoundButton_EX defaultCompoundButton;

  public DefaultCompoundBtnBinding(@NonNull CompoundButton_EX rootView,
      @NonNull CompoundButton_EX defaultCompoundButton) {
    this.rootView = rootView;
    this.defaultCompoundButton = defaultCompoundButton;
  }

  @Override
  @NonNull
  public CompoundButton_EX getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultCompoundBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultCompoundBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because the root is added by addView
    // after detached inflation.
    View root = inflater.inflate(R.layout.default_compound_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultCompoundBtnBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on. If the root itself carries
    // defualt_compoundButton, this lookup returns rootView, and both fields then hold the same
    // view.
    CompoundButton_EX defaultCompoundButton = rootView.findViewById(R.id.defualt_compoundButton);
    if (defaultCompoundButton == null) {
      // The message uses the ID-derived spelling "defualtCompoundButton", not the field name.
      throw new NullPointerException("Missing required view with ID: ".concat("defualtCompoundButton"));
    }

    // A root of any type other than CompoundButton_EX throws ClassCastException here.
    return new DefaultCompoundBtnBinding((CompoundButton_EX) rootView, defaultCompoundButton);
  }
}
