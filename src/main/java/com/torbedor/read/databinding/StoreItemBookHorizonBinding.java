/*
 * Binds the store_item_book_horizon layout, a LinearLayout root that holds a horizontal list view
 * and an included title bar. inflate builds the tree and hands the root to bind, which looks up
 * both children and stops at the first absent one with a NullPointerException naming it. The title
 * bar is wrapped in its own StoreItemTitleBarCommonBinding rather than kept as a raw view.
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

public final class StoreItemBookHorizonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYHorRecyclerView singleRowList;

  @NonNull
  public final StoreItemTitleBarCommonBinding titleBar;

  public StoreItemBookHorizonBinding(@NonNull LinearLayout rootView,
      @NonNull ZYHorRecyclerView singleRowList,
      @NonNull StoreItemTitleBarCommonBinding titleBar) {
    this.rootView = rootView;
    this.singleRowList = singleRowList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBookHorizonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemBookHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.store_item_book_horizon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBookHorizonBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "rvStoreItemSingleRow";
      ZYHorRecyclerView singleRowList = (ZYHorRecyclerView) rootView.findViewById(R.id.rv_store_item_single_row);
      if (singleRowList == null) {
        break missingId;
      }

      missingId = "storeItemTitleBarCommon";
      View titleBar = rootView.findViewById(R.id.store_item_title_bar_common);
      if (titleBar == null) {
        break missingId;
      }
      // The included view is passed to the nested binding's bind, and the binding it returns, not
      // the raw view, is stored in titleBar.
      StoreItemTitleBarCommonBinding binding_titleBar = StoreItemTitleBarCommonBinding.bind(titleBar);

      return new StoreItemBookHorizonBinding((LinearLayout) rootView, singleRowList,
          binding_titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
