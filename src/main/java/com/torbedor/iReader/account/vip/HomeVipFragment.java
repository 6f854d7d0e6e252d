/*
 * Renders the membership page: a status header, then either a subscribed panel with a collapsible
 * rights list or an unsubscribed panel with price tabs, rights and an order button, plus a list of
 * store channel cards fetched separately. Most membership data comes from three LiveData streams
 * of SubscribeFeeViewModel: subscription info, recharge way and product list. Each observer reads
 * the other two current values, so whichever stream emits last completes the panel. The presenter
 * handles the account header through VipCallback methods posted to the main thread. Purchases go
 * through SubscribePayFlow, and event-bus pay results trigger a refresh. The presenter must exist
 * (onCreate) before onCreateView uses it.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.subscribe.SubscribePayFlow;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.VipHomePageLayoutBinding;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.VipInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.rank.dialog.VipRuleDialog;
import com.torbedor.read.kt.statistic.model.ClickVipBuyEventModel;
import com.torbedor.read.kt.statistic.model.ClickVipItemEventModel;
import com.torbedor.read.kt.statistic.model.ShowVipContentEventModel;
import com.torbedor.read.kt.statistic.model.ShowVipItemEventModel;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;
import com.torbedor.read.kt.subscribe.adapter.FeeVipTabItemAdapter;
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2;
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;

import app.bus.ReportHelper;

import app.util2.PageTracker;

import app.datastore.PayManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util3.DateUtil;

import vip.VipCallback;
import vip.VipData;
import vip.VipHelper;
import vip.VipInfo2;
import vip.VipPayPresenter;
import vip.VipProduct;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.stats2.UmengEvents;

import app.stats.EventTracker;

import app.util2.HomePageParser;

/**
 * Acts as the presenter's callback target through VipCallback, and as the click listener for the
 * back button and for tagged product views.
 */
public class HomeVipFragment extends BookStoreFragmentBase implements VipCallback, View.OnClickListener {
    /*********************************************** 成员变量 ****************************************/
    public final static String LOG_TAG = "SubscribeVip";
    /**
     * Null until the first load error inflates the ViewStub in showLoadError; hideErrorView
     * tolerates the null.
     */
    public View errorView;                                        // 错误提示 View
    /**
     * Assigned in initViews from contentView; showLoadError hides it once loading fails.
     */
    public View loadingView;                       // 数据 Loading
    /**
     * Set in onCreateView; every rendering method dereferences it, so none may run before the view
     * is created.
     */
    public VipHomePageLayoutBinding binding;
    public SlideAccountView accountView;                        // 账户、登录信息
    /**
     * Created once in onCreate and kept across view re-creation, because onCreateView immediately
     * calls refreshAccount and loadVipInfo on it.
     */
    public VipPayPresenter presenter;  //逻辑处理
    /**
     * Read from the "showBack" argument in onCreate; stays false when no arguments are passed.
     */
    public boolean showBack = false;  // 是否显示返回按钮
    /**
     * Only updateLoginUi writes this, after the presenter delivers data; onClick sends the user to
     * login while it is false.
     */
    public boolean isLoggedIn;       // 是否已登录
    /**
     * Created lazily in onCreateView; receives agreement results from the event bus and purchase
     * submissions from startPurchase.
     */
    public SubscribePayFlow paypalHandler;   // PayPal 支付流程处理

    /**
     * Shows the store channel cards; setVipMode(true) is reapplied whenever the page becomes
     * visible again.
     */
    public StoreHomePageRVAdapter homeAdapter;
    // Adapter
    public FeeVipTabItemAdapter tabAdapter;
    /**
     * Rebuilt on every render of either panel; the tab select listener updates whichever instance
     * is current.
     */
    public VipUnSubscribeRightAdapter rightAdapter;

    /**
     * Stays null unless APP.isVipEnabled() held during onCreateView, so every later use checks it
     * or sits behind that check.
     */
    public SubscribeFeeViewModel viewModel = null;

    /**
     * Starts true, so the first render of the subscribed panel shows the list collapsed; the arrow
     * listener flips it, and later renders restore the last state.
     */
    public boolean isRightExpanded = true; // 为 true 时权益列表收起
    /**
     * Updated by the tab select listener and reported in the buy event; 0 matches the initial
     * selection given to updateData.
     */
    public int selectedIndex = 0;  // 选中 tab 的索引

    public String pendingText = "";

    /*********************************************** 常量定义 ****************************************/
    private static final int REQ_LOGIN = 28672;

    public HomeVipFragment() {
    }

    /**
     * Returns no page name; the page is identified in events by the literal passed in
     * onViewCreated.
     */
    @Override
    public String getPageName() {
        return null;
    }

    /*********************************************** 生命周期 ****************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps an existing presenter so a re-run of onCreate does not replace the callback
        // target.
        if (presenter == null) {
            presenter = new VipPayPresenter(this);
        }
        // Without arguments the back button stays hidden.
        if(getArguments()!=null){
            showBack = getArguments().getBoolean("showBack");
        }
        SystemBarUtil.initMainStatusBar(getActivity());  // 设置状态栏

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with logEventIfLogged in onDestroy.
        ReportHelper.logEventIfNew(this);
        // The root is stored in contentView, which findContentView in initViews depends on, so
        // this must come before initViews.
        binding = VipHomePageLayoutBinding.inflate(getLayoutInflater());
        contentView = binding.getRoot();
        initViews();
        // Uses the base class handler; the adapter is attached to the recycler only when channel
        // data arrives.
        homeAdapter = new StoreHomePageRVAdapter(getActivity(), handler, "", false);
        homeAdapter.setVipMode(true);  // 进去页面设置为 vip 模式
        tabAdapter = new FeeVipTabItemAdapter(APP.getCurrentContext(), binding.vipUnsubscribeRecycler);
        // Snapping applies to the unsubscribed rights list.
        new LeftSnapHelper().attachToRecyclerView(binding.vipRightContainer);
        // Results come back asynchronously through onVipDataLoaded, which updates the nickname and
        // login state.
        presenter.refreshAccount();  // 获取 vip 信息
        presenter.loadVipInfo(true);  // 加载 vip 权益信息

        if (paypalHandler == null) {
            paypalHandler = new SubscribePayFlow();
            paypalHandler.setActivity(getActivity());
        }
        // When membership is disabled, no view model exists and only the presenter path and
        // channel list remain.
        if(APP.isVipEnabled()){
            // 初始化 ViewModel
            viewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);
            // 监听订阅信息
            viewModel.getSubscribeInfoLiveData().observe(getViewLifecycleOwner(), info -> {
                // A null info skips all rendering, but the rule tips text below is still set. When
                // renewal has failed, only the status header is drawn and neither purchase panel
                // appears.
                if (info != null) {
                    hideErrorView();
                    // 更新订阅状态
                    showVipStatus(info);
                    // 判断显示哪个界面
                    if (info.isSubscribed()) {
                        showActivatedVip(info.getVip_info());
                    } else if(!info.isRenewalFailed()){
                        // The recharge way and product list may not have arrived yet; their own
                        // observers render them later once info is present.
                        if(viewModel.getRechargeWayValue() != null){
                            showRechargeWay(viewModel.getRechargeWayValue());
                        }
                        if(viewModel.getCashierList() != null){
                            showProductList(info.isExpired() ,viewModel.getCashierList());
                        }
                    }
                }
                binding.tvRuleTips.setText(getText(R.string.vip_rules_tips));
            });

            // 监听充值方式数据
            viewModel.getRechargeWayLiveData().observe(getViewLifecycleOwner(), rechargeWay -> {
                // 判断显示哪个界面
                VipSubscribeInfo info = viewModel.getSubscribeInfoValue();
                // If subscription info is still missing, this emission is dropped; the info
                // observer later reads the stored value instead.
                if(info != null){
                    if(!info.isRenewalFailed() && !info.isSubscribed() && rechargeWay != null){
                        showRechargeWay(rechargeWay);
                    }
                }
            });

            // 监听产品方式数据
            viewModel.getCashierListLiveData().observe(getViewLifecycleOwner(), products -> {
                // Same rule as for recharge ways: products render only for a non-subscribed,
                // non-renewal-failed user.
                VipSubscribeInfo info = viewModel.getSubscribeInfoValue();
                if(info != null){
                    if(!info.isRenewalFailed()&& !info.isSubscribed()){
                        showProductList(info.isExpired(), products);
                    }
                }
            });

            // The view model is scoped to this fragment and can already hold values when the view
            // is re-created; cached info is rendered at once instead of waiting for a new
            // emission.
            VipSubscribeInfo info = viewModel.getSubscribeInfoValue();
            if(info == null){
                requestVipInfo();
            } else{
                showVipStatus(info);
                // 判断显示哪个界面
                if (info.isSubscribed()) {
                    showActivatedVip(info.getVip_info());
                } else if(!info.isRenewalFailed()){
                    // Products are fetched only when none are cached, using the current recharge
                    // way and the same leading 3 that requestVipInfo passes.
                    showRechargeWay(viewModel.getRechargeWayValue());
                    if(viewModel.getCashierList() == null){
                        viewModel.loadProductList(viewModel.getRechargeWayValue(), 3,null,null); // request product list
                    } else{
                        showProductList(info.isExpired(),viewModel.getCashierList());
                    }
                }
            }
        }
        return contentView;
    }

    /**
     * Fetches channel cards for this page. The callback treats code 5 as data delivered; all other
     * codes leave the current list untouched.
     */
    public void requestStoreChannel(){
        RequestUtil.onGetData(false, true, PageTracker.appendTrackParam("https://api.bookstore.example/store/vip/channel?scene=3&payType=2&not_query_vip=1", ""), new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean b, int code, Object data) {
                if (code == 5) {
                    String jsonString = (String) data;
                    HomeVipFragment.this.parseChannelData(jsonString);
                }
            }
        });
    }

    /**
     * Requires a top-level "code" of 0, then parses the "data" array under "body" into cards. Any
     * exception, including a missing body, is logged and swallowed.
     */
    private void parseChannelData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.optInt("code") == 0) {
                JSONObject body = jsonObject.optJSONObject("body");
                JSONArray cards = body.optJSONArray("data");
                List listCard = HomePageParser.parseCards(cards);
                // Views are changed through runOnUiThread. The layout manager and adapter are
                // reset on each delivery, and the item list is replaced.
                getActivity().runOnUiThread(() -> {
                    // 更新UI
                    binding.homeVipRecycleview.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
                    binding.homeVipRecycleview.setAdapter(homeAdapter);
                    homeAdapter.setItems(listCard);
                    // Each call would otherwise stack another decoration and add 15 more bottom
                    // spacing per card; the count check keeps exactly one.
                    if(binding.homeVipRecycleview.getItemDecorationCount() ==0){
                        //添加一些间距
                        binding.homeVipRecycleview.addItemDecoration(new StoreItemDecoration(0, 0, 0, 15,0,0));
                    }
                });
            }
        }catch(Exception e) {
            LOG.E(LOG_TAG, "e:"+e.toString());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent each time the view is created, not each time the page becomes visible.
        BEvent.umEvent("page_show", UmengEvents.buildParams("page_name", "me_myvip_page"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reshowing a hidden fragment reloads only the channel cards; membership info is refreshed
        // by onResume and onVisibleChanged.
        if(!hidden){
            LOG.E(LOG_TAG, "onHiddenChanged() :requestSubscribeVipInfo");
            requestStoreChannel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.E(LOG_TAG, "onResume(), requestSubscribeVipInfo()");
        // Every resume reloads both membership info and channel cards.
        requestVipInfo();
        requestStoreChannel();
    }

    @Override
    public void setRefreshing(boolean isLoading) {

    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // pageVisible comes from the base class; VIP mode is reapplied only on the transition from
        // hidden to visible, before the flag is updated.
        if (isVisibleToUser && !pageVisible) {
            if(homeAdapter != null){
                homeAdapter.setVipMode(true);  // 进去页面设置为 vip 模式
            }
        }
        pageVisible = isVisibleToUser;
        // Every visible notification reloads membership info, even if the page was already
        // visible.
        if(isVisibleToUser){
            requestVipInfo();
        }
    }

    @Override
    public void onPayFinished() {
        // The dialog stays up until onPollResult hides it.
        APP.showProgressDialog(APP.getString(R.string.vip_query_tip));
    }


    private void initViews() {
        // 返回按钮
        if (showBack) {
            binding.ivVipBack.setVisibility(View.VISIBLE);
            // Opening with a back button also resets the scroll position to the top.
            binding.nestedScroollView.scrollTo(0,0);
        }else{
            binding.ivVipBack.setVisibility(View.GONE);
        }
        // Routed to onClick, which finishes the host activity.
        findContentView(R.id.iv_vip_back).setOnClickListener(this);
        loadingView = findContentView(R.id.home_loading_progress);

        // 说明
        binding.tvVipRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示规则说明
                VipSubscribeInfo info = viewModel != null ? viewModel.getSubscribeInfoValue() : null;
                if(info != null){
                    if (info.getRule_content() != null) {
                        new VipRuleDialog(info.getRule_content()).show(getParentFragmentManager(), "sign rule");
                    }
                }
            }
        });
    }

    private void requestVipInfo(){
        if(viewModel != null){
            // Does nothing without a view model; results arrive through the subscription info
            // LiveData observer.
            viewModel.loadSubscribeInfo(3,null,null);
        }
    }

    private void hideErrorView() {
        View errorView = this.errorView;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the pairing with logEventIfNew from onCreateView.
        ReportHelper.logEventIfLogged(this);
    }

    /*********************************************** paypal 管理 ****************************************/

    /**
     * PayPal Agreement 结果
     */
    @Subscribe
    public void onEventPaypalAgreement(EventPaypalAgreementResult result) {
        // No thread mode is declared, so the event bus delivers this on the posting thread; the
        // success flag and token go straight to the payment flow.
        if (paypalHandler != null) {
            paypalHandler.onAgreementResult(result.isSuccess(), result.getBaToken());
        }
    }



    /**
     * Delivered on the main thread. Only success triggers a refresh, and only when membership is
     * enabled; failures are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult result) {
        // 支付成功，需要刷新
        if (result.isSuccess()) {
            if(APP.isVipEnabled()){
                // 支付成功后刷新权益状态
                requestVipInfo();
            }
        } 
    }

    /*********************************************** 接入模块各回调 ****************************************/

    @Override
    public void showLoadError() {
        // Posted to the application handler so the presenter may call from any thread; the work is
        // skipped once the activity is gone.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                // Both spinners are hidden first so the error view is not drawn under a progress
                // indicator.
                loadingView.setVisibility(View.GONE);
                MaterialProgressBar mdprogress = (MaterialProgressBar) findContentView(R.id.md_progress);
                mdprogress.setVisibility(View.GONE);
                // A ViewStub can inflate only once, so the first failure inflates it and wires the
                // retry button; later failures just show it again.
                if (errorView == null) {
                    ViewStub viewStub = (ViewStub) findContentView(R.id.store_loading_error);
                    View view = viewStub.inflate();
                    errorView = view;
                    TextView repeatRequest = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
                    // Retry reloads both data sources because either may have failed.
                    repeatRequest.setOnClickListener(v -> {
                            // 重新加载vip信息
                            requestVipInfo();
                        // 重新加载渠道数据
                        requestStoreChannel();
                    });
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void hideLoading() {
        APP.hideProgressDialog();
    }

    @Override
    public void showPayError() {
        // Hides any progress dialog before the toast so the failure message is not hidden behind
        // it.
        APP.hideProgressDialog();
        APP.showToast(R.string.vip_get_order_fail);
    }

    @Override
    public void onVipLoaded(boolean isAutoVip) {

    }

    @Override
    public void onVipDataLoaded(VipData data) {
        // Posted to the main thread; a gone activity or null data leaves the UI unchanged.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                if (data != null) {
                    updateLoginUi(data.getVipInfo());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录成功
        if (requestCode == REQ_LOGIN && resultCode == Activity.RESULT_OK) {
            presenter.loadVipInfo(false);
        }
    }


    private void updateLoginUi(VipInfo2 vipInfo) {
        // Login requires both a non-empty user name and a token; nicknames and avatars on both
        // panels are refreshed so either panel is current.
        if (!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()) {
            binding.tvVipNickname.setText(Account.getInstance().getNickName());
            binding.tvVipSubscribedNickname.setText(Account.getInstance().getNickName());
            binding.userVipSubscribedAvatar.invalidateHeadPic();
            binding.userUnsubscribeMyAvatar.invalidateHeadPic();
            isLoggedIn = true;
        } else {
            isLoggedIn = false;
        }



        if (VipInfo2.isValid(vipInfo) && isLoggedIn) {
            try {
                long end = DateUtil.parseDateTimeToMillis(vipInfo.getExpireAt());
                String endDate = DateUtil.formatDate(end);

            } catch (Exception e) {
                String expiredate = vipInfo.getExpireAt();

            }
            // The level is copied into Account only for valid info on a logged-in user.
            Account.getInstance().setVipType(vipInfo.getLevel());
        } else {
            // Without a token or account, the unsubscribed nickname falls back to the user name.
            if (!Account.getInstance().hasToken() || !Account.getInstance().hasAccount()) {
                binding.tvVipNickname.setText(Account.getInstance().getUserName());

            }

        }

    }

    @Override
    public void onClick(View v) {
        // The back button closes the host activity with the finishing transition and never reaches
        // the login check.
        if(v.getId() == R.id.iv_vip_back){
            if (getActivity() != null) {
                getActivity().finish();
                Util.overridePendingTransitionFinish(getActivity());
            }
            return;
        }
        // 如果未登录则跳转登陆页，登陆后回到当前页面
        if (!isLoggedIn) {
            // Starts LoginActivity through the static wrapper below; the result returns to
            // onActivityResult under REQ_LOGIN.
            safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(HomeVipFragment.this, new Intent(getActivity(), LoginActivity.class), REQ_LOGIN);
            return;
        }

        // Any other view using this listener must carry an Integer tag with a product id; a
        // missing tag throws on unboxing. An id the presenter does not know is ignored.
        int id = (Integer) v.getTag();
        VipProduct vipItem = presenter.getVipProduct(id);
        if (vipItem != null) {
            presenter.loadChargeInfo(vipItem.isSubscription(), vipItem.getFeeId());
        }
    }

    @Override
    public boolean handleBackKey(int which, KeyEvent e) {
        // Back is reported as not consumed, so the host handles it; other keys go to the base
        // class.
        if (which == KeyEvent.KEYCODE_BACK){
            return  false;
        }
        return super.handleBackKey(which, e);
    }

    @Override
    public void onPayInfoLoaded(boolean isSuccess, JSONObject jsonObject) {
        // Posted to the main thread; the only visible effect is a toast when no PayManager
        // instance is available.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                if (PayManager.getInstance() == null) {
                    APP.showToast(R.string.recharge_no_gp_service_tip);
                }
            }
        });
    }

    @Override
    public void onPollResult(int polledResult) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                APP.hideProgressDialog();
                // 0 means success: toast, reload presenter data and notify store channel
                // listeners. -1 and -2 show query-failure and time-out toasts. Any other value
                // only hides the dialog.
                switch (polledResult) {
                    case 0:
                        APP.showToast(R.string.vip_buy_succ);
                        // 刷新页面
                        presenter.loadVipInfo(false);
                        // Vip 购买成功，此时 书城模块可以刷新页面
                        StoreChannelView.notifyRefreshListeners();
                        break;
                    case -1:
                        APP.showToast(R.string.vip_query_fail);

                        break;
                    case -2:
                        APP.showToast(R.string.vip_query_time_out);

                        break;
                }
            }
        });
    }

    /**
     * Logs the call, ignores a null intent, then starts the activity for a result on the given
     * fragment.
     */
    public static void safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        fragment.startActivityForResult(intent, requestCode);
    }

    private void showRechargeWay(RechargeWayWrapV2 showWay){
        // Recharge type 0 hides the selector entirely. Otherwise it is bound to the full list from
        // the view model, with showWay preselected.
        if(viewModel.getRechargeType() == 0 ){
            binding.paymentTypeId.setVisibility(View.GONE);
        } else {
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            binding.paymentTypeId.bindRechargeWay(
                    getActivity(),
                    (RechargeWayListV2Wrap) viewModel.getRechargeWayListLiveData().getValue(),
                    showWay,
                    rechargeWayWrapV2 -> {
                        // 更新选中项
                        viewModel.postSelectedRechargeWay(rechargeWayWrapV2);
                        // 重新加载产品列表
                        viewModel.loadProductList(rechargeWayWrapV2, 2,null,null);
                        // Returning null satisfies the Kotlin Unit return type from Java.
                        return null;
                    }
            );
        }
    }

    private void showVipStatus(VipSubscribeInfo vipStatus){
        // All status views are hidden first so each render starts clean; the purchase or
        // subscribed panel is reshown later by its own method.
        binding.layoutVipSubscribeOverdue.setVisibility(View.GONE);
        binding.layoutVipSubscribed.setVisibility(View.GONE);
        binding.layoutVipUnsubscribe.setVisibility(View.GONE);
        binding.tvVipTime.setVisibility(View.GONE);

        int status = vipStatus.getVip_status();
        VipInfo vip = vipStatus.getVip_info();
        // Statuses 0 and 1 only send a tracking event. 2 shows the overdue panel and 3 the expiry
        // label. Any other value leaves every status view hidden.
        switch (status){
            case 0:
                // 未订阅
                EventTracker.trackEvent(new ShowVipContentEventModel("未订阅", "0"));
                break;

            case 1:
                // 订阅中
                EventTracker.trackEvent(new ShowVipContentEventModel("订阅中", "1"));
                break;

            case 2:
                binding.layoutVipSubscribeOverdue.setVisibility(View.VISIBLE);
                // 订阅失效
                CharSequence invalidContent = vip.getExpiredTip(true, APP.getColorValue(R.color.font_black));
                binding.vipInvalidContent.setText(invalidContent);
                EventTracker.trackEvent(new ShowVipContentEventModel("已欠费", "2"));
                break;

            case 3:
                binding.tvVipTime.setVisibility(View.VISIBLE);
                // 已过期
                int expireDays = vipStatus.getExpireDays();
                String vipTime;
                // Example: 5 days uses vip_more_expired with 5; 1 or 0 days uses vip_one_expired.
                if(expireDays > 1){
                    vipTime = String.format(APP.getString(R.string.vip_more_expired), expireDays);
                }else{
                    vipTime = String.format(APP.getString(R.string.vip_one_expired), expireDays);
                }
                binding.tvVipTime.setText(vipTime);
                // 未订阅时的登录用户信息
                binding.tvVipNickname.setText(Account.getInstance().getNickName());
                EventTracker.trackEvent(new ShowVipContentEventModel("已过期", "3"));
                break;

        }
    }

    private void startPurchase(VipProductCashierV2 vipItem) {
        if (vipItem != null) {
            // "none" is sent when the product has no introductory price; otherwise the amount is
            // converted to a string.
            String firstPrice =   "none";
            if(vipItem.getIntroducePrice() != null){
                firstPrice = String.valueOf(vipItem.getIntroducePrice().getAmount());
            }
            // Reports the tab index from the select listener, which is 0 until another tab is
            // chosen.
            EventTracker.trackEvent(new ClickVipBuyEventModel(vipItem.getPkMineButtonShow(),vipItem.getProductId(),selectedIndex));
            // 支付埋点
            Map<String, String> eventData = new HashMap<>();
            // The pay-click event uses fixed values for recharge type and source, plus the
            // product's internal and external ids.
            eventData.put("recharge_type", "36");
            eventData.put("inner_item_id", vipItem.getProductId());
            eventData.put("outer_item_id", vipItem.getExternalProductId());
            eventData.put("from","vip");
            PayModelFunKt.tracePayEvent("pay_click",eventData);

            // Throws NullPointerException if the view model has no recharge way yet, so the
            // purchase is never submitted without one.
            paypalHandler.submitPayment(
                    Objects.requireNonNull(viewModel.getRechargeWayValue()),
                    vipItem.getExternalProductId(),
                    firstPrice,
                    vipItem.getProductId(),
                    "1",
                    "vip",
                    "0"
            );
        } else {
            LOG.E(LOG_TAG, "vipItem == null");
        }
    }
    // 未订阅页面
    private void showProductList(boolean isExpired,List<VipProductCashierV2> products){
        // A null or empty list leaves the unsubscribed panel hidden, as showVipStatus left it.
        if(products == null){
            return;
        }
        if(products.size() <= 0){
            return;
        }
        binding.layoutVipUnsubscribe.setVisibility(View.VISIBLE);
        // 头像
        binding.tvVipNickname.setText(Account.getInstance().getNickName());
        binding.userUnsubscribeMyAvatar.invalidateHeadPic();
        // 顶部title
        String title = VipHelper.getMineTitleByVipStatus(isExpired,products.get(0).getPkMineTitleShow());
        LOG.E(LOG_TAG, "title: "+title);
        binding.vipTvTitle.setText(title);
        // 会员权益
        if(products.get(0).getPkRightShow() != null){
            // The adapter is rebuilt on each render, and the spacing decoration is added only if
            // none exists yet, so repeated renders do not stack spacing.
            rightAdapter = new VipUnSubscribeRightAdapter(products.get(0).getPkRightShow(),2);
            if(binding.vipRightContainer.getItemDecorationCount() ==0){
                //添加一些间距
                binding.vipRightContainer.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0,0,0));
            }
            binding.vipRightContainer.setLayoutManager(new LinearLayoutManager(APP.getCurrentContext(), LinearLayoutManager.VERTICAL, false));
            binding.vipRightContainer.setAdapter(rightAdapter);
        }
        // 按钮文本
        if(products.get(0).getPkMineButtonShow() != null){
            binding.tvOrderBtn.setText(products.get(0).getPkButtonShow());
        }
        // 价格列表
        binding.vipUnsubscribeRecycler.setLayoutManager(new LinearLayoutManager(APP.getCurrentContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.vipUnsubscribeRecycler.setAdapter(tabAdapter);
        if(binding.vipUnsubscribeRecycler.getItemDecorationCount() ==0){
            //添加一些间距
            binding.vipUnsubscribeRecycler.addItemDecoration(new StoreItemDecoration(0, 0, 15, 0,0,0));
        }
        // Selects index 0. A show event is then tracked for every product, and a click event for
        // the first as the default selection.
        tabAdapter.updateData(products, 0);
        int size = products.size();
        for(int i = 0;i < size;i++){
            EventTracker.trackEvent(new ShowVipItemEventModel(products.get(i).getPkMineButtonShow(),0,products.get(i).getProductId()));
        }
        if(size > 0){
            EventTracker.trackEvent(new ClickVipItemEventModel(products.get(0).getPkMineButtonShow(),0,products.get(0).getProductId()));
        }
        //设置刷新tab会员数据的监听
        tabAdapter.setSelectListener(new Function2<Integer, VipProductCashierV2, Unit>() {
            public Unit invoke(Integer position, VipProductCashierV2 item) {
                selectedIndex = position;
                if(rightAdapter != null){
                    rightAdapter.updateRights(item.getPkRightShow());
                    rightAdapter.notifyDataSetChanged();
                }
                binding.tvOrderBtn.setText(item.getPkButtonShow());
                EventTracker.trackEvent(new ClickVipItemEventModel(item.getPkButtonShow(),position,item.getProductId()));
                return null;
            }
        });
        // Tapping the already-selected tab buys it directly.
        tabAdapter.setReselectListener(new Function1<VipProductCashierV2, Unit>() {
            public Unit invoke(VipProductCashierV2 item) {
                startPurchase(item);
                return null;
            }
        });
        // Action callbacks are accepted and ignored.
        tabAdapter.setActionListener(new Function2<Integer, VipProductCashierV2, Unit>() {
            public Unit invoke(Integer callbackType, VipProductCashierV2 item) {
                return null;
            }
        });
        binding.tvOrderBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Buys whatever the tab adapter currently reports as selected; startPurchase logs
                // and returns when that is null.
                startPurchase(tabAdapter.getSelectedItem());
            }
        });
    }

    private void showActivatedVip(VipInfo vipInfo){
        // Null info leaves the subscribed panel hidden.
        if(vipInfo == null){
            return;
        }
        binding.layoutVipSubscribed.setVisibility(View.VISIBLE);
        String endTime = vipInfo.getExpireTime();
        // The expiry time is inserted as received, without reformatting.
        String endDate = String.format(APP.getString(R.string.vip_activated_expires_on), endTime);
        binding.tvEndDate.setText(endDate);

        binding.tvVipSubscribedNickname.setText(Account.getInstance().getNickName());
        binding.userVipSubscribedAvatar.invalidateHeadPic();
        // 会员权益
        if(vipInfo.getPkRightShow() != null){
            // The same rights adapter class is used here as for the unsubscribed panel, with a
            // different second argument.
            rightAdapter = new VipUnSubscribeRightAdapter(vipInfo.getPkRightShow(),0);
            if(binding.vipRightSubscribedContainer.getItemDecorationCount() ==0){
                //添加一些间距
                binding.vipRightSubscribedContainer.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0,0,0));
            }
            binding.vipRightSubscribedContainer.setLayoutManager(new LinearLayoutManager(APP.getCurrentContext(), LinearLayoutManager.VERTICAL, false));
            binding.vipRightSubscribedContainer.setAdapter(rightAdapter);
        }

        // 箭头管理
        if(isRightExpanded){
            binding.vipRightSubscribedContainer.setVisibility(View.GONE);
            binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_down);
        } else{
            binding.vipRightSubscribedContainer.setVisibility(View.VISIBLE);
            binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_up);
        }
        binding.layoutArrow.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The view changes first, then the flag flips. Example: while true (collapsed), a
                // tap shows the list with an up arrow and sets it to false.
                if(isRightExpanded){
                    binding.vipRightSubscribedContainer.setVisibility(View.VISIBLE);
                    binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_up);
                } else{
                    binding.vipRightSubscribedContainer.setVisibility(View.GONE);
                    binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_down);
                }
                isRightExpanded =  !isRightExpanded;
            }
        });
    }
}
