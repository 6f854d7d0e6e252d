/*
 * Binds a small charge layout: a LinearLayout root with a ConstraintLayout list, a Flow helper and
 * a ViewStub for an error view. inflate builds it from google_charge_inread_layout and passes the
 * root to bind, which resolves the three children and throws with the name of the first one
 * missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GoogleChargeInreadLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chargeList;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references; it is itself a view,
   * so it is found by ID like the others.
   */
  @NonNull
  public final Flow flowGroup;

  /**
   * A ViewStub replaces itself in the hierarchy once inflated, so bind finds it only while it is
   * still uninflated, and this field keeps the stub itself, not the view it later produces.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  public GoogleChargeInreadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chargeList, @NonNull Flow flowGroup,
      @NonNull ViewStub loadingErrorViewStub) {
    this.rootView = rootView;
    this.chargeList = chargeList;
    this.flowGroup = flowGroup;
    this.loadingErrorViewStub = loadingErrorViewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleChargeInreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleChargeInreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.google_charge_inread_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleChargeInreadLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "chargeList";
      ConstraintLayout chargeList = rootView.findViewById(R.id.charge_list);
      if (chargeList == null) {
        break missingId;
      }

      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingId;
      }

      missingId = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new GoogleChargeInreadLayoutBinding((LinearLayout) rootView, chargeList, flowGroup,
          loadingErrorViewStub);
    }
    // Example: if flow_group is missing, chargeList is found first and the message ends with
    // flowGroup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
