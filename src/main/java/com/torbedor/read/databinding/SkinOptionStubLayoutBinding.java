/*
 * Binds skin_option_stub_layout, a LinearLayout root with two TextViews found by ID. Either
 * inflate method goes through bind, which returns an instance only if both children are present
 * and otherwise throws a NullPointerException with the missing name.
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

public final class SkinOptionStubLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView skinOptionLeft;

  @NonNull
  public final TextView skinOptionRight;

  public SkinOptionStubLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView skinOptionLeft, @NonNull TextView skinOptionRight) {
    this.root = rootView;
    this.skinOptionLeft = skinOptionLeft;
    this.skinOptionRight = skinOptionRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkinOptionStubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinOptionStubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout itself. The attachToParent
    // branch then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.skin_option_stub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinOptionStubLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "skinOptionLeft";
      TextView skinOptionLeft = rootView.findViewById(R.id.skin_option_left);
      if (skinOptionLeft == null) {
        break missingId;
      }

      // Reached only when skin_option_left was found. missingId is overwritten here, so a failure
      // at this step reports skinOptionRight.
      missingId = "skinOptionRight";
      TextView skinOptionRight = rootView.findViewById(R.id.skin_option_right);
      if (skinOptionRight == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; the cast throws ClassCastException otherwise.
      return new SkinOptionStubLayoutBinding((LinearLayout) rootView, skinOptionLeft,
          skinOptionRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
