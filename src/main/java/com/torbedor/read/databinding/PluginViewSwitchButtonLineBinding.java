/*
 * Wraps the plugin_view_switch_button_line layout: its content is inflated into the parent passed
 * in, and the binding records that parent as rootView without looking up any children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewSwitchButtonLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PluginViewSwitchButtonLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSwitchButtonLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, since the content has nowhere to attach and the
    // parent itself becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.plugin_view_switch_button_line, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewSwitchButtonLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewSwitchButtonLineBinding(rootView);
  }
}
