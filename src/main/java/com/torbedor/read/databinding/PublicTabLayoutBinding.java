/*
 * Binds the single tab strip of a shared tab layout to a field beside its LinearLayout root. Both
 * inflate overloads create the layout and call bind, which finds the one child id or throws a
 * NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class PublicTabLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout publicTablayout;

  public PublicTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout publicTablayout) {
    this.rootView = rootView;
    this.publicTablayout = publicTablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and leaves it detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.public_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "publicTablayout";
      TabLayout publicTablayout = (TabLayout) rootView.findViewById(R.id.public_tablayout);
      if (publicTablayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even though the tab
      // layout was found.
      return new PublicTabLayoutBinding((LinearLayout) rootView, publicTablayout);
    }
    // With only one lookup, this message can only ever name publicTablayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
