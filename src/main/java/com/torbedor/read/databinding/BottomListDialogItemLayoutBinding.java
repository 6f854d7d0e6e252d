/*
 * Binds the bottom_list_dialog_item_layout resource, a LinearLayout root with one ImageView and
 * one TextView that bind finds by ID and the constructor stores. Both inflate overloads funnel
 * into bind, which throws a NullPointerException naming the first missing child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * View binding for layout file {@code bottom_list_dialog_item_layout.xml}.
 */
public final class BottomListDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftImageId;

  @NonNull
  public final TextView textId;

  public BottomListDialogItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftImageId, @NonNull TextView textId) {
    this.rootView = rootView;
    this.leftImageId = leftImageId;
    this.textId = textId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_list_dialog_item_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding bind(@NonNull View rootView) {
    // Name of the first child view that could not be found
    String missingId;
    missing: {
      // If left_image_id is missing, text_id is never looked up and the message ends in
      // leftImageId.
      missingId = "leftImageId";
      ImageView leftImageId = rootView.findViewById(R.id.left_image_id);
      if (leftImageId == null) {
        break missing;
      }

      missingId = "textId";
      TextView textId = rootView.findViewById(R.id.text_id);
      if (textId == null) {
        break missing;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new BottomListDialogItemLayoutBinding((LinearLayout) rootView, leftImageId, textId);
    }
    // Only a break reaches this throw, carrying whichever name was set last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
