/*
 * Wraps voucher_record_item_date_layout, whose only bound child is one TextView. inflate produces
 * the FrameLayout root detached, optionally adds it to a parent, and bind looks up the date
 * TextView, throwing if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class VoucherRecordItemDateLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dateText;

  public VoucherRecordItemDateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_record_item_date_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, missingId holds the name reported in the exception.
    int id;
    String missingId;
    missingId: {
      // The id is tv_voucher_record_date while the field is dateText. The exception uses the name
      // "tvVoucherRecordDate", so search the layout for that id when it fires.
      id = R.id.tv_voucher_record_date;
      missingId = "tvVoucherRecordDate";
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new VoucherRecordItemDateLayoutBinding((FrameLayout) rootView, dateText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
