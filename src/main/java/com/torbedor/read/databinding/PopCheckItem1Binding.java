/*
 * Binds the pop_check_item1 layout, which holds a name TextView and a plain View called itemSplit
 * under a LinearLayout root. bind fetches both by id, in that order, and throws a
 * NullPointerException naming the first one that is absent. inflate only builds the layout and
 * delegates to bind.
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

import com.torbedor.read.R;

public final class PopCheckItem1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final View itemSplit;

  public PopCheckItem1Binding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull View itemSplit) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemSplit = itemSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCheckItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCheckItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_check_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCheckItem1Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        missingId = "itemName";
        break missingId;
      }

      id = R.id.item_split;
      // Typed only as View, so any widget carrying item_split satisfies the lookup; callers must
      // cast to reach subclass methods.
      View itemSplit = rootView.findViewById(id);
      if (itemSplit == null) {
        missingId = "itemSplit";
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new PopCheckItem1Binding((LinearLayout) rootView, itemName, itemSplit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
