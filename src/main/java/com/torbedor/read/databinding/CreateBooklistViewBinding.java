/*
 * Binds the create-booklist layout: a RelativeLayout root containing one RelativeLayout and two
 * LinearLayouts found by ID. Callers use inflate to create the views from
 * R.layout.create_booklist_view, or bind to wrap a view that is already inflated. Both paths end
 * in bind, which checks the three IDs in declaration order and builds the binding only when all
 * are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CreateBooklistViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout createAllRl;

  @NonNull
  public final LinearLayout createBooklistLl;

  @NonNull
  public final LinearLayout seekBooklistLl;

  public CreateBooklistViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout createAllRl, @NonNull LinearLayout createBooklistLl,
      @NonNull LinearLayout seekBooklistLl) {
    this.rootView = rootView;
    this.createAllRl = createAllRl;
    this.createBooklistLl = createBooklistLl;
    this.seekBooklistLl = seekBooklistLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateBooklistViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not placed in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateBooklistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, and bind then casts that root to RelativeLayout. With attachToParent true, the
    // parent must not be null, because it is attached through addView.
    View root = inflater.inflate(R.layout.create_booklist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateBooklistViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // If create_all_rl is absent, the block is left before the other two lookups run, and the
      // exception reads "Missing required view with ID: createAllRl".
      id = R.id.create_all_rl;
      idName = "createAllRl";
      RelativeLayout createAllRl = rootView.findViewById(id);
      if (createAllRl == null) {
        break missingId;
      }

      id = R.id.create_booklist_ll;
      idName = "createBooklistLl";
      LinearLayout createBooklistLl = rootView.findViewById(id);
      if (createBooklistLl == null) {
        break missingId;
      }

      id = R.id.seek_booklist_ll;
      idName = "seekBooklistLl";
      LinearLayout seekBooklistLl = rootView.findViewById(id);
      if (seekBooklistLl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails the cast with ClassCastException.
      return new CreateBooklistViewBinding((RelativeLayout) rootView, createAllRl, createBooklistLl,
          seekBooklistLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
