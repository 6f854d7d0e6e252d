/*
 * Wraps the plugin_view_slide_text layout by inflating its content into a given parent and keeping
 * that parent as the binding's root, with no child views exposed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewSlideTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PluginViewSlideTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSlideTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching directly to parent is required here because bind receives parent, not a separately
    // inflated root.
    inflater.inflate(R.layout.plugin_view_slide_text, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewSlideTextBinding bind(@NonNull View rootView) {
    // The null check enforces the @NonNull contract at run time; bind does no other checking.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewSlideTextBinding(rootView);
  }
}
