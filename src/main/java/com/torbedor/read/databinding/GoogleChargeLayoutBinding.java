/*
 * Binds the main charge screen layout: a ConstraintLayout root holding a title bar, swipe refresh,
 * charge list, Flow helper, countdown view, banner, top-up card row, tip texts and a reminder
 * section. inflate builds the tree from google_charge_layout and hands it to bind, which runs
 * twenty-one ID lookups in a fixed order. The reminder section is not kept as a plain view. Its
 * root is found first and passed to SectionChargeReminderBinding.bind, and the result is stored as
 * a nested binding. The first missing view ends the process with a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.ActiveCountDownView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Every field except reminderBinding holds a view directly; the reminder section's children are
 * reached through that nested binding.
 */
public final class GoogleChargeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activeTime;

  @NonNull
  public final TextView activeTimeTv;

  @NonNull
  public final LinearLayout activeTimeTvContent;

  @NonNull
  public final ActiveCountDownView countdownView;

  @NonNull
  public final ConstraintLayout chargeList;

  /**
   * Holds a binding, not a view; use it to reach the section's root and children.
   */
  @NonNull
  public final SectionChargeReminderBinding reminderBinding;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final ImageView iconSlideUp;

  @NonNull
  public final TextView idRecharegeAmount;

  @NonNull
  public final ImageWithDelete ivBanner;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final AppCompatTextView newbieTip;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatImageView topUpCardCheck;

  @NonNull
  public final AppCompatTextView topUpCardTip;

  @NonNull
  public final MaterialButton topUpInCharge;

  @NonNull
  public final TextView tvRechargeTips;

  @NonNull
  public final LinearLayoutCompat useTopupCard;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * Takes views that are already resolved and the nested binding, and checks none of them; bind is
   * the path that guarantees they exist.
   */
  public GoogleChargeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activeTime, @NonNull TextView activeTimeTv,
      @NonNull LinearLayout activeTimeTvContent, @NonNull ActiveCountDownView countdownView,
      @NonNull ConstraintLayout chargeList, @NonNull SectionChargeReminderBinding reminderBinding,
      @NonNull Flow flowGroup, @NonNull ImageView iconSlideUp, @NonNull TextView idRecharegeAmount,
      @NonNull ImageWithDelete ivBanner, @NonNull ImageView ivTime,
      @NonNull AppCompatTextView newbieTip, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar publicTop, @NonNull SwipeRefreshLayout refresh,
      @NonNull AppCompatImageView topUpCardCheck, @NonNull AppCompatTextView topUpCardTip,
      @NonNull MaterialButton topUpInCharge, @NonNull TextView tvRechargeTips,
      @NonNull LinearLayoutCompat useTopupCard, @NonNull View vDivider) {
    this.rootView = rootView;
    this.activeTime = activeTime;
    this.activeTimeTv = activeTimeTv;
    this.activeTimeTvContent = activeTimeTvContent;
    this.countdownView = countdownView;
    this.chargeList = chargeList;
    this.reminderBinding = reminderBinding;
    this.flowGroup = flowGroup;
    this.iconSlideUp = iconSlideUp;
    this.idRecharegeAmount = idRecharegeAmount;
    this.ivBanner = ivBanner;
    this.ivTime = ivTime;
    this.newbieTip = newbieTip;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
    this.refresh = refresh;
    this.topUpCardCheck = topUpCardCheck;
    this.topUpCardTip = topUpCardTip;
    this.topUpInCharge = topUpInCharge;
    this.tvRechargeTips = tvRechargeTips;
    this.useTopupCard = useTopupCard;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleChargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false; parent only informs the root's layout params, and
    // attaching happens just below.
    View root = inflater.inflate(R.layout.google_charge_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleChargeLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      // The first four reported names carry a charge prefix that their fields lack; for example, a
      // missing charge_active_time reports chargeActiveTime while the field is activeTime, so
      // trace errors by ID rather than by field name.
      missingId = "chargeActiveTime";
      LinearLayout activeTime = rootView.findViewById(R.id.charge_active_time);
      if (activeTime == null) {
        break missingId;
      }

      missingId = "chargeActiveTimeTv";
      TextView activeTimeTv = rootView.findViewById(R.id.charge_active_time_tv);
      if (activeTimeTv == null) {
        break missingId;
      }

      missingId = "chargeActiveTimeTvContent";
      LinearLayout activeTimeTvContent = rootView.findViewById(R.id.charge_active_time_tv_content);
      if (activeTimeTvContent == null) {
        break missingId;
      }

      missingId = "chargeCountdownView";
      ActiveCountDownView countdownView = rootView.findViewById(R.id.charge_countdown_view);
      if (countdownView == null) {
        break missingId;
      }

      missingId = "chargeList";
      ConstraintLayout chargeList = rootView.findViewById(R.id.charge_list);
      if (chargeList == null) {
        break missingId;
      }

      missingId = "flReminderRoot";
      // The reminder root is typed only as View because its concrete type matters only to the
      // nested binding built from it.
      View flReminderRoot = rootView.findViewById(R.id.fl_reminder_root);
      if (flReminderRoot == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always gets a real view; any
      // exception it throws propagates directly and does not produce the missingId message below.
      SectionChargeReminderBinding reminderBinding = SectionChargeReminderBinding.bind(flReminderRoot);

      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingId;
      }

      missingId = "iconSlideUp";
      ImageView iconSlideUp = rootView.findViewById(R.id.icon_slide_up);
      if (iconSlideUp == null) {
        break missingId;
      }

      missingId = "idRecharegeAmount";
      TextView idRecharegeAmount = rootView.findViewById(R.id.id_recharege_amount);
      if (idRecharegeAmount == null) {
        break missingId;
      }

      missingId = "ivBanner";
      // This resource ID is camelCase, unlike its neighbours, so the lookup uses R.id.ivBanner
      // exactly as named.
      ImageWithDelete ivBanner = rootView.findViewById(R.id.ivBanner);
      if (ivBanner == null) {
        break missingId;
      }

      missingId = "ivTime";
      ImageView ivTime = rootView.findViewById(R.id.iv_time);
      if (ivTime == null) {
        break missingId;
      }

      missingId = "newbieTip";
      AppCompatTextView newbieTip = rootView.findViewById(R.id.newbie_tip);
      if (newbieTip == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      missingId = "refresh";
      SwipeRefreshLayout refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      missingId = "topUpCardCheck";
      AppCompatImageView topUpCardCheck = rootView.findViewById(R.id.top_up_card_check);
      if (topUpCardCheck == null) {
        break missingId;
      }

      missingId = "topUpCardTip";
      AppCompatTextView topUpCardTip = rootView.findViewById(R.id.top_up_card_tip);
      if (topUpCardTip == null) {
        break missingId;
      }

      missingId = "topUpInCharge";
      MaterialButton topUpInCharge = rootView.findViewById(R.id.top_up_in_charge);
      if (topUpInCharge == null) {
        break missingId;
      }

      missingId = "tvRechargeTips";
      TextView tvRechargeTips = rootView.findViewById(R.id.tv_recharge_tips);
      if (tvRechargeTips == null) {
        break missingId;
      }

      missingId = "useTopupCard";
      LinearLayoutCompat useTopupCard = rootView.findViewById(R.id.use_topup_card);
      if (useTopupCard == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other top element throws
      // a ClassCastException after all lookups succeeded.
      return new GoogleChargeLayoutBinding((ConstraintLayout) rootView, activeTime, activeTimeTv,
          activeTimeTvContent, countdownView, chargeList, reminderBinding, flowGroup, iconSlideUp,
          idRecharegeAmount, ivBanner, ivTime, newbieTip, noDataView, publicTop, refresh,
          topUpCardCheck, topUpCardTip, topUpInCharge, tvRechargeTips, useTopupCard, vDivider);
    }
    // Example: with charge_list absent, the first four lookups succeed, missingId becomes
    // chargeList and the message reads "Missing required view with ID: chargeList"; the later IDs
    // are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
