/*
 * Holds typed references to the views of the act_top_up layout, so callers reach them without
 * repeating lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order and throws NullPointerException naming the
 * first one that is absent. The reminder section is wrapped in its own nested binding, built from
 * the view found under fl_reminder_root. Once built, the object only exposes final fields and the
 * root through getRoot and does no further work.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Every field is final and set once by the constructor, and bind calls the constructor only after
 * each lookup has returned non-null, so every field of an instance bind returns is non-null.
 */
public final class ActTopUpBinding implements ViewBinding {
  /**
   * The root view itself, obtained in bind by casting the view passed in; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageWithDelete bannerView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final AppCompatTextView canGet;

  @NonNull
  public final ConstraintLayout chargeList;

  @NonNull
  public final FrameLayout flBannerContainer;

  /**
   * A nested binding rather than a view: it wraps the view with id fl_reminder_root, so that
   * section's children are reached through it.
   */
  @NonNull
  public final SectionChargeReminderBinding reminderBinding;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references by id rather than
   * holding them as children.
   */
  @NonNull
  public final Flow flowGroup;

  /**
   * Group is a ConstraintLayout helper that references other views by id; visibility set on it
   * applies to those views.
   */
  @NonNull
  public final Group paymentWayGroup;

  @NonNull
  public final ImageView slideUpIcon;

  @NonNull
  public final TextView rechargeAmountText;

  @NonNull
  public final TextView rechargeCountdownText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout activeLayout;

  @NonNull
  public final LinearLayout rechargeAmountLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final AppCompatTextView newbieTip;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final RechargeWayView paymentTabLayout;

  /**
   * Found by id public_top, so the field name, the id and the message text "publicTop" all differ.
   */
  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found by id top_up; the message text for it is "topUp".
   */
  @NonNull
  public final MaterialButton topUpButton;

  @NonNull
  public final AppCompatImageView topUpCardCheck;

  @NonNull
  public final AppCompatTextView topUpCardTip;

  @NonNull
  public final TextView firstRechargeText;

  @NonNull
  public final TextView rechargeNameText;

  @NonNull
  public final TextView rechargeTipsText;

  /**
   * Found by id use_topup_card; the message text spells it "useTopupCard".
   */
  @NonNull
  public final LinearLayoutCompat useTopUpCard;

  /**
   * Stores each argument as is, with no checks. bind is the path that ensures the arguments are
   * non-null and come from one act_top_up tree, and a direct call skips that.
   */
  public ActTopUpBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageWithDelete bannerView,
      @NonNull LinearLayout bottomView, @NonNull AppCompatTextView canGet,
      @NonNull ConstraintLayout chargeList, @NonNull FrameLayout flBannerContainer,
      @NonNull SectionChargeReminderBinding reminderBinding, @NonNull Flow flowGroup,
      @NonNull Group paymentWayGroup, @NonNull ImageView slideUpIcon,
      @NonNull TextView rechargeAmountText, @NonNull TextView rechargeCountdownText,
      @NonNull ImageView firstImage, @NonNull LinearLayout activeLayout,
      @NonNull LinearLayout rechargeAmountLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull MaterialProgressBar progressBar, @NonNull AppCompatTextView newbieTip,
      @NonNull NoDataView noDataView, @NonNull TextView paymentMethodTitle,
      @NonNull RechargeWayView paymentTabLayout, @NonNull ZYTitleBar titleBar,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton topUpButton,
      @NonNull AppCompatImageView topUpCardCheck, @NonNull AppCompatTextView topUpCardTip,
      @NonNull TextView firstRechargeText, @NonNull TextView rechargeNameText,
      @NonNull TextView rechargeTipsText, @NonNull LinearLayoutCompat useTopUpCard) {
    this.rootLayout = rootLayout;
    this.bannerView = bannerView;
    this.bottomView = bottomView;
    this.canGet = canGet;
    this.chargeList = chargeList;
    this.flBannerContainer = flBannerContainer;
    this.reminderBinding = reminderBinding;
    this.flowGroup = flowGroup;
    this.paymentWayGroup = paymentWayGroup;
    this.slideUpIcon = slideUpIcon;
    this.rechargeAmountText = rechargeAmountText;
    this.rechargeCountdownText = rechargeCountdownText;
    this.firstImage = firstImage;
    this.activeLayout = activeLayout;
    this.rechargeAmountLayout = rechargeAmountLayout;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.newbieTip = newbieTip;
    this.noDataView = noDataView;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentTabLayout = paymentTabLayout;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.topUpButton = topUpButton;
    this.topUpCardCheck = topUpCardCheck;
    this.topUpCardTip = topUpCardTip;
    this.firstRechargeText = firstRechargeText;
    this.rechargeNameText = rechargeNameText;
    this.rechargeTipsText = rechargeTipsText;
    this.useTopUpCard = useTopUpCard;
  }

  /**
   * Satisfies ViewBinding by returning the same root that was inflated or given to bind, ready for
   * setContentView or adding to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes no parent and no attaching, so the root gets no parent layout params and the caller
   * must add it somewhere later.
   */
  @NonNull
  public static ActTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater would return
    // the parent instead of the layout root. Here parent, if given, only supplies layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.act_top_up, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActTopUpBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if that view is missing.
    String missingId;
    // Labeled block. Each failed lookup breaks out to the throw below with missingId naming that
    // view, and success falls through to the return inside the block. Lookups stop at the first
    // absence: if banner_view_id exists but bottom_view_id does not, the message is "Missing
    // required view with ID: bottomViewId" and later ids are never checked.
    missingId: {
      missingId = "bannerViewId";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. The assignment also needs the found view to be an ImageWithDelete, or it fails with
      // ClassCastException.
      ImageWithDelete bannerView = rootView.findViewById(R.id.banner_view_id);
      if (bannerView == null) {
        break missingId;
      }

      missingId = "bottomViewId";
      LinearLayout bottomView = rootView.findViewById(R.id.bottom_view_id);
      if (bottomView == null) {
        break missingId;
      }

      missingId = "canGet";
      AppCompatTextView canGet = rootView.findViewById(R.id.can_get);
      if (canGet == null) {
        break missingId;
      }

      missingId = "chargeList";
      ConstraintLayout chargeList = rootView.findViewById(R.id.charge_list);
      if (chargeList == null) {
        break missingId;
      }

      missingId = "flBannerContainer";
      FrameLayout flBannerContainer = rootView.findViewById(R.id.fl_banner_container);
      if (flBannerContainer == null) {
        break missingId;
      }

      missingId = "flReminderRoot";
      // Only the presence of the section's root view is checked here. The call to
      // SectionChargeReminderBinding.bind on the next step is not guarded by a break, so anything
      // it throws propagates as is.
      View reminderBinding = rootView.findViewById(R.id.fl_reminder_root);
      if (reminderBinding == null) {
        break missingId;
      }
      SectionChargeReminderBinding binding_reminderBinding = SectionChargeReminderBinding.bind(reminderBinding);

      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingId;
      }

      missingId = "gpPaymentWay";
      Group paymentWayGroup = rootView.findViewById(R.id.gp_payment_way);
      if (paymentWayGroup == null) {
        break missingId;
      }

      missingId = "iconSlideUp";
      ImageView slideUpIcon = rootView.findViewById(R.id.icon_slide_up);
      if (slideUpIcon == null) {
        break missingId;
      }

      // Message names such as idRecharegeAmount and layoutActivie follow the resource ids exactly,
      // so renaming an id means changing both the lookup and its message string.
      missingId = "idRecharegeAmount";
      TextView rechargeAmountText = rootView.findViewById(R.id.id_recharege_amount);
      if (rechargeAmountText == null) {
        break missingId;
      }

      missingId = "idRecharegeCountdown";
      TextView rechargeCountdownText = rootView.findViewById(R.id.id_recharege_countdown);
      if (rechargeCountdownText == null) {
        break missingId;
      }

      missingId = "ivFirst";
      ImageView firstImage = rootView.findViewById(R.id.iv_first);
      if (firstImage == null) {
        break missingId;
      }

      missingId = "layoutActivie";
      LinearLayout activeLayout = rootView.findViewById(R.id.layout_activie);
      if (activeLayout == null) {
        break missingId;
      }

      missingId = "layoutRecharegeAmount";
      LinearLayout rechargeAmountLayout = rootView.findViewById(R.id.layout_recharege_amount);
      if (rechargeAmountLayout == null) {
        break missingId;
      }

      missingId = "llContainer";
      ConstraintLayout containerLayout = rootView.findViewById(R.id.ll_container);
      if (containerLayout == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar progressBar = rootView.findViewById(R.id.md_progress);
      if (progressBar == null) {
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

      missingId = "paymentMethodTitle";
      TextView paymentMethodTitle = rootView.findViewById(R.id.payment_method_title);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      missingId = "paymentTabLayout";
      RechargeWayView paymentTabLayout = rootView.findViewById(R.id.payment_tab_layout);
      if (paymentTabLayout == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_top);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "topUp";
      MaterialButton topUpButton = rootView.findViewById(R.id.top_up);
      if (topUpButton == null) {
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

      missingId = "tvRecharegeFirst";
      TextView firstRechargeText = rootView.findViewById(R.id.tv_recharege_first);
      if (firstRechargeText == null) {
        break missingId;
      }

      missingId = "tvRecharegeName";
      TextView rechargeNameText = rootView.findViewById(R.id.tv_recharege_name);
      if (rechargeNameText == null) {
        break missingId;
      }

      missingId = "tvRechargeTips";
      TextView rechargeTipsText = rootView.findViewById(R.id.tv_recharge_tips);
      if (rechargeTipsText == null) {
        break missingId;
      }

      missingId = "useTopupCard";
      LinearLayoutCompat useTopUpCard = rootView.findViewById(R.id.use_topup_card);
      if (useTopUpCard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, even though every child was found.
      return new ActTopUpBinding((ConstraintLayout) rootView, bannerView, bottomView, canGet,
          chargeList, flBannerContainer, binding_reminderBinding, flowGroup, paymentWayGroup,
          slideUpIcon, rechargeAmountText, rechargeCountdownText, firstImage, activeLayout,
          rechargeAmountLayout, containerLayout, progressBar, newbieTip, noDataView,
          paymentMethodTitle, paymentTabLayout, titleBar, scrollView, topUpButton, topUpCardCheck,
          topUpCardTip, firstRechargeText, rechargeNameText, rechargeTipsText, useTopUpCard);
    }
    // Reached only through a break, so missingId holds the name of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
