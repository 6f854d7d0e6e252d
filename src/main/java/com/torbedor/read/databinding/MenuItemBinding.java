/*
 * Holds typed references to the image and text views of the menu_item layout. The inflate
 * overloads create the tree and pass its root to bind. bind checks the two required children in a
 * fixed order and builds the holder, so every field is non-null once construction succeeds.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

/**
 * 有 文本，icon 的 item
 */
public final class MenuItemBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView_TH image;

  @NonNull
  public final TextView text;

  public MenuItemBinding(@NonNull ThemeLinearLayout rootView, @NonNull ImageView_TH image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than the parent. Attaching, when
    // asked for, happens afterwards by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // Lookups search the root and its descendants. The image is checked first, so a tree missing
      // both children reports menuItemImage.
      ImageView_TH image = rootView.findViewById(R.id.menu_item_image);
      if (image == null) {
        missingId = "menuItemImage";
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.menu_item_text);
      if (text == null) {
        missingId = "menuItemText";
        break missingId;
      }

      return new MenuItemBinding((ThemeLinearLayout) rootView, image, text);
    }
    // Reached only through a break. For example, a tree with an image but no menu_item_text fails
    // with "Missing required view with ID: menuItemText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
