/*
 * Wraps a LinearLayout root from setting_default_title_text together with its single TextView,
 * found under the defualt_text ID. inflate creates the tree and hands it to bind, which requires
 * that one child to exist and throws otherwise.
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

public final class SettingDefaultTitleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defualtText;

  public SettingDefaultTitleTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defualtText) {
    this.rootView = rootView;
    this.defualtText = defualtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDefaultTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root carries no parent-derived layout parameters until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDefaultTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, which keeps the
    // value passed to bind equal to the layout root.
    View root = inflater.inflate(R.layout.setting_default_title_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDefaultTitleTextBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if its view is missing.
    int id;
    String missingId;
    missingId: {
      // This is the only lookup, so "defualtText" is the only name the exception below can ever
      // report.
      id = R.id.defualt_text;
      missingId = "defualtText";
      TextView defualtText = rootView.findViewById(id);
      if (defualtText == null) {
        break missingId;
      }

      // Casting requires the root element of the layout to be a LinearLayout.
      return new SettingDefaultTitleTextBinding((LinearLayout) rootView, defualtText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
