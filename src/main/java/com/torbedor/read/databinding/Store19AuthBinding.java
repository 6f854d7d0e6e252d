/*
 * Binds the store_19_auth layout, a LinearLayout root with one TextView. inflate builds the tree,
 * and bind either locates tv_store_auth or throws naming tvStoreAuth.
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

import com.torbedor.read.R;

public final class Store19AuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set only through the constructor; when built by bind, it is never null.
   */
  @NonNull
  public final TextView tvStoreAuth;

  public Store19AuthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreAuth) {
    this.rootView = rootView;
    this.tvStoreAuth = tvStoreAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Store19AuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Store19AuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.store_19_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required view, the exception can only ever name tvStoreAuth.
   */
  @NonNull
  public static Store19AuthBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_store_auth;
      missingId = "tvStoreAuth";
      TextView tvStoreAuth = rootView.findViewById(id);
      if (tvStoreAuth == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's top view is not a LinearLayout.
      return new Store19AuthBinding((LinearLayout) rootView, tvStoreAuth);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
