/*
 * Turns the store_item_new_user_v2_rec layout into an object whose final fields hold its
 * LinearLayout root, a bar (LinearLayout, two TextViews, an ImageView) and a ZYHorRecyclerView.
 * Both inflate overloads end in bind, or an existing tree can be passed to bind directly. Each
 * child is searched for once in bind, so later code reads the fields instead of walking the tree
 * again.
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
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class StoreItemNewUserV2RecBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStoreItemBar;

  @NonNull
  public final ZYHorRecyclerView rvStoreItemNewUserV2;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  /**
   * Stores the views without checks; only bind confirms they were all found under rootView.
   */
  public StoreItemNewUserV2RecBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreItemBar, @NonNull ZYHorRecyclerView rvStoreItemNewUserV2,
      @NonNull TextView tvStoreItemBar, @NonNull TextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.llStoreItemBar = llStoreItemBar;
    this.rvStoreItemNewUserV2 = rvStoreItemNewUserV2;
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
  public static StoreItemNewUserV2RecBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNewUserV2RecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent, while
    // the parent still supplies layout params; attachToParent true requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.store_item_new_user_v2_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserV2RecBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_store_item_bar;
      LinearLayout llStoreItemBar = (LinearLayout) rootView.findViewById(id);
      if (llStoreItemBar == null) {
        missingId = "llStoreItemBar";
        break missingId;
      }

      id = R.id.rv_store_item_new_user_v2;
      ZYHorRecyclerView rvStoreItemNewUserV2 = (ZYHorRecyclerView) rootView.findViewById(id);
      if (rvStoreItemNewUserV2 == null) {
        missingId = "rvStoreItemNewUserV2";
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

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException, not the exception below.
      return new StoreItemNewUserV2RecBinding((LinearLayout) rootView, llStoreItemBar,
          rvStoreItemNewUserV2, tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // Only reached through a break, so missingId is always set: a tree lacking tv_store_item_more
    // yields "Missing required view with ID: tvStoreItemMore", and tv_store_item_more_img is never
    // searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
