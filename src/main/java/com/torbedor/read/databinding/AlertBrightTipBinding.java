/*
 * Binds the small layout used for the brightness tip. A LinearLayout root holds one required
 * TextView, which bind finds by ID after inflate has built the tree. If that text view is absent,
 * a NullPointerException naming it is thrown instead of returning a binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * 亮度tip提示图
 */
public final class AlertBrightTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved by R.id.bright_tip_text. Any TextView subclass under that ID satisfies the lookup.
   */
  @NonNull
  public final TextView brightTipText;

  public AlertBrightTipBinding(@NonNull LinearLayout rootView, @NonNull TextView brightTipText) {
    this.rootView = rootView;
    this.brightTipText = brightTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBrightTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root receives no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBrightTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent shape LayoutParams without attaching. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_bright_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBrightTipBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.bright_tip_text;
      TextView brightTipText = rootView.findViewById(id);
      if (brightTipText == null) {
        missingId = "brightTipText";
        break missingId;
      }

      // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new AlertBrightTipBinding((LinearLayout) rootView, brightTipText);
    }
    // Reports the field name, giving "Missing required view with ID: brightTipText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
