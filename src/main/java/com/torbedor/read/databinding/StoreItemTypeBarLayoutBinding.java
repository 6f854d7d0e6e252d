/*
 * Binds the store_item_type_bar_layout layout: a FrameLayout root holding a title TextView, a more
 * TextView and an ImageView. It has the same three child ids as StoreItemTitleBarCommonBinding but
 * no inner bar LinearLayout, and its root type differs. inflate builds the tree and passes it to
 * bind, which checks the three ids in order.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemTypeBarLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public StoreItemTypeBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvStoreItemBar, @NonNull TextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView runs on it after inflation.
    View root = inflater.inflate(R.layout.store_item_type_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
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
      // A view with this id that is not an ImageView fails the cast instead of being reported as
      // missing.
      ImageView tvStoreItemMoreImg = (ImageView) rootView.findViewById(id);
      if (tvStoreItemMoreImg == null) {
        missingId = "tvStoreItemMoreImg";
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new StoreItemTypeBarLayoutBinding((FrameLayout) rootView, tvStoreItemBar,
          tvStoreItemMore, tvStoreItemMoreImg);
    }
    // A tree missing tv_store_item_bar reports "tvStoreItemBar" and checks neither of the other
    // two ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
