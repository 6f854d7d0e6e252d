/*
 * Wraps the switch_animation layout, a frame layout root with one text view. inflate creates the
 * tree, and bind looks up the text view by id, failing at once if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding for the {@code switch_animation.xml} layout.
 */
public final class SwitchAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * id: scroll_h_item
   */
  @NonNull
  public final TextView scrollHItem;

  public SwitchAnimationBinding(@NonNull FrameLayout rootView, @NonNull TextView scrollHItem) {
    this.rootView = rootView;
    this.scrollHItem = scrollHItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached only if attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.switch_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAnimationBinding bind(@NonNull View rootView) {
    // With a single required child, no labelled block is needed; the missing name is thrown
    // directly.
    TextView scrollHItem = rootView.findViewById(R.id.scroll_h_item);
    if (scrollHItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("scrollHItem"));
    }

    // The cast to FrameLayout throws ClassCastException when the root has another type.
    return new SwitchAnimationBinding((FrameLayout) rootView, scrollHItem);
  }
}
