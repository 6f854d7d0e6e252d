/*
 * Wraps the menu_item_html layout the same way: inflate builds the tree, and bind looks up an
 * image and a text child by the menu item IDs and pairs them with the ThemeLinearLayout root. bind
 * checks only those IDs and the root's type, not which layout the tree came from, so any tree that
 * meets both conditions is accepted.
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
public final class MenuItemHtmlBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView_TH image;

  @NonNull
  public final TextView text;

  public MenuItemHtmlBinding(@NonNull ThemeLinearLayout rootView, @NonNull ImageView_TH image,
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
  public static MenuItemHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation never attaches, the root handed to bind is always the layout's own root.
    // The parent, if given, only supplies layout parameters unless attachToParent adds the root to
    // it afterwards.
    View root = inflater.inflate(R.layout.menu_item_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemHtmlBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // Order matters for error reporting: the image is looked up before the text, so its name is
      // the one reported when both are absent.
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

      // A root that is not a ThemeLinearLayout makes this cast throw ClassCastException rather
      // than the NullPointerException below.
      return new MenuItemHtmlBinding((ThemeLinearLayout) rootView, image, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
