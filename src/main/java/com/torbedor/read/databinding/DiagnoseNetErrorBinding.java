/*
 * Binds the diagnose_net_error layout, whose ScrollView root holds a single required Button under
 * bt_net_error. inflate creates the layout and passes it to bind, which throws a
 * NullPointerException naming btNetError when that button is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DiagnoseNetErrorBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btNetError;

  public DiagnoseNetErrorBinding(@NonNull ScrollView rootView, @NonNull Button btNetError) {
    this.rootView = rootView;
    this.btNetError = btNetError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnoseNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnoseNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the ScrollView root. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.diagnose_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnoseNetErrorBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so the exception can report which one is missing.
    String missingId;
    // With only one lookup, the block either returns a binding or breaks with missingId set to
    // btNetError.
    missingId: {
      missingId = "btNetError";
      Button btNetError = rootView.findViewById(R.id.bt_net_error);
      if (btNetError == null) {
        break missingId;
      }

      // bind accepts any View but casts it to ScrollView, so a root of another type throws
      // ClassCastException.
      return new DiagnoseNetErrorBinding((ScrollView) rootView, btNetError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
