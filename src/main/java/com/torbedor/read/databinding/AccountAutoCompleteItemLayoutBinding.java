/*
 * Binds a layout made of a BottomLineLinearLayout root holding one TextView. inflate builds the
 * tree and hands it to bind. bind throws a NullPointerException when R.id.auto_complete_text is
 * absent, and otherwise wraps both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class AccountAutoCompleteItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  /**
   * The only child this binding tracks. Other views in the layout, if any, are left for the caller
   * to find.
   */
  @NonNull
  public final TextView autoCompleteText;

  public AccountAutoCompleteItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView autoCompleteText) {
    this.rootView = rootView;
    this.autoCompleteText = autoCompleteText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAutoCompleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAutoCompleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent helps produce layout parameters, but the view joins parent only through the addView
    // call below.
    View root = inflater.inflate(R.layout.account_auto_complete_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAutoCompleteItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.auto_complete_text;
      TextView autoCompleteText = rootView.findViewById(id);
      if (autoCompleteText == null) {
        missingId = "autoCompleteText";
        break missingId;
      }

      // The cast needs the root to be a BottomLineLinearLayout. Any other root type throws
      // ClassCastException here.
      return new AccountAutoCompleteItemLayoutBinding((BottomLineLinearLayout) rootView,
          autoCompleteText);
    }
    // Only reached when the single lookup fails, giving "Missing required view with ID:
    // autoCompleteText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
