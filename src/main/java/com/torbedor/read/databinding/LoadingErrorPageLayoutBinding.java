/*
 * Gives typed access to one inflated loading_error_page_layout view: a LinearLayout root with a
 * container, an image and a text child. Inflation passes the new root to bind, which looks up the
 * three children in order and fails fast on the first absent one. Every field is therefore
 * non-null when the binding is built through bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoadingErrorPageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final ImageView netErrorIv;

  @NonNull
  public final TextView netErrorTv;

  public LoadingErrorPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout netErrorContainer, @NonNull ImageView netErrorIv,
      @NonNull TextView netErrorTv) {
    this.rootView = rootView;
    this.netErrorContainer = netErrorContainer;
    this.netErrorIv = netErrorIv;
    this.netErrorTv = netErrorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.loading_error_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingErrorPageLayoutBinding bind(@NonNull View rootView) {
    // Names the first required child view that is missing.
    int id;
    String missingName;
    // Any break out of this block skips the return and reaches the throw.
    missingId: {
      id = R.id.net_error_container;
      LinearLayout netErrorContainer = (LinearLayout) rootView.findViewById(id);
      if (netErrorContainer == null) {
        missingName = "netErrorContainer";
        break missingId;
      }

      id = R.id.net_error_iv;
      ImageView netErrorIv = (ImageView) rootView.findViewById(id);
      if (netErrorIv == null) {
        missingName = "netErrorIv";
        break missingId;
      }

      id = R.id.net_error_tv;
      TextView netErrorTv = (TextView) rootView.findViewById(id);
      if (netErrorTv == null) {
        missingName = "netErrorTv";
        break missingId;
      }

      return new LoadingErrorPageLayoutBinding((LinearLayout) rootView, netErrorContainer,
          netErrorIv, netErrorTv);
    }
    // The text after the colon is the field name, for example "netErrorIv" when net_error_iv is
    // not found, and only the first miss in check order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
