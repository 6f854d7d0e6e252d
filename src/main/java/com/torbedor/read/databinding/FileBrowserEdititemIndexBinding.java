/*
 * Binds the file_browser_edititem_index layout into a RelativeLayout root with a FrameLayout, an
 * icon, size and type text views, a checkbox, and the text views held in text and tvInclude. It
 * resolves the same resource IDs as FileBrowserEdititemBinding, so both classes can bind a tree
 * carrying them, while inflate here always loads the index layout. bind checks the seven views in
 * declaration order and throws NullPointerException naming the first that is absent.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FileBrowserEdititemIndexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout selectBoxFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemSize;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final AppCompatCheckBox selectBox;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvInclude;

  public FileBrowserEdititemIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout selectBoxFrame, @NonNull ImageView icon, @NonNull TextView itemSize,
      @NonNull TextView itemType, @NonNull AppCompatCheckBox selectBox, @NonNull TextView text,
      @NonNull TextView tvInclude) {
    this.rootView = rootView;
    this.selectBoxFrame = selectBoxFrame;
    this.icon = icon;
    this.itemSize = itemSize;
    this.itemType = itemType;
    this.selectBox = selectBox;
    this.text = text;
    this.tvInclude = tvInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserEdititemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserEdititemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, not the parent; when
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_edititem_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserEdititemIndexBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Breaking out of this block jumps past the return to the throw, so the message always names
    // the view that was checked last.
    missingId: {
      // Reported names follow the resource IDs, as here with flselectBox for the field
      // selectBoxFrame, and tvinclude for tvInclude further down.
      missingId = "flselectBox";
      FrameLayout selectBoxFrame = rootView.findViewById(R.id.flselectBox);
      if (selectBoxFrame == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "itemSize";
      // If item_size is absent, the flselectBox and icon lookups have already passed and the
      // message ends in itemSize.
      TextView itemSize = rootView.findViewById(R.id.item_size);
      if (itemSize == null) {
        break missingId;
      }

      missingId = "itemType";
      TextView itemType = rootView.findViewById(R.id.item_type);
      if (itemType == null) {
        break missingId;
      }

      missingId = "selectBox";
      // The result is cast to AppCompatCheckBox; a view with this ID of another type throws
      // ClassCastException rather than the missing-view message.
      AppCompatCheckBox selectBox = rootView.findViewById(R.id.selectBox);
      if (selectBox == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      missingId = "tvinclude";
      TextView tvInclude = rootView.findViewById(R.id.tvinclude);
      if (tvInclude == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws after all seven lookups
      // succeeded.
      return new FileBrowserEdititemIndexBinding((RelativeLayout) rootView, selectBoxFrame, icon,
          itemSize, itemType, selectBox, text, tvInclude);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
