/*
 * Binds base_text_progress, whose root is a ThemeLinearLayout holding one TextView under
 * alert_text_show_id; inflate builds the tree and bind checks for that single view before wrapping
 * both.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class BaseTextProgressBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final TextView alertTextShowId;

  public BaseTextProgressBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull TextView alertTextShowId) {
    this.rootView = rootView;
    this.alertTextShowId = alertTextShowId;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, as addView is called on it directly;
    // when parent is given, the inflater still uses it to create the root's layout parameters.
    View root = inflater.inflate(R.layout.base_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTextProgressBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name, which is reported if the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.alert_text_show_id;
      missingId = "alertTextShowId";
      TextView alertTextShowId = rootView.findViewById(id);
      if (alertTextShowId == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ThemeLinearLayout, whatever
      // its child holds.
      return new BaseTextProgressBinding((ThemeLinearLayout) rootView, alertTextShowId);
    }
    // Reached only when alert_text_show_id is absent, giving "Missing required view with ID:
    // alertTextShowId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
