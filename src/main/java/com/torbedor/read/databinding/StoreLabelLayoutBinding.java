/*
 * Binds the store label layout, a LinearLayout root with an inner LinearLayout found by the
 * label_content id. Both inflate overloads inflate without attaching, add the root to the parent
 * when asked, and hand it to bind. bind either builds the binding or throws naming labelContent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreLabelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout labelContent;

  public StoreLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout labelContent) {
    this.rootView = rootView;
    this.labelContent = labelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_label_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLabelLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "labelContent";
      // findViewById checks the root and all its descendants, so label_content may sit on the root
      // itself or on any nested view.
      LinearLayout labelContent = (LinearLayout) rootView.findViewById(R.id.label_content);
      if (labelContent == null) {
        break missing;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new StoreLabelLayoutBinding((LinearLayout) rootView, labelContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
