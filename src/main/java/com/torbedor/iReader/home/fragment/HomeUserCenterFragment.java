/*
 * Drives the account tab: the login or profile header, coin and voucher counts, the recharge
 * entry, the invitation rows and the VIP subscription cards. onCreateView inflates the binding. In
 * VIP-subscriber mode it then creates the subscribe-fee view model. It wires the views in
 * initViews and observes UserInfoViewModel, whose results pass through onUserInfoLoaded into the
 * card, voucher and report logic. onResume, onHiddenChanged, onVisibleChanged and the EventBus
 * subscribers re-run the same loaders, so each loader checks the login, guest and subscriber state
 * again itself. Fields such as userInfo, invitationEntry, retainTimer, subscribeTitle and
 * paypalAgreement carry state between these asynchronous callbacks.
 */
package com.torbedor.iReader.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ActivityRepository;
import api.NewUserRechargeRepository;
import api.RetainRepository;

import app.callback.PaymentActivityHelper;

import app.clock.ActivityStack;
import app.clock.NotificationPermission;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.ui.ActivityAccountAsset;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.account.vip.VipUnSubscribeRightAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.messageCenter.MessageCenterActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivityFillInvitationCode;
import com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.databinding.HomeUserCenterLayoutBinding;
import com.torbedor.read.kt.UserCenter.UserInfoViewModel;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.fragment.FragmentSubscription;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventCompleteTask;
import com.torbedor.read.kt.model.EventDotConfigReady;
import com.torbedor.read.kt.model.EventFristChargeHideFloat;
import com.torbedor.read.kt.model.EventHideRetainFloat;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.EventPlayAnimation;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;
import com.torbedor.read.kt.model.EventSwitchUserSucc;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.PkRightShow;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.VipInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.statistic.model.ClickMineBuyEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineInviteUserEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineItemEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineMoreEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineVipContent;
import com.torbedor.read.kt.statistic.model.EnterMineEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.GetMineVipBuyEventModel;
import com.torbedor.read.kt.statistic.model.GetMineVipContent;
import com.torbedor.read.kt.statistic.model.MineEnterWelfareHomeEventModel;
import com.torbedor.read.kt.statistic.model.MineTabEventModel;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;
import com.torbedor.read.kt.subscribe.ActivitySubscribe;
import com.torbedor.read.kt.subscribe.adapter.MyUnSubscribeItemDecoration;
import com.torbedor.read.kt.subscribe.adapter.MyUnSubscribeItemViewHorScrollAdapter;
import com.torbedor.read.kt.subscribe.adapter.SubscribeItemDecoration;
import com.torbedor.read.kt.subscribe.adapter.SubscribeItemViewHorScrollAdapter;
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip;
import com.torbedor.read.kt.subscribe.model.VipProductCashier;
import com.torbedor.read.kt.subscribe.model.VipProductCashierList;
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2;
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine;
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2;
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;

import app.bus.ReportHelper;

import quamevo.QuameVoManager;

import app.datastore.PayManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.launcher.CloudNavigator;

import app.home.listener.CopyUserNameListener;

import app.crypto.LocaleHelper;

import app.message.RedPointManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.popup.PopupManager;

import app.util2.RechargeLauncher;

import app.message2.ReminderConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import search.result.SearchUtils;

import app.slide.LinkConstants;

import app.stats.EventTracker;

import app.subscribe.SubscribePayFlow;
import app.subscribe.ThirdPayFlow;

import app.tabs.CustomTabsUtil;

import app.tracking.SensorDataHelper;

import vip.VipHelper;

/**
 * Handles clicks for every tappable row wired in initViews and dispatches on the view id. binding
 * and the view fields are assigned in onCreateView. Handlers that use them without a null check
 * depend on that having happened first.
 */
public class HomeUserCenterFragment extends BookStoreFragmentBase implements View.OnClickListener {

    // Tag of the payment-way dialog this page shows.
    public final String fragmentTag = "RechargeWayListDialogV2";
    /**
     * Assigned in onCreateView. Only some methods check it for null before use.
     */
    public HomeUserCenterLayoutBinding binding;
    public SlideAccountView avatarView;
    /**
     * Created in onCreate, so it exists before onCreateView observes its item LiveData.
     */
    public UserInfoViewModel userInfoViewModel;

    public static final String SUBSCRIBE_VIP_TAG = "SubscribeVip";
    /**
     * Stays null unless the app is in VIP-subscriber mode when initSubscribeFeeModel runs.
     * refreshSubscribeFee checks for null; the card and payment paths that use it are reached only
     * through that mode.
     */
    public SubscribeFeeViewModel subscribeFeeViewModel = null;
    public VipUnSubscribeRightAdapter unSubscribeRightAdapter;// 右侧权益卡适配器
    /**
     * The check-in row. Its dot is turned off whenever the home activity holds a dot config event,
     * and on every dot-config event.
     */
    public DotLabelTextView dotLabel;
    public HomeActivity homeActivity;
    /**
     * Holds the last successful invitation response, which onClick reads for both invitation rows.
     * A later failed or empty request hides the rows but leaves this field at its old value.
     */
    public InvitationEntry invitationEntry;
    /**
     * Set to true in onPause and never set back. From then on, every onResume reloads user info
     * and invitations.
     */
    public boolean isPaused = false;
    /**
     * Created by purchaseVip on first use and then reused. onEventPaypalAgreement passes the
     * agreement result back to this same flow, which started the payment.
     */
    public SubscribePayFlow paypalAgreement;
    public ImageWithDelete floatImageView;
    public TextView userNameText, coinNumText, voucherNumText;
    public LinearLayout userNameLayout, activityLayout;
    public Button loginButton;
    public MaterialButton rechargeItemButton;
    public TextView rechargeNameText, rechargeFirstText;
    public ImageView firstRechargeImage;
    public LottieAnimationView rechargeLottieView;
    /**
     * Creates the view model once, and only in VIP-subscriber mode. It observes three streams:
     * subscription info, the cashier product list and the selected recharge way. Since they arrive
     * separately, each observer reads the other values currently held by the view model and draws
     * only what is ready. The unsubscribe card and the payment line are drawn only while the user
     * is neither subscribed nor in renewal failure. This must run before initViews, which reads
     * the view model directly in the same mode.
     */
    private void initSubscribeFeeModel() {
        if (!APP.isVipSubscriber()) {
            return;
        }
        // The null check keeps the three observers from being registered a second time.
        if (subscribeFeeViewModel == null) {
            subscribeFeeViewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);
            subscribeFeeViewModel.getSubscribeInfoLiveData().observe(this, vipSubscribeInfo -> {
                if(null == vipSubscribeInfo){
                    return;
                }

                // The status header is drawn first. It hides the overdue, subscribed and
                // unsubscribe layouts, and the branches below may show them again.
                updateVipStatus(vipSubscribeInfo);

                // Subscribed users get the activated layout. Otherwise the payment way and the
                // card are drawn if their values have already arrived; if not, the other observers
                // draw them later.
                if (vipSubscribeInfo.isSubscribed()) {
                    showVipActivated(vipSubscribeInfo.getVip_info());
                } else if (!vipSubscribeInfo.isRenewalFailed()) {
                    RechargeWayWrapV2 rechargeWayWrapV2 = subscribeFeeViewModel.getRechargeWayValue();
                    if (rechargeWayWrapV2 != null) {
                        showPaymentMethod(rechargeWayWrapV2, subscribeFeeViewModel.getRechargeType());
                    }
                    List<VipProductCashierV2> cashierList = subscribeFeeViewModel.getCashierList();
                    if (cashierList != null) {
                        updateUnsubscribeCard(vipSubscribeInfo.isExpired(), subscribeFeeViewModel.getCashierList());
                    }
                }
            });
            subscribeFeeViewModel.getCashierListLiveData().observe(this, vipProductCashierV2s -> {
                VipSubscribeInfo vipSubscribeInfo = subscribeFeeViewModel.getSubscribeInfoValue();
                // A product list that arrives before the subscription info is ignored here. The
                // info observer picks it up from the view model once the info arrives.
                if (vipSubscribeInfo == null || vipSubscribeInfo.isSubscribed() || vipSubscribeInfo.isRenewalFailed()) {
                    return;
                }
                updateUnsubscribeCard(subscribeFeeViewModel.getSubscribeInfoValue().isExpired(), vipProductCashierV2s);
            });

            // A change of payment way redraws only the payment line, under the same state check as
            // the cashier observer.
            subscribeFeeViewModel.getRechargeWayLiveData().observe(this, rechargeWayWrapV2 -> {
                VipSubscribeInfo vipSubscribeInfo = subscribeFeeViewModel.getSubscribeInfoValue();
                if (vipSubscribeInfo == null || vipSubscribeInfo.isSubscribed() || vipSubscribeInfo.isRenewalFailed()) {
                    return;
                }
                if (rechargeWayWrapV2 == null) {
                    return;
                }
                showPaymentMethod(rechargeWayWrapV2, subscribeFeeViewModel.getRechargeType());
            });
        }
    }
    /**
     * Holds the title last shown on the VIP card, either the product title or the expiry text.
     * onClick sends it with the card click event when it is non-empty.
     */
    public String subscribeTitle = "";
    private void goToLogin() {
        LoginActivity.launchFromFragment(this, null);
    }
    /**
     * Sends one GetMineVipContent event for each VIP product shown, with its list index.
     * Subscribed products are sent flagged true when the user has any; otherwise the cashier
     * products are sent flagged false. Both onVisibleChanged and onUserInfoLoaded call this, and
     * each call reports again when both checks below pass.
     */
    private void reportVipProducts() {
        if (!pageVisible) {
            return;
        }
        // userInfo stays null until onUserInfoLoaded stores a result.
        if (userInfo == null) {
            return;
        }
        List<VipSubscriptionInfoInMine> subscribeList = userInfo.getVip_subscription_info();
        if (subscribeList != null && subscribeList.size() > 0) {
            for (int i = 0; i < subscribeList.size(); i++) {
                EventModel myEventModel = new GetMineVipContent(subscribeList.get(i).getProductId(), true, i);
                myEventModel.setEvent_time("" + ActivityStack.INSTANCE.getJniTimestamp());
                myEventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                EventTracker.trackEvent(myEventModel);
            }
        } else {
            // Reached only when there are no subscribed products. For example, three cashier
            // products produce three events with indices 0, 1 and 2.
            VipProductCashierList vipProductCashierList = userInfo.getVip_product_cashier_list();
            if (vipProductCashierList != null && vipProductCashierList.getList() != null) {
                List<VipProductCashier> unsubscribeList = vipProductCashierList.getList();
                if (unsubscribeList != null && unsubscribeList.size() > 0) {
                    for (int i = 0; i < unsubscribeList.size(); i++) {
                        EventModel myEventModel = new GetMineVipContent(unsubscribeList.get(i).getProductId(), false, i);
                        myEventModel.setEvent_time("" + ActivityStack.INSTANCE.getJniTimestamp());
                        myEventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                        EventTracker.trackEvent(myEventModel);
                    }
                }
            }
        }
    }
    /**
     * Set by the first-charge hide event. The next four-second check in onResume consumes it and
     * skips one rebuild of the recharge entry.
     */
    public boolean firstChargeHidden = false;
    /**
     * While NewUserRechargeRepository reports the offer active, shows the new-user tip with an
     * icon and the amount, using a dp_20 bottom margin and wrap-content height. Otherwise it
     * empties the tip and shrinks it to a dp_3 strip with a dp_12 margin. It returns early when
     * the fragment is detached, because the drawable and the dimensions need a context.
     */
    private void updateNewUserVoucher() {
        if(null == getContext()) return;
        if (NewUserRechargeRepository.Companion.isRechargeActive()) {
            // setCompoundDrawables draws the drawable at its own bounds, so the next line sets
            // them to a dp_16 square first.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.dollar_icon_with_color);
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_16), (int) getResources().getDimension(R.dimen.dp_16));
            binding.newbieTip.setCompoundDrawables(drawable, null, null, null);
            binding.newbieTip.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_6));
            binding.newbieTip.setText(String.format(APP.getString(R.string.new_user_ivouchers), NewUserRechargeRepository.Companion.getRechargeAmount()));

            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).bottomMargin = (int) getResources().getDimension(R.dimen.dp_20);
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
        } else {
            binding.newbieTip.setCompoundDrawables(null, null, null, null);
            binding.newbieTip.setText("");

            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).bottomMargin = (int) getResources().getDimension(R.dimen.dp_12);
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).height = (int) getResources().getDimension(R.dimen.dp_3);
        }
    }
    /**
     * Requests notification permission through NotificationPermission.request with argument 4. It
     * does this only if permission is not yet enabled, the user has a recharge voucher or voucher
     * amount above zero, the page is visible, and the host is an unfinished HomeActivity.
     */
    private void showVoucherDialog() {
        if (NotificationPermission.isEnabled()) {
            return;
        }
        if (userInfo == null || (userInfo.getRecharge_voucher() <= 0 && userInfo.getVoucher_amount() <= 0)) {
            return;
        }
        if (!pageVisible) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) activity;
                PopupManager popQueue = homeActivity.getPopupQueue();
                // If the popup queue is showing, or it reports canShow(5), the permission request
                // is skipped on this call.
                if (popQueue != null && (popQueue.isShowing() || popQueue.canShow(5))) {
                    return;
                }
                // The null third argument passes no callback, so nothing here reacts to the user's
                // answer.
                NotificationPermission.INSTANCE.request(activity, 4, null);
            }
        }
    }
    /**
     * In VIP-subscriber mode, shows the login tip and arrow and schedules message 90085 for 5000
     * ms later; handleMessage hides the tip on that message. Cancelling any pending 90085 first
     * means repeated calls restart the five-second window instead of queuing several messages.
     */
    private void showPromoTipDelayed() {
        if (APP.isVipSubscriber()) {
            binding.loginTipsLayout.setVisibility(View.VISIBLE);
            binding.loginArrow.setVisibility(View.VISIBLE);
            APP.cancelMessage(90085);
            APP.sendMessageDelay(90085, null, 5000L);
        }
    }
    /**
     * Only a logged-in account with bindings opens profile editing. Every other case goes to
     * login, including a logged-in account without bindings and a state where user info has not
     * loaded yet.
     */
    private void onUserInfoClick() {
        if (checkLoggedIn(false) && userInfo != null && userInfo.getHas_bindings()) {
            ActivityUserEdit.launch(getActivity());
            reportClick("我的个人信息");
        } else {
            goToLogin();
            reportClick("登录");
        }

    }
    /**
     * Shrinks the login panel to 47x48 dp, drops its background, and shows the user-name hint and
     * the copy controls. applyLoggedOutLayout below reverses each of these changes.
     */
    private void showLoggedInLayout() {
        binding.loginGuidePanel.setBackground(null);
        binding.loginGuidePanel.setLayoutParams(
                new LinearLayout.LayoutParams(
                        SearchUtils.dpToPxFloat(getContext(), 47.0F),
                        SearchUtils.dpToPxFloat(getContext(), 48.0F)
                )
        );
        binding.loginGuideTitle.setVisibility(View.GONE);
        binding.loginGiftLogo.setVisibility(View.GONE);
        binding.userNameTips.setVisibility(View.VISIBLE);
        binding.copyLayout.setVisibility(View.VISIBLE);
        binding.copyClickLayout.setVisibility(View.VISIBLE);
        binding.userNameText.setTextSize(20);
        binding.loginArrow.setImageResource(R.drawable.my_icon_arrow_r);
    }
    /**
     * Restores the guide background, a 154x48 dp panel, the guide title and gift logo, and 16 sp
     * name text, and hides the copy controls.
     */
    private void applyLoggedOutLayout() {
        binding.loginGuidePanel.setBackgroundResource(R.drawable.login_home_bg);
        binding.loginGuidePanel.setLayoutParams(
                new LinearLayout.LayoutParams(
                        SearchUtils.dpToPxFloat(getContext(), 154.0F),
                        SearchUtils.dpToPxFloat(getContext(), 48.0F)
                )
        );
        binding.loginGuideTitle.setVisibility(View.VISIBLE);
        binding.loginGiftLogo.setVisibility(View.VISIBLE);
        binding.userNameTips.setVisibility(View.GONE);
        binding.copyLayout.setVisibility(View.GONE);
        binding.copyClickLayout.setVisibility(View.GONE);
        binding.userNameText.setTextSize(16);
        binding.loginArrow.setImageResource(R.drawable.login_guide_arrow);
    }
    /**
     * Finds the views, wires the click listeners and picks the header for one of three modes: VIP
     * subscriber, guest or standard. It also draws the login state, the new-user tip and the
     * recharge entry, and schedules the retain-prize request.
     */
    private void initViews() {
        dotLabel = binding.foundSign;
        rechargeLottieView = (LottieAnimationView) findContentView(R.id.recharege_lottie_anim);
        rechargeItemButton = (MaterialButton) findContentView(R.id.user_center_recharge_item);
        activityLayout = (LinearLayout) findContentView(R.id.layout_activie);
        rechargeNameText = (TextView) findContentView(R.id.tv_recharege_name);
        rechargeFirstText = (TextView) findContentView(R.id.tv_recharege_first);
        firstRechargeImage = (ImageView) findContentView(R.id.iv_first);

        //登录按钮中的提示
        binding.loginGuideTitle.setText(Html.fromHtml(getString(R.string.login_guide_des)));

        loginButton = (Button) findContentView(R.id.person_login);
        userNameText = (TextView) findContentView(R.id.user_name_text);
        userNameLayout = (LinearLayout) findContentView(R.id.user_name_layout);
        TextView facebookView = (TextView) findContentView(R.id.found_facebook);

        // For saved languages with the in- prefix, the social row's icon and label are swapped.
        // Overseas builds hide the row regardless of language.
        if (LocaleHelper.getSavedLanguage().startsWith("in-")) {
            facebookView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_login_instagram, 0, R.drawable.user_arrow, 0);
            facebookView.setText(R.string.setting_account_ins);
        }

        if (APP.isOverseas()) {
            facebookView.setVisibility(View.GONE);
        }

        avatarView = (SlideAccountView) findContentView(R.id.user_center_my_avatar);
        coinNumText = (TextView) findContentView(R.id.user_coin_num);
        voucherNumText = (TextView) findContentView(R.id.user_voucher_num);

        findContentView(R.id.user_center_help_layout).setOnClickListener(this);
        findContentView(R.id.user_center_my_books_layout).setOnClickListener(this);
        binding.userCenterConsumeHistory.setOnClickListener(this);

        // Subscribers and guests never see consumption history. refreshLoginState applies the
        // guest rule again later for non-subscribers.
        if (APP.isVipSubscriber() || APP.isGuest()) {
            binding.userCenterConsumeHistory.setVisibility(View.GONE);
        }

        findContentView(R.id.user_center_my_account_layout).setOnClickListener(this);
        findContentView(R.id.found_share).setOnClickListener(this);
        facebookView.setOnClickListener(this);
        findContentView(R.id.user_center_recharge_item).setOnClickListener(this);
        findContentView(R.id.layout_activie).setOnClickListener(this);
        findContentView(R.id.user_center_message_center).setOnClickListener(this);
        findContentView(R.id.user_center_setting).setOnClickListener(this);
        dotLabel.setOnClickListener(this);
        findContentView(R.id.tv_write_story).setOnClickListener(this);

        View giftLayout = findContentView(R.id.found_gift);
        View lineView = findContentView(R.id.v_gift_line);
        if (!Util.isHuaweiChannel() && !LocaleHelper.getAppLanguage().startsWith("zh-")) {
            giftLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        giftLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        giftLayout.setOnClickListener(this);

        findContentView(R.id.user_center_head_content).setOnClickListener(this);
        findContentView(R.id.user_vip_center_head_content).setOnClickListener(this);
        findContentView(R.id.layout_login_tips).setOnClickListener(this);
        findContentView(R.id.layout_vip_unsubscribe).setOnClickListener(this);
        findContentView(R.id.layout_vip_subscribed).setOnClickListener(this);

        avatarView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        binding.inviteNewUsersLayout.setOnClickListener(this);
        // delete avatar file cache
        FILE.delete(PATH.md5CachePath(Account.getInstance().getUserAvatar()));
        // Depends on the login button, name views and avatar found above.
        refreshLoginState();

        floatImageView = (ImageWithDelete) findContentView(R.id.float_image_view_id);
        updateNewUserVoucher();
        updateRechargeEntry();
        // The delay before the retain-prize request depends on the payment source recorded
        // earlier. The source is cleared immediately so a later read does not reuse it.
        long delay = Util.getRetainDelay(PaymentActivityHelper.getInstance().getSource());
        PaymentActivityHelper.getInstance().setSource("");
        LOG.E("retain", "Util.getRetainDelay: $delay");
        APP.postDelayedTask(new Runnable() {
            @Override
            public void run() {
                loadRetainPrize();
            }
        }, delay);

        binding.myFillInvitationCode.setOnClickListener(this);
        binding.userCenterMyBooksLayout.setText(APP.getString(R.string.home_user_my_books));

        // Subscriber mode hides the standard header, top row, card strip and account row, and
        // shows the VIP header and the unsubscribe card root.
        if (APP.isVipSubscriber()) {
            binding.vipTopLayout.setVisibility(View.GONE);
            binding.userCenterHeadContent.setVisibility(View.GONE);
            binding.subscribeCardContainer.setVisibility(View.GONE);
            binding.userCenterMyAccountLayout.setVisibility(View.GONE);
            //订阅模式控件显示
            binding.vipUnsubscribeRoot.setVisibility(View.VISIBLE);
            binding.userVipCenterHeadContent.setVisibility(View.VISIBLE);
            // Non-null here, because initSubscribeFeeModel created it under the same mode check.
            VipSubscribeInfo subscribeInfo = subscribeFeeViewModel.getSubscribeInfoValue();
            if (subscribeInfo != null) {
                updateVipStatus(subscribeInfo);
                if (subscribeInfo.isSubscribed()) {
                    showVipActivated(subscribeInfo.getVip_info());
                } else if (!subscribeInfo.isRenewalFailed()) {
                    RechargeWayWrapV2 rechargeWayWrapV2 = subscribeFeeViewModel.getRechargeWayValue();
                    if (rechargeWayWrapV2 != null) {
                        showPaymentMethod(rechargeWayWrapV2, subscribeFeeViewModel.getRechargeType());
                    }
                    // If the way list is already loaded, the card is drawn from the cached cashier
                    // list. Otherwise products are requested for the current way with argument 2,
                    // and the cashier observer draws the card when they arrive.
                    if (subscribeFeeViewModel.getRechargeWayListValue() != null) {
                        updateUnsubscribeCard(subscribeInfo.isExpired(), subscribeFeeViewModel.getCashierList());
                    } else {
                        RechargeWayWrapV2 rechargeWayWrapV2Value = subscribeFeeViewModel.getRechargeWayValue();
                        subscribeFeeViewModel.loadProductList(rechargeWayWrapV2Value, 2, null, null);
                    }
                }
            } else {
                refreshSubscribeFee();
            }

        } else if (APP.isGuest()) {
            // Guests keep the standard header but lose the top row, the card strip and the account
            // row.
            binding.vipTopLayout.setVisibility(View.GONE);
            binding.userCenterHeadContent.setVisibility(View.VISIBLE);
            binding.subscribeCardContainer.setVisibility(View.GONE);
            binding.userCenterMyAccountLayout.setVisibility(View.GONE);
            binding.userVipCenterHeadContent.setVisibility(View.GONE);


        } else {
            // Standard mode shows the top row, standard header, card strip and account row, and
            // hides the VIP header.
            binding.vipTopLayout.setVisibility(View.VISIBLE);
            binding.userCenterHeadContent.setVisibility(View.VISIBLE);
            binding.subscribeCardContainer.setVisibility(View.VISIBLE);
            binding.userCenterMyAccountLayout.setVisibility(View.VISIBLE);
            binding.userVipCenterHeadContent.setVisibility(View.GONE);
        }
    }
    /**
     * Requests user info only for a logged-in account. The observer set up in onCreateView then
     * draws the result.
     */
    private void loadUserInfo() {
        if (checkLoggedIn(false)) {
            userInfoViewModel.fetchUserInfo();
        }
    }
    /**
     * Shows either the login button or the name row. The name is the nickname, or the user name
     * when the nickname is empty, and it is written to both the standard and the VIP header. The
     * avatars of both headers are redrawn too.
     */
    private void refreshLoginState() {
        if (checkLoggedIn(false)) {
            loginButton.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Account.getInstance().getNickName())) {
                userNameText.setText(Account.getInstance().getNickName());
                if (binding != null && binding.userVipNameText != null) {
                    binding.userVipNameText.setText(Account.getInstance().getNickName());
                }
            } else {
                userNameText.setText(Account.getInstance().getUserName());
                if (binding != null && binding.userVipNameText != null) {
                    binding.userVipNameText.setText(Account.getInstance().getUserName());
                }
            }
            avatarView.invalidateHeadPic();
            if (binding != null && binding.userVipCenterAvatar != null) {
                binding.userVipCenterAvatar.invalidateHeadPic();
            }
        } else {
            loginButton.setVisibility(View.VISIBLE);
            userNameLayout.setVisibility(View.GONE);
        }
        // The rows of a signed-in account follow the account as it is now, also after a sign-in
        // or a switch while this tab lives.
        if (!APP.isVipSubscriber()) {
            // Guests get the account, history and top rows hidden; other non-subscribers get them
            // shown.
            int rows = APP.isGuest() ? View.GONE : View.VISIBLE;
            binding.userCenterMyAccountLayout.setVisibility(rows);
            binding.userCenterConsumeHistory.setVisibility(rows);
            binding.vipTopLayout.setVisibility(rows);
        }
        // Runs on every call, whether logged in or not.
        clearAccountRefreshFlag();
    }

    private void syncMessageRedirect() {

        ReminderConfig redirect = RedPointManager.getInstance().getReminderConfig("open://message");
        if (redirect != null && redirect.isShow) {
            // Type 0 counts as 1; any other type uses the reminder's number. For example, type 2
            // with number 7 gives 7.
            int count = (redirect.type == 0) ? 1 : redirect.number;
            IreaderApplication.getInstance().getHandler().post(() -> {
                RedPointManager.getInstance().notifyListener(count);
            });
        }
    }
    private void clearAccountRefreshFlag() {
        Account.getInstance().setForceUpdate(false);
    }
    /**
     * Shows the float popup for getFloatItems(4) content only when asked to be visible and the
     * float view exists. A false argument leaves the current float untouched.
     */
    private void showQuameVo(boolean isVisible) {
        if (floatImageView != null) {
            if (isVisible) {
                QuameVoManager.INSTANCE.showFloatPopup(4, floatImageView, "mine_user_center");
                return;
            }
        }
    }
    /**
     * If getFloatItems(4) returns at least one item, the plain recharge button is swapped for the
     * activity layout, titled by the first item. Otherwise the plain button is shown again.
     */
    private void updateRechargeEntry() {
        List<FloatViewAndBannerLocalDataItem> floatItems = QuameVoManager.INSTANCE.getFloatItems(4);
        if (floatItems != null && floatItems.size() > 0) {
            activityLayout.setVisibility(View.VISIBLE);
            rechargeItemButton.setVisibility(View.GONE);
            rechargeNameText.setText(floatItems.get(0).getTitle());
            // An empty subtitle hides both the subtitle text and its image.
            if (!floatItems.get(0).getSub_title().isEmpty()) {
                rechargeFirstText.setText(floatItems.get(0).getSub_title());
            } else {
                rechargeFirstText.setVisibility(View.GONE);
                firstRechargeImage.setVisibility(View.GONE);
            }

            playRechargeAnimation();
        } else {
            activityLayout.setVisibility(View.GONE);
            rechargeItemButton.setVisibility(View.VISIBLE);
        }

    }
    private void playRechargeAnimation() {
    }

    /**
     * Syncs the count now, then registers a provider that computes the same count from a reminder
     * map. The provider returns -1 when the message entry is missing or not shown.
     */
    private void initMessageRedirect() {
        syncMessageRedirect();

        RedPointManager.getInstance().setCountProvider(map -> {
            ReminderConfig result = map.get("open://message");
            if (result != null && result.isShow) {
                return (result.type == 0 ? 1 : result.number);
            }
            return -1;
        });
    }
    /**
     * Logged in means a non-empty user name and a stored token. With jump set to true, a failed
     * check also opens login, so click handlers can check and redirect in one call.
     */
    private boolean checkLoggedIn(boolean jump) {
        boolean ret = true;
        if (TextUtils.isEmpty(Account.getInstance().getUserName()) || !Account.getInstance().hasToken()) {
            if (jump)
                goToLogin();
            ret = false;
        }
        return ret;
    }



    /**
     * Countdown started from the retain-prize response. When it finishes, the activity layout
     * gives way to the plain recharge button. It is replaced on each start and cancelled by the
     * hide-retain event.
     */
    public CountDownTimer retainTimer = null;
    /**
     * Guests never request an invitation entry. A failed call hides both invitation rows.
     */
    private void loadInvitation(){
        if (APP.isGuest()) return;
        new ActivityRepository().fetchInvitationEntry().enqueue(new Callback<Result<InvitationEntry>>() {
            @Override
            public void onFailure(Call<Result<InvitationEntry>> call, Throwable t) {
                updateInvitationView(null);
            }
            @Override
            public void onResponse(Call<Result<InvitationEntry>> call, Response<Result<InvitationEntry>> response) {
                // A response whose body, or inner body, is null is treated like a failure.
                if (response.body() != null && response.body().body != null) {
                    invitationEntry = response.body().body;
                    updateInvitationView(invitationEntry);
                } else {
                    updateInvitationView(null);
                }
            }
        });
    }

    /**
     * Hides the standard card strip. If the view model exists, it then reloads subscription info
     * with argument 2, and the results return through the observers in initSubscribeFeeModel.
     */
    private void refreshSubscribeFee(){
        binding.subscribeCardContainer.setVisibility(View.GONE);
        if (subscribeFeeViewModel == null) return;
        subscribeFeeViewModel.loadSubscribeInfo(2, null, null);
    }
    /**
     * Asks the retain repository for the current prize. With prize text present, the entry is
     * redrawn for the prize and a countdown of getCountDownNum seconds starts; for example, 120
     * gives 120000 ms. When the countdown ends, the plain button returns.
     */
    public void loadRetainPrize() {
        RetainRepository retainRepository = new RetainRepository();
        LOG.E("retain", "userName: " + Account.getInstance().getUserName());
        retainRepository.getActivityPrize().enqueue(new Callback<Result<ActivityPrizeInfo>>() {
            @Override
            public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
                LOG.E("retain", "getActivityAndPrize getRetainTest onFailure");
            }
            @Override
            public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
                // A null link anywhere along body, prize and text counts as no prize. The recharge
                // entry then falls back to the float items through updateRechargeEntry, and no
                // countdown starts.
                if (response.body() == null || response.body().body == null || response.body().body.getReceivePrize() == null || response.body().body.getReceivePrize().getPersonRechargeText() == null) {
                    updateRechargeEntry();
                    return;
                }

                LOG.E("retain", "HomeUserCenterFragment getActivityAndPrize getOnGoingActivity()");
                String personRechargeText = response.body().body.getReceivePrize().getPersonRechargeText();
                if (!TextUtils.isEmpty(personRechargeText)) {
                    activityLayout.setVisibility(View.VISIBLE);
                    rechargeItemButton.setVisibility(View.GONE);
                    // Float items supply the title and subtitle. Unlike updateRechargeEntry, an
                    // empty subtitle here keeps whatever text is already shown. Without float
                    // items, the fee-recharge label is shown with the prize text below it.
                    List<FloatViewAndBannerLocalDataItem> floatItems = QuameVoManager.INSTANCE.getFloatItems(4);
                    if (floatItems != null && floatItems.size() > 0) {
                        activityLayout.setVisibility(View.VISIBLE);
                        rechargeItemButton.setVisibility(View.GONE);
                        rechargeNameText.setText(floatItems.get(0).getTitle());
                        if (!floatItems.get(0).getSub_title().isEmpty()) {
                            rechargeFirstText.setText(floatItems.get(0).getSub_title());
                        }
                    } else {
                        rechargeNameText.setText(APP.getAppContext().getResources().getString(R.string.fee_recharge));
                        rechargeFirstText.setText(personRechargeText);
                    }
                    // While the prize entry is shown, the Lottie view is stopped, its listeners
                    // are removed and it is hidden.
                    if (rechargeLottieView!=null){
                        rechargeLottieView.cancelAnimation();
                        rechargeLottieView.removeAllAnimatorListeners();
                        rechargeLottieView.setVisibility(View.GONE);
                    }
                } else {
                    activityLayout.setVisibility(View.GONE);
                    rechargeItemButton.setVisibility(View.VISIBLE);
                }
                // Reached for empty prize text as well, which shows the plain button and still
                // restarts the countdown.
                long delayMillis = response.body().body.getReceivePrize().getCountDownNum() * 1000L;
                startRetainTimer(delayMillis);
            }
        });

    }
    /**
     * Refreshes the payment-helper and float data. Three seconds later it rebuilds the recharge
     * entry, but only when prize info exists and holds no received prize.
     */
    public void checkRetainPrizeDelayed() {
        PaymentActivityHelper.getInstance().refresh();
        QuameVoManager.INSTANCE.loadData();
        APP.runDelayed(3000L, new Runnable() {
            @Override
            public void run() {
                ActivityPrizeInfo prizeInfo = PaymentActivityHelper.getInstance().getPrizeInfo();
                if (prizeInfo != null && prizeInfo.getReceivePrize() == null) {
                    updateRechargeEntry();
                }
            }
        });
    }
    /**
     * Stores the host as homeActivity only when it is a HomeActivity. onResume and
     * onVisibleChanged read its dot config through this field.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof HomeActivity) {
            homeActivity = (HomeActivity) getActivity();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 28672 is the request code that onClick uses to open account details. Only a RESULT_OK
        // return redraws the login state and message count and hides the login tip and arrow.
        switch (requestCode) {
            case 28672:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        refreshLoginState();
                        syncMessageRedirect();
                        if (binding != null) {
                            binding.loginTipsLayout.setVisibility(View.GONE);
                            binding.loginArrow.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        // Clicks that Util.doubleClickFilter rejects are dropped entirely, including their
        // analytics.
        if (!Util.doubleClickFilter(0L)) {
            int id = v.getId();
            Intent intent;
            if (id == R.id.user_center_help_layout) { //help
                Online.openUrl(URL.getFeedbackUrl(), -1, "", false);
                BEvent.firebaseScreenEvent("help_center");
                BEvent.firebaseEvent("mine_click", "help");
                reportClick("帮助中心");
            } else if (id == R.id.user_center_setting) {
                startActivity(new Intent(getActivity(), ActivitySettingAbroad.class));
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
                BEvent.firebaseScreenEvent("setting");
                reportClick("设置");
            } else if (id == R.id.user_center_my_books_layout) {
                EventTracker.trackEvent(new ClickMineItemEventModel("my_book"));
                // checkLoggedIn(true) sends logged-out users to login instead. The firebase and
                // sensor events below fire in both cases.
                if (checkLoggedIn(true)) {
                    CloudNavigator.openCloud(getActivity(), true);
                    Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
                }
                BEvent.firebaseEvent("mine_click", "mybook");
                reportClick("我的书籍");
            } else if (id == R.id.user_center_consume_history) {
                EventTracker.trackEvent(new ClickMineItemEventModel("consume_history"));
                if (checkLoggedIn(true)) {
                    startActivity(new Intent(getActivity(), ActivityAccountAsset.class));
                    Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
                }
                BEvent.firebaseEvent("mine_click", "mybook");
                reportClick("我的书籍");
            } else if (id == R.id.person_login) {
                goToLogin();
                BEvent.firebaseEvent("mine_click", "login");
                reportClick("登录");
            } else if (id == R.id.user_center_my_avatar) {
                onUserInfoClick();
                BEvent.firebaseEvent("mine_click", "portrait");
            } else if (id == R.id.user_center_recharge_item ||
                    id == R.id.layout_activie) {
                // The tracked title is the button text, unless the first float item has a
                // non-empty title, which is used instead.
                List<FloatViewAndBannerLocalDataItem> floatItems = QuameVoManager.INSTANCE.getFloatItems(4);
                String trackTitle = rechargeItemButton.getText().toString();
                if (floatItems != null && floatItems.size() > 0 && !TextUtils.isEmpty(floatItems.get(0).getTitle())) {
                    trackTitle = floatItems.get(0).getTitle();
                }

                EventTracker.trackEvent(new MineTabEventModel(trackTitle));
                if (checkLoggedIn(true)) {
                    // Float data is reloaded before recharge opens with source mine, so returning
                    // to this page reads fresh items.
                    QuameVoManager.INSTANCE.loadData();
                    RechargeLauncher.launch(getActivity(), "mine");
                    BEvent.iEventClick("me", "recharge", "", "");
                }
                BEvent.firebaseEvent("mine_click", "recharge");
                reportClick("充值");
            } else if (id == R.id.user_center_my_account_layout) {
                if (checkLoggedIn(true)) {
                    // Started for a result with 28672, so onActivityResult can redraw the header
                    // when the user comes back.
                    startActivityForResult(new Intent(getActivity(), ActivityAccountDetail.class), 28672);
                    Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
                }
                BEvent.firebaseEvent("mine_click", "myaccount");
                reportClick("账户入口");
            } else if (id == R.id.user_center_message_center) {
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
                reportClick("消息中心");
            } else if (id == R.id.found_share) {
                // The share request carries the current position and type experiment values from
                // ShareUtil along with the share texts and image.
                String posExp = ShareUtil.getPosExp();
                String typeExp = ShareUtil.getTypeExp();
                MessageReqLink req = new MessageReqLink(APP.getString(R.string.share_text_title),
                        APP.getString(R.string.share_text_content), APP.getString(R.string.share_text_summary), posExp, typeExp, APP.getString(R.string.facebook_home_share_url), URL.SHARE_INVITED_IMAGE_URL);
                Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, req, new ShareStatus() {
                    @Override
                    public void onShareStatus(MessageReq messageReq, int i, String url) {
                        super.onShareStatus(messageReq, i, url);
                    }
                });
                BEvent.firebaseEvent("mine_click", "share");
                reportClick("分享");
            } else if (id == R.id.found_facebook) {
                // Uses the same language test as initViews, so the link that opens matches the
                // label shown on the row.
                if (LocaleHelper.getSavedLanguage().startsWith("in-")) {
                    APP.openUrl("https://www.instagram.com/exampleapp/");
                } else {
                    LinkConstants.openFacebook(getActivity(), false);
                }
                BEvent.firebaseEvent("mine_click", "fbgroup");
                reportClick("facebook社区");
            } else if (id == R.id.found_sign) {
                if (checkLoggedIn(true)) {
                    WelfareHomeEventModel myEventModel = new WelfareHomeEventModel();
                    EventTracker.trackEvent(myEventModel);

                    EventTracker.trackEvent(new MineEnterWelfareHomeEventModel());

                    intent = new Intent();
                    intent.setClass(getActivity(), ActivityWelfare.class);
                    startActivity(intent);
                    Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);

                    BEvent.iEventClick("me", "check_in", "", "");
                }
                BEvent.firebaseEvent("mine_click", "checkin");
                reportClick("赚奖励");
            } else if (id == R.id.user_center_head_content) {
                onUserInfoClick();
            } else if (id == R.id.user_vip_center_head_content || id == R.id.layout_login_tips) { //隐藏掉气泡
                if (binding != null && binding.loginTipsLayout != null) {
                    binding.loginTipsLayout.setVisibility(View.GONE);
                }
                onUserInfoClick();

            } else if (id == R.id.layout_vip_unsubscribe || id == R.id.layout_vip_subscribed) {
                // subscribeTitle is set by updateUnsubscribeCard or showVipActivated. While it is
                // empty no card has been drawn, so no more-click event is sent.
                if (!TextUtils.isEmpty(subscribeTitle)) {
                    EventTracker.trackEvent(new ClickMineMoreEventModel(subscribeTitle));
                }

                EventTracker.trackEvent(new EnterVipEventModel(0, "mine"));
                VipHomeActivity.launch(getActivity());
            } else if (id == R.id.found_gift) {
                String url = URL.appendAllParams(URL.GIFT_CENTER_URL);
                Online.openUrlInApp(url, -1, "");
                BEvent.firebaseEvent("mine_click", "gift");
                reportClick("自有平台兑换码");
            } else if (id == R.id.tv_write_story) {
                EventTracker.trackEvent(new ClickMineItemEventModel("write_for"));
                // Debug environments open the test writer page; all others open the live one.
                String url = URL.isDebugEnv() ? "https://www.hk-books.example/web/writer-benefit" :
                        "https://www.books.example/web/writer-benefit";
                CustomTabsUtil.open(getActivity(), false, url);
                BEvent.firebaseEvent("mine_click", "write");
                reportClick("投稿");
            } else if (id == R.id.tv_my_fill_invitation_code) {
                // Acts only after loadInvitation has stored an entry with invitees. The invitees
                // object is passed to the next screen as the arg_invitees extra.
                if (invitationEntry != null && invitationEntry.getInvitees() != null) {
                    EventTracker.trackEvent(new ClickMineInviteUserEventModel("invite_code"));
                    intent = new Intent(getActivity(), ActivityFillInvitationCode.class);
                    intent.putExtra("arg_invitees", invitationEntry.getInvitees());
                    startActivity(intent);
                    Util.overridePendingTransition(getActivity());
                }

            } else if (id == R.id.cl_invite_new_users) {
                // Opens the inviter's link page, only when the stored entry includes an inviter.
                if (invitationEntry != null && invitationEntry.getInviter() != null) {
                    EventTracker.trackEvent(new ClickMineInviteUserEventModel("invite_get"));
                    Online.openUrlInActivity(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
                }
            }

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportHelper.logEventIfNew(this);

        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and contentView must exist before initSubscribeFeeModel and initViews run,
        // because both use them.
        binding = HomeUserCenterLayoutBinding.inflate(getLayoutInflater());
        contentView = binding.getRoot();

        // Must come before initViews, which reads subscribeFeeViewModel in subscriber mode.
        initSubscribeFeeModel();
        initViews();

        new LeftSnapHelper().attachToRecyclerView(binding.subscribeCardContainer);

        // A null result gives the logged-out layout and the promo tip. Code 7 gives the logged-out
        // layout, the tip and a jump to login. Any other result goes to onUserInfoLoaded.
        userInfoViewModel.getItem().observe(this, result -> {
            if (result == null) {
                showPromoTipDelayed();
                onDataEmpty();
                applyLoggedOutLayout();
            } else if (result.code == 7) {
                applyLoggedOutLayout();
                showPromoTipDelayed();
                goToLogin();
            } else {
                onUserInfoLoaded(result.body);
            }
            // The rest runs only in subscriber mode and only when there is a body.
            if (!APP.isVipSubscriber() || result == null || result.body == null) {
                return;
            }
            updateNickname(result.body);
            // A logged-in account with bindings loses the tip and arrow. Every other case shows
            // the promo tip again.
            if (checkLoggedIn(false) && result.body != null && result.body.getHas_bindings()) {
                binding.loginArrow.setVisibility(View.GONE);
                binding.loginTipsLayout.setVisibility(View.GONE);
                return;
            }
            showPromoTipDelayed();
        });
        loadUserInfo();

        return contentView;
    }

    /**
     * Acts only while the IS_SHOW_MINE_FLOAT_NO_LOGIN preference is true; otherwise it just hides
     * the login tip. When the preference is true, it is cleared one second later, so later calls
     * take the hiding branch.
     */
    private void updateNickname(UserInfo body) {

        if (!SPHelper.getInstance().getBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", false)) {
            binding.loginTipsLayout.setVisibility(View.GONE);
            return;
        }
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SPHelper.getInstance().setBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", false);
            }
        }, 1000L);
        // An empty nick leaves the VIP header name set by refreshLoginState.
        if (!TextUtils.isEmpty(body.getNick())) {
            binding.userVipNameText.setText(body.getNick());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the count provider that initMessageRedirect registers on the shared
        // RedPointManager.
        RedPointManager.getInstance().setCountProvider(null);
        ReportHelper.logEventIfLogged(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Calls playRechargeAnimation only when play is requested and the Lottie view is idle. In
     * every other case it cancels the animation and removes its listeners.
     */
    @Subscribe
    public void onEvent(EventPlayAnimation event) {
        if (event.isPlay() && !rechargeLottieView.isAnimating()) {
            playRechargeAnimation();
        } else {
            rechargeLottieView.cancelAnimation();
            rechargeLottieView.removeAllAnimatorListeners();
        }
    }

    @Subscribe
    public void onEvent(EventRefreshAccountInfo event) {
        loadUserInfo();
    }
    /**
     * Passes the agreement outcome and token to the flow that purchaseVip created. The event is
     * ignored when no purchase has started from this page.
     */
    @Subscribe
    public void onEventPaypalAgreement(EventPaypalAgreementResult event) {
        if (paypalAgreement != null) {
            paypalAgreement.onAgreementResult(event.isSuccess(), event.getBaToken());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDotConfigReady(EventDotConfigReady event) {
        // Every dot-config event turns the check-in dot off.
        if (dotLabel != null) {
            dotLabel.setEnableDot(false);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideRetainFloat(EventHideRetainFloat event) {
        // Reloads float data and switches the recharge row back to the plain button.
        QuameVoManager.INSTANCE.loadData();
        LOG.E("retain", "HomeUserCenterFragment EventBookShelfHideRetainFloat");
        activityLayout.setVisibility(View.GONE);
        rechargeItemButton.setVisibility(View.VISIBLE);
        // Cancelling the countdown stops its onFinish from toggling the row later.
        if (retainTimer != null) {
            retainTimer.cancel();
            retainTimer = null;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchUserSucc(EventSwitchUserSucc event) {
        // After an account switch, the login tip and arrow are hidden and the header is redrawn
        // for the new account.
        binding.loginTipsLayout.setVisibility(View.GONE);
        binding.loginArrow.setVisibility(View.GONE);
        refreshLoginState();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {

        // isVisible() false leaves the float untouched, so results that arrive for a hidden tab
        // show nothing.
        showQuameVo(isVisible());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (floatImageView == null) {
            return;
        }
        // Hides the float only when its tag is an Integer equal to the event id. Any other tag is
        // ignored.
        Object tag = floatImageView.getTag();
        if (tag instanceof Integer) {
            int id = (int) tag;
            if (event.getId() == id) {
                floatImageView.setVisibility(View.GONE);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity event) {
        // Redraws the new-user tip whenever the offer state changes.
        updateNewUserVoucher();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCompleteTask(EventCompleteTask event) {
        // A completed task reloads the retain prize, which restarts its countdown.
        loadRetainPrize();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult event) {
        // On success, subscriber mode reloads subscription info, and every mode reloads user info.
        if (event.isSuccess()) {
            if (APP.isVipSubscriber()) {
                refreshSubscribeFee();
            }
            loadUserInfo();
            // A failure while showing the dialog, for example with a null activity, is swallowed
            // so the binding check below still runs.
            try {
                if (!APP.isVipSubscriber() && isPageVisible() && !TextUtils.isEmpty(event.getVipSuccessTip())) {
                    SubscribeSuccessTip subscribeSuccessTip = new SubscribeSuccessTip();
                    subscribeSuccessTip.setVoucherText(event.getVipSuccessTip());
                    subscribeSuccessTip.show(getActivity().getSupportFragmentManager(), "subscribe");
                }
            } catch (Exception ignore) {
            }
            PayManager.getInstance().verifyAccountBinding(null);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFristChargeHideFloat(EventFristChargeHideFloat event) {

        // Read by the four-second check in onResume, which then skips one rebuild so the hidden
        // entry does not come back.
        firstChargeHidden = true;
        if (activityLayout != null) {
            activityLayout.setVisibility(View.GONE);
        }
        if (rechargeItemButton != null) {
            rechargeItemButton.setVisibility(View.VISIBLE);
        }
        if (rechargeLottieView != null) {
            rechargeLottieView.cancelAnimation();
            rechargeLottieView.removeAllAnimatorListeners();
            rechargeLottieView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab is shown again, invitations are reloaded and the top row is shown only
        // for users who are neither subscribers nor guests.
        if (!hidden) {
            LOG.info("ReqInvitation: onHiddenChanged");
            loadInvitation();
            if (!APP.isVipSubscriber() && !APP.isGuest()) {
                binding.vipTopLayout.setVisibility(View.VISIBLE);
            } else {
                binding.vipTopLayout.setVisibility(View.GONE);
            }

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The dot is turned off whenever the host has a dot config event.
        if (dotLabel != null && homeActivity != null && homeActivity.dotConfigEvent != null) {
            dotLabel.setEnableDot(false);
        }
        QuameVoManager.INSTANCE.loadData();
        PaymentActivityHelper.getInstance().refresh();
        // Four seconds after each resume, the recharge entry is rebuilt, unless a first-charge
        // hide was just handled or the prize info forbids it.
        APP.runDelayed(4000L, new Runnable() {
            @Override
            public void run() {
                // The flag is consumed here, so one hide event skips exactly one rebuild.
                if (firstChargeHidden) {
                    firstChargeHidden = false;
                } else {
                    ActivityPrizeInfo prizeInfo = PaymentActivityHelper.getInstance().getPrizeInfo();
                    // Rebuilds only when prize info is known and has no received prize. Null prize
                    // info leaves the row as it is.
                    if (prizeInfo == null || prizeInfo.getReceivePrize() != null) {
                        return;
                    }
                    updateRechargeEntry();
                }
            }
        });

        // The first resume skips these loads, because onCreateView and onViewCreated have already
        // started them.
        if (isPaused) {
            loadUserInfo();
            LOG.info("ReqInvitation: onResume");
            loadInvitation();
        }
        // The header is redrawn on every resume, including the first.
        refreshLoginState();
        showQuameVo(isVisible());

        if (APP.isVipSubscriber()) {
            refreshSubscribeFee();
        }

        // Notifies the host activity of a tab change only while this fragment is visible.
        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).notifyTabChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LOG.info("ReqInvitation: onCreateView");
        // The invitation load starts only once the view exists, because updateInvitationView
        // writes into the binding.
        loadInvitation();
    }

    public void onDataEmpty() {

    }

    public void requestLogin() {
        goToLogin();
    }
    private void reportClick(String title) {
        SensorDataHelper.INSTANCE.trackEvent("me_click", "button_click", title);
    }
    @Override
    public void onVisibleChanged(boolean visible) {
        // pageVisible is written first, because showVoucherDialog and reportVipProducts read it.
        pageVisible = visible;
        if (visible) {
            if (dotLabel != null && homeActivity != null && homeActivity.dotConfigEvent != null) {
                dotLabel.setEnableDot(false);
            }
            // This return leaves the whole method, so the voucher, subscription and report steps
            // below are skipped too.
            if (isActivityGone()) {
                return;
            }
            handler.post(() -> {
                loadUserInfo();
                refreshLoginState();
                syncMessageRedirect();
            });
            showQuameVo(true);
        }
        // Reads the field just written, so this block runs exactly when visible is true.
        if (pageVisible) {
            showVoucherDialog();
            if (APP.isVipSubscriber()) {
                refreshSubscribeFee();
            }
        }

        reportVipProducts();
    }

    /**
     * 更新订阅信息
     */

    private void updateVipStatus(VipSubscribeInfo subscribeInfo) {
        // Hides the three status layouts, then draws the header for vip_status. Status 3 and 0
        // show a status line; 1 swaps the star icon and hides the line; 2 also shows the overdue
        // layout with the expiry tip. Any other value leaves only the default star. Each
        // recognised status also sends a GetMineVipBuyEventModel.
        binding.vipSubscribeOverdueLayout.setVisibility(View.GONE);
        binding.vipSubscribedLayout.setVisibility(View.GONE);
        binding.vipUnsubscribeRoot.setVisibility(View.GONE);
        int subscribeStatue = subscribeInfo.getVip_status();
        int expiredDay = subscribeInfo.getExpireDays();
        String expired = "";
        // More than one day uses the plural text, and 1, 0 or a negative count use the single-day
        // text. For example, 5 gives the plural form with 5.
        if (expiredDay > 1) {
            expired = String.format(APP.getString(R.string.vip_more_expired), expiredDay);
        } else {
            expired = String.format(APP.getString(R.string.vip_one_expired), expiredDay);
        }
        VipInfo vipInfo = subscribeInfo.getVip_info();

        // The star is reset on each call, and only status 1 replaces it.
        binding.vipMineStar.setImageResource(R.drawable.icon_me_star);

        switch (subscribeStatue) {
            case 3:
                EventTracker.trackEvent(new GetMineVipBuyEventModel("已过期", "3"));

                binding.vipStatus.setVisibility(View.VISIBLE);
                binding.vipStatus.setText(expired);

                break;

            case 1:
                EventTracker.trackEvent(new GetMineVipBuyEventModel("订阅中", "1"));
                binding.vipMineStar.setImageResource(R.drawable.icon_mine_subscribed_star);
                binding.vipStatus.setVisibility(View.GONE);

                break;

            case 2:
                EventTracker.trackEvent(new GetMineVipBuyEventModel("已欠费", "2"));
                binding.vipStatus.setText(expired);
                binding.vipSubscribeOverdueLayout.setVisibility(View.VISIBLE);
                binding.vipStatus.setVisibility(View.VISIBLE);
                // Status 2 reads the tip from getVip_info().
                binding.vipInvalidContent.setText(vipInfo.getExpiredTip(true, APP.getColor(R.color.font_black)));
                break;
            case 0:
                EventTracker.trackEvent(new GetMineVipBuyEventModel("未订阅", "0"));

                binding.vipStatus.setVisibility(View.VISIBLE);
                binding.vipStatus.setText(APP.getString(R.string.vip_not_activated));
                break;

        }
    }
    public UserInfo userInfo = null;
    // 用户信息加载完成
    public void onUserInfoLoaded(UserInfo userInfo) {
        // Runs on the UI thread. It is skipped when the activity is gone or the info is null.
        APP.runOnUiThread(() -> {
            if (isActivityGone()) {
                return;
            }
            if (userInfo == null) {
                return;
            }
            // The typeface is loaded from the asset on every call.
            Typeface mTypefaceMediumItalic = Typeface.createFromAsset(APP.getAppContext().getAssets(), "CherryDin.OTF");
            coinNumText.setTypeface(mTypefaceMediumItalic);
            voucherNumText.setTypeface(mTypefaceMediumItalic);
            coinNumText.setText(String.valueOf(userInfo.getCoin_amount()));
            voucherNumText.setText(String.valueOf(userInfo.getVoucher_amount()));

            // Accounts with bindings get the logged-in layout and the copy-name listener; others
            // get the logged-out layout.
            if (userInfo.getHas_bindings()) {
                showLoggedInLayout();
                binding.userNameTips.setText(userInfo.getName());
                binding.copyClickLayout.setOnClickListener(new CopyUserNameListener(this));
            } else {
                applyLoggedOutLayout();
            }
            // The field is set before showVoucherDialog and reportVipProducts, which both read it.
            // Inside this lambda, the parameter shadows the field.
            this.userInfo = userInfo;
            showVoucherDialog();
            // Only standard mode uses the card strip. Subscribers get the unsubscribe card from
            // the view model instead.
            if (!APP.isVipSubscriber()) {
                updateSubscribeList(userInfo.getVip_subscription_info(), userInfo.getVip_product_cashier_list());
            }
            reportVipProducts();
        });

    }


    public RecyclerView.ItemDecoration subscribeCardDecoration;
    private void updateSubscribeList(List<VipSubscriptionInfoInMine> vipSubscriptionInfoInMineList, VipProductCashierList vipProductCashierList) {

        // The strip is hidden when both lists are null or empty.
        if ((vipSubscriptionInfoInMineList == null || vipSubscriptionInfoInMineList.isEmpty()) && (vipProductCashierList == null || vipProductCashierList.getList().isEmpty())) {
            binding.subscribeCardContainer.setVisibility(View.GONE);
            return;
        }

        binding.subscribeCardContainer.setVisibility(View.VISIBLE);

        // The strip is cleared before the new adapter is set.
        binding.subscribeCardContainer.removeAllViews();

        RecyclerView.Adapter adapter = null;
        // The previous decoration is removed before a new one is added, so spacing does not build
        // up across refreshes.
        if (subscribeCardDecoration != null) {
            binding.subscribeCardContainer.removeItemDecoration(subscribeCardDecoration);
            subscribeCardDecoration = null;
        }


        if (vipSubscriptionInfoInMineList != null && vipSubscriptionInfoInMineList.size() > 0) {
            // Subscribed products take priority over cashier products. The adapter is also told
            // whether any cashier products exist.
            SubscribeItemViewHorScrollAdapter subscribeAdapter = new SubscribeItemViewHorScrollAdapter(vipSubscriptionInfoInMineList, (vipProductCashierList != null && vipProductCashierList.getList().size() > 0) ? true : false);
            adapter = subscribeAdapter;
            // Tracks the product and its list index, then opens the subscription page.
            subscribeAdapter.setOnItemClickListener(mine -> {
                EventModel myEventModel = new ClickMineVipContent(mine.getProductId(), vipSubscriptionInfoInMineList.indexOf(mine));
                myEventModel.setEvent_time("" + ActivityStack.INSTANCE.getJniTimestamp());
                myEventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                EventTracker.trackEvent(myEventModel);

                ActivitySubscribe.Companion.start(getActivity());
                return Unit.INSTANCE;
            });
            subscribeCardDecoration = new SubscribeItemDecoration();
        } else if (vipProductCashierList != null && vipProductCashierList.getList().size() > 0) {
            MyUnSubscribeItemViewHorScrollAdapter unSubscribeAdapter = new MyUnSubscribeItemViewHorScrollAdapter(vipProductCashierList.getList(), true);
            adapter = unSubscribeAdapter;

            // Tracks the click and a pay_click event with recharge_type 36, then starts the
            // third-party VIP pay flow for this item with arguments 2 and mine.
            unSubscribeAdapter.setOnItemClickListener((item) -> {
                EventModel myEventModel = new ClickMineVipContent(item.getProductId(), vipProductCashierList.getList().indexOf(item));
                myEventModel.setEvent_time("" + ActivityStack.INSTANCE.getJniTimestamp());
                myEventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                EventTracker.trackEvent(myEventModel);

                Map<String, String> props = new HashMap<>();
                props.put("recharge_type", "36");
                props.put("inner_item_id", item.getProductId());
                props.put("outer_item_id", item.getExternalProductId());
                props.put("from", "mine");
                PayModelFunKt.tracePayEvent("pay_click", props);

                ThirdPayFlow thirdPayFlow = new ThirdPayFlow();
                thirdPayFlow.setCashierItem(item);
                thirdPayFlow.startVipPay("2", "mine", "");
                return Unit.INSTANCE;
            });
            subscribeCardDecoration = new MyUnSubscribeItemDecoration();
        }
        if (adapter != null) {
            // The adapter, a horizontal layout manager and the decoration chosen above are set
            // together.
            binding.subscribeCardContainer.setAdapter(adapter);
            binding.subscribeCardContainer.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            binding.subscribeCardContainer.addItemDecoration(subscribeCardDecoration);
        }
    }

    /**
     * 更新右侧未订阅权益卡信息
     *
     * @param list 权益列表
     */
    private void updateUnsubscribeCard(boolean isDiffType, List<VipProductCashierV2> list) {
        // Draws the unsubscribe card from the first product only: its title through VipHelper with
        // isDiffType (callers pass isExpired), up to three rights, and the order button. A null or
        // empty list leaves the card untouched.
        if (list == null) {
            return;
        }
        if (list.size() <= 0) {
            return;
        }
        binding.vipUnsubscribeRoot.setVisibility(View.VISIBLE);
        String title = VipHelper.getMineTitleByVipStatus(isDiffType, list.get(0).getPkMineTitleShow());
        LOG.E(SUBSCRIBE_VIP_TAG, "title: " + title);
        subscribeTitle = title;
        binding.mineVipTitle.setText(title);

        if (list.get(0).getPkRightShow() != null) {
            int listSize = list.get(0).getPkRightShow().size();
            ArrayList<PkRightShow> rightList = new ArrayList<>();
            // Copies only indices 0 to 2. For example, five rights show the first three.
            for (int i = 0; i < listSize; i++) {
                if (i < 3) { // 最多显示3项权益
                    rightList.add(list.get(0).getPkRightShow().get(i));
                }
            }
            unSubscribeRightAdapter = new VipUnSubscribeRightAdapter(rightList, 3);
            // The spacing decoration is added only once, because this method runs on every
            // refresh.
            if (binding.mineVipRightRecycler.getItemDecorationCount() == 0) {
                binding.mineVipRightRecycler.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }
            binding.mineVipRightRecycler.setLayoutManager(new LinearLayoutManager(APP.getActivityContext(), RecyclerView.VERTICAL, false));
            binding.mineVipRightRecycler.setAdapter(unSubscribeRightAdapter);
        }
        // When there is no button text, the button keeps the listener from an earlier call.
        if (list.get(0).getPkMineButtonShow() != null) {
            binding.orderBtn.setText(list.get(0).getPkMineButtonShow());
            binding.orderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buy event needs a product id, but the purchase goes ahead without one.
                    if (list.get(0).getProductId() != null) {
                        EventTracker.trackEvent(new ClickMineBuyEventModel(list.get(0).getPkMineButtonShow(), list.get(0).getProductId()));
                    }
                    purchaseVip(list.get(0));
                }
            });
        }

    }
    public void onGoogleExchangeClick(View view) {
        FragmentSubscription.launch(true);
        reportClick("google兑换码");
    }
    private void purchaseVip(VipProductCashierV2 item) {
        if (item != null) {
            // originPrice is the intro-price amount, or none when there is no intro price.
            String originPrice = "none";
            if (item.getIntroducePrice() != null) {
                originPrice = String.valueOf(item.getIntroducePrice().getAmount());
            }
            Map<String, String> props = new HashMap<>();
            props.put("recharge_type", "36");
            props.put("inner_item_id", item.getProductId());
            props.put("outer_item_id", item.getExternalProductId());
            props.put("from", "mine");
            PayModelFunKt.tracePayEvent("pay_click", props);


            // Reusing one flow lets the agreement event reach the payment it belongs to.
            if (paypalAgreement == null) {
                paypalAgreement = new SubscribePayFlow();
                paypalAgreement.setActivity(getActivity());
            }

            // Submits with the currently selected recharge way from the view model, together with
            // the external and internal product ids.
            paypalAgreement.submitPayment(subscribeFeeViewModel.getRechargeWayValue(), item.getExternalProductId(), originPrice, item.getProductId(), "1", "mine", "0");
        } else {
            LOG.E(SUBSCRIBE_VIP_TAG, "vipItem == null");
        }

    }
    /**
     * 显示支付方式
     *
     * @param way 支付方式
     * @param orderType 订单类型
     */
    private void showPaymentMethod(RechargeWayWrapV2 way, int orderType) {
        // The dialog lists the view model's ways with the current one selected. A pick posts the
        // chosen way, reloads products for it with argument 2 and closes the dialog; the LiveData
        // observers then redraw the page.
        binding.paymentTypeId.setOnClickListener(v -> {
            RechargeWayListDialogV2 dialog = new RechargeWayListDialogV2();
            dialog.setWayList((RechargeWayListV2Wrap) subscribeFeeViewModel.getRechargeWayListLiveData().getValue());
            dialog.setSelectedWay((RechargeWayWrapV2) subscribeFeeViewModel.getRechargeWayLiveData().getValue());
            dialog.setItemClickListener(wayWrap -> {
                subscribeFeeViewModel.postSelectedRechargeWay(wayWrap);
                subscribeFeeViewModel.loadProductList(wayWrap, 2, null, null);
                dialog.dismiss();
                return null;
            });
            dialog.show(getParentFragmentManager(), fragmentTag);

        });
        // The text is the payment-method label, a colon and the way name. orderType 0 hides it, 1
        // shows it as plain text, and any other value adds a 12 dp right arrow.
        String paymentText = APP.getString(R.string.payment_method) + ":" + way.getWay().getName();
        if (orderType == 0) {
            binding.paymentTypeId.setVisibility(View.GONE);

        } else if (orderType == 1) {
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            binding.paymentTypeId.setText(paymentText);
            binding.paymentTypeId.setCompoundDrawables(null, null, null, null);
        } else {
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            try {
                // A failed drawable lookup is swallowed, and the text below is still set.
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_right_arrow_black);
                if (drawable != null) {
                    drawable.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 12), Util.dipToPixel(APP.getAppContext(), 12));
                    binding.paymentTypeId.setCompoundDrawables(null, null, drawable, null);
                }
            } catch (Exception e) {

            }
            binding.paymentTypeId.setText(paymentText);
        }

    }
    private void showVipActivated(VipInfo vipInfo) {
        binding.vipSubscribedLayout.setVisibility(View.VISIBLE);
        // The subscribed layout is shown even when the info is null.
        if (vipInfo == null) {
            return;
        }
        // Only status 1 writes the expiry text, which also becomes subscribeTitle for click
        // tracking.
        if (vipInfo.getVipStatus() == 1) {
            String expire = String.format(APP.getString(R.string.vip_activated_expires_on), vipInfo.getExpireTime());
            binding.activatedExpiresOn.setText(expire);
            subscribeTitle = expire;
        }

    }
    private void updateInvitationView(InvitationEntry invitationEntry) {
        if (binding == null) {
            return;
        }
        try {
            // A null entry hides both invitation rows. Any exception below is swallowed, so the
            // rows stay as far as they had been updated.
            if (invitationEntry == null) {
                binding.inviteNewUsersLayout.setVisibility(View.GONE);
                binding.myFillInvitationCode.setVisibility(View.GONE);
                return;
            }
            // The inviter row shows only when the inviter can invite.
            if (invitationEntry.getInviter() != null && invitationEntry.getInviter().getCanInvite()) {
                binding.inviteNewUsersLayout.setVisibility(View.VISIBLE);
                int prize = invitationEntry.getInviter().getPrizeAmount();
                // The cash type puts the amount into the label. Otherwise a coin icon and a +N
                // voucher prize text are shown.
                if (invitationEntry.isCashType()) {
                    binding.myIconInviteUser.setImageResource(R.drawable.ic_invite_new_dollar);
                    binding.myInviteUser.setText(String.format(APP.getString(R.string.get_x_by_invitation), prize));
                    binding.invitationPrize.setVisibility(View.GONE);
                } else {
                    binding.myIconInviteUser.setImageResource(R.drawable.ic_my_gold_coin);
                    binding.myInviteUser.setText(APP.getString(R.string.invited_to_get_reward));
                    binding.invitationPrize.setVisibility(View.VISIBLE);
                    String prizeText = "+" + prize + " " + getResources().getString(R.string.voucher);
                    binding.invitationPrize.setText(prizeText);
                    // 更新myInviteUser的 最大宽度
                    binding.invitationPrize.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int startMargin = ((ConstraintLayout.LayoutParams) binding.invitationPrize.getLayoutParams()).leftMargin;
                                int arrowMar = (int) getResources().getDimension(R.dimen.dp_5);
                                int myInviteMaxW = binding.inviteColumnArrow.getLeft()
                                        - binding.myInviteUser.getLeft()
                                        - binding.invitationPrize.getMeasuredWidth()
                                        - startMargin
                                        - arrowMar;
                                binding.myInviteUser.setMaxWidth(myInviteMaxW);
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            } else {
                binding.inviteNewUsersLayout.setVisibility(View.GONE);
            }
            // The fill-code row shows only for an invitee marked as a new user.
            if (invitationEntry.getInvitees() != null && invitationEntry.getInvitees().isNewUser()) {
                binding.myFillInvitationCode.setVisibility(View.VISIBLE);
            } else {
                binding.myFillInvitationCode.setVisibility(View.GONE);
            }
            invitationEntry.getInvitees().setType(invitationEntry.getType());
        } catch (Exception e) {

        }

    }
    @Override
    public void handleMessage(Message msg) {
        // 90085 is the delayed message from showPromoTipDelayed, and it hides the login tip.
        if (msg.what == 90085) {
            if (binding != null) {
                binding.loginTipsLayout.setVisibility(View.GONE);
            }
        }
        super.handleMessage(msg);
    }

    private void startRetainTimer(long time) {
        // Any running countdown is cancelled first, so only one timer at a time can restore the
        // plain button.
        if (retainTimer != null) {
            retainTimer.cancel();
            retainTimer = null;
        }
        // Ticks every second, but onTick does nothing, so only onFinish matters. For example,
        // 30000 ms finishes after 30 s.
        retainTimer = new CountDownTimer(time, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LOG.E("retain", "HomeUserCenter createTimer() onFinish");
                activityLayout.setVisibility(View.GONE);
                rechargeItemButton.setVisibility(View.VISIBLE);

            }
        };
        retainTimer.start();
    }
}
