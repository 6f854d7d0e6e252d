/*
 * Binds the pop_read_mark_item2 layout, a ConstraintLayout root with three AppCompatTextViews and
 * a plain View found under item_div. inflate creates the tree, and bind resolves the four children
 * in order. bind returns an instance only when all of them exist; otherwise it throws a
 * NullPointerException such as "Missing required view with ID: itemDiv".
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadMarkItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView contentPText;

  /**
   * Held as a plain View, so a view of any class under item_div binds here.
   */
  @NonNull
  public final View divider;

  public PopReadMarkItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView contentPText, @NonNull View divider) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.contentText = contentText;
    this.contentPText = contentPText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadMarkItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadMarkItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root for bind; the parent, if given, shapes
    // layout params, and addView below attaches only on request.
    View root = inflater.inflate(R.layout.pop_read_mark_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadMarkItem2Binding bind(@NonNull View rootView) {
    String missingId;
    // The first failed lookup breaks to the throw, so the later ids are not checked once one is
    // missing.
    missingId: {
      AppCompatTextView dateText = rootView.findViewById(R.id.item_content_date_id);
      if (dateText == null) {
        missingId = "itemContentDateId";
        break missingId;
      }

      AppCompatTextView contentText = rootView.findViewById(R.id.item_content_id);
      if (contentText == null) {
        missingId = "itemContentId";
        break missingId;
      }

      AppCompatTextView contentPText = rootView.findViewById(R.id.item_content_p_id);
      if (contentPText == null) {
        missingId = "itemContentPId";
        break missingId;
      }

      View divider = rootView.findViewById(R.id.item_div);
      if (divider == null) {
        missingId = "itemDiv";
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new PopReadMarkItem2Binding((ConstraintLayout) rootView, dateText, contentText,
          contentPText, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
