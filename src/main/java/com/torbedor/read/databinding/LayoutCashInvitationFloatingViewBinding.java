/*
 * Gives typed access to the seven child views of R.layout.layout_cash_invitation_floating_view,
 * whose root is a ConstraintLayout. inflate creates the tree and passes its root to bind, which
 * can also be called on a tree inflated elsewhere. bind finds each child by id in a fixed order,
 * stops at the first null result and throws, and otherwise builds the binding. After that the
 * final fields stay tied to that one tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutCashInvitationFloatingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child found by its own id, distinct from rootView, which bind takes from
   * the view passed in instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout clCashInviteeFloatingView;

  @NonNull
  public final AppCompatImageView ivFloatGiftBox;

  @NonNull
  public final AppCompatImageView ivFloatInviteClose;

  @NonNull
  public final AppCompatTextView tvCashInviteClaim;

  @NonNull
  public final AppCompatTextView tvCashValidDate;

  @NonNull
  public final AppCompatTextView tvCashValidDateLabel;

  @NonNull
  public final AppCompatTextView tvFloatCashInviteTitle;

  /**
   * Stores the references without checks; callers other than bind must ensure every argument is a
   * non-null view from the same tree.
   */
  public LayoutCashInvitationFloatingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCashInviteeFloatingView,
      @NonNull AppCompatImageView ivFloatGiftBox, @NonNull AppCompatImageView ivFloatInviteClose,
      @NonNull AppCompatTextView tvCashInviteClaim, @NonNull AppCompatTextView tvCashValidDate,
      @NonNull AppCompatTextView tvCashValidDateLabel,
      @NonNull AppCompatTextView tvFloatCashInviteTitle) {
    this.rootView = rootView;
    this.clCashInviteeFloatingView = clCashInviteeFloatingView;
    this.ivFloatGiftBox = ivFloatGiftBox;
    this.ivFloatInviteClose = ivFloatInviteClose;
    this.tvCashInviteClaim = tvCashInviteClaim;
    this.tvCashValidDate = tvCashValidDate;
    this.tvCashValidDateLabel = tvCashValidDateLabel;
    this.tvFloatCashInviteTitle = tvFloatCashInviteTitle;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need not cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashInvitationFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashInvitationFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root, which bind requires, and not
    // parent; attaching happens only on the next step.
    View root = inflater.inflate(R.layout.layout_cash_invitation_floating_view, parent, false);
    // Requires a non-null parent when attachToParent is true; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashInvitationFloatingViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the name of the view whose lookup just
    // returned null.
    String missingId;
    missingId: {
      missingId = "clCashInviteeFloatingView";
      // Type is inferred from the variable, so a different widget class under this id fails with
      // ClassCastException rather than yielding null.
      ConstraintLayout clCashInviteeFloatingView = rootView.findViewById(R.id.cl_cash_invitee_floating_view);
      if (clCashInviteeFloatingView == null) {
        break missingId;
      }

      missingId = "ivFloatGiftBox";
      AppCompatImageView ivFloatGiftBox = rootView.findViewById(R.id.iv_float_gift_box);
      if (ivFloatGiftBox == null) {
        break missingId;
      }

      missingId = "ivFloatInviteClose";
      AppCompatImageView ivFloatInviteClose = rootView.findViewById(R.id.iv_float_invite_close);
      if (ivFloatInviteClose == null) {
        break missingId;
      }

      missingId = "tvCashInviteClaim";
      AppCompatTextView tvCashInviteClaim = rootView.findViewById(R.id.tv_cash_invite_claim);
      if (tvCashInviteClaim == null) {
        break missingId;
      }

      missingId = "tvCashValidDate";
      AppCompatTextView tvCashValidDate = rootView.findViewById(R.id.tv_cash_valid_date);
      if (tvCashValidDate == null) {
        break missingId;
      }

      missingId = "tvCashValidDateLabel";
      AppCompatTextView tvCashValidDateLabel = rootView.findViewById(R.id.tv_cash_valid_date_label);
      if (tvCashValidDateLabel == null) {
        break missingId;
      }

      missingId = "tvFloatCashInviteTitle";
      AppCompatTextView tvFloatCashInviteTitle = rootView.findViewById(R.id.tv_float_cash_invite_title);
      if (tvFloatCashInviteTitle == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new LayoutCashInvitationFloatingViewBinding((ConstraintLayout) rootView,
          clCashInviteeFloatingView, ivFloatGiftBox, ivFloatInviteClose, tvCashInviteClaim,
          tvCashValidDate, tvCashValidDateLabel, tvFloatCashInviteTitle);
    }
    // Reached only through a break. For example, a missing tv_cash_valid_date produces "Missing
    // required view with ID: tvCashValidDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
