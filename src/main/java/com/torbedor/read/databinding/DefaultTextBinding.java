/*
 * Binds the default_text layout, a LinearLayout root containing one TextView. inflate creates the
 * views and calls bind, which does the single ID lookup and casts the root.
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

public final class DefaultTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defaultText;

  public DefaultTextBinding(@NonNull LinearLayout rootView, @NonNull TextView defaultText) {
    this.rootView = rootView;
    this.defaultText = defaultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the detached root is added with
    // addView.
    View root = inflater.inflate(R.layout.default_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // The ID and the reported name keep the spelling defualt_text, while the field is
      // defaultText. A missing view gives "Missing required view with ID: defualtText".
      id = R.id.defualt_text;
      idName = "defualtText";
      TextView defaultText = rootView.findViewById(id);
      if (defaultText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new DefaultTextBinding((LinearLayout) rootView, defaultText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
