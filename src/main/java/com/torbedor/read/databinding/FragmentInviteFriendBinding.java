/*
 * Binds the fragment_invite_friend layout to a holder of its root ConstraintLayout and 42 child
 * views: a MaterialButton, image and text views, a MarqueeView, a NestedScrollView, a TabLayout, a
 * ViewPager2 and several plain Views. inflate builds the tree and passes its root to bind. bind
 * looks up every child by id, one after another, and either builds the binding through the
 * constructor or throws naming the first absent view. Fields, constructor parameters and lookups
 * all follow one order, the field names sorted as strings, so imageView10 precedes imageView2.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.MarqueeView;

public final class FragmentInviteFriendBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the inflated root to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only MaterialButton in the binding; its lookup throws ClassCastException if btn_invite
   * names some other view type.
   */
  @NonNull
  public final MaterialButton btnInvite;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView; bind finds it like any
   * other child.
   */
  @NonNull
  public final ConstraintLayout clRect;

  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRectDecor;

  @NonNull
  public final AppCompatImageView ivRedPack1;

  @NonNull
  public final AppCompatImageView ivRedPack2;

  @NonNull
  public final AppCompatImageView ivRedPack3;

  /**
   * The project's own MarqueeView type; a view of an unrelated type under this id fails at the
   * lookup's assignment with ClassCastException.
   */
  @NonNull
  public final MarqueeView marquee;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView tvCopyLink;

  @NonNull
  public final AppCompatTextView tvFacebook;

  @NonNull
  public final AppCompatTextView tvGotVouchers;

  @NonNull
  public final AppCompatTextView tvInvitedPeople;

  @NonNull
  public final AppCompatTextView tvLabelPeople;

  @NonNull
  public final AppCompatTextView tvLabelVouchers;

  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final AppCompatTextView tvRewardNum1;

  @NonNull
  public final AppCompatTextView tvRewardNum2;

  @NonNull
  public final AppCompatTextView tvRewardNum3;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewAll;

  @NonNull
  public final AppCompatTextView tvWhatsapp;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vRect1;

  @NonNull
  public final View vRect2;

  @NonNull
  public final View vRect3;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentInviteFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnInvite, @NonNull ConstraintLayout clRect,
      @NonNull AppCompatImageView imageView10, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView5,
      @NonNull AppCompatImageView imageView6, @NonNull AppCompatImageView imageView9,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivRectDecor,
      @NonNull AppCompatImageView ivRedPack1, @NonNull AppCompatImageView ivRedPack2,
      @NonNull AppCompatImageView ivRedPack3, @NonNull MarqueeView marquee,
      @NonNull NestedScrollView nsvContainer, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8,
      @NonNull AppCompatTextView tvCopyLink, @NonNull AppCompatTextView tvFacebook,
      @NonNull AppCompatTextView tvGotVouchers, @NonNull AppCompatTextView tvInvitedPeople,
      @NonNull AppCompatTextView tvLabelPeople, @NonNull AppCompatTextView tvLabelVouchers,
      @NonNull TextView tvNetError, @NonNull AppCompatTextView tvRewardNum1,
      @NonNull AppCompatTextView tvRewardNum2, @NonNull AppCompatTextView tvRewardNum3,
      @NonNull AppCompatTextView tvRule, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewAll, @NonNull AppCompatTextView tvWhatsapp,
      @NonNull View vLine, @NonNull View vMask, @NonNull View vRect1, @NonNull View vRect2,
      @NonNull View vRect3, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.clRect = clRect;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView9 = imageView9;
    this.ivBack = ivBack;
    this.ivRectDecor = ivRectDecor;
    this.ivRedPack1 = ivRedPack1;
    this.ivRedPack2 = ivRedPack2;
    this.ivRedPack3 = ivRedPack3;
    this.marquee = marquee;
    this.nsvContainer = nsvContainer;
    this.tabLayout = tabLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvCopyLink = tvCopyLink;
    this.tvFacebook = tvFacebook;
    this.tvGotVouchers = tvGotVouchers;
    this.tvInvitedPeople = tvInvitedPeople;
    this.tvLabelPeople = tvLabelPeople;
    this.tvLabelVouchers = tvLabelVouchers;
    this.tvNetError = tvNetError;
    this.tvRewardNum1 = tvRewardNum1;
    this.tvRewardNum2 = tvRewardNum2;
    this.tvRewardNum3 = tvRewardNum3;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.tvWhatsapp = tvWhatsapp;
    this.vLine = vLine;
    this.vMask = vMask;
    this.vRect1 = vRect1;
    this.vRect2 = vRect2;
    this.vRect3 = vRect3;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is always the layout root, not parent. A
    // given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it. The root is
    // added after inflation and before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks out of this block to the throw below, leaving missingId at the name
    // set just before it. With both textView5 and tvRule missing, the message names textView5,
    // because textView5 is looked up first.
    missingId: {
      missingId = "btnInvite";
      // findViewById searches rootView and all its descendants, so views inside clRect or
      // nsvContainer are found from the root. Where ids are duplicated, the first match found is
      // bound.
      MaterialButton btnInvite = rootView.findViewById(R.id.btn_invite);
      if (btnInvite == null) {
        break missingId;
      }

      missingId = "clRect";
      // clRect is looked up as a ConstraintLayout, but the views after it are still searched from
      // rootView, not from clRect.
      ConstraintLayout clRect = rootView.findViewById(R.id.cl_rect);
      if (clRect == null) {
        break missingId;
      }

      missingId = "imageView10";
      // The six imageView lookups run in string order of their names, which puts imageView10
      // before imageView2. Reordering them changes only which name a failure reports.
      AppCompatImageView imageView10 = rootView.findViewById(R.id.imageView10);
      if (imageView10 == null) {
        break missingId;
      }

      missingId = "imageView2";
      AppCompatImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingId = "imageView3";
      AppCompatImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "imageView5";
      AppCompatImageView imageView5 = rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      missingId = "imageView6";
      AppCompatImageView imageView6 = rootView.findViewById(R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      missingId = "imageView9";
      AppCompatImageView imageView9 = rootView.findViewById(R.id.imageView9);
      if (imageView9 == null) {
        break missingId;
      }

      missingId = "ivBack";
      // ivBack, nsvContainer, tabLayout, tvNetError, tvTitle and viewPager2 resolve ids from
      // com.torbedor.read.storyaholic.R. All other ids come from com.torbedor.read.R, so moving
      // one of these ids means changing the class named in its lookup.
      AppCompatImageView ivBack = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivRectDecor";
      AppCompatImageView ivRectDecor = rootView.findViewById(R.id.iv_rect_decor);
      if (ivRectDecor == null) {
        break missingId;
      }

      missingId = "ivRedPack1";
      // Each ivRedPack field pairs its numeric suffix with the same number in its id, ivRedPack1
      // with iv_red_pack_1 and so on. Renaming an id in the layout means renaming its R.id
      // reference here too, or this file no longer compiles.
      AppCompatImageView ivRedPack1 = rootView.findViewById(R.id.iv_red_pack_1);
      if (ivRedPack1 == null) {
        break missingId;
      }

      missingId = "ivRedPack2";
      AppCompatImageView ivRedPack2 = rootView.findViewById(R.id.iv_red_pack_2);
      if (ivRedPack2 == null) {
        break missingId;
      }

      missingId = "ivRedPack3";
      AppCompatImageView ivRedPack3 = rootView.findViewById(R.id.iv_red_pack_3);
      if (ivRedPack3 == null) {
        break missingId;
      }

      missingId = "marquee";
      // The id comes from com.torbedor.read.R, while MarqueeView sits in
      // com.torbedor.read.kt.view; the view's package and the id's resource class are independent.
      MarqueeView marquee = rootView.findViewById(R.id.marquee);
      if (marquee == null) {
        break missingId;
      }

      missingId = "nsvContainer";
      NestedScrollView nsvContainer = rootView.findViewById(com.torbedor.read.storyaholic.R.id.nsv_container);
      if (nsvContainer == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "textView3";
      // textView3 to textView8 resolve from com.torbedor.read.R and are assigned to
      // AppCompatTextView. A view under these ids that is not assignable to that type throws
      // ClassCastException at the assignment.
      AppCompatTextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "textView4";
      AppCompatTextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "textView5";
      AppCompatTextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "textView6";
      AppCompatTextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      missingId = "textView7";
      AppCompatTextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      missingId = "textView8";
      AppCompatTextView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      missingId = "tvCopyLink";
      // tvCopyLink through tvLabelVouchers run before tvNetError, so a missing tvFacebook is
      // reported even when tvNetError is also absent.
      AppCompatTextView tvCopyLink = rootView.findViewById(R.id.tv_copy_link);
      if (tvCopyLink == null) {
        break missingId;
      }

      missingId = "tvFacebook";
      AppCompatTextView tvFacebook = rootView.findViewById(R.id.tv_facebook);
      if (tvFacebook == null) {
        break missingId;
      }

      missingId = "tvGotVouchers";
      AppCompatTextView tvGotVouchers = rootView.findViewById(R.id.tv_got_vouchers);
      if (tvGotVouchers == null) {
        break missingId;
      }

      missingId = "tvInvitedPeople";
      AppCompatTextView tvInvitedPeople = rootView.findViewById(R.id.tv_invited_people);
      if (tvInvitedPeople == null) {
        break missingId;
      }

      missingId = "tvLabelPeople";
      AppCompatTextView tvLabelPeople = rootView.findViewById(R.id.tv_label_people);
      if (tvLabelPeople == null) {
        break missingId;
      }

      missingId = "tvLabelVouchers";
      AppCompatTextView tvLabelVouchers = rootView.findViewById(R.id.tv_label_vouchers);
      if (tvLabelVouchers == null) {
        break missingId;
      }

      missingId = "tvNetError";
      // Assigned to a plain TextView, so this lookup does not need the AppCompat subtype that the
      // neighbouring text lookups require.
      TextView tvNetError = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_net_error);
      if (tvNetError == null) {
        break missingId;
      }

      missingId = "tvRewardNum1";
      // If only tv_reward_num_2 is absent, tvRewardNum1 passes, missingId becomes "tvRewardNum2",
      // and the throw reports that name.
      AppCompatTextView tvRewardNum1 = rootView.findViewById(R.id.tv_reward_num_1);
      if (tvRewardNum1 == null) {
        break missingId;
      }

      missingId = "tvRewardNum2";
      AppCompatTextView tvRewardNum2 = rootView.findViewById(R.id.tv_reward_num_2);
      if (tvRewardNum2 == null) {
        break missingId;
      }

      missingId = "tvRewardNum3";
      AppCompatTextView tvRewardNum3 = rootView.findViewById(R.id.tv_reward_num_3);
      if (tvRewardNum3 == null) {
        break missingId;
      }

      missingId = "tvRule";
      AppCompatTextView tvRule = rootView.findViewById(R.id.tv_rule);
      if (tvRule == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvViewAll";
      // tvViewAll follows tvTitle in string order. The storyaholic lookups are placed among the
      // com.torbedor.read.R ones by that same name order.
      AppCompatTextView tvViewAll = rootView.findViewById(R.id.tv_view_all);
      if (tvViewAll == null) {
        break missingId;
      }

      missingId = "tvWhatsapp";
      AppCompatTextView tvWhatsapp = rootView.findViewById(R.id.tv_whatsapp);
      if (tvWhatsapp == null) {
        break missingId;
      }

      missingId = "vLine";
      // vLine through vRect3 are declared View, so these five checks pass for any kind of view
      // carrying the id.
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      missingId = "vMask";
      View vMask = rootView.findViewById(R.id.v_mask);
      if (vMask == null) {
        break missingId;
      }

      missingId = "vRect1";
      View vRect1 = rootView.findViewById(R.id.v_rect_1);
      if (vRect1 == null) {
        break missingId;
      }

      missingId = "vRect2";
      View vRect2 = rootView.findViewById(R.id.v_rect_2);
      if (vRect2 == null) {
        break missingId;
      }

      missingId = "vRect3";
      View vRect3 = rootView.findViewById(R.id.v_rect_3);
      if (vRect3 == null) {
        break missingId;
      }

      missingId = "viewPager2";
      // viewPager2 is the last check, so reaching the return means all 42 lookups found a view.
      ViewPager2 viewPager2 = rootView.findViewById(com.torbedor.read.storyaholic.R.id.view_pager2);
      if (viewPager2 == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, so swapping two AppCompatTextViews would still compile and bind
      // the wrong view to a field.
      return new FragmentInviteFriendBinding((ConstraintLayout) rootView, btnInvite, clRect,
          imageView10, imageView2, imageView3, imageView5, imageView6, imageView9, ivBack,
          ivRectDecor, ivRedPack1, ivRedPack2, ivRedPack3, marquee, nsvContainer, tabLayout,
          textView3, textView4, textView5, textView6, textView7, textView8, tvCopyLink, tvFacebook,
          tvGotVouchers, tvInvitedPeople, tvLabelPeople, tvLabelVouchers, tvNetError, tvRewardNum1,
          tvRewardNum2, tvRewardNum3, tvRule, tvTitle, tvViewAll, tvWhatsapp, vLine, vMask, vRect1,
          vRect2, vRect3, viewPager2);
    }
    // The field name is appended to the message, giving "Missing required view with ID: vMask"
    // when v_mask is not in the tree. No partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
