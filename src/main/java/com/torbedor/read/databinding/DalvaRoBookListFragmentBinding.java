/*
 * Binds the delay_unlock_book_list_fragment layout: a FrameLayout root holding a LinearLayout, a
 * RecyclerView and a TextView. inflate creates the views and delegates to bind. bind fetches each
 * child by ID and either returns a binding whose final fields point at them or throws, naming the
 * first one missing. The layout resource read is the one named in inflate, not one matching the
 * class name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DalvaRoBookListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout noBookTipId;

  @NonNull
  public final RecyclerView recyclerViewId;

  @NonNull
  public final TextView tvNoCloudbook;

  public DalvaRoBookListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout noBookTipId, @NonNull RecyclerView recyclerViewId,
      @NonNull TextView tvNoCloudbook) {
    this.rootView = rootView;
    this.noBookTipId = noBookTipId;
    this.recyclerViewId = recyclerViewId;
    this.tvNoCloudbook = tvNoCloudbook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalvaRoBookListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalvaRoBookListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.delay_unlock_book_list_fragment detached. The root is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.delay_unlock_book_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalvaRoBookListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // When several views are absent, only the earliest in this order is reported. For example,
      // if both no_book_tip_id and tv_no_cloudbook are missing, the message names noBookTipId.
      id = R.id.no_book_tip_id;
      idName = "noBookTipId";
      LinearLayout noBookTipId = rootView.findViewById(id);
      if (noBookTipId == null) {
        break missingId;
      }

      id = R.id.recycler_view_id;
      idName = "recyclerViewId";
      RecyclerView recyclerViewId = rootView.findViewById(id);
      if (recyclerViewId == null) {
        break missingId;
      }

      id = R.id.tv_no_cloudbook;
      idName = "tvNoCloudbook";
      TextView tvNoCloudbook = rootView.findViewById(id);
      if (tvNoCloudbook == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; another type fails the cast with
      // ClassCastException.
      return new DalvaRoBookListFragmentBinding((FrameLayout) rootView, noBookTipId,
          recyclerViewId, tvNoCloudbook);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
