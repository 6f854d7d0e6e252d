/*
 * Wraps the invitation-code screen layout, holding its root LinearLayout and eighteen child views
 * as final fields, so callers avoid repeated lookups. Creation runs through inflate, which hands
 * the root to bind. bind resolves every child by ID in a fixed order and builds the object only
 * once all of them are found. If any listed view is absent from the inflated tree, the whole
 * binding fails with a NullPointerException that names that field. The Java fields and the layout
 * must therefore be kept in step.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActivityFillInvitationCodeBinding implements ViewBinding {
  /**
   * The top view of the inflated tree itself, not a child found by ID; getRoot hands back this
   * same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnInvitationCodeSubmit;

  @NonNull
  public final AppCompatTextView btnToCharge;

  @NonNull
  public final ConstraintLayout clFillCodeLayout;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divAboveCoinPurchaseTip;

  /**
   * findViewById infers its return type from the variable it is assigned to. A view of another
   * class under this ID therefore surfaces as ClassCastException at this step in bind, not as a
   * missing view.
   */
  @NonNull
  public final AppCompatEditText etInvitationCode;

  @NonNull
  public final LinearLayout llCoinsPurchaseTip;

  @NonNull
  public final LinearLayout llFillComplete;

  @NonNull
  public final LinearLayout llFillInvitationCode;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvChargeIVouchers;

  @NonNull
  public final AppCompatTextView tvChargePrizeAmount;

  @NonNull
  public final AppCompatTextView tvCompleteTextMid;

  @NonNull
  public final AppCompatTextView tvCompleteTextPre;

  @NonNull
  public final AppCompatTextView tvInvitationCodeTitlePre;

  @NonNull
  public final AppCompatTextView tvInvitationIVouchers;

  @NonNull
  public final AppCompatTextView tvInviteePrizeAmount;

  @NonNull
  public final AppCompatTextView tvTipsCoinPurchase;

  @NonNull
  public final AppCompatTextView tvTipsLabel;

  /**
   * Only stores references. It performs no lookups or null checks, so the non-null annotations are
   * a contract for anyone who calls it directly instead of going through bind.
   */
  public ActivityFillInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnInvitationCodeSubmit,
      @NonNull AppCompatTextView btnToCharge, @NonNull ConstraintLayout clFillCodeLayout,
      @NonNull View divAboveCoinPurchaseTip, @NonNull AppCompatEditText etInvitationCode,
      @NonNull LinearLayout llCoinsPurchaseTip, @NonNull LinearLayout llFillComplete,
      @NonNull LinearLayout llFillInvitationCode, @NonNull ZYTitleBar titleBar,
      @NonNull AppCompatTextView tvChargeIVouchers, @NonNull AppCompatTextView tvChargePrizeAmount,
      @NonNull AppCompatTextView tvCompleteTextMid, @NonNull AppCompatTextView tvCompleteTextPre,
      @NonNull AppCompatTextView tvInvitationCodeTitlePre,
      @NonNull AppCompatTextView tvInvitationIVouchers,
      @NonNull AppCompatTextView tvInviteePrizeAmount,
      @NonNull AppCompatTextView tvTipsCoinPurchase, @NonNull AppCompatTextView tvTipsLabel) {
    this.rootView = rootView;
    this.btnInvitationCodeSubmit = btnInvitationCodeSubmit;
    this.btnToCharge = btnToCharge;
    this.clFillCodeLayout = clFillCodeLayout;
    this.divAboveCoinPurchaseTip = divAboveCoinPurchaseTip;
    this.etInvitationCode = etInvitationCode;
    this.llCoinsPurchaseTip = llCoinsPurchaseTip;
    this.llFillComplete = llFillComplete;
    this.llFillInvitationCode = llFillInvitationCode;
    this.titleBar = titleBar;
    this.tvChargeIVouchers = tvChargeIVouchers;
    this.tvChargePrizeAmount = tvChargePrizeAmount;
    this.tvCompleteTextMid = tvCompleteTextMid;
    this.tvCompleteTextPre = tvCompleteTextPre;
    this.tvInvitationCodeTitlePre = tvInvitationCodeTitlePre;
    this.tvInvitationIVouchers = tvInvitationIVouchers;
    this.tvInviteePrizeAmount = tvInviteePrizeAmount;
    this.tvTipsCoinPurchase = tvTipsCoinPurchase;
    this.tvTipsLabel = tvTipsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call, narrowed from the View that ViewBinding declares to
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create LayoutParams from. The root's
    // layout_* attributes then stay unapplied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent for LayoutParams only. The addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fill_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached, so the lookups behave identically in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityFillInvitationCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if both btn_to_charge
      // and tv_tips_label were absent, the block breaks at the second step and the message ends in
      // "btnToCharge".
      id = R.id.btn_invitation_code_submit;
      AppCompatTextView btnInvitationCodeSubmit = rootView.findViewById(id);
      if (btnInvitationCodeSubmit == null) {
        missingId = "btnInvitationCodeSubmit";
        break missingId;
      }

      id = R.id.btn_to_charge;
      AppCompatTextView btnToCharge = rootView.findViewById(id);
      if (btnToCharge == null) {
        missingId = "btnToCharge";
        break missingId;
      }

      id = R.id.cl_fill_code_layout;
      ConstraintLayout clFillCodeLayout = rootView.findViewById(id);
      if (clFillCodeLayout == null) {
        missingId = "clFillCodeLayout";
        break missingId;
      }

      // A view counts as missing only when findViewById returns null. A present but hidden view
      // still binds.
      id = R.id.div_above_coin_purchase_tip;
      View divAboveCoinPurchaseTip = rootView.findViewById(id);
      if (divAboveCoinPurchaseTip == null) {
        missingId = "divAboveCoinPurchaseTip";
        break missingId;
      }

      id = R.id.et_invitation_code;
      AppCompatEditText etInvitationCode = rootView.findViewById(id);
      if (etInvitationCode == null) {
        missingId = "etInvitationCode";
        break missingId;
      }

      id = R.id.ll_coins_purchase_tip;
      LinearLayout llCoinsPurchaseTip = rootView.findViewById(id);
      if (llCoinsPurchaseTip == null) {
        missingId = "llCoinsPurchaseTip";
        break missingId;
      }

      id = R.id.ll_fill_complete;
      LinearLayout llFillComplete = rootView.findViewById(id);
      if (llFillComplete == null) {
        missingId = "llFillComplete";
        break missingId;
      }

      id = R.id.ll_fill_invitation_code;
      LinearLayout llFillInvitationCode = rootView.findViewById(id);
      if (llFillInvitationCode == null) {
        missingId = "llFillInvitationCode";
        break missingId;
      }

      id = R.id.title_bar;
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tv_charge_iVouchers;
      AppCompatTextView tvChargeIVouchers = rootView.findViewById(id);
      if (tvChargeIVouchers == null) {
        missingId = "tvChargeIVouchers";
        break missingId;
      }

      id = R.id.tv_charge_prize_amount;
      AppCompatTextView tvChargePrizeAmount = rootView.findViewById(id);
      if (tvChargePrizeAmount == null) {
        missingId = "tvChargePrizeAmount";
        break missingId;
      }

      id = R.id.tv_complete_text_mid;
      AppCompatTextView tvCompleteTextMid = rootView.findViewById(id);
      if (tvCompleteTextMid == null) {
        missingId = "tvCompleteTextMid";
        break missingId;
      }

      id = R.id.tv_complete_text_pre;
      AppCompatTextView tvCompleteTextPre = rootView.findViewById(id);
      if (tvCompleteTextPre == null) {
        missingId = "tvCompleteTextPre";
        break missingId;
      }

      id = R.id.tv_invitation_code_title_pre;
      AppCompatTextView tvInvitationCodeTitlePre = rootView.findViewById(id);
      if (tvInvitationCodeTitlePre == null) {
        missingId = "tvInvitationCodeTitlePre";
        break missingId;
      }

      id = R.id.tv_invitation_iVouchers;
      AppCompatTextView tvInvitationIVouchers = rootView.findViewById(id);
      if (tvInvitationIVouchers == null) {
        missingId = "tvInvitationIVouchers";
        break missingId;
      }

      id = R.id.tv_invitee_prize_amount;
      AppCompatTextView tvInviteePrizeAmount = rootView.findViewById(id);
      if (tvInviteePrizeAmount == null) {
        missingId = "tvInviteePrizeAmount";
        break missingId;
      }

      id = R.id.tv_tips_coin_purchase;
      AppCompatTextView tvTipsCoinPurchase = rootView.findViewById(id);
      if (tvTipsCoinPurchase == null) {
        missingId = "tvTipsCoinPurchase";
        break missingId;
      }

      id = R.id.tv_tips_label;
      AppCompatTextView tvTipsLabel = rootView.findViewById(id);
      if (tvTipsLabel == null) {
        missingId = "tvTipsLabel";
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The layout's top view must be a
      // LinearLayout or this cast throws ClassCastException.
      return new ActivityFillInvitationCodeBinding((LinearLayout) rootView,
          btnInvitationCodeSubmit, btnToCharge, clFillCodeLayout, divAboveCoinPurchaseTip,
          etInvitationCode, llCoinsPurchaseTip, llFillComplete, llFillInvitationCode, titleBar,
          tvChargeIVouchers, tvChargePrizeAmount, tvCompleteTextMid, tvCompleteTextPre,
          tvInvitationCodeTitlePre, tvInvitationIVouchers, tvInviteePrizeAmount, tvTipsCoinPurchase,
          tvTipsLabel);
    }
    // Reached only through a break. The message carries the field name, not the resource name, for
    // example "Missing required view with ID: tvTipsLabel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
