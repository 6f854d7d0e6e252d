/*
 * Binds the home user-center layout to typed view references so other code can reach its widgets
 * without looking each one up. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing root to bind. Both paths end in bind, which looks up every required
 * view by resource ID in a fixed order and stops at the first one that is absent. If all are
 * present, bind passes them to the constructor. The constructor only copies its arguments into
 * final fields, so each instance is fixed once built and is never re-bound.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

/**
 * Keeps one final reference per view in the layout. The null checks in bind mean an instance built
 * by bind never holds a null reference. Nothing is looked up again after construction, so a view
 * removed from the hierarchy later stays referenced here.
 */
public final class HomeUserCenterLayoutBinding implements ViewBinding {

    /**
     * The same object that bind received as rootView, cast to LinearLayout. getRoot returns it.
     */
    @NonNull
    public final LinearLayout root;
    /**
     * Bound from R.id.cl_invite_new_users. The ID name and the field name differ, so a search for
     * one will not find the other.
     */
    @NonNull
    public final ConstraintLayout inviteNewUsersLayout;
    /**
     * Bound from R.id.float_image_view_id as the project's ImageWithDelete view type.
     */
    @NonNull
    public final ImageWithDelete floatImageView;
    @NonNull
    public final AppCompatTextView foundFacebook;
    @NonNull
    public final AppCompatTextView foundGift;
    @NonNull
    public final AppCompatTextView foundShare;
    /**
     * Bound from R.id.found_sign as DotLabelTextView. The neighbouring found_* fields are plain
     * AppCompatTextView, so code that treats the four alike must allow for this type.
     */
    @NonNull
    public final DotLabelTextView foundSign;
    /**
     * Bound from R.id.iv_copy.
     */
    @NonNull
    public final ImageView copyIcon;
    /**
     * Bound from R.id.iv_first.
     */
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView inviteColumnArrow;
    @NonNull
    public final AppCompatImageView myIconInviteUser;
    @NonNull
    public final ImageView vipMineStar;
    /**
     * Bound from R.id.layout_activie. A failed lookup reports the name "layoutActivie", not this
     * field name.
     */
    @NonNull
    public final LinearLayout activeLayout;
    @NonNull
    public final LinearLayout copyLayout;
    @NonNull
    public final LinearLayout copyClickLayout;
    @NonNull
    public final LinearLayout loginTipsLayout;
    @NonNull
    public final LinearLayout vipSubscribeOverdueLayout;
    /**
     * Bound from R.id.layout_vip_subscribed as a FrameLayout, while vipTopLayout,
     * vipUnsubscribeLayout and vipSubscribeOverdueLayout are LinearLayouts.
     */
    @NonNull
    public final FrameLayout vipSubscribedLayout;
    @NonNull
    public final LinearLayout vipTopLayout;
    @NonNull
    public final LinearLayout vipUnsubscribeLayout;
    /**
     * Bound from R.id.layout_vip_unsubscribe_fl_root, a FrameLayout distinct from
     * vipUnsubscribeLayout.
     */
    @NonNull
    public final FrameLayout vipUnsubscribeRoot;
    @NonNull
    public final ImageView loginArrow;
    @NonNull
    public final ImageView loginGiftLogo;
    @NonNull
    public final RelativeLayout loginGuidePanel;
    @NonNull
    public final AppCompatTextView loginGuideTitle;
    /**
     * Bound from R.id.mine_vip_right_recycleview as ZYHorRecyclerView.
     */
    @NonNull
    public final ZYHorRecyclerView mineVipRightRecycler;
    @NonNull
    public final AppCompatTextView newbieTip;
    @NonNull
    public final AppCompatTextView paymentTypeId;
    /**
     * Bound from R.id.person_login. It is a Button, unlike vipLoginButton, which is held only as a
     * TextView.
     */
    @NonNull
    public final Button personLoginButton;
    /**
     * Bound from R.id.recharege_lottie_anim. The ID keeps that spelling, and the field name does
     * not.
     */
    @NonNull
    public final LottieAnimationView rechargeLottieAnim;
    /**
     * Bound from R.id.subscribe_card_container as a plain RecyclerView, so any layout manager or
     * adapter must be set by whoever uses it.
     */
    @NonNull
    public final RecyclerView subscribeCardContainer;
    @NonNull
    public final TextView activatedExpiresOn;
    @NonNull
    public final AppCompatTextView invitationPrize;
    @NonNull
    public final TextView mineVipTitle;
    @NonNull
    public final AppCompatTextView myFillInvitationCode;
    @NonNull
    public final AppCompatTextView myInviteUser;
    /**
     * Bound from R.id.tv_order_btn and typed as TextView, so only TextView methods are reachable
     * without a cast.
     */
    @NonNull
    public final TextView orderBtn;
    /**
     * Bound from R.id.tv_recharege_first.
     */
    @NonNull
    public final TextView rechargeFirst;
    /**
     * Bound from R.id.tv_recharege_name.
     */
    @NonNull
    public final TextView rechargeName;
    @NonNull
    public final TextView vipStatus;
    @NonNull
    public final AppCompatTextView writeStory;
    @NonNull
    public final AppCompatTextView userCenterConsumeHistory;
    @NonNull
    public final LinearLayout userCenterHeadContent;
    @NonNull
    public final AppCompatTextView userCenterHelpLayout;
    @NonNull
    public final AppCompatTextView userCenterMessageCenter;
    @NonNull
    public final LinearLayout userCenterMyAccountLayout;
    /**
     * One of two SlideAccountView fields. This one comes from R.id.user_center_my_avatar, and the
     * other from R.id.user_vip_center_my_avatar.
     */
    @NonNull
    public final SlideAccountView userCenterMyAvatar;
    @NonNull
    public final AppCompatTextView userCenterMyBooksLayout;
    /**
     * Bound from R.id.user_center_recharge_item as a MaterialButton.
     */
    @NonNull
    public final MaterialButton userCenterRechargeItem;
    @NonNull
    public final AppCompatTextView userCenterSetting;
    @NonNull
    public final TextView userCoinNum;
    @NonNull
    public final LinearLayout userNameLayout;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView userNameTips;
    @NonNull
    public final LinearLayout userVipCenterHeadContent;
    /**
     * Bound from R.id.user_vip_center_my_avatar. A failed lookup reports "userVipCenterMyAvatar",
     * not this field name.
     */
    @NonNull
    public final SlideAccountView userVipCenterAvatar;
    @NonNull
    public final LinearLayout userVipNameLayout;
    @NonNull
    public final TextView userVipNameText;
    @NonNull
    public final TextView userVoucherNum;
    /**
     * Bound from R.id.v_gift_line and typed as bare View, so it offers no text or image API.
     */
    @NonNull
    public final View giftLine;
    @NonNull
    public final TextView vipInvalidContent;
    /**
     * Bound from R.id.vip_login_btn.
     */
    @NonNull
    public final TextView vipLoginButton;

    public HomeUserCenterLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout inviteNewUsersLayout, @NonNull ImageWithDelete floatImageView,
            @NonNull AppCompatTextView foundFacebook, @NonNull AppCompatTextView foundGift,
            @NonNull AppCompatTextView foundShare, @NonNull DotLabelTextView foundSign,
            @NonNull ImageView copyIcon, @NonNull ImageView firstIcon,
            @NonNull ImageView inviteColumnArrow, @NonNull AppCompatImageView myIconInviteUser,
            @NonNull ImageView vipMineStar, @NonNull LinearLayout activeLayout,
            @NonNull LinearLayout copyLayout, @NonNull LinearLayout copyClickLayout,
            @NonNull LinearLayout loginTipsLayout, @NonNull LinearLayout vipSubscribeOverdueLayout,
            @NonNull FrameLayout vipSubscribedLayout, @NonNull LinearLayout vipTopLayout,
            @NonNull LinearLayout vipUnsubscribeLayout,
            @NonNull FrameLayout vipUnsubscribeRoot, @NonNull ImageView loginArrow,
            @NonNull ImageView loginGiftLogo, @NonNull RelativeLayout loginGuidePanel,
            @NonNull AppCompatTextView loginGuideTitle,
            @NonNull ZYHorRecyclerView mineVipRightRecycler, @NonNull AppCompatTextView newbieTip,
            @NonNull AppCompatTextView paymentTypeId, @NonNull Button personLoginButton,
            @NonNull LottieAnimationView rechargeLottieAnim,
            @NonNull RecyclerView subscribeCardContainer, @NonNull TextView activatedExpiresOn,
            @NonNull AppCompatTextView invitationPrize, @NonNull TextView mineVipTitle,
            @NonNull AppCompatTextView myFillInvitationCode,
            @NonNull AppCompatTextView myInviteUser, @NonNull TextView orderBtn,
            @NonNull TextView rechargeFirst, @NonNull TextView rechargeName,
            @NonNull TextView vipStatus, @NonNull AppCompatTextView writeStory,
            @NonNull AppCompatTextView userCenterConsumeHistory,
            @NonNull LinearLayout userCenterHeadContent,
            @NonNull AppCompatTextView userCenterHelpLayout,
            @NonNull AppCompatTextView userCenterMessageCenter,
            @NonNull LinearLayout userCenterMyAccountLayout,
            @NonNull SlideAccountView userCenterMyAvatar,
            @NonNull AppCompatTextView userCenterMyBooksLayout,
            @NonNull MaterialButton userCenterRechargeItem,
            @NonNull AppCompatTextView userCenterSetting, @NonNull TextView userCoinNum,
            @NonNull LinearLayout userNameLayout, @NonNull TextView userNameText,
            @NonNull TextView userNameTips, @NonNull LinearLayout userVipCenterHeadContent,
            @NonNull SlideAccountView userVipCenterAvatar,
            @NonNull LinearLayout userVipNameLayout, @NonNull TextView userVipNameText,
            @NonNull TextView userVoucherNum, @NonNull View giftLine,
            @NonNull TextView vipInvalidContent, @NonNull TextView vipLoginButton) {
        // The parameter is called rootView but lands in the field root, which getRoot returns.
        this.root = rootView;
        this.inviteNewUsersLayout = inviteNewUsersLayout;
        this.floatImageView = floatImageView;
        this.foundFacebook = foundFacebook;
        this.foundGift = foundGift;
        this.foundShare = foundShare;
        this.foundSign = foundSign;
        this.copyIcon = copyIcon;
        this.firstIcon = firstIcon;
        this.inviteColumnArrow = inviteColumnArrow;
        this.myIconInviteUser = myIconInviteUser;
        this.vipMineStar = vipMineStar;
        this.activeLayout = activeLayout;
        this.copyLayout = copyLayout;
        this.copyClickLayout = copyClickLayout;
        this.loginTipsLayout = loginTipsLayout;
        this.vipSubscribeOverdueLayout = vipSubscribeOverdueLayout;
        this.vipSubscribedLayout = vipSubscribedLayout;
        this.vipTopLayout = vipTopLayout;
        this.vipUnsubscribeLayout = vipUnsubscribeLayout;
        this.vipUnsubscribeRoot = vipUnsubscribeRoot;
        this.loginArrow = loginArrow;
        this.loginGiftLogo = loginGiftLogo;
        this.loginGuidePanel = loginGuidePanel;
        this.loginGuideTitle = loginGuideTitle;
        this.mineVipRightRecycler = mineVipRightRecycler;
        this.newbieTip = newbieTip;
        this.paymentTypeId = paymentTypeId;
        this.personLoginButton = personLoginButton;
        this.rechargeLottieAnim = rechargeLottieAnim;
        this.subscribeCardContainer = subscribeCardContainer;
        this.activatedExpiresOn = activatedExpiresOn;
        this.invitationPrize = invitationPrize;
        this.mineVipTitle = mineVipTitle;
        this.myFillInvitationCode = myFillInvitationCode;
        this.myInviteUser = myInviteUser;
        this.orderBtn = orderBtn;
        this.rechargeFirst = rechargeFirst;
        this.rechargeName = rechargeName;
        this.vipStatus = vipStatus;
        this.writeStory = writeStory;
        this.userCenterConsumeHistory = userCenterConsumeHistory;
        this.userCenterHeadContent = userCenterHeadContent;
        this.userCenterHelpLayout = userCenterHelpLayout;
        this.userCenterMessageCenter = userCenterMessageCenter;
        this.userCenterMyAccountLayout = userCenterMyAccountLayout;
        this.userCenterMyAvatar = userCenterMyAvatar;
        this.userCenterMyBooksLayout = userCenterMyBooksLayout;
        this.userCenterRechargeItem = userCenterRechargeItem;
        this.userCenterSetting = userCenterSetting;
        this.userCoinNum = userCoinNum;
        this.userNameLayout = userNameLayout;
        this.userNameText = userNameText;
        this.userNameTips = userNameTips;
        this.userVipCenterHeadContent = userVipCenterHeadContent;
        this.userVipCenterAvatar = userVipCenterAvatar;
        this.userVipNameLayout = userVipNameLayout;
        this.userVipNameText = userVipNameText;
        this.userVoucherNum = userVoucherNum;
        this.giftLine = giftLine;
        this.vipInvalidContent = vipInvalidContent;
        this.vipLoginButton = vipLoginButton;
    }

    /**
     * Satisfies ViewBinding. The return type is narrowed to LinearLayout so callers get the
     * concrete type without a cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attach. Layout parameters of the root are then not built
     * against any container, and the caller must add the returned root to a parent itself.
     */
    @NonNull
    public static HomeUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and then binds it. A parent may be given so the root's layout parameters
     * are resolved against that container. The root is added to the parent only when
     * attachToParent is true.
     */
    @NonNull
    public static HomeUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams from the
        // parent while returning the inflated layout itself rather than the parent. That matters
        // because bind needs the layout's own root.
        View root = inflater.inflate(R.layout.home_user_center_layout, parent, false);
        // Attaching is done here by addView, after inflation, so the same root object both joins
        // the parent and goes to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any view absent from the inflated layout surfaces here as the NullPointerException
        // thrown by bind.
        return bind(root);
    }

    /**
     * Resolves every required view under rootView in a fixed order and builds the binding. For
     * example, if the layout lacked R.id.found_gift, the lookups for cl_invite_new_users through
     * found_facebook would succeed. missingId would then be set to "foundGift", the lookup would
     * return null, the break would skip the rest, and the method would throw "Missing required
     * view with ID: foundGift". Only the first missing view is reported, and later IDs are never
     * looked up.
     */
    @NonNull
    public static HomeUserCenterLayoutBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing, used in the exception message.
        String missingId;
        // A labeled block rather than a loop. Each break leaves the block with missingId still
        // naming the view just looked up. The only way to exit normally is the return at its end.
        missingId:
        {
            // The name is assigned before the lookup, so a break right after a null result reports
            // exactly this view.
            missingId = "clInviteNewUsers";
            // findViewById searches rootView and its descendants and returns null when no view has
            // the ID. A view that exists but has a different class throws ClassCastException at
            // this assignment instead of reaching the null check.
            ConstraintLayout inviteNewUsersLayout = rootView.findViewById(R.id.cl_invite_new_users);
            if (inviteNewUsersLayout == null) {
                break missingId;
            }

            missingId = "floatImageViewId";
            ImageWithDelete floatImageView = rootView.findViewById(R.id.float_image_view_id);
            if (floatImageView == null) {
                break missingId;
            }

            missingId = "foundFacebook";
            AppCompatTextView foundFacebook = rootView.findViewById(R.id.found_facebook);
            if (foundFacebook == null) {
                break missingId;
            }

            missingId = "foundGift";
            AppCompatTextView foundGift = rootView.findViewById(R.id.found_gift);
            if (foundGift == null) {
                break missingId;
            }

            missingId = "foundShare";
            AppCompatTextView foundShare = rootView.findViewById(R.id.found_share);
            if (foundShare == null) {
                break missingId;
            }

            missingId = "foundSign";
            DotLabelTextView foundSign = rootView.findViewById(R.id.found_sign);
            if (foundSign == null) {
                break missingId;
            }

            missingId = "ivCopy";
            ImageView copyIcon = rootView.findViewById(R.id.iv_copy);
            if (copyIcon == null) {
                break missingId;
            }

            missingId = "ivFirst";
            ImageView firstIcon = rootView.findViewById(R.id.iv_first);
            if (firstIcon == null) {
                break missingId;
            }

            missingId = "ivInviteColumnArrow";
            ImageView inviteColumnArrow = rootView.findViewById(R.id.iv_invite_column_arrow);
            if (inviteColumnArrow == null) {
                break missingId;
            }

            missingId = "ivMyIconInviteUser";
            AppCompatImageView myIconInviteUser = rootView.findViewById(R.id.iv_my_icon_invite_user);
            if (myIconInviteUser == null) {
                break missingId;
            }

            missingId = "ivVipMineStar";
            ImageView vipMineStar = rootView.findViewById(R.id.iv_vip_mine_star);
            if (vipMineStar == null) {
                break missingId;
            }

            // The reported name keeps the ID's spelling, "layoutActivie", rather than the field
            // name activeLayout.
            missingId = "layoutActivie";
            LinearLayout activeLayout = rootView.findViewById(R.id.layout_activie);
            if (activeLayout == null) {
                break missingId;
            }

            missingId = "layoutCopy";
            LinearLayout copyLayout = rootView.findViewById(R.id.layout_copy);
            if (copyLayout == null) {
                break missingId;
            }

            missingId = "layoutCopyClick";
            LinearLayout copyClickLayout = rootView.findViewById(R.id.layout_copy_click);
            if (copyClickLayout == null) {
                break missingId;
            }

            missingId = "layoutLoginTips";
            LinearLayout loginTipsLayout = rootView.findViewById(R.id.layout_login_tips);
            if (loginTipsLayout == null) {
                break missingId;
            }

            missingId = "layoutVipSubscribeOverdue";
            LinearLayout vipSubscribeOverdueLayout = rootView.findViewById(R.id.layout_vip_subscribe_overdue);
            if (vipSubscribeOverdueLayout == null) {
                break missingId;
            }

            missingId = "layoutVipSubscribed";
            FrameLayout vipSubscribedLayout = rootView.findViewById(R.id.layout_vip_subscribed);
            if (vipSubscribedLayout == null) {
                break missingId;
            }

            missingId = "layoutVipTop";
            LinearLayout vipTopLayout = rootView.findViewById(R.id.layout_vip_top);
            if (vipTopLayout == null) {
                break missingId;
            }

            missingId = "layoutVipUnsubscribe";
            LinearLayout vipUnsubscribeLayout = rootView.findViewById(R.id.layout_vip_unsubscribe);
            if (vipUnsubscribeLayout == null) {
                break missingId;
            }

            // This check and the vipUnsubscribeLayout check just above are separate. The layout
            // must contain both IDs even though they belong to the same unsubscribe area by name.
            missingId = "layoutVipUnsubscribeFlRoot";
            FrameLayout vipUnsubscribeRoot = rootView.findViewById(R.id.layout_vip_unsubscribe_fl_root);
            if (vipUnsubscribeRoot == null) {
                break missingId;
            }

            missingId = "loginArrow";
            ImageView loginArrow = rootView.findViewById(R.id.login_arrow);
            if (loginArrow == null) {
                break missingId;
            }

            missingId = "loginGiftLogo";
            ImageView loginGiftLogo = rootView.findViewById(R.id.login_gift_logo);
            if (loginGiftLogo == null) {
                break missingId;
            }

            missingId = "loginGuidePanel";
            RelativeLayout loginGuidePanel = rootView.findViewById(R.id.login_guide_panel);
            if (loginGuidePanel == null) {
                break missingId;
            }

            missingId = "loginGuideTitle";
            AppCompatTextView loginGuideTitle = rootView.findViewById(R.id.login_guide_title);
            if (loginGuideTitle == null) {
                break missingId;
            }

            // Reported as "mineVipRightRecycleview", matching the resource ID rather than the
            // field mineVipRightRecycler.
            missingId = "mineVipRightRecycleview";
            ZYHorRecyclerView mineVipRightRecycler = rootView.findViewById(R.id.mine_vip_right_recycleview);
            if (mineVipRightRecycler == null) {
                break missingId;
            }

            missingId = "newbieTip";
            AppCompatTextView newbieTip = rootView.findViewById(R.id.newbie_tip);
            if (newbieTip == null) {
                break missingId;
            }

            missingId = "paymentTypeId";
            AppCompatTextView paymentTypeId = rootView.findViewById(R.id.payment_type_id);
            if (paymentTypeId == null) {
                break missingId;
            }

            missingId = "personLogin";
            Button personLoginButton = rootView.findViewById(R.id.person_login);
            if (personLoginButton == null) {
                break missingId;
            }

            // Reported as "recharegeLottieAnim". A maintainer searching the error text should look
            // for that spelling in the layout file.
            missingId = "recharegeLottieAnim";
            LottieAnimationView rechargeLottieAnim = rootView.findViewById(R.id.recharege_lottie_anim);
            if (rechargeLottieAnim == null) {
                break missingId;
            }

            missingId = "subscribeCardContainer";
            RecyclerView subscribeCardContainer = rootView.findViewById(R.id.subscribe_card_container);
            if (subscribeCardContainer == null) {
                break missingId;
            }

            missingId = "tvActivatedExpiresOn";
            TextView activatedExpiresOn = rootView.findViewById(R.id.tv_activated_expires_on);
            if (activatedExpiresOn == null) {
                break missingId;
            }

            missingId = "tvInvitationPrize";
            AppCompatTextView invitationPrize = rootView.findViewById(R.id.tv_invitation_prize);
            if (invitationPrize == null) {
                break missingId;
            }

            missingId = "tvMineVipTitle";
            TextView mineVipTitle = rootView.findViewById(R.id.tv_mine_vip_title);
            if (mineVipTitle == null) {
                break missingId;
            }

            missingId = "tvMyFillInvitationCode";
            AppCompatTextView myFillInvitationCode = rootView.findViewById(R.id.tv_my_fill_invitation_code);
            if (myFillInvitationCode == null) {
                break missingId;
            }

            missingId = "tvMyInviteUser";
            AppCompatTextView myInviteUser = rootView.findViewById(R.id.tv_my_invite_user);
            if (myInviteUser == null) {
                break missingId;
            }

            missingId = "tvOrderBtn";
            TextView orderBtn = rootView.findViewById(R.id.tv_order_btn);
            if (orderBtn == null) {
                break missingId;
            }

            // The two recharge lookups report "tvRecharegeFirst" and "tvRecharegeName", matching
            // the IDs, while the fields drop the extra letter.
            missingId = "tvRecharegeFirst";
            TextView rechargeFirst = rootView.findViewById(R.id.tv_recharege_first);
            if (rechargeFirst == null) {
                break missingId;
            }

            missingId = "tvRecharegeName";
            TextView rechargeName = rootView.findViewById(R.id.tv_recharege_name);
            if (rechargeName == null) {
                break missingId;
            }

            missingId = "tvVipStatus";
            TextView vipStatus = rootView.findViewById(R.id.tv_vip_status);
            if (vipStatus == null) {
                break missingId;
            }

            missingId = "tvWriteStory";
            AppCompatTextView writeStory = rootView.findViewById(R.id.tv_write_story);
            if (writeStory == null) {
                break missingId;
            }

            missingId = "userCenterConsumeHistory";
            AppCompatTextView userCenterConsumeHistory = rootView.findViewById(R.id.user_center_consume_history);
            if (userCenterConsumeHistory == null) {
                break missingId;
            }

            missingId = "userCenterHeadContent";
            LinearLayout userCenterHeadContent = rootView.findViewById(R.id.user_center_head_content);
            if (userCenterHeadContent == null) {
                break missingId;
            }

            missingId = "userCenterHelpLayout";
            AppCompatTextView userCenterHelpLayout = rootView.findViewById(R.id.user_center_help_layout);
            if (userCenterHelpLayout == null) {
                break missingId;
            }

            missingId = "userCenterMessageCenter";
            AppCompatTextView userCenterMessageCenter = rootView.findViewById(R.id.user_center_message_center);
            if (userCenterMessageCenter == null) {
                break missingId;
            }

            missingId = "userCenterMyAccountLayout";
            LinearLayout userCenterMyAccountLayout = rootView.findViewById(R.id.user_center_my_account_layout);
            if (userCenterMyAccountLayout == null) {
                break missingId;
            }

            missingId = "userCenterMyAvatar";
            SlideAccountView userCenterMyAvatar = rootView.findViewById(R.id.user_center_my_avatar);
            if (userCenterMyAvatar == null) {
                break missingId;
            }

            missingId = "userCenterMyBooksLayout";
            AppCompatTextView userCenterMyBooksLayout = rootView.findViewById(R.id.user_center_my_books_layout);
            if (userCenterMyBooksLayout == null) {
                break missingId;
            }

            missingId = "userCenterRechargeItem";
            MaterialButton userCenterRechargeItem = rootView.findViewById(R.id.user_center_recharge_item);
            if (userCenterRechargeItem == null) {
                break missingId;
            }

            missingId = "userCenterSetting";
            AppCompatTextView userCenterSetting = rootView.findViewById(R.id.user_center_setting);
            if (userCenterSetting == null) {
                break missingId;
            }

            missingId = "userCoinNum";
            TextView userCoinNum = rootView.findViewById(R.id.user_coin_num);
            if (userCoinNum == null) {
                break missingId;
            }

            missingId = "userNameLayout";
            LinearLayout userNameLayout = rootView.findViewById(R.id.user_name_layout);
            if (userNameLayout == null) {
                break missingId;
            }

            missingId = "userNameText";
            TextView userNameText = rootView.findViewById(R.id.user_name_text);
            if (userNameText == null) {
                break missingId;
            }

            missingId = "userNameTips";
            TextView userNameTips = rootView.findViewById(R.id.user_name_tips);
            if (userNameTips == null) {
                break missingId;
            }

            missingId = "userVipCenterHeadContent";
            LinearLayout userVipCenterHeadContent = rootView.findViewById(R.id.user_vip_center_head_content);
            if (userVipCenterHeadContent == null) {
                break missingId;
            }

            // Reported as "userVipCenterMyAvatar", while the field is userVipCenterAvatar.
            missingId = "userVipCenterMyAvatar";
            SlideAccountView userVipCenterAvatar = rootView.findViewById(R.id.user_vip_center_my_avatar);
            if (userVipCenterAvatar == null) {
                break missingId;
            }

            missingId = "userVipNameLayout";
            LinearLayout userVipNameLayout = rootView.findViewById(R.id.user_vip_name_layout);
            if (userVipNameLayout == null) {
                break missingId;
            }

            missingId = "userVipNameText";
            TextView userVipNameText = rootView.findViewById(R.id.user_vip_name_text);
            if (userVipNameText == null) {
                break missingId;
            }

            missingId = "userVoucherNum";
            TextView userVoucherNum = rootView.findViewById(R.id.user_voucher_num);
            if (userVoucherNum == null) {
                break missingId;
            }

            // Typed as plain View, so any widget class with this ID satisfies the lookup. Only its
            // absence is caught.
            missingId = "vGiftLine";
            View giftLine = rootView.findViewById(R.id.v_gift_line);
            if (giftLine == null) {
                break missingId;
            }

            missingId = "vipInvalidContent";
            TextView vipInvalidContent = rootView.findViewById(R.id.vip_invalid_content);
            if (vipInvalidContent == null) {
                break missingId;
            }

            // This is the last required lookup. Passing it means every one of the sixty-one views
            // below the root was found.
            missingId = "vipLoginBtn";
            TextView vipLoginButton = rootView.findViewById(R.id.vip_login_btn);
            if (vipLoginButton == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout. Any other root throws
            // ClassCastException here, after all child lookups have already succeeded. The
            // argument order must match the constructor's parameter order exactly.
            return new HomeUserCenterLayoutBinding((LinearLayout) rootView, inviteNewUsersLayout,
                    floatImageView, foundFacebook, foundGift, foundShare, foundSign, copyIcon,
                    firstIcon, inviteColumnArrow, myIconInviteUser, vipMineStar, activeLayout,
                    copyLayout, copyClickLayout, loginTipsLayout, vipSubscribeOverdueLayout,
                    vipSubscribedLayout, vipTopLayout, vipUnsubscribeLayout, vipUnsubscribeRoot,
                    loginArrow, loginGiftLogo, loginGuidePanel, loginGuideTitle, mineVipRightRecycler,
                    newbieTip, paymentTypeId, personLoginButton, rechargeLottieAnim,
                    subscribeCardContainer, activatedExpiresOn, invitationPrize, mineVipTitle,
                    myFillInvitationCode, myInviteUser, orderBtn, rechargeFirst, rechargeName,
                    vipStatus, writeStory, userCenterConsumeHistory, userCenterHeadContent,
                    userCenterHelpLayout, userCenterMessageCenter, userCenterMyAccountLayout,
                    userCenterMyAvatar, userCenterMyBooksLayout, userCenterRechargeItem,
                    userCenterSetting, userCoinNum, userNameLayout, userNameText, userNameTips,
                    userVipCenterHeadContent, userVipCenterAvatar, userVipNameLayout,
                    userVipNameText, userVoucherNum, giftLine, vipInvalidContent, vipLoginButton);
        }
        // Reached only through a break, so missingId always holds the name of a view whose lookup
        // returned null. The exception type is NullPointerException rather than a checked
        // exception, so callers are not forced to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
