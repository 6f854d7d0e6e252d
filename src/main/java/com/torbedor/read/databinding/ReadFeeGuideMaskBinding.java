/*
 * Binds the read_fee_guide_mask layout: a ConstraintLayout root holding a nested ConstraintLayout,
 * two images and seven text views. Both inflate overloads delegate to bind. bind resolves the ten
 * children by ID one after another and throws on the first one that is absent. The constructor
 * only stores the results in final fields, which callers read directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadFeeGuideMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView firstText;

  /**
   * Although its ID is button2, this view is typed and cast as an AppCompatTextView, so the layout
   * must declare a text view under that ID; the same holds for button3.
   */
  @NonNull
  public final AppCompatTextView button2Text;

  @NonNull
  public final AppCompatTextView button3Text;

  @NonNull
  public final ConstraintLayout maskContainer;

  @NonNull
  public final AppCompatTextView text10;

  /**
   * This view is looked up under the ID textView13 but cast to AppCompatImageView. The view with
   * that ID must be an image view, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView image13;

  @NonNull
  public final AppCompatTextView text14;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text9;

  public ReadFeeGuideMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView button2Text, @NonNull AppCompatTextView button3Text,
      @NonNull ConstraintLayout maskContainer, @NonNull AppCompatTextView text10,
      @NonNull AppCompatImageView image13, @NonNull AppCompatTextView text14,
      @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text9) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.button2Text = button2Text;
    this.button3Text = button3Text;
    this.maskContainer = maskContainer;
    this.text10 = text10;
    this.image13 = image13;
    this.text14 = text14;
    this.text2 = text2;
    this.text9 = text9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFeeGuideMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFeeGuideMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.read_fee_guide_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFeeGuideMaskBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, reported in the exception.
    String missingId;
    // missingId is assigned before each lookup. The checks follow the order appCompatImageView,
    // appCompatTextView, button2, button3, clReadFeeGuideMask, then the textView IDs in the order
    // 10, 13, 14, 2, 9. So with textView2 and textView9 both missing, the message names textView2.
    missingId: {
      missingId = "appCompatImageView";
      AppCompatImageView iconImage =
          (AppCompatImageView) rootView.findViewById(R.id.appCompatImageView);
      if (iconImage == null) {
        break missingId;
      }

      missingId = "appCompatTextView";
      AppCompatTextView firstText =
          (AppCompatTextView) rootView.findViewById(R.id.appCompatTextView);
      if (firstText == null) {
        break missingId;
      }

      missingId = "button2";
      AppCompatTextView button2Text = (AppCompatTextView) rootView.findViewById(R.id.button2);
      if (button2Text == null) {
        break missingId;
      }

      missingId = "button3";
      AppCompatTextView button3Text = (AppCompatTextView) rootView.findViewById(R.id.button3);
      if (button3Text == null) {
        break missingId;
      }

      missingId = "clReadFeeGuideMask";
      // This is a second ConstraintLayout inside the root. The root itself is never looked up by
      // ID; it is the view passed to bind.
      ConstraintLayout maskContainer =
          (ConstraintLayout) rootView.findViewById(R.id.cl_read_fee_guide_mask);
      if (maskContainer == null) {
        break missingId;
      }

      missingId = "textView10";
      AppCompatTextView text10 = (AppCompatTextView) rootView.findViewById(R.id.textView10);
      if (text10 == null) {
        break missingId;
      }

      missingId = "textView13";
      AppCompatImageView image13 = (AppCompatImageView) rootView.findViewById(R.id.textView13);
      if (image13 == null) {
        break missingId;
      }

      missingId = "textView14";
      AppCompatTextView text14 = (AppCompatTextView) rootView.findViewById(R.id.textView14);
      if (text14 == null) {
        break missingId;
      }

      missingId = "textView2";
      AppCompatTextView text2 = (AppCompatTextView) rootView.findViewById(R.id.textView2);
      if (text2 == null) {
        break missingId;
      }

      missingId = "textView9";
      AppCompatTextView text9 = (AppCompatTextView) rootView.findViewById(R.id.textView9);
      if (text9 == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups return non-null. The root cast requires a
      // ConstraintLayout and throws ClassCastException for any other type.
      return new ReadFeeGuideMaskBinding((ConstraintLayout) rootView, iconImage, firstText,
          button2Text, button3Text, maskContainer, text10, image13, text14, text2, text9);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
