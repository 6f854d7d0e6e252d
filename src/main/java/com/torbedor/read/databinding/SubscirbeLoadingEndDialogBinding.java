/*
 * Binds the subscirbe_loading_end_dialog layout: a ConstraintLayout root with a delete image, a
 * more label and its background view, a recycler list and a title text. Instances come from
 * inflate, which builds and then binds, or from bind on an existing root. bind checks the five
 * children in a fixed order and throws a NullPointerException naming the first absent one, so a
 * binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscirbeLoadingEndDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatTextView moreId;

  @NonNull
  public final View moreIdBg;

  /**
   * Filled from the recycler_view_id id, not from an id named after this field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleId;

  public SubscirbeLoadingEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDeleteId, @NonNull AppCompatTextView moreId,
      @NonNull View moreIdBg, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.imageDeleteId = imageDeleteId;
    this.moreId = moreId;
    this.moreIdBg = moreIdBg;
    this.recyclerView = recyclerView;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscirbeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscirbeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets it supply layout params for the root; if
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.subscirbe_loading_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscirbeLoadingEndDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "imageDeleteId";
      AppCompatImageView imageDeleteId = rootView.findViewById(R.id.image_delete_id);
      if (imageDeleteId == null) {
        break missingView;
      }

      missingId = "moreId";
      AppCompatTextView moreId = rootView.findViewById(R.id.more_id);
      if (moreId == null) {
        break missingView;
      }

      missingId = "moreIdBg";
      View moreIdBg = rootView.findViewById(R.id.more_id_bg);
      if (moreIdBg == null) {
        break missingView;
      }

      // The reported name follows the id recycler_view_id, so a missing list is reported as
      // recyclerViewId even though the field is recyclerView.
      missingId = "recyclerViewId";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_id);
      if (recyclerView == null) {
        break missingView;
      }

      missingId = "titleId";
      AppCompatTextView titleId = rootView.findViewById(R.id.title_id);
      if (titleId == null) {
        break missingView;
      }

      return new SubscirbeLoadingEndDialogBinding((ConstraintLayout) rootView, imageDeleteId, moreId,
          moreIdBg, recyclerView, titleId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
