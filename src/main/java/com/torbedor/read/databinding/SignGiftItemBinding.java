/*
 * Binds the sign_gift_item layout, a ConstraintLayout with day text, an image and state text, to
 * final typed fields. Either inflate overload creates the view and calls bind, which looks up
 * sign_item_day, sign_item_image and sign_item_state in that order. bind throws a
 * NullPointerException naming the first one missing; otherwise it builds the binding with the root
 * cast to ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SignGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView signItemDay;
  @NonNull
  public final ImageView signItemImage;
  @NonNull
  public final TextView signItemState;

  public SignGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView signItemDay,
      @NonNull ImageView signItemImage, @NonNull TextView signItemState) {
    this.rootView = rootView;
    this.signItemDay = signItemDay;
    this.signItemImage = signItemImage;
    this.signItemState = signItemState;
  }

  @NonNull
  public static SignGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root because attach is false; it is added to parent afterwards only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGiftItemBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String id;
    // A break leaves id at the name of the failed lookup; with sign_item_image missing, the
    // message names signItemImage and sign_item_state is not searched.
    missingId: {
      id = "signItemDay";
      TextView signItemDay = (TextView) rootView.findViewById(R.id.sign_item_day);
      if (signItemDay == null) {
        break missingId;
      }

      id = "signItemImage";
      ImageView signItemImage = (ImageView) rootView.findViewById(R.id.sign_item_image);
      if (signItemImage == null) {
        break missingId;
      }

      id = "signItemState";
      TextView signItemState = (TextView) rootView.findViewById(R.id.sign_item_state);
      if (signItemState == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SignGiftItemBinding((ConstraintLayout) rootView, signItemDay, signItemImage,
          signItemState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
