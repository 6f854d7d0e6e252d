/*
 * Binds the legal provision layout. inflate builds its view tree and bind then finds two text
 * views and a title bar by ID, in that order. A missing child stops bind with a
 * NullPointerException that names it. The root must be a ZYShadowLinearLayout, or the final cast
 * fails.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class AboutLegalprovisionBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView legalprovision;

  @NonNull
  public final TextView legalprovision2;

  @NonNull
  public final ZYTitleBar publicTop;

  /**
   * Keeps the references as passed. Only bind checks that none of them is missing.
   */
  public AboutLegalprovisionBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView legalprovision, @NonNull TextView legalprovision2,
      @NonNull ZYTitleBar publicTop) {
    this.rootView = rootView;
    this.legalprovision = legalprovision;
    this.legalprovision2 = legalprovision2;
    this.publicTop = publicTop;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLegalprovisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLegalprovisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view joins parent only through the addView
    // call below, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.about_legalprovision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLegalprovisionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // legalprovision is searched before legalprovision2, so if both are absent the error names
    // legalprovision.
    missingId: {
      id = R.id.legalprovision;
      TextView legalprovision = rootView.findViewById(id);
      if (legalprovision == null) {
        missingId = "legalprovision";
        break missingId;
      }

      id = R.id.legalprovision2;
      TextView legalprovision2 = rootView.findViewById(id);
      if (legalprovision2 == null) {
        missingId = "legalprovision2";
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than a missing-view error.
      return new AboutLegalprovisionBinding((ZYShadowLinearLayout) rootView, legalprovision,
          legalprovision2, publicTop);
    }
    // missingId holds the name recorded just before the break, for example "publicTop" when
    // R.id.public_top is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
