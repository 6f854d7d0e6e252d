/*
 * Binds the seven child views of voucher_list_item_layout, one background ImageView and six
 * TextViews, to typed final fields. Each inflate overload inflates the layout detached, optionally
 * adds the root to the parent, and then delegates to bind. bind resolves each id in field order
 * and throws on the first one that is absent, so a binding object exists only when every view was
 * found. getRoot returns the ConstraintLayout root passed to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class VoucherListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvNoteCoupons;

  @NonNull
  public final TextView tvTaskUnavailableDate;

  @NonNull
  public final TextView tvVoucherAvailableDate;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView vouncherToUse;

  @NonNull
  public final TextView vouncherValue;

  public VoucherListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvNoteCoupons,
      @NonNull TextView tvTaskUnavailableDate, @NonNull TextView tvVoucherAvailableDate,
      @NonNull TextView tvVoucherTitle, @NonNull TextView vouncherToUse,
      @NonNull TextView vouncherValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvNoteCoupons = tvNoteCoupons;
    this.tvTaskUnavailableDate = tvTaskUnavailableDate;
    this.tvVoucherAvailableDate = tvVoucherAvailableDate;
    this.tvVoucherTitle = tvVoucherTitle;
    this.vouncherToUse = vouncherToUse;
    this.vouncherValue = vouncherValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null drops the root's XML layout params, since there is no parent to build them
    // from. The three-argument form with a parent and false keeps those params without attaching
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the item root itself.
    // Attachment, if any, is done by the next step.
    View root = inflater.inflate(R.layout.voucher_list_item_layout, parent, false);
    // A true flag with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherListItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, missingId holds the name reported in the exception.
    int id;
    String missingId;
    // The first null lookup breaks out with missingId naming that view. For example, if
    // tv_voucher_title and vouncher_value are both absent, only "tvVoucherTitle" is reported,
    // because the search stops at that step.
    missingId: {
      id = R.id.iv_bg;
      missingId = "ivBg";
      // The generic findViewById casts at assignment, so a view with this id that is not an
      // ImageView raises ClassCastException here, not a missing-view error.
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_note_coupons;
      missingId = "tvNoteCoupons";
      TextView tvNoteCoupons = rootView.findViewById(id);
      if (tvNoteCoupons == null) {
        break missingId;
      }

      id = R.id.tv_task_unavailable_date;
      missingId = "tvTaskUnavailableDate";
      TextView tvTaskUnavailableDate = rootView.findViewById(id);
      if (tvTaskUnavailableDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_available_date;
      missingId = "tvVoucherAvailableDate";
      TextView tvVoucherAvailableDate = rootView.findViewById(id);
      if (tvVoucherAvailableDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_title;
      missingId = "tvVoucherTitle";
      TextView tvVoucherTitle = rootView.findViewById(id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_to_use;
      missingId = "vouncherToUse";
      TextView vouncherToUse = rootView.findViewById(id);
      if (vouncherToUse == null) {
        break missingId;
      }

      id = R.id.vouncher_value;
      missingId = "vouncherValue";
      TextView vouncherValue = rootView.findViewById(id);
      if (vouncherValue == null) {
        break missingId;
      }

      // This is reached only after all seven lookups returned non-null. The cast assumes the
      // inflated root is a ConstraintLayout.
      return new VoucherListItemLayoutBinding((ConstraintLayout) rootView, ivBg, tvNoteCoupons,
          tvTaskUnavailableDate, tvVoucherAvailableDate, tvVoucherTitle, vouncherToUse,
          vouncherValue);
    }
    // Throwing here means no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
