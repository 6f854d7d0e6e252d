/*
 * Binds a charge record row whose root is a BottomLineLinearLayout holding date, name and value
 * text views. inflate builds the view tree without attaching it, optionally adds it to the given
 * parent, and passes the root to bind. bind resolves each child by id in date, name, value order.
 * It either returns a binding holding all four references or throws a NullPointerException naming
 * the first one not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

public final class ChargeRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView tvChargeDate;

  @NonNull
  public final TextView tvChargeName;

  @NonNull
  public final CustomFontTextView tvChargeValue;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees none is
   * null.
   */
  public ChargeRecordItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView tvChargeDate, @NonNull TextView tvChargeName,
      @NonNull CustomFontTextView tvChargeValue) {
    this.rootView = rootView;
    this.tvChargeDate = tvChargeDate;
    this.tvChargeName = tvChargeName;
    this.tvChargeValue = tvChargeValue;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form when no parent is known. The result is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charge_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view records its name and breaks out to the throw below.
    String missingId;
    // Example: a layout missing both the name and value views reports only "tvChargeName", since
    // the name lookup runs before the value lookup.
    missingId: {
      TextView tvChargeDate = rootView.findViewById(R.id.tv_charge_date);
      if (tvChargeDate == null) {
        missingId = "tvChargeDate";
        break missingId;
      }

      TextView tvChargeName = rootView.findViewById(R.id.tv_charge_name);
      if (tvChargeName == null) {
        missingId = "tvChargeName";
        break missingId;
      }

      CustomFontTextView tvChargeValue = rootView.findViewById(R.id.tv_charge_value);
      if (tvChargeValue == null) {
        missingId = "tvChargeValue";
        break missingId;
      }

      // The root must be a BottomLineLinearLayout or this cast throws ClassCastException.
      return new ChargeRecordItemLayoutBinding((BottomLineLinearLayout) rootView, tvChargeDate,
          tvChargeName, tvChargeValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
