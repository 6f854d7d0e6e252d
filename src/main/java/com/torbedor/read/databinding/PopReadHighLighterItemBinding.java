/*
 * Binds the pop_read_high_lighter_item layout: a LinearLayout root with three TextViews and an
 * inner LinearLayout found under note_layout_content_up. With attachToParent false and a parent
 * given, the returned root carries the parent's layout params but is left for the caller to add.
 * bind resolves the four children in order and throws a NullPointerException naming the first
 * missing id.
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

public final class PopReadHighLighterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentPText;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView noteText;

  public PopReadHighLighterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView contentPText,
      @NonNull LinearLayout noteLayout, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.contentPText = contentPText;
    this.noteLayout = noteLayout;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadHighLighterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadHighLighterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root, not the parent, is returned here because attach is false; addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.pop_read_high_lighter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadHighLighterItemBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup stores the camelCase id name and breaks past the return to the throw.
    missingId: {
      // The mark item binding also looks up item_content_id, as an AppCompatTextView; here the
      // view only has to be a TextView.
      TextView contentText = rootView.findViewById(R.id.item_content_id);
      if (contentText == null) {
        missingId = "itemContentId";
        break missingId;
      }

      TextView contentPText = rootView.findViewById(R.id.item_content_p_id);
      if (contentPText == null) {
        missingId = "itemContentPId";
        break missingId;
      }

      LinearLayout noteLayout = rootView.findViewById(R.id.note_layout_content_up);
      if (noteLayout == null) {
        missingId = "noteLayoutContentUp";
        break missingId;
      }

      TextView noteText = rootView.findViewById(R.id.read_note);
      if (noteText == null) {
        missingId = "readNote";
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown.
      return new PopReadHighLighterItemBinding((LinearLayout) rootView, contentText, contentPText,
          noteLayout, noteText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
