/*
 * Binds the store_item_title_bar_common layout: a LinearLayout root with an inner LinearLayout,
 * two TextViews and an ImageView. StoreItemSingleBookHorizonRowBinding calls bind on an included
 * copy of this bar, so the ids below must exist in that included tree too. Standalone use goes
 * through inflate, which also ends in bind.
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

public final class StoreItemTitleBarCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStoreItemBar;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public StoreItemTitleBarCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreItemBar, @NonNull TextView tvStoreItemBar,
      @NonNull TextView tvStoreItemMore, @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.llStoreItemBar = llStoreItemBar;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.store_item_title_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_store_item_bar;
      // findViewById searches rootView and its descendants, so it finds the first view carrying
      // this id in that tree.
      LinearLayout llStoreItemBar = (LinearLayout) rootView.findViewById(id);
      if (llStoreItemBar == null) {
        missingId = "llStoreItemBar";
        break missingId;
      }

      id = R.id.tv_store_item_bar;
      TextView tvStoreItemBar = (TextView) rootView.findViewById(id);
      if (tvStoreItemBar == null) {
        missingId = "tvStoreItemBar";
        break missingId;
      }

      id = R.id.tv_store_item_more;
      TextView tvStoreItemMore = (TextView) rootView.findViewById(id);
      if (tvStoreItemMore == null) {
        missingId = "tvStoreItemMore";
        break missingId;
      }

      id = R.id.tv_store_item_more_img;
      ImageView tvStoreItemMoreImg = (ImageView) rootView.findViewById(id);
      if (tvStoreItemMoreImg == null) {
        missingId = "tvStoreItemMoreImg";
        break missingId;
      }

      // rootView must itself be a LinearLayout; in the nested case this is the included view found
      // by the outer binding.
      return new StoreItemTitleBarCommonBinding((LinearLayout) rootView, llStoreItemBar,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // With every id present but tv_store_item_more_img absent, the message is "Missing required
    // view with ID: tvStoreItemMoreImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
