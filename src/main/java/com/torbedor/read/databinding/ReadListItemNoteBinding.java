/*
 * Gives typed, final access to the ten views of the read_list_item_note layout, the root included.
 * Callers get an instance from an inflate overload, which inflates the layout and delegates to
 * bind, or from bind alone when the tree already exists. bind runs nine lookups in declaration
 * order and stops at the first missing view with a NullPointerException, so a returned binding has
 * no null fields.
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

public final class ReadListItemNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final View itemDiv;

  @NonNull
  public final TextView itemNoteEdit;

  @NonNull
  public final TextView itemNoteRemark;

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
   * Takes the views as given with no validation; callers that skip bind must ensure none are null
   * themselves.
   */
  public ReadListItemNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgColor,
      @NonNull View itemDiv, @NonNull TextView itemNoteEdit, @NonNull TextView itemNoteRemark,
      @NonNull LinearLayout layoutReadNote, @NonNull TextView texChapname,
      @NonNull TextView texNote, @NonNull TextView texNoteSrc, @NonNull TextView texTime) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.itemDiv = itemDiv;
    this.itemNoteEdit = itemNoteEdit;
    this.itemNoteRemark = itemNoteRemark;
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
  public static ReadListItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadListItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, which bind expects; parent
    // still supplies layout parameters when non-null.
    View root = inflater.inflate(R.layout.read_list_item_note, parent, false);
    // With attachToParent true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadListItemNoteBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out to the throw.
    String missingId;
    missingId: {
      missingId = "imgColor";
      ImageView imgColor = rootView.findViewById(R.id.img_color);
      if (imgColor == null) {
        break missingId;
      }

      missingId = "itemDiv";
      View itemDiv = rootView.findViewById(R.id.item_div);
      if (itemDiv == null) {
        break missingId;
      }

      missingId = "itemNoteEdit";
      // Like each lookup here, this one also fails with ClassCastException if the view under
      // item_note_edit exists but is not a TextView.
      TextView itemNoteEdit = rootView.findViewById(R.id.item_note_edit);
      if (itemNoteEdit == null) {
        break missingId;
      }

      missingId = "itemNoteRemark";
      TextView itemNoteRemark = rootView.findViewById(R.id.item_note_remark);
      if (itemNoteRemark == null) {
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

      // All nine lookups have passed at this point; the cast requires the passed root to be a
      // LinearLayout.
      return new ReadListItemNoteBinding((LinearLayout) rootView, imgColor, itemDiv, itemNoteEdit,
          itemNoteRemark, layoutReadNote, texChapname, texNote, texNoteSrc, texTime);
    }
    // The message names the field: if item_note_remark is absent, it reads "Missing required view
    // with ID: itemNoteRemark".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
