/*
 * Wraps the tip_text_popup_window_layout layout: a constraint layout root with an image view, a
 * nested constraint layout and a text view. inflate builds the tree. bind finds the three children
 * by id in order and either constructs the binding or throws, naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding for the {@code tip_text_popup_window_layout.xml} layout.
 */
public final class TipTextPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * id: delett_iv_id
   */
  @NonNull
  public final ImageView delettIvId;

  /**
   * Found by the id tip_root_view under the root. findViewById also checks the view it is called
   * on, so this is the root object itself if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout tipRootView;

  /**
   * id: tip_text_id
   */
  @NonNull
  public final TextView tipTextId;

  public TipTextPopupWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delettIvId, @NonNull ConstraintLayout tipRootView,
      @NonNull TextView tipTextId) {
    this.rootView = rootView;
    this.delettIvId = delettIvId;
    this.tipRootView = tipRootView;
    this.tipTextId = tipTextId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.tip_text_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "delettIvId";
      ImageView delettIvId = rootView.findViewById(R.id.delett_iv_id);
      if (delettIvId == null) {
        break missingId;
      }

      missingId = "tipRootView";
      // Declared as ConstraintLayout, so a view with this id but of another type makes the
      // assignment throw ClassCastException.
      ConstraintLayout tipRootView = rootView.findViewById(R.id.tip_root_view);
      if (tipRootView == null) {
        break missingId;
      }

      missingId = "tipTextId";
      TextView tipTextId = rootView.findViewById(R.id.tip_text_id);
      if (tipTextId == null) {
        break missingId;
      }

      return new TipTextPopupWindowLayoutBinding((ConstraintLayout) rootView, delettIvId,
          tipRootView, tipTextId);
    }
    // When reached, missingId is one of delettIvId, tipRootView or tipTextId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
