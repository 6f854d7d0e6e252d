/*
 * Wraps the black style text progress layout, a ThemeLinearLayout holding one required text view,
 * and exposes that view as alertTextView. inflate creates the layout detached, adds it to a parent
 * only on request and passes the root to bind. bind finds the text view and casts the root.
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

public final class BlackStyleTextProgressBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final TextView alertTextView;

  public BlackStyleTextProgressBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull TextView alertTextView) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackStyleTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackStyleTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true, the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.black_style_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackStyleTextProgressBinding bind(@NonNull View rootView) {
    // Looks up every required view and reports the first one that is missing.
    int id;
    String missingId;
    // With a single required view, any failure here always reports alertTextShowId.
    missingId: {
      id = R.id.alert_text_show_id;
      TextView alertTextView = rootView.findViewById(id);
      if (alertTextView == null) {
        missingId = "alertTextShowId";
        break missingId;
      }

      // The cast comes after the lookup, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-view error.
      return new BlackStyleTextProgressBinding((ThemeLinearLayout) rootView, alertTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
