/*
 * Wraps the tab_item_weekly layout, whose root is itself a text view. bind confirms that view
 * through the platform text1 id, so after a successful bind the root and text1 are the same
 * object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding for the {@code tab_item_weekly.xml} layout.
 */
public final class TabItemWeeklyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text1;

  public TabItemWeeklyBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemWeeklyBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "text1";
      // The id is the platform android.R.id.text1. A TextView has no children, so findViewById can
      // return only the root itself, and only when the root carries that id. text1 is then the
      // same object as rootView.
      TextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException. A non-TextView root with
      // a text1 child still passes the lookup first.
      return new TabItemWeeklyBinding((TextView) rootView, text1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
