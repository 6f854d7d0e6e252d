/*
 * Holds typed references to the views of the store_item_active_time_layout layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind can also be called on a tree inflated elsewhere. It resolves the four required
 * children by ID and builds the binding. A missing child stops construction with a
 * NullPointerException that names it, so a returned binding has no null field.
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
import com.torbedor.read.kt.view.CountDownView;

public final class StoreItemActiveTimeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CountDownView activeTime;

  @NonNull
  public final TextView bar;

  @NonNull
  public final TextView more;

  @NonNull
  public final ImageView moreImg;

  public StoreItemActiveTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView activeTime, @NonNull TextView bar, @NonNull TextView more,
      @NonNull ImageView moreImg) {
    this.rootView = rootView;
    this.activeTime = activeTime;
    this.bar = bar;
    this.more = more;
    this.moreImg = moreImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemActiveTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params and the
    // view stays detached, so the caller must place it in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemActiveTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and false keeps
    // it from attaching, so the inflated root rather than the parent comes back. Attaching is done
    // by hand afterwards, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.store_item_active_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemActiveTimeLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "tvStoreItemActiveTime";
      CountDownView activeTime = (CountDownView) rootView.findViewById(R.id.tv_store_item_active_time);
      if (activeTime == null) {
        break missingId;
      }

      missingId = "tvStoreItemBar";
      TextView bar = (TextView) rootView.findViewById(R.id.tv_store_item_bar);
      if (bar == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      TextView more = (TextView) rootView.findViewById(R.id.tv_store_item_more);
      if (more == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView moreImg = (ImageView) rootView.findViewById(R.id.tv_store_item_more_img);
      if (moreImg == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast requires the root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new StoreItemActiveTimeLayoutBinding((LinearLayout) rootView, activeTime, bar, more,
          moreImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
