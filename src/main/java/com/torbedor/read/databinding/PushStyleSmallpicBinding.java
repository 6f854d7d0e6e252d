/*
 * Holds typed references to the views of the push_style_smallpic layout: a RelativeLayout root
 * with two images and three text views. Callers either inflate the layout through one of the
 * inflate methods or pass an already inflated view to bind. Both routes end in bind, which looks
 * up each child by ID and hands them all to the constructor. The fields are final, so a binding
 * keeps pointing at the same view objects for its whole lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleSmallpicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView smallpicBgImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public PushStyleSmallpicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView smallpicBgImage, @NonNull TextView contentText,
      @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.smallpicBgImage = smallpicBgImage;
    this.contentText = contentText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushStyleSmallpicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushStyleSmallpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view; attaching is done by hand below. When attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.push_style_smallpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushStyleSmallpicBinding bind(@NonNull View rootView) {
    // Name of the view that was not found, reported in the exception.
    String missingId;
    // Each step sets missingId just before its lookup, so breaking out of the labeled block leaves
    // the name of the first absent view. Checks run in this order, so if tvContent and tvTitle are
    // both missing, the message names tvContent.
    missingId: {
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
      // The content and title IDs come from the storyaholic R class, while the others come from
      // com.torbedor.read.R. The inflated layout must carry its views under these exact IDs.
      TextView contentText = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView timeText = (TextView) rootView.findViewById(R.id.tv_time);
      if (timeText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = (TextView) rootView.findViewById(
          com.torbedor.read.storyaholic.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The root cast throws
      // ClassCastException if bind is given a view that is not a RelativeLayout.
      return new PushStyleSmallpicBinding((RelativeLayout) rootView, iconImage, smallpicBgImage,
          contentText, timeText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
