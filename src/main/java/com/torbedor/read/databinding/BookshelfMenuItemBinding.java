/*
 * Binds the bookshelf_menu_item layout: a ThemeLinearLayout root holding an ImageView_TH and a
 * TextView. Both inflate overloads pass the new tree to bind. bind finds the image and then the
 * text, and builds the binding only when both are present. A missing view becomes an exception at
 * creation time.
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

public final class BookshelfMenuItemBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout root;

  @NonNull
  public final ImageView_TH menuItemImage;

  @NonNull
  public final TextView menuItemText;

  public BookshelfMenuItemBinding(@NonNull ThemeLinearLayout root,
      @NonNull ImageView_TH menuItemImage, @NonNull TextView menuItemText) {
    this.root = root;
    this.menuItemImage = menuItemImage;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built unattached and added afterwards only if requested; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bookshelf_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfMenuItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the id of the lookup in progress, so a failure breaks out with
    // "menuItemImage" or "menuItemText". Because the image is checked first, its absence hides
    // whether the text exists.
    missingId: {
      missingId = "menuItemImage";
      ImageView_TH menuItemImage = rootView.findViewById(R.id.menu_item_image);
      if (menuItemImage == null) {
        break missingId;
      }

      missingId = "menuItemText";
      TextView menuItemText = rootView.findViewById(R.id.menu_item_text);
      if (menuItemText == null) {
        break missingId;
      }

      // The root must be a ThemeLinearLayout; another type fails here with ClassCastException even
      // though both children were found.
      return new BookshelfMenuItemBinding((ThemeLinearLayout) rootView, menuItemImage,
          menuItemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
