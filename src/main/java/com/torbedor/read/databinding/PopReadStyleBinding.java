/*
 * Binds the pop_read_style layout: two LinearLayout containers, each with a TextView, named for
 * style and theme. inflate inflates the layout and gives the root to bind, which looks up the four
 * ids in order and throws on the first missing one, so a built binding has all four views.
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

public final class PopReadStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout readStyle;

  @NonNull
  public final TextView readStyleMore;

  @NonNull
  public final LinearLayout readTheme;

  @NonNull
  public final TextView readThemeMore;

  public PopReadStyleBinding(@NonNull LinearLayout root, @NonNull LinearLayout readStyle,
      @NonNull TextView readStyleMore, @NonNull LinearLayout readTheme,
      @NonNull TextView readThemeMore) {
    this.root = root;
    this.readStyle = readStyle;
    this.readStyleMore = readStyleMore;
    this.readTheme = readTheme;
    this.readThemeMore = readThemeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopReadStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller owns placement of the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean highLighter) {
    View root = inflater.inflate(R.layout.pop_read_style, parent, false);
    // Only a true flag adds the root to parent, which then must not be null.
    if (highLighter) {
      parent.addView(root);
    }
    return PopReadStyleBinding.bind(root);
  }

  @NonNull
  public static PopReadStyleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order; a null records the field's name and jumps past the constructor
    // to the throw.
    missingId: {
      id = R.id.read_Style;
      LinearLayout readStyle = rootView.findViewById(id);
      if (readStyle == null) {
        missingId = "readStyle";
        break missingId;
      }

      id = R.id.read_style_more;
      TextView readStyleMore = rootView.findViewById(id);
      if (readStyleMore == null) {
        missingId = "readStyleMore";
        break missingId;
      }

      // The theme ids are looked up only after both style views were found.
      id = R.id.read_Theme;
      LinearLayout readTheme = rootView.findViewById(id);
      if (readTheme == null) {
        missingId = "readTheme";
        break missingId;
      }

      id = R.id.read_Theme_more;
      TextView readThemeMore = rootView.findViewById(id);
      if (readThemeMore == null) {
        missingId = "readThemeMore";
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout.
      return new PopReadStyleBinding((LinearLayout) rootView, readStyle, readStyleMore, readTheme,
          readThemeMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
