/*
 * Binds the menu_item_red_point layout to a holder of its root, image and text views. inflate
 * creates the tree and delegates to bind, which resolves both children by the same IDs the other
 * menu item holders use. Only these two children become fields. Any other view in the layout can
 * be reached only by searching from the root returned by getRoot.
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
 * 有 文本，icon 及 红点标识 的 item
 */
public final class MenuItemRedPointBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView_TH image;

  @NonNull
  public final TextView text;

  public MenuItemRedPointBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ImageView_TH image, @NonNull TextView text) {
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
  public static MenuItemRedPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemRedPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind receives the layout's own root. A true
    // attachToParent then adds it to the parent, which must not be null.
    View root = inflater.inflate(R.layout.menu_item_red_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemRedPointBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      ImageView_TH image = rootView.findViewById(R.id.menu_item_image);
      if (image == null) {
        missingId = "menuItemImage";
        break missingId;
      }

      // Only reached once the image exists, so the text is the second and last required check.
      TextView text = rootView.findViewById(R.id.menu_item_text);
      if (text == null) {
        missingId = "menuItemText";
        break missingId;
      }

      return new MenuItemRedPointBinding((ThemeLinearLayout) rootView, image, text);
    }
    // The message carries the camel-cased ID name set before the break, for example "Missing
    // required view with ID: menuItemText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
