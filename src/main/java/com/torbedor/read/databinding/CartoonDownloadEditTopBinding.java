/*
 * Holds typed references for a top bar whose RelativeLayout root contains an image view, a nested
 * RelativeLayout and two text views. inflate produces the bar detached or added to a parent, then
 * bind resolves the four children by id in a fixed order. The first child not found stops the
 * lookups and the thrown message names it, so a binding exists only when all four are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonDownloadEditTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cartoonDownloadCancle;

  @NonNull
  public final RelativeLayout cartoonDownloadEditLayout;

  @NonNull
  public final TextView cartoonDownloadSelect;

  @NonNull
  public final TextView cartoonDownloadTitle;

  public CartoonDownloadEditTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cartoonDownloadCancle,
      @NonNull RelativeLayout cartoonDownloadEditLayout,
      @NonNull TextView cartoonDownloadSelect, @NonNull TextView cartoonDownloadTitle) {
    this.rootView = rootView;
    this.cartoonDownloadCancle = cartoonDownloadCancle;
    this.cartoonDownloadEditLayout = cartoonDownloadEditLayout;
    this.cartoonDownloadSelect = cartoonDownloadSelect;
    this.cartoonDownloadTitle = cartoonDownloadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadEditTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadEditTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. A true attach flag then adds the root
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.cartoon_download_edit_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadEditTopBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      // Labels are recorded before each lookup. With the title view alone missing, the first three
      // lookups succeed and the message ends in cartoonDownloadTitle.
      missingName = "cartoonDownloadCancle";
      ImageView cartoonDownloadCancle = rootView.findViewById(R.id.cartoon_download_cancle);
      if (cartoonDownloadCancle == null) {
        break missingId;
      }

      missingName = "cartoonDownloadEditLayout";
      // findViewById also tests the view it is called on. If the root itself carried this id, both
      // rootView and cartoonDownloadEditLayout would point at one object.
      RelativeLayout cartoonDownloadEditLayout =
          rootView.findViewById(R.id.cartoon_download_edit_layout);
      if (cartoonDownloadEditLayout == null) {
        break missingId;
      }

      missingName = "cartoonDownloadSelect";
      TextView cartoonDownloadSelect = rootView.findViewById(R.id.cartoon_download_select);
      if (cartoonDownloadSelect == null) {
        break missingId;
      }

      missingName = "cartoonDownloadTitle";
      TextView cartoonDownloadTitle = rootView.findViewById(R.id.cartoon_download_title);
      if (cartoonDownloadTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, and the cast fails with ClassCastException for
      // any other root type.
      return new CartoonDownloadEditTopBinding((RelativeLayout) rootView, cartoonDownloadCancle,
          cartoonDownloadEditLayout, cartoonDownloadSelect, cartoonDownloadTitle);
    }
    // The message carries the prefix plus missingName, the label of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
