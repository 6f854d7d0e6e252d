/*
 * Holds typed references to the root and to the 26 child views of the vip_home_page_layout
 * resource, so callers read fields instead of repeating id lookups. Both inflate overloads build
 * the view tree from that layout and pass its top view to bind. bind finds each child by id, in a
 * fixed order, and passes them to the constructor with the root cast to ZYShadowLinearLayout.
 * Every field is final and set only in the constructor, so a binding never changes after bind
 * returns it. getRoot returns the same view that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayViewV2;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class VipHomePageLayoutBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts whatever view it receives to this class, so a root of
   * any other class can never produce a binding.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final StoreVerRecycleView homeVipRecycleview;

  @NonNull
  public final ImageView ivSubscribedArrow;

  @NonNull
  public final ImageView ivVipBack;

  @NonNull
  public final LinearLayout layoutArrow;

  @NonNull
  public final LinearLayout layoutVipSubscribeOverdue;

  @NonNull
  public final LinearLayout layoutVipSubscribed;

  @NonNull
  public final FrameLayout layoutVipUnsubscribe;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NestedScrollView nestedScroollView;

  @NonNull
  public final RechargeWayViewV2 paymentTypeId;

  /**
   * Holds the ViewStub object itself, as found when bind ran; once ViewStub.inflate runs, the stub
   * removes itself from its parent, and this reference then points at a detached stub rather than
   * at the inflated content.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvOrderBtn;

  @NonNull
  public final TextView tvRuleTips;

  @NonNull
  public final TextView tvVipNickname;

  @NonNull
  public final TextView tvVipRules;

  @NonNull
  public final TextView tvVipSubscribedNickname;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final SlideAccountView userUnsubscribeMyAvatar;

  @NonNull
  public final SlideAccountView userVipSubscribedAvatar;

  @NonNull
  public final TextView vipInvalidContent;

  /**
   * Typed as ZYHorRecyclerView, while vipRightSubscribedContainer below is a plain RecyclerView;
   * bind assigns each lookup result to the field's declared class, so the view in the layout must
   * be of that class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ZYHorRecyclerView vipRightContainer;

  @NonNull
  public final RecyclerView vipRightSubscribedContainer;

  @NonNull
  public final TextView vipTvTitle;

  @NonNull
  public final ZYHorRecyclerView vipUnsubscribeRecycler;

  public VipHomePageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull StoreVerRecycleView homeVipRecycleview,
      @NonNull ImageView ivSubscribedArrow, @NonNull ImageView ivVipBack,
      @NonNull LinearLayout layoutArrow, @NonNull LinearLayout layoutVipSubscribeOverdue,
      @NonNull LinearLayout layoutVipSubscribed, @NonNull FrameLayout layoutVipUnsubscribe,
      @NonNull MaterialProgressBar mdProgress, @NonNull NestedScrollView nestedScroollView,
      @NonNull RechargeWayViewV2 paymentTypeId, @NonNull ViewStub storeLoadingError,
      @NonNull TextView tvEndDate, @NonNull TextView tvOrderBtn, @NonNull TextView tvRuleTips,
      @NonNull TextView tvVipNickname, @NonNull TextView tvVipRules,
      @NonNull TextView tvVipSubscribedNickname, @NonNull TextView tvVipTime,
      @NonNull SlideAccountView userUnsubscribeMyAvatar,
      @NonNull SlideAccountView userVipSubscribedAvatar, @NonNull TextView vipInvalidContent,
      @NonNull ZYHorRecyclerView vipRightContainer,
      @NonNull RecyclerView vipRightSubscribedContainer, @NonNull TextView vipTvTitle,
      @NonNull ZYHorRecyclerView vipUnsubscribeRecycler) {
    this.rootView = rootView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homeVipRecycleview = homeVipRecycleview;
    this.ivSubscribedArrow = ivSubscribedArrow;
    this.ivVipBack = ivVipBack;
    this.layoutArrow = layoutArrow;
    this.layoutVipSubscribeOverdue = layoutVipSubscribeOverdue;
    this.layoutVipSubscribed = layoutVipSubscribed;
    this.layoutVipUnsubscribe = layoutVipUnsubscribe;
    this.mdProgress = mdProgress;
    this.nestedScroollView = nestedScroollView;
    this.paymentTypeId = paymentTypeId;
    this.storeLoadingError = storeLoadingError;
    this.tvEndDate = tvEndDate;
    this.tvOrderBtn = tvOrderBtn;
    this.tvRuleTips = tvRuleTips;
    this.tvVipNickname = tvVipNickname;
    this.tvVipRules = tvVipRules;
    this.tvVipSubscribedNickname = tvVipSubscribedNickname;
    this.tvVipTime = tvVipTime;
    this.userUnsubscribeMyAvatar = userUnsubscribeMyAvatar;
    this.userVipSubscribedAvatar = userVipSubscribedAvatar;
    this.vipInvalidContent = vipInvalidContent;
    this.vipRightContainer = vipRightContainer;
    this.vipRightSubscribedContainer = vipRightSubscribedContainer;
    this.vipTvTitle = vipTvTitle;
    this.vipUnsubscribeRecycler = vipUnsubscribeRecycler;
  }

  /**
   * Meets the ViewBinding contract with the narrower ZYShadowLinearLayout return type, so callers
   * get the specific root class without casting.
   */
  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static VipHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so the root's layout attributes are
   * resolved against parent while root stays the layout's own top view. With attachToRoot true,
   * LayoutInflater would return parent instead, and bind would search the wrong view. The view is
   * added by hand only when attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static VipHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_home_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches rootView itself as well as any descendant, so a child id is found at any
   * depth. Lookups run in the order the fields are listed. A null result records that field's name
   * and breaks out of the labeled block, which skips the remaining lookups and the constructor.
   * For example, if md_progress is absent, the first eight lookups succeed, the ninth sets
   * missingId to "mdProgress", and the exception reads "Missing required view with ID:
   * mdProgress".
   */
  @NonNull
  public static VipHomePageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    int id;
    // Java's definite-assignment rules hold here: every break sets missingId first, and the block
    // otherwise ends in a return, so the throw after the block always sees a value.
    String missingId;
    missingId: {
      id = R.id.home_loading_progress;
      FrameLayout homeLoadingProgress = rootView.findViewById(id);
      if (homeLoadingProgress == null) {
        missingId = "homeLoadingProgress";
        break missingId;
      }

      id = R.id.home_vip_recycleview;
      StoreVerRecycleView homeVipRecycleview = rootView.findViewById(id);
      if (homeVipRecycleview == null) {
        missingId = "homeVipRecycleview";
        break missingId;
      }

      id = R.id.iv_subscribed_arrow;
      ImageView ivSubscribedArrow = rootView.findViewById(id);
      if (ivSubscribedArrow == null) {
        missingId = "ivSubscribedArrow";
        break missingId;
      }

      id = R.id.iv_vip_back;
      ImageView ivVipBack = rootView.findViewById(id);
      if (ivVipBack == null) {
        missingId = "ivVipBack";
        break missingId;
      }

      id = R.id.layout_arrow;
      LinearLayout layoutArrow = rootView.findViewById(id);
      if (layoutArrow == null) {
        missingId = "layoutArrow";
        break missingId;
      }

      id = R.id.layout_vip_subscribe_overdue;
      LinearLayout layoutVipSubscribeOverdue = rootView.findViewById(id);
      if (layoutVipSubscribeOverdue == null) {
        missingId = "layoutVipSubscribeOverdue";
        break missingId;
      }

      id = R.id.layout_vip_subscribed;
      LinearLayout layoutVipSubscribed = rootView.findViewById(id);
      if (layoutVipSubscribed == null) {
        missingId = "layoutVipSubscribed";
        break missingId;
      }

      id = R.id.layout_vip_unsubscribe;
      FrameLayout layoutVipUnsubscribe = rootView.findViewById(id);
      if (layoutVipUnsubscribe == null) {
        missingId = "layoutVipUnsubscribe";
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        missingId = "mdProgress";
        break missingId;
      }

      id = R.id.nested_scrooll_view;
      NestedScrollView nestedScroollView = rootView.findViewById(id);
      if (nestedScroollView == null) {
        missingId = "nestedScroollView";
        break missingId;
      }

      id = R.id.payment_type_id;
      RechargeWayViewV2 paymentTypeId = rootView.findViewById(id);
      if (paymentTypeId == null) {
        missingId = "paymentTypeId";
        break missingId;
      }

      // Must still be an uninflated ViewStub at bind time, because the result is assigned to a
      // ViewStub field.
      id = R.id.store_loading_error;
      ViewStub storeLoadingError = rootView.findViewById(id);
      if (storeLoadingError == null) {
        missingId = "storeLoadingError";
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        missingId = "tvEndDate";
        break missingId;
      }

      id = R.id.tv_order_btn;
      TextView tvOrderBtn = rootView.findViewById(id);
      if (tvOrderBtn == null) {
        missingId = "tvOrderBtn";
        break missingId;
      }

      id = R.id.tv_rule_tips;
      TextView tvRuleTips = rootView.findViewById(id);
      if (tvRuleTips == null) {
        missingId = "tvRuleTips";
        break missingId;
      }

      id = R.id.tv_vip_nickname;
      TextView tvVipNickname = rootView.findViewById(id);
      if (tvVipNickname == null) {
        missingId = "tvVipNickname";
        break missingId;
      }

      id = R.id.tv_vip_rules;
      TextView tvVipRules = rootView.findViewById(id);
      if (tvVipRules == null) {
        missingId = "tvVipRules";
        break missingId;
      }

      id = R.id.tv_vip_subscribed_nickname;
      TextView tvVipSubscribedNickname = rootView.findViewById(id);
      if (tvVipSubscribedNickname == null) {
        missingId = "tvVipSubscribedNickname";
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = rootView.findViewById(id);
      if (tvVipTime == null) {
        missingId = "tvVipTime";
        break missingId;
      }

      id = R.id.user_unsubscribe_my_avatar;
      SlideAccountView userUnsubscribeMyAvatar = rootView.findViewById(id);
      if (userUnsubscribeMyAvatar == null) {
        missingId = "userUnsubscribeMyAvatar";
        break missingId;
      }

      id = R.id.user_vip_subscribed_avatar;
      SlideAccountView userVipSubscribedAvatar = rootView.findViewById(id);
      if (userVipSubscribedAvatar == null) {
        missingId = "userVipSubscribedAvatar";
        break missingId;
      }

      id = R.id.vip_invalid_content;
      TextView vipInvalidContent = rootView.findViewById(id);
      if (vipInvalidContent == null) {
        missingId = "vipInvalidContent";
        break missingId;
      }

      id = R.id.vip_right_container;
      ZYHorRecyclerView vipRightContainer = rootView.findViewById(id);
      if (vipRightContainer == null) {
        missingId = "vipRightContainer";
        break missingId;
      }

      id = R.id.vip_right_subscribed_container;
      RecyclerView vipRightSubscribedContainer = rootView.findViewById(id);
      if (vipRightSubscribedContainer == null) {
        missingId = "vipRightSubscribedContainer";
        break missingId;
      }

      id = R.id.vip_tv_title;
      TextView vipTvTitle = rootView.findViewById(id);
      if (vipTvTitle == null) {
        missingId = "vipTvTitle";
        break missingId;
      }

      id = R.id.vip_unsubscribe_recycler;
      ZYHorRecyclerView vipUnsubscribeRecycler = rootView.findViewById(id);
      if (vipUnsubscribeRecycler == null) {
        missingId = "vipUnsubscribeRecycler";
        break missingId;
      }

      // Reached only when all 26 lookups returned views. The cast of rootView comes after them, so
      // a root of the wrong class with every child present fails here with ClassCastException, not
      // with the missing-view exception.
      return new VipHomePageLayoutBinding((ZYShadowLinearLayout) rootView, homeLoadingProgress,
          homeVipRecycleview, ivSubscribedArrow, ivVipBack, layoutArrow, layoutVipSubscribeOverdue,
          layoutVipSubscribed, layoutVipUnsubscribe, mdProgress, nestedScroollView, paymentTypeId,
          storeLoadingError, tvEndDate, tvOrderBtn, tvRuleTips, tvVipNickname, tvVipRules,
          tvVipSubscribedNickname, tvVipTime, userUnsubscribeMyAvatar, userVipSubscribedAvatar,
          vipInvalidContent, vipRightContainer, vipRightSubscribedContainer, vipTvTitle,
          vipUnsubscribeRecycler);
    }
    // Reached only through a break, so missingId names the first failed lookup; an absent required
    // view is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
