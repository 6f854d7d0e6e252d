/*
 * Wraps the common_menu_item_layout layout, whose root is a single TextView. Both inflate
 * overloads lead to bind, which pairs that root with the view under tv_menu_item.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommonMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvMenuItem;

  public CommonMenuItemLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvMenuItem) {
    this.rootView = rootView;
    this.tvMenuItem = tvMenuItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the TextView root rather than the parent. The optional addView
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.common_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMenuItemLayoutBinding bind(@NonNull View rootView) {
    // TextView is not a ViewGroup, so this lookup only matches rootView's own id. When bind
    // succeeds, tvMenuItem is the same object as rootView; any other root id produces null and the
    // exception below.
    TextView tvMenuItem = rootView.findViewById(R.id.tv_menu_item);
    if (tvMenuItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvMenuItem"));
    }

    return new CommonMenuItemLayoutBinding((TextView) rootView, tvMenuItem);
  }
}
