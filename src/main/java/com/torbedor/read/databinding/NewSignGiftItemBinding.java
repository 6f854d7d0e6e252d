/*
 * Binds the new_sign_gift_item layout, a RelativeLayout entry holding an ImageView, an inner
 * RelativeLayout, a day TextView, a state TextView, and a middle FrameLayout that holds a
 * ShapeableImageView and a number TextView. inflate creates the tree and passes its root to bind.
 * bind resolves seven child IDs in a fixed order and either builds the binding or throws, naming
 * the first missing ID. Fields are final and set only by the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewSignGiftItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView animateImage;

  @NonNull
  public final RelativeLayout signinItem;

  @NonNull
  public final FrameLayout signinItemMidLayout;

  @NonNull
  public final TextView signItemStateText;

  @NonNull
  public final TextView signinItemDayText;

  @NonNull
  public final ShapeableImageView signinItemMidImage;

  @NonNull
  public final TextView signinItemMidNumberText;

  /**
   * Unlike the task row binding, the parameter order here matches both the field order and the
   * argument order used in bind.
   */
  public NewSignGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animateImage, @NonNull RelativeLayout signinItem,
      @NonNull FrameLayout signinItemMidLayout, @NonNull TextView signItemStateText,
      @NonNull TextView signinItemDayText, @NonNull ShapeableImageView signinItemMidImage,
      @NonNull TextView signinItemMidNumberText) {
    this.rootView = rootView;
    this.animateImage = animateImage;
    this.signinItem = signinItem;
    this.signinItemMidLayout = signinItemMidLayout;
    this.signItemStateText = signItemStateText;
    this.signinItemDayText = signinItemDayText;
    this.signinItemMidImage = signinItemMidImage;
    this.signinItemMidNumberText = signinItemMidNumberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSignGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is a separate step so bind sees the entry's
    // own root.
    View root = inflater.inflate(R.layout.new_sign_gift_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSignGiftItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The reported names come from the layout IDs. signinItem is reported as "layoutSigninItem",
    // and signinItemMidImage as "tvSigninItemMidImage" even though that view is a
    // ShapeableImageView.
    missingId: {
      missingId = "ivAnimate";
      ImageView animateImage = rootView.findViewById(R.id.iv_animate);
      if (animateImage == null) {
        break missingId;
      }

      missingId = "layoutSigninItem";
      RelativeLayout signinItem = rootView.findViewById(R.id.layout_signin_item);
      if (signinItem == null) {
        break missingId;
      }

      missingId = "signinItemMidLayout";
      FrameLayout signinItemMidLayout = rootView.findViewById(R.id.signin_item_mid_layout);
      if (signinItemMidLayout == null) {
        break missingId;
      }

      missingId = "tvSignItemState";
      TextView signItemStateText = rootView.findViewById(R.id.tv_sign_item_state);
      if (signItemStateText == null) {
        break missingId;
      }

      missingId = "tvSigninItemDay";
      TextView signinItemDayText = rootView.findViewById(R.id.tv_signin_item_day);
      if (signinItemDayText == null) {
        break missingId;
      }

      missingId = "tvSigninItemMidImage";
      // findViewById is generic, so if the layout declares another view type under this ID, the
      // assignment throws ClassCastException rather than yielding null and reaching the break.
      ShapeableImageView signinItemMidImage =
          rootView.findViewById(R.id.tv_signin_item_mid_image);
      if (signinItemMidImage == null) {
        break missingId;
      }

      missingId = "tvSigninItemMidNumber";
      TextView signinItemMidNumberText =
          rootView.findViewById(R.id.tv_signin_item_mid_number);
      if (signinItemMidNumberText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws after all seven children
      // were found.
      return new NewSignGiftItemBinding((RelativeLayout) rootView, animateImage, signinItem,
          signinItemMidLayout, signItemStateText, signinItemDayText, signinItemMidImage,
          signinItemMidNumberText);
    }
    // Only reachable through a break, so missingId always holds the name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
