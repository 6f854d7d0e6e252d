/*
 * Binds the chapter-end invitation layout, whose root is a FrameLayout holding four required
 * children. Both inflate overloads inflate R.layout.layout_chapter_end_invitation_view and pass
 * the root to bind, so every path ends in the same lookups. bind finds each child by id and stores
 * them with the root in final fields. A missing child stops binding with a NullPointerException
 * that names it, and no partial binding is returned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutChapterEndInvitationViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cashInviterBar;

  @NonNull
  public final AppCompatImageView cashDollar;

  @NonNull
  public final AppCompatImageView cashInviteArrow;

  @NonNull
  public final AppCompatTextView cashInviteTitle;

  public LayoutChapterEndInvitationViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cashInviterBar, @NonNull AppCompatImageView cashDollar,
      @NonNull AppCompatImageView cashInviteArrow, @NonNull AppCompatTextView cashInviteTitle) {
    this.rootView = rootView;
    this.cashInviterBar = cashInviterBar;
    this.cashDollar = cashDollar;
    this.cashInviteArrow = cashInviteArrow;
    this.cashInviteTitle = cashInviteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without adding the view, so
    // attaching happens only in the branch below and bind always gets the inflated root.
    View root = inflater.inflate(R.layout.layout_chapter_end_invitation_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding bind(@NonNull View rootView) {
    // Name of the view reported if a required child is missing.
    String missingView;
    // Each lookup sets missingView before it runs and breaks out on null, so the exception names
    // the first absent view in the order bar, dollar, arrow, title.
    missingId: {
      missingView = "clCashInviterBar";
      ConstraintLayout clCashInviterBar =
          (ConstraintLayout) rootView.findViewById(R.id.cl_cash_inviter_bar);
      if (clCashInviterBar == null) {
        break missingId;
      }

      missingView = "ivCashDollar";
      AppCompatImageView ivCashDollar =
          (AppCompatImageView) rootView.findViewById(R.id.iv_cash_dollar);
      if (ivCashDollar == null) {
        break missingId;
      }

      missingView = "ivCashInviteArrow";
      AppCompatImageView ivCashInviteArrow =
          (AppCompatImageView) rootView.findViewById(R.id.iv_cash_invite_arrow);
      if (ivCashInviteArrow == null) {
        break missingId;
      }

      missingView = "tvCashInviteTitle";
      AppCompatTextView tvCashInviteTitle =
          (AppCompatTextView) rootView.findViewById(R.id.tv_cash_invite_title);
      if (tvCashInviteTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout, even when every child was found.
      return new LayoutChapterEndInvitationViewBinding((FrameLayout) rootView, clCashInviterBar,
          ivCashDollar, ivCashInviteArrow, tvCashInviteTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
