/*
 * Binds the store tags layout, a ConstraintLayout root holding a Flow helper and a bar text view.
 * inflate, with or without a parent, delegates to bind. bind finds the Flow first and then the
 * text view, throwing with the name of the first one missing, or builds the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemViewTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final AppCompatTextView barText;

  public StoreItemViewTagsBinding(@NonNull ConstraintLayout rootView, @NonNull Flow tagFlow,
      @NonNull AppCompatTextView barText) {
    this.rootView = rootView;
    this.tagFlow = tagFlow;
    this.barText = barText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned without a parent is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, because attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.store_item_view_tags, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewTagsBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    missing: {
      missingId = "tagFlow";
      // Flow is looked up first, so if both views are absent the message names tagFlow.
      Flow tagFlow = (Flow) rootView.findViewById(R.id.tag_flow);
      if (tagFlow == null) {
        break missing;
      }

      missingId = "tvStoreItemBar";
      AppCompatTextView barText = (AppCompatTextView) rootView.findViewById(R.id.tv_store_item_bar);
      if (barText == null) {
        break missing;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new StoreItemViewTagsBinding((ConstraintLayout) rootView, tagFlow, barText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
