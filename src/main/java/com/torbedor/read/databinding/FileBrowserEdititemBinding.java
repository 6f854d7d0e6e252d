/*
 * Binds the file_browser_edititem layout: a RelativeLayout root holding a FrameLayout, an icon,
 * the itemSize and itemType text views, a checkbox, and the text views held in text and tvInclude.
 * The two inflate overloads build the view tree detached and hand it to bind, which is also the
 * entry point for a view that is already inflated. bind resolves the seven children in declaration
 * order and throws NullPointerException on the first absent one, so an instance never holds a null
 * view.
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

public final class FileBrowserEdititemBinding implements ViewBinding {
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

  public FileBrowserEdititemBinding(@NonNull RelativeLayout rootView,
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
  public static FileBrowserEdititemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserEdititemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent;
    // when attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_edititem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserEdititemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each null lookup breaks to the throw below with missingId still holding that view's name;
    // only a full run of lookups reaches the return.
    missingId: {
      missingId = "flselectBox";
      // The name recorded is the resource ID, flselectBox, not the field name selectBoxFrame, so
      // an error message points at the ID in the layout.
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
      // The inferred type makes findViewById cast the result; a view with this ID that is not an
      // AppCompatCheckBox fails with ClassCastException instead of the missing-view message.
      AppCompatCheckBox selectBox = rootView.findViewById(R.id.selectBox);
      if (selectBox == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent only the first, such as
      // flselectBox before tvinclude, is reported.
      missingId = "tvinclude";
      TextView tvInclude = rootView.findViewById(R.id.tvinclude);
      if (tvInclude == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; binding another root type fails
      // here even after every lookup succeeded.
      return new FileBrowserEdititemBinding((RelativeLayout) rootView, selectBoxFrame, icon,
          itemSize, itemType, selectBox, text, tvInclude);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
