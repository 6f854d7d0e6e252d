/*
 * Gives typed access to the store_tab_sort_layout views: a shadowed linear root holding a title
 * bar, a vertical recycler list, a tip panel and a close button. inflate and bind return the same
 * kind of object, and bind is the single place that resolves ids. It checks the four children in
 * declaration order and throws on the first absent one. getRoot hands back the root as its
 * concrete ZYShadowLinearLayout type, so callers need no cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreTabSortLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final StoreVerRecycleView storeTabListRecycleview;

  @NonNull
  public final RelativeLayout storeTabTip;

  @NonNull
  public final ImageView storeTipClose;

  public StoreTabSortLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar publicTitle, @NonNull StoreVerRecycleView storeTabListRecycleview,
      @NonNull RelativeLayout storeTabTip, @NonNull ImageView storeTipClose) {
    this.rootView = rootView;
    this.publicTitle = publicTitle;
    this.storeTabListRecycleview = storeTabListRecycleview;
    this.storeTabTip = storeTabTip;
    this.storeTipClose = storeTipClose;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root pick up layout params suited to
    // that parent. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.store_tab_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreTabSortLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingView;
      }

      missingId = "storeTabListRecycleview";
      StoreVerRecycleView storeTabListRecycleview = rootView.findViewById(R.id.store_tab_list_recycleview);
      if (storeTabListRecycleview == null) {
        break missingView;
      }

      missingId = "storeTabTip";
      RelativeLayout storeTabTip = rootView.findViewById(R.id.store_tab_tip);
      if (storeTabTip == null) {
        break missingView;
      }

      missingId = "storeTipClose";
      ImageView storeTipClose = rootView.findViewById(R.id.store_tip_close);
      if (storeTipClose == null) {
        break missingView;
      }

      // Reached only when all four lookups returned non-null; the root must actually be a
      // ZYShadowLinearLayout, or the cast throws.
      return new StoreTabSortLayoutBinding((ZYShadowLinearLayout) rootView, publicTitle,
          storeTabListRecycleview, storeTabTip, storeTipClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
