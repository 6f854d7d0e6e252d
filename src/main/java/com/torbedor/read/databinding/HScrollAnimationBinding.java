/*
 * Binds the h_scroll_animation layout, a FrameLayout root wrapping one TextView, scrollHItem.
 * Either inflate overload produces the tree and passes it to bind. bind finds that text view by id
 * and returns an immutable holder, or throws a NullPointerException naming scrollHItem when it is
 * absent.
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

public final class HScrollAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView scrollHItem;

  public HScrollAnimationBinding(@NonNull FrameLayout rootView, @NonNull TextView scrollHItem) {
    this.rootView = rootView;
    this.scrollHItem = scrollHItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HScrollAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HScrollAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the inflated FrameLayout
    // itself rather than the parent, which bind relies on when it casts the root.
    View root = inflater.inflate(R.layout.h_scroll_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HScrollAnimationBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.scroll_h_item;
      TextView scrollHItem = (TextView) rootView.findViewById(id);
      if (scrollHItem == null) {
        missingId = "scrollHItem";
        break missingId;
      }

      // The root must be a FrameLayout; any other root class fails this cast with
      // ClassCastException.
      return new HScrollAnimationBinding((FrameLayout) rootView, scrollHItem);
    }
    // Reached only when the lookup above found nothing, so the message always ends in scrollHItem.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
