/*
 * Gives typed access to the fragment_more_books_tag layout: inflate builds the view tree and
 * passes its root to bind, which finds the chip group, list, empty-state view and title bar by id
 * and stores them with the root in final fields. Callers reach each child through those fields
 * instead of repeated findViewById calls. bind also works on a root inflated elsewhere, as long as
 * every required id is present beneath it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentMoreBooksTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final RecyclerView moreListRecyclerview;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  public FragmentMoreBooksTagBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull RecyclerView moreListRecyclerview, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar publicTop) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.moreListRecyclerview = moreListRecyclerview;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBooksTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBooksTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because the inflater would otherwise return the parent, not the new
    // root that bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_more_books_tag, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBooksTagBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "chipGroup";
      ChipGroup chipGroup = rootView.findViewById(com.google.android.material.R.id.chip_group);
      if (chipGroup == null) {
        break missingId;
      }

      missingId = "moreListRecyclerview";
      RecyclerView moreListRecyclerview =
          rootView.findViewById(com.torbedor.read.storyaholic.R.id.more_list_recyclerview);
      if (moreListRecyclerview == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children are found.
      return new FragmentMoreBooksTagBinding((LinearLayout) rootView, chipGroup,
          moreListRecyclerview, noDataView, publicTop);
    }
    // Reached only by a break, with missingId naming the first absent view; a layout with
    // chip_group but no more_list_recyclerview reports "moreListRecyclerview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
