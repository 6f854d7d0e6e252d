/*
 * Binds the date row layout of a charge record list, which has one required child, the date label
 * TextView. Both inflate methods inflate the layout unattached and then call bind, which finds the
 * label, casts the root to LinearLayout and returns the binding.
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

public final class ChargeRecordItemDateLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLabelRecoderDate;

  public ChargeRecordItemDateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLabelRecoderDate) {
    this.rootView = rootView;
    this.tvLabelRecoderDate = tvLabelRecoderDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the inflated root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.charge_record_item_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding bind(@NonNull View rootView) {
    TextView tvLabelRecoderDate = rootView.findViewById(R.id.tv_label_recoder_date);
    if (tvLabelRecoderDate == null) {
      // With a single lookup, the name is thrown directly instead of going through a labeled
      // block. The message uses the field name, not the resource id name.
      throw new NullPointerException("Missing required view with ID: ".concat("tvLabelRecoderDate"));
    }
    return new ChargeRecordItemDateLayoutBinding((LinearLayout) rootView, tvLabelRecoderDate);
  }
}
