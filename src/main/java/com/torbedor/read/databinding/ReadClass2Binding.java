/*
 * Binds the read_class2 layout: a ScrollView root whose LinearLayout child is exposed as
 * classBody. Both inflate overloads hand the inflated view to bind, which checks for that one
 * child before building the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadClass2Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout classBody;

  public ReadClass2Binding(@NonNull ScrollView rootView, @NonNull LinearLayout classBody) {
    this.rootView = rootView;
    this.classBody = classBody;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadClass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadClass2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView; otherwise the view is
    // returned unattached.
    View root = inflater.inflate(R.layout.read_class2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadClass2Binding bind(@NonNull View rootView) {
    // Only one child is required, and if class_body is absent the exception names classBody. A
    // root that is not a ScrollView fails the cast below with ClassCastException.
    LinearLayout classBody = (LinearLayout) rootView.findViewById(R.id.class_body);
    if (classBody == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("classBody"));
    }
    return new ReadClass2Binding((ScrollView) rootView, classBody);
  }
}
