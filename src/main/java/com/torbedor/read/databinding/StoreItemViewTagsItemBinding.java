/*
 * Binds a tag item layout whose root is a single TextView. Both inflate overloads inflate without
 * attaching, add the root to the parent when asked, and pass it to bind. bind resolves the label
 * by the tv1 id and either builds the binding or throws naming tv1.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemViewTagsItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  public StoreItemViewTagsItemBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view_tags_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewTagsItemBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "tv1";
      // A TextView has no children, so this lookup succeeds only when the root's own id is tv1.
      // Then label and rootView are the same object.
      TextView label = (TextView) rootView.findViewById(R.id.tv1);
      if (label == null) {
        break missing;
      }

      // If the layout's top element is not a TextView, this cast throws ClassCastException.
      return new StoreItemViewTagsItemBinding((TextView) rootView, label);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
