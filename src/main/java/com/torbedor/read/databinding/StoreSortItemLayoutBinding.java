/*
 * Holds the three child views of a store sort item row whose root is a RelativeLayout: a handle
 * image, a ZYSwitch and a text. inflate creates the row and hands its root to bind. bind looks up
 * each child by id and throws a NullPointerException naming the first one it does not find.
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

import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.read.R;

public final class StoreSortItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final ZYSwitch storeSwitch;

  @NonNull
  public final TextView text;

  public StoreSortItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView handle,
      @NonNull ZYSwitch storeSwitch, @NonNull TextView text) {
    this.rootView = rootView;
    this.handle = handle;
    this.storeSwitch = storeSwitch;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only gives layout params. addView attaches afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.store_sort_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSortItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The lookup order is handle, store switch, then text. If both handle and text are missing,
      // only handle is reported.
      id = R.id.handle;
      ImageView handle = rootView.findViewById(id);
      if (handle == null) {
        missingId = "handle";
        break missingId;
      }

      id = R.id.store_switch;
      ZYSwitch storeSwitch = rootView.findViewById(id);
      if (storeSwitch == null) {
        missingId = "storeSwitch";
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new StoreSortItemLayoutBinding((RelativeLayout) rootView, handle, storeSwitch, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
