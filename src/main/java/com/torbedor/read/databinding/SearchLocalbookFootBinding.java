/*
 * Holds the single bt_go_city button of the search_localbook_foot layout, inflating the layout
 * when asked and refusing to build a holder if the button is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SearchLocalbookFootBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btGoCity;

  public SearchLocalbookFootBinding(@NonNull RelativeLayout rootView, @NonNull Button btGoCity) {
    this.rootView = rootView;
    this.btGoCity = btGoCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocalbookFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocalbookFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below, so the value bound is always the layout root.
    View root = inflater.inflate(R.layout.search_localbook_foot, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocalbookFootBinding bind(@NonNull View rootView) {
    // With a single view to find, bind throws directly instead of using a labelled block, and the
    // message always names btGoCity.
    Button btGoCity = (Button) rootView.findViewById(R.id.bt_go_city);
    if (btGoCity == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btGoCity"));
    }
    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new SearchLocalbookFootBinding((RelativeLayout) rootView, btGoCity);
  }
}
