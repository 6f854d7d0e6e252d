/*
 * Binds the subscribe_item_view_in_mine layout: a ConstraintLayout root with status, update and
 * title texts. inflate builds the layout and passes it to bind, which looks up the three children
 * in order and throws naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscribeItemViewInMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from subscribe_status; the failure message for it reads subscribeStatus rather than
   * status.
   */
  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView update;

  @NonNull
  public final AppCompatTextView idTitle;

  public SubscribeItemViewInMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView update,
      @NonNull AppCompatTextView idTitle) {
    this.rootView = rootView;
    this.status = status;
    this.update = update;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeItemViewInMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeItemViewInMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the root is attached below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_item_view_in_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeItemViewInMineBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "subscribeStatus";
      AppCompatTextView status = rootView.findViewById(R.id.subscribe_status);
      if (status == null) {
        break missingView;
      }

      missingId = "subscribeUpdate";
      AppCompatTextView update = rootView.findViewById(R.id.subscribe_update);
      if (update == null) {
        break missingView;
      }

      missingId = "subscribedIdTitle";
      // This is the same subscribed_id_title used by SubscribeItemViewBinding, so both bindings
      // report a missing title as subscribedIdTitle.
      AppCompatTextView idTitle = rootView.findViewById(R.id.subscribed_id_title);
      if (idTitle == null) {
        break missingView;
      }

      return new SubscribeItemViewInMineBinding((ConstraintLayout) rootView, status, update,
          idTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
