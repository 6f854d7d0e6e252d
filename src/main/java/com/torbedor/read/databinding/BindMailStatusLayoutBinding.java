/*
 * Gives typed access to the confirm button and first tip text of the bind mail status layout,
 * whose root is a ZYShadowLinearLayout. Callers either inflate the layout, optionally adding it to
 * a parent, or bind an existing view. Both paths end in bind, which looks up the two children,
 * stops at the first missing one and then casts the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class BindMailStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView tip1Text;

  public BindMailStatusLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView tip1Text) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.tip1Text = tip1Text;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindMailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindMailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent is honoured by addView below. parent must
    // therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bind_mail_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindMailStatusLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view and reports the first one that is missing.
    int id;
    String missingId;
    // Lookups run in order, so if both children are absent only bindStatusConfirm is reported.
    missingId: {
      id = R.id.bind_status_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        missingId = "bindStatusConfirm";
        break missingId;
      }

      id = R.id.bind_status_tip1;
      TextView tip1Text = rootView.findViewById(id);
      if (tip1Text == null) {
        missingId = "bindStatusTip1";
        break missingId;
      }

      // The cast runs only after both children are found. A root of another type then fails with
      // ClassCastException rather than the missing-view message.
      return new BindMailStatusLayoutBinding((ZYShadowLinearLayout) rootView, confirmButton, tip1Text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
