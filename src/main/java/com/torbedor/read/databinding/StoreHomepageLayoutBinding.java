/*
 * Binds the views of the store_homepage_layout resource to typed final fields, so callers reach
 * each child without their own lookups. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind looks up every child by id in a fixed order and passes
 * them all to the constructor, which only stores them. The root must be a FrameLayout and every
 * listed id must be present with a compatible type; otherwise bind throws and no instance is
 * created. One field is itself a binding, built by LayoutCashInvitationFloatingViewBinding.bind
 * from the view carrying the cl_cash_invitee_floating_view id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

public final class StoreHomepageLayoutBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout. getRoot returns this same reference, not any
   * of the FrameLayout children found below it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomeLine;

  @NonNull
  public final LinearLayout buttomLayout;

  /**
   * Holds a nested binding rather than a view, created from the child with id
   * cl_cash_invitee_floating_view. That child view gets no field of its own in this class.
   */
  @NonNull
  public final LayoutCashInvitationFloatingViewBinding cashInvitationFloatingView;

  @NonNull
  public final AppCompatImageView dollarImg;

  @NonNull
  public final ImageWithDelete floatImageView;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final ZYViewPager homeViewpager;

  @NonNull
  public final FrameLayout homepageLayout;

  @NonNull
  public final ImageView ivFloatLimitClose;

  @NonNull
  public final ImageView ivFloatLimitTag;

  @NonNull
  public final ImageView ivLimitBallBg;

  @NonNull
  public final TextView ivLimitFloatCountdown;

  @NonNull
  public final ImageView ivRetainFloatClose;

  @NonNull
  public final TextView ivRetainFloatCountdown;

  @NonNull
  public final TextView ivRetainFloatText;

  @NonNull
  public final FrameLayout layoutLimitFloatView;

  @NonNull
  public final FrameLayout layoutRetainFloatView;

  @NonNull
  public final RelativeLayout layoutWelfareEnter;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final LinearLayout newUserTopShadow;

  @NonNull
  public final LinearLayoutCompat newbieId;

  @NonNull
  public final AppCompatTextView newbieTxtId;

  @NonNull
  public final CoordinatorLayout pageRootView;

  @NonNull
  public final RelativeLayout rlStoreVipEnter;

  @NonNull
  public final FloatingActionButton storeChatWriteFab;

  /**
   * A ViewStub stays a placeholder until it is inflated. ViewStub.inflate removes the stub from
   * its parent and returns the new content, which this field does not track, so use that return
   * value to reach the loaded view.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvEnterVoucher;

  @NonNull
  public final TextView tvLimitFloatTextTop;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final TextView tvStoreVipPrice;

  @NonNull
  public final View vTabMask;

  /**
   * Only assigns each argument to its field and checks nothing. The non-null guarantee therefore
   * holds for instances made by bind, while a direct caller must supply all 33 arguments itself.
   */
  public StoreHomepageLayoutBinding(@NonNull FrameLayout rootView, @NonNull View bottomeLine,
      @NonNull LinearLayout buttomLayout,
      @NonNull LayoutCashInvitationFloatingViewBinding cashInvitationFloatingView,
      @NonNull AppCompatImageView dollarImg, @NonNull ImageWithDelete floatImageView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull TabLayout homeTab,
      @NonNull ZYViewPager homeViewpager, @NonNull FrameLayout homepageLayout,
      @NonNull ImageView ivFloatLimitClose, @NonNull ImageView ivFloatLimitTag,
      @NonNull ImageView ivLimitBallBg, @NonNull TextView ivLimitFloatCountdown,
      @NonNull ImageView ivRetainFloatClose, @NonNull TextView ivRetainFloatCountdown,
      @NonNull TextView ivRetainFloatText, @NonNull FrameLayout layoutLimitFloatView,
      @NonNull FrameLayout layoutRetainFloatView, @NonNull RelativeLayout layoutWelfareEnter,
      @NonNull MaterialProgressBar mdProgress, @NonNull LinearLayout newUserTopShadow,
      @NonNull LinearLayoutCompat newbieId, @NonNull AppCompatTextView newbieTxtId,
      @NonNull CoordinatorLayout pageRootView, @NonNull RelativeLayout rlStoreVipEnter,
      @NonNull FloatingActionButton storeChatWriteFab, @NonNull ViewStub storeLoadingError,
      @NonNull TextView tvEnterVoucher, @NonNull TextView tvLimitFloatTextTop,
      @NonNull AppCompatTextView tvSearch, @NonNull TextView tvStoreVipPrice,
      @NonNull View vTabMask) {
    this.rootView = rootView;
    this.bottomeLine = bottomeLine;
    this.buttomLayout = buttomLayout;
    this.cashInvitationFloatingView = cashInvitationFloatingView;
    this.dollarImg = dollarImg;
    this.floatImageView = floatImageView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homeTab = homeTab;
    this.homeViewpager = homeViewpager;
    this.homepageLayout = homepageLayout;
    this.ivFloatLimitClose = ivFloatLimitClose;
    this.ivFloatLimitTag = ivFloatLimitTag;
    this.ivLimitBallBg = ivLimitBallBg;
    this.ivLimitFloatCountdown = ivLimitFloatCountdown;
    this.ivRetainFloatClose = ivRetainFloatClose;
    this.ivRetainFloatCountdown = ivRetainFloatCountdown;
    this.ivRetainFloatText = ivRetainFloatText;
    this.layoutLimitFloatView = layoutLimitFloatView;
    this.layoutRetainFloatView = layoutRetainFloatView;
    this.layoutWelfareEnter = layoutWelfareEnter;
    this.mdProgress = mdProgress;
    this.newUserTopShadow = newUserTopShadow;
    this.newbieId = newbieId;
    this.newbieTxtId = newbieTxtId;
    this.pageRootView = pageRootView;
    this.rlStoreVipEnter = rlStoreVipEnter;
    this.storeChatWriteFab = storeChatWriteFab;
    this.storeLoadingError = storeLoadingError;
    this.tvEnterVoucher = tvEnterVoucher;
    this.tvLimitFloatTextTop = tvLimitFloatTextTop;
    this.tvSearch = tvSearch;
    this.tvStoreVipPrice = tvStoreVipPrice;
    this.vTabMask = vTabMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached. With no parent, the inflater cannot turn
   * the root's layout attributes into LayoutParams, so whoever later adds the root to a container
   * must supply them.
   */
  @NonNull
  public static StoreHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root from the layout's
    // attributes. Attaching is left false so the call returns the layout's own root; with true it
    // would return the parent, and bind would receive the parent instead of the FrameLayout root.
    View root = inflater.inflate(R.layout.store_homepage_layout, parent, false);
    // Attaching by hand afterwards gives the same tree. With attachToParent true, a null parent
    // throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child by id under rootView, in the order of the fields, and stops at the first
   * one that is absent. A view found under the right id but of another class fails with
   * ClassCastException at its assignment, because findViewById casts to the declared local type.
   */
  @NonNull
  public static StoreHomepageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingName;
    // Every failed lookup sets missingName and then breaks out of this labelled block, skipping
    // the constructor call and landing on the throw below. For example, if the layout lacked
    // home_tab, the six lookups before it succeed, missingName becomes "homeTab" and the exception
    // message ends in homeTab.
    missingId: {
      id = R.id.bottome_line;
      View bottomeLine = rootView.findViewById(id);
      if (bottomeLine == null) {
        missingName = "bottomeLine";
        break missingId;
      }

      id = R.id.buttom_layout;
      LinearLayout buttomLayout = rootView.findViewById(id);
      if (buttomLayout == null) {
        missingName = "buttomLayout";
        break missingId;
      }

      // The nested binding's root is looked up first, so a missing container is reported here by
      // name. Once it is found, the nested bind resolves that layout's own children, and any
      // exception it raises passes straight out of this method.
      id = R.id.cl_cash_invitee_floating_view;
      View clCashInviteeFloatingView = rootView.findViewById(id);
      if (clCashInviteeFloatingView == null) {
        missingName = "clCashInviteeFloatingView";
        break missingId;
      }
      LayoutCashInvitationFloatingViewBinding cashInvitationFloatingView = LayoutCashInvitationFloatingViewBinding.bind(clCashInviteeFloatingView);

      id = R.id.dollar_img;
      AppCompatImageView dollarImg = rootView.findViewById(id);
      if (dollarImg == null) {
        missingName = "dollarImg";
        break missingId;
      }

      // The reported name floatImageViewId comes from the id float_image_view_id and differs from
      // the field name floatImageView. Search by the id when tracing this error.
      id = R.id.float_image_view_id;
      ImageWithDelete floatImageView = rootView.findViewById(id);
      if (floatImageView == null) {
        missingName = "floatImageViewId";
        break missingId;
      }

      id = R.id.home_loading_progress;
      FrameLayout homeLoadingProgress = rootView.findViewById(id);
      if (homeLoadingProgress == null) {
        missingName = "homeLoadingProgress";
        break missingId;
      }

      id = R.id.home_tab;
      TabLayout homeTab = rootView.findViewById(id);
      if (homeTab == null) {
        missingName = "homeTab";
        break missingId;
      }

      id = R.id.home_viewpager;
      ZYViewPager homeViewpager = rootView.findViewById(id);
      if (homeViewpager == null) {
        missingName = "homeViewpager";
        break missingId;
      }

      id = R.id.homepage_layout;
      FrameLayout homepageLayout = rootView.findViewById(id);
      if (homepageLayout == null) {
        missingName = "homepageLayout";
        break missingId;
      }

      id = R.id.iv_float_limit_close;
      ImageView ivFloatLimitClose = rootView.findViewById(id);
      if (ivFloatLimitClose == null) {
        missingName = "ivFloatLimitClose";
        break missingId;
      }

      id = R.id.iv_float_limit_tag;
      ImageView ivFloatLimitTag = rootView.findViewById(id);
      if (ivFloatLimitTag == null) {
        missingName = "ivFloatLimitTag";
        break missingId;
      }

      id = R.id.iv_limit_ball_bg;
      ImageView ivLimitBallBg = rootView.findViewById(id);
      if (ivLimitBallBg == null) {
        missingName = "ivLimitBallBg";
        break missingId;
      }

      id = R.id.iv_limit_float_countdown;
      TextView ivLimitFloatCountdown = rootView.findViewById(id);
      if (ivLimitFloatCountdown == null) {
        missingName = "ivLimitFloatCountdown";
        break missingId;
      }

      id = R.id.iv_retain_float_close;
      ImageView ivRetainFloatClose = rootView.findViewById(id);
      if (ivRetainFloatClose == null) {
        missingName = "ivRetainFloatClose";
        break missingId;
      }

      id = R.id.iv_retain_float_countdown;
      TextView ivRetainFloatCountdown = rootView.findViewById(id);
      if (ivRetainFloatCountdown == null) {
        missingName = "ivRetainFloatCountdown";
        break missingId;
      }

      id = R.id.iv_retain_float_text;
      TextView ivRetainFloatText = rootView.findViewById(id);
      if (ivRetainFloatText == null) {
        missingName = "ivRetainFloatText";
        break missingId;
      }

      id = R.id.layout_limit_float_view;
      FrameLayout layoutLimitFloatView = rootView.findViewById(id);
      if (layoutLimitFloatView == null) {
        missingName = "layoutLimitFloatView";
        break missingId;
      }

      id = R.id.layout_retain_float_view;
      FrameLayout layoutRetainFloatView = rootView.findViewById(id);
      if (layoutRetainFloatView == null) {
        missingName = "layoutRetainFloatView";
        break missingId;
      }

      id = R.id.layout_welfare_enter;
      RelativeLayout layoutWelfareEnter = rootView.findViewById(id);
      if (layoutWelfareEnter == null) {
        missingName = "layoutWelfareEnter";
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        missingName = "mdProgress";
        break missingId;
      }

      id = R.id.new_user_top_shadow;
      LinearLayout newUserTopShadow = rootView.findViewById(id);
      if (newUserTopShadow == null) {
        missingName = "newUserTopShadow";
        break missingId;
      }

      id = R.id.newbie_id;
      LinearLayoutCompat newbieId = rootView.findViewById(id);
      if (newbieId == null) {
        missingName = "newbieId";
        break missingId;
      }

      id = R.id.newbie_txt_id;
      AppCompatTextView newbieTxtId = rootView.findViewById(id);
      if (newbieTxtId == null) {
        missingName = "newbieTxtId";
        break missingId;
      }

      id = R.id.page_root_view;
      CoordinatorLayout pageRootView = rootView.findViewById(id);
      if (pageRootView == null) {
        missingName = "pageRootView";
        break missingId;
      }

      id = R.id.rl_store_vip_enter;
      RelativeLayout rlStoreVipEnter = rootView.findViewById(id);
      if (rlStoreVipEnter == null) {
        missingName = "rlStoreVipEnter";
        break missingId;
      }

      id = R.id.store_chat_write_fab;
      FloatingActionButton storeChatWriteFab = rootView.findViewById(id);
      if (storeChatWriteFab == null) {
        missingName = "storeChatWriteFab";
        break missingId;
      }

      // Binding expects the stub not yet inflated, because ViewStub.inflate takes the stub out of
      // its parent.
      id = R.id.store_loading_error;
      ViewStub storeLoadingError = rootView.findViewById(id);
      if (storeLoadingError == null) {
        missingName = "storeLoadingError";
        break missingId;
      }

      id = R.id.tv_enter_voucher;
      TextView tvEnterVoucher = rootView.findViewById(id);
      if (tvEnterVoucher == null) {
        missingName = "tvEnterVoucher";
        break missingId;
      }

      id = R.id.tv_limit_float_text_top;
      TextView tvLimitFloatTextTop = rootView.findViewById(id);
      if (tvLimitFloatTextTop == null) {
        missingName = "tvLimitFloatTextTop";
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        missingName = "tvSearch";
        break missingId;
      }

      id = R.id.tv_store_vip_price;
      TextView tvStoreVipPrice = rootView.findViewById(id);
      if (tvStoreVipPrice == null) {
        missingName = "tvStoreVipPrice";
        break missingId;
      }

      id = R.id.v_tab_mask;
      View vTabMask = rootView.findViewById(id);
      if (vTabMask == null) {
        missingName = "vTabMask";
        break missingId;
      }

      // All lookups have succeeded at this point. The cast is the last check and throws
      // ClassCastException if the root passed to bind is not a FrameLayout.
      return new StoreHomepageLayoutBinding((FrameLayout) rootView, bottomeLine, buttomLayout,
          cashInvitationFloatingView, dollarImg, floatImageView, homeLoadingProgress, homeTab,
          homeViewpager, homepageLayout, ivFloatLimitClose, ivFloatLimitTag, ivLimitBallBg,
          ivLimitFloatCountdown, ivRetainFloatClose, ivRetainFloatCountdown, ivRetainFloatText,
          layoutLimitFloatView, layoutRetainFloatView, layoutWelfareEnter, mdProgress,
          newUserTopShadow, newbieId, newbieTxtId, pageRootView, rlStoreVipEnter,
          storeChatWriteFab, storeLoadingError, tvEnterVoucher, tvLimitFloatTextTop, tvSearch,
          tvStoreVipPrice, vTabMask);
    }
    // Reached only through a break, so missingName is always set here. Despite the message text,
    // it carries the binding name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
