/*
 * Binds the store_item_single_book_horizon_row layout: a LinearLayout root holding a
 * ZYHorRecyclerView and an included title bar. The title bar is wrapped in its own
 * StoreItemTitleBarCommonBinding, so its children are reached through storeItemTitleBarCommon
 * rather than directly. Both inflate methods end in bind, which checks the recycler, then the bar
 * view, then the bar's children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class StoreItemSingleBookHorizonRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYHorRecyclerView rvStoreItemSingleRow;

  @NonNull
  public final StoreItemTitleBarCommonBinding storeItemTitleBarCommon;

  public StoreItemSingleBookHorizonRowBinding(@NonNull LinearLayout rootView,
      @NonNull ZYHorRecyclerView rvStoreItemSingleRow,
      @NonNull StoreItemTitleBarCommonBinding storeItemTitleBarCommon) {
    this.rootView = rootView;
    this.rvStoreItemSingleRow = rvStoreItemSingleRow;
    this.storeItemTitleBarCommon = storeItemTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, as addView is called on it after inflation.
    View root = inflater.inflate(R.layout.store_item_single_book_horizon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_store_item_single_row;
      ZYHorRecyclerView rvStoreItemSingleRow = (ZYHorRecyclerView) rootView.findViewById(id);
      if (rvStoreItemSingleRow == null) {
        missingId = "rvStoreItemSingleRow";
        break missingId;
      }

      id = R.id.store_item_title_bar_common;
      // Kept as a plain View because it is only handed to the nested bind, which does its own cast
      // and child checks.
      View storeItemTitleBarCommon = rootView.findViewById(id);
      if (storeItemTitleBarCommon == null) {
        missingId = "storeItemTitleBarCommon";
        break missingId;
      }
      // Failures inside the nested bind throw its own exception, naming the inner field, such as
      // "tvStoreItemMore", not storeItemTitleBarCommon; the included root must also be a
      // LinearLayout for that call to succeed.
      StoreItemTitleBarCommonBinding binding_storeItemTitleBarCommon = StoreItemTitleBarCommonBinding.bind(storeItemTitleBarCommon);

      return new StoreItemSingleBookHorizonRowBinding((LinearLayout) rootView, rvStoreItemSingleRow,
          binding_storeItemTitleBarCommon);
    }
    // Only the two outer lookups lead here; a missing recycler gives "Missing required view with
    // ID: rvStoreItemSingleRow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
