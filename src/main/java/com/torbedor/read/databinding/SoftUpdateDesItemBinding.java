/*
 * Binds soft_update_des_item, a LinearLayout root containing one TextView. inflate builds the tree
 * and hands it to bind, which returns an instance if the soft_update_des view exists and otherwise
 * throws a NullPointerException naming it.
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

public final class SoftUpdateDesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView description;

  public SoftUpdateDesItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description) {
    this.root = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SoftUpdateDesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftUpdateDesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the inflation. Attaching happens in the branch below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.soft_update_des_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftUpdateDesItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // With a single lookup, the only possible failure message ends in softUpdateDes, the name
      // taken from the ID rather than the field name description.
      missingId = "softUpdateDes";
      TextView description = rootView.findViewById(R.id.soft_update_des);
      if (description == null) {
        break missingId;
      }

      return new SoftUpdateDesItemBinding((LinearLayout) rootView, description);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
