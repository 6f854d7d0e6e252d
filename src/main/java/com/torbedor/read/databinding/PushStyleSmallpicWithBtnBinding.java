/*
 * Binds the views of the push_style_smallpic_with_btn layout: a RelativeLayout root holding a
 * button, two images and two text views. Both inflate overloads inflate the layout and delegate to
 * bind. bind resolves each child by ID and throws as soon as one is absent; the constructor only
 * stores what bind found, in final fields that callers read directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleSmallpicWithBtnBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView smallpicBgImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public PushStyleSmallpicWithBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView iconImage,
      @NonNull ImageView smallpicBgImage, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.smallpicBgImage = smallpicBgImage;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushStyleSmallpicWithBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushStyleSmallpicWithBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to build layout params here. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.push_style_smallpic_with_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushStyleSmallpicWithBtnBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, reported in the exception.
    String missingId;
    // missingId is reassigned before every lookup, and a break jumps to the throw below. The
    // message therefore carries the name of the first missing view in check order, starting with
    // btnAction.
    missingId: {
      missingId = "btnAction";
      // btn_action, tv_content and tv_title are resolved through the storyaholic R class, while
      // iv_icon and iv_smallpic_bg come from com.torbedor.read.R.
      Button actionButton = (Button) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.btn_action);
      if (actionButton == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView iconImage = (ImageView) rootView.findViewById(R.id.iv_icon);
      if (iconImage == null) {
        break missingId;
      }

      missingId = "ivSmallpicBg";
      ImageView smallpicBgImage = (ImageView) rootView.findViewById(R.id.iv_smallpic_bg);
      if (smallpicBgImage == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView contentText = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all five lookups return non-null. Casting rootView to
      // RelativeLayout throws ClassCastException for any other root type.
      return new PushStyleSmallpicWithBtnBinding((RelativeLayout) rootView, actionButton, iconImage,
          smallpicBgImage, contentText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
