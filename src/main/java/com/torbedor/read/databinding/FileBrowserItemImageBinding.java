/*
 * Binds the file_browser_item_image layout: a LinearLayout root with a CompoundButton_EX, a
 * LocalIconImageView and the imageNameText and imageType text views. Both inflate overloads end in
 * bind, which looks the four children up by resource ID in order and throws NullPointerException
 * naming the first absent one, so a built instance has every field set.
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

import com.torbedor.iReader.local.ui.LocalIconImageView;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class FileBrowserItemImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompoundButton_EX defaultCompoundButton;

  @NonNull
  public final LocalIconImageView icon;

  @NonNull
  public final TextView imageNameText;

  @NonNull
  public final TextView imageType;

  public FileBrowserItemImageBinding(@NonNull LinearLayout rootView,
      @NonNull CompoundButton_EX defaultCompoundButton, @NonNull LocalIconImageView icon,
      @NonNull TextView imageNameText, @NonNull TextView imageType) {
    this.rootView = rootView;
    this.defaultCompoundButton = defaultCompoundButton;
    this.icon = icon;
    this.imageNameText = imageNameText;
    this.imageType = imageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; if
    // attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserItemImageBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // A null lookup breaks to the throw with missingId naming that view; only four successful
    // lookups reach the return.
    missingId: {
      // The reported name follows the resource ID, defualt_compoundButton, so it does not match
      // the field name defaultCompoundButton.
      missingId = "defualtCompoundButton";
      CompoundButton_EX defaultCompoundButton = rootView.findViewById(R.id.defualt_compoundButton);
      if (defaultCompoundButton == null) {
        break missingId;
      }

      missingId = "icon";
      // The icon ID is cast to LocalIconImageView here; a view with that ID of another type throws
      // ClassCastException rather than the missing-view message.
      LocalIconImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // Reported as imageNameT, the ID's name, while the field is imageNameText.
      missingId = "imageNameT";
      TextView imageNameText = rootView.findViewById(R.id.image_name_t);
      if (imageNameText == null) {
        break missingId;
      }

      missingId = "imageType";
      TextView imageType = rootView.findViewById(R.id.image_type);
      if (imageType == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new FileBrowserItemImageBinding((LinearLayout) rootView, defaultCompoundButton, icon,
          imageNameText, imageType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
