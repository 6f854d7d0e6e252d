/*
 * Wraps a small layout whose LinearLayout root holds one MaterialTextView, and exposes both as
 * fields. The inflate overloads build the tree and delegate to bind. bind looks up tv_tag and
 * either constructs the binding or throws naming the missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class SpecialItemTagHorScrollableHorItemBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts to LinearLayout, so any other root type fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvTag;

  public SpecialItemTagHorScrollableHorItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialItemTagHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialItemTagHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; if attachToParent is true and parent is null, the
    // addView call below throws.
    View root = inflater.inflate(R.layout.special_item_tag_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialItemTagHorScrollableHorItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_tag;
      missingId = "tvTag";
      MaterialTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // There is only one required child, so reaching this line means tv_tag was found.
      return new SpecialItemTagHorScrollableHorItemBinding((LinearLayout) rootView, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
