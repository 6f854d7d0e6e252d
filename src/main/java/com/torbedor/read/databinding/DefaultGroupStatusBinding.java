/*
 * Binds the default_group_status layout, which is inflated directly into a required parent
 * container that then serves as the binding's root. inflate adds the layout's views to that parent
 * and passes the parent to bind. bind finds two ImageViews, a plain View, a Button and a TextView
 * by ID in that order, and throws, naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DefaultGroupStatusBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View lineV;

  @NonNull
  public final Button status;

  @NonNull
  public final TextView text;

  public DefaultGroupStatusBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull View lineV, @NonNull Button status,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.lineV = lineV;
    this.status = status;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultGroupStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with message "parent", since the inflated views need a
    // container to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, bind searches the parent rather than an inflated
    // root, and rootView ends up being the parent.
    inflater.inflate(R.layout.default_group_status, parent);
    return bind(parent);
  }

  @NonNull
  public static DefaultGroupStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // Lookup order affects only the message. For example, if both arrow and text are missing,
      // the exception names "arrow", the first one checked.
      id = R.id.arrow;
      idName = "arrow";
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      idName = "icon";
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line_v;
      idName = "lineV";
      // lineV is looked up as a plain View, so a view of any type with ID line_v satisfies it.
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.status;
      idName = "status";
      Button status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text;
      idName = "text";
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // rootView is stored uncast, as whatever view was passed to bind.
      return new DefaultGroupStatusBinding(rootView, arrow, icon, lineV, status, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
