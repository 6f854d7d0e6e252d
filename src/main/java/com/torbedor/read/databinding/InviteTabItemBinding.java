/*
 * Binds the invite_tab_item layout, whose root is itself a TextView, to a holder that exposes that
 * root plus a text view found under the platform id android.R.id.text1.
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

public final class InviteTabItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  public InviteTabItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteTabItemBinding bind(@NonNull View rootView) {
    // findViewById checks the view itself before its children, so text1 may be the root TextView,
    // in which case rootView and text are the same object. With only one child to check, the throw
    // is direct and needs no labelled block.
    TextView text = (TextView) rootView.findViewById(android.R.id.text1);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }

    return new InviteTabItemBinding((TextView) rootView, text);
  }
}
