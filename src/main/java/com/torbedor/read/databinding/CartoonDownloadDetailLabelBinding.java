/*
 * Binds a label row: a LinearLayout root holding a text view and a plain View. inflate produces
 * the row detached or added to a parent. bind finds the text view and then the plain view by id,
 * and throws with the label of whichever is missing first.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonDownloadDetailLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadLabel;

  @NonNull
  public final View cartoonDownloadLabelLine;

  public CartoonDownloadDetailLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonDownloadLabel, @NonNull View cartoonDownloadLabelLine) {
    this.rootView = rootView;
    this.cartoonDownloadLabel = cartoonDownloadLabel;
    this.cartoonDownloadLabelLine = cartoonDownloadLabelLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form skips layout parameters from a container until the row is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its layout parameters apply to the root while leaving
    // the add to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cartoon_download_detail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding bind(@NonNull View rootView) {
    String missingName;
    // If both lookups would fail, only the first label, cartoonDownloadLabel, reaches the message.
    missingId: {
      missingName = "cartoonDownloadLabel";
      TextView cartoonDownloadLabel = rootView.findViewById(R.id.cartoon_download_label);
      if (cartoonDownloadLabel == null) {
        break missingId;
      }

      missingName = "cartoonDownloadLabelLine";
      // This child is typed as View, so it matches whatever view class carries this id.
      View cartoonDownloadLabelLine = rootView.findViewById(R.id.cartoon_download_label_line);
      if (cartoonDownloadLabelLine == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws after both lookups pass.
      return new CartoonDownloadDetailLabelBinding((LinearLayout) rootView, cartoonDownloadLabel,
          cartoonDownloadLabelLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
