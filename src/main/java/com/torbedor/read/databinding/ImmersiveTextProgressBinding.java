/*
 * Binds the immersive_text_progress layout, whose root is a RelativeLayout, to a holder exposing a
 * single alert text view. inflate creates the root and passes it to bind. bind finds the text by
 * alert_text_show_id and throws a NullPointerException with that name if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ImmersiveTextProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView alertText;

  public ImmersiveTextProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertText) {
    this.rootView = rootView;
    this.alertText = alertText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmersiveTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmersiveTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root matters because bind casts it to RelativeLayout; had the
    // inflater attached it, it would have returned the parent instead.
    View root = inflater.inflate(R.layout.immersive_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmersiveTextProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      TextView alertText = (TextView) rootView.findViewById(R.id.alert_text_show_id);
      if (alertText == null) {
        // A missing view is reported as alertTextShowId, the camel-cased id name, not as the field
        // name alertText.
        missingId = "alertTextShowId";
        break missingId;
      }

      return new ImmersiveTextProgressBinding((RelativeLayout) rootView, alertText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
