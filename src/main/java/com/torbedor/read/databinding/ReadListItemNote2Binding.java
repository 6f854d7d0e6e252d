/*
 * Wraps the read_list_item_note2 layout in an object whose final fields point straight at its
 * child views. Both inflate overloads build the view tree and then hand the root to bind, which
 * can also be called directly on a root inflated elsewhere. bind looks up each child in a fixed
 * order and throws on the first one absent, so every instance it returns has all fields set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadListItemNote2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final View itemDiv;

  @NonNull
  public final LinearLayout layoutReadNote;

  @NonNull
  public final TextView texChapname;

  @NonNull
  public final TextView texNote;

  @NonNull
  public final TextView texNoteSrc;

  @NonNull
  public final TextView texTime;

  /**
   * Assigns without checking; only bind guarantees the views are non-null and come from one tree.
   */
  public ReadListItemNote2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgColor,
      @NonNull View itemDiv, @NonNull LinearLayout layoutReadNote, @NonNull TextView texChapname,
      @NonNull TextView texNote, @NonNull TextView texNoteSrc, @NonNull TextView texTime) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.itemDiv = itemDiv;
    this.layoutReadNote = layoutReadNote;
    this.texChapname = texChapname;
    this.texNote = texNote;
    this.texNoteSrc = texNoteSrc;
    this.texTime = texTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadListItemNote2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is built with no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadListItemNote2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root rather than the parent; when
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.read_list_item_note2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadListItemNote2Binding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out to the throw.
    String missingId;
    missingId: {
      missingId = "imgColor";
      // findViewById checks rootView and its descendants; a view with this ID that is not an
      // ImageView fails with ClassCastException here instead of reaching the throw.
      ImageView imgColor = rootView.findViewById(R.id.img_color);
      if (imgColor == null) {
        break missingId;
      }

      missingId = "itemDiv";
      View itemDiv = rootView.findViewById(R.id.item_div);
      if (itemDiv == null) {
        break missingId;
      }

      missingId = "layoutReadNote";
      LinearLayout layoutReadNote = rootView.findViewById(R.id.layout_read_note);
      if (layoutReadNote == null) {
        break missingId;
      }

      missingId = "texChapname";
      TextView texChapname = rootView.findViewById(R.id.tex_chapname);
      if (texChapname == null) {
        break missingId;
      }

      missingId = "texNote";
      TextView texNote = rootView.findViewById(R.id.tex_note);
      if (texNote == null) {
        break missingId;
      }

      missingId = "texNoteSrc";
      TextView texNoteSrc = rootView.findViewById(R.id.tex_note_src);
      if (texNoteSrc == null) {
        break missingId;
      }

      missingId = "texTime";
      TextView texTime = rootView.findViewById(R.id.tex_time);
      if (texTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ReadListItemNote2Binding((LinearLayout) rootView, imgColor, itemDiv,
          layoutReadNote, texChapname, texNote, texNoteSrc, texTime);
    }
    // The message carries the field name, not the resource ID: a missing tex_note gives "Missing
    // required view with ID: texNote".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
