/*
 * Holds typed references to the views of the pop_read_mark_item layout so callers reach them
 * without repeated lookups. An inflate overload inflates the layout and hands its root to bind, or
 * bind is called directly on a view inflated elsewhere. bind resolves the five child ids in a
 * fixed order and either builds the binding from all of them or throws, so a constructed instance
 * never holds a missing view.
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

public final class PopReadMarkItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView itemContentDate;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemContentP;

  @NonNull
  public final View itemDiv;

  @NonNull
  public final LinearLayout markLayoutContentUp;

  public PopReadMarkItemBinding(@NonNull LinearLayout root, @NonNull TextView itemContentDate,
      @NonNull TextView itemContent, @NonNull TextView itemContentP, @NonNull View itemDiv,
      @NonNull LinearLayout markLayoutContentUp) {
    this.root = root;
    this.itemContentDate = itemContentDate;
    this.itemContent = itemContent;
    this.itemContentP = itemContentP;
    this.itemDiv = itemDiv;
    this.markLayoutContentUp = markLayoutContentUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopReadMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean highLighter) {
    // The inflater never attaches here; parent only supplies layout params, and the flag below
    // decides whether the view is added.
    View root = inflater.inflate(R.layout.pop_read_mark_item, parent, false);
    if (highLighter) {
      parent.addView(root);
    }
    return PopReadMarkItemBinding.bind(root);
  }

  @NonNull
  public static PopReadMarkItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Any null lookup records a name and breaks to the throw after this block, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.item_content_date_id;
      TextView itemContentDate = rootView.findViewById(id);
      if (itemContentDate == null) {
        missingId = "itemContentDateId";
        break missingId;
      }

      id = R.id.item_content_id;
      TextView itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        missingId = "itemContentId";
        break missingId;
      }

      id = R.id.item_content_p_id;
      TextView itemContentP = rootView.findViewById(id);
      if (itemContentP == null) {
        missingId = "itemContentPId";
        break missingId;
      }

      id = R.id.item_div;
      View itemDiv = rootView.findViewById(id);
      if (itemDiv == null) {
        missingId = "itemDiv";
        break missingId;
      }

      id = R.id.mark_layout_content_up;
      LinearLayout markLayoutContentUp = rootView.findViewById(id);
      if (markLayoutContentUp == null) {
        missingId = "markLayoutContentUp";
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new PopReadMarkItemBinding((LinearLayout) rootView, itemContentDate, itemContent,
          itemContentP, itemDiv, markLayoutContentUp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
