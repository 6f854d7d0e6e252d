/*
 * Binds the tag pop-up dialog layout R.layout.category_tag_pop_dialog_layout: a LinearLayout root
 * with a TextView, two FlowLayout children and a ScrollViewWithMaxHeight. inflate builds the tree
 * and optionally adds it to a parent. bind then looks up the four children in order, throwing with
 * the name of the first one absent, and otherwise returns a holder whose final fields all point
 * into that one tree.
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

import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ScrollViewWithMaxHeight;

public final class CategoryTagPopDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doneView;

  /**
   * Shares its class with tagsFlow, so the cast cannot tell the two apart. Only the distinct IDs
   * decide which FlowLayout lands in which field.
   */
  @NonNull
  public final FlowLayout statusFlow;

  @NonNull
  public final FlowLayout tagsFlow;

  @NonNull
  public final ScrollViewWithMaxHeight scrollView;

  public CategoryTagPopDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doneView, @NonNull FlowLayout statusFlow, @NonNull FlowLayout tagsFlow,
      @NonNull ScrollViewWithMaxHeight scrollView) {
    this.rootView = rootView;
    this.doneView = doneView;
    this.statusFlow = statusFlow;
    this.tagsFlow = tagsFlow;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTagPopDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTagPopDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent builds layout params for the root, and attachToRoot false keeps the
    // LinearLayout as the return value. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.category_tag_pop_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTagPopDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    String missingId;
    missingId: {
      // Reported names come from IDs and differ from several field names. A missing R.id.done_id
      // reports doneId, not doneView, and a missing scroll view reports tagScrollViewId.
      missingId = "doneId";
      TextView doneView = (TextView) rootView.findViewById(R.id.done_id);
      if (doneView == null) {
        break missingId;
      }

      missingId = "tagDialgStatusFlowId";
      FlowLayout statusFlow = (FlowLayout) rootView.findViewById(R.id.tag_dialg_status_flow_id);
      if (statusFlow == null) {
        break missingId;
      }

      missingId = "tagDialgTagsFlowId";
      FlowLayout tagsFlow = (FlowLayout) rootView.findViewById(R.id.tag_dialg_tags_flow_id);
      if (tagsFlow == null) {
        break missingId;
      }

      missingId = "tagScrollViewId";
      ScrollViewWithMaxHeight scrollView = (ScrollViewWithMaxHeight) rootView.findViewById(R.id.tag_scroll_view_id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new CategoryTagPopDialogLayoutBinding((LinearLayout) rootView, doneView, statusFlow,
          tagsFlow, scrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
