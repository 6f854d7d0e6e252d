/*
 * Binds one font_list_item view, a ConstraintLayout root holding four required children: a divider
 * typed as plain View, a name text, a selection image and a nested ConstraintLayout. inflate
 * creates the tree and optionally attaches it, then defers to bind. bind looks the children up in
 * declaration order and throws NullPointerException for the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FontListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerId;

  @NonNull
  public final AppCompatTextView fontNameTxt;

  @NonNull
  public final AppCompatImageView selectId;

  @NonNull
  public final ConstraintLayout themellSkinAndFont;

  public FontListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerId,
      @NonNull AppCompatTextView fontNameTxt, @NonNull AppCompatImageView selectId,
      @NonNull ConstraintLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.dividerId = dividerId;
    this.fontNameTxt = fontNameTxt;
    this.selectId = selectId;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent gives the root its layout params here, while attachment is left to the
    // flag check below.
    View root = inflater.inflate(R.layout.font_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.divider_id;
      // Because the divider is typed as plain View, any view class under divider_id satisfies this
      // lookup; only its absence fails.
      View dividerId = rootView.findViewById(id);
      if (dividerId == null) {
        missingId = "dividerId";
        break missingId;
      }

      id = R.id.font_name_txt;
      AppCompatTextView fontNameTxt = rootView.findViewById(id);
      if (fontNameTxt == null) {
        missingId = "fontNameTxt";
        break missingId;
      }

      id = R.id.select_id;
      AppCompatImageView selectId = rootView.findViewById(id);
      if (selectId == null) {
        missingId = "selectId";
        break missingId;
      }

      // findViewById also tests rootView itself, so a root carrying this ID would be returned here
      // as well as any matching descendant.
      id = R.id.themell_skin_and_font;
      ConstraintLayout themellSkinAndFont = rootView.findViewById(id);
      if (themellSkinAndFont == null) {
        missingId = "themellSkinAndFont";
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, independent of the four
      // lookups above.
      return new FontListItemBinding((ConstraintLayout) rootView, dividerId, fontNameTxt, selectId,
          themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
