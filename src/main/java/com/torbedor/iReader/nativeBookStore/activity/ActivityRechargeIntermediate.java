/*
 * Payment-method picker for topping up. On create it reads the order source and optional voucher
 * extras, requests the list of recharge ways, and builds one tab and one RechargeListFragment page
 * per way. A shared top-up button submits the payment on the current page. A failed load shows a
 * retry view and sends a top_up_expose tracking event. The selected way id, the tip text and the
 * voucher-tip hiding all reach the page through getCurrentFragment. Closing is intercepted once to
 * show a recall dialog, unless an EventBus event has reported a successful recharge.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.RechargeService;

import app.bus.EventBusHelper;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.fragment.RechargeListFragment;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActRechargeIntermediatePageBinding;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventSwitchRechargePage;
import com.torbedor.read.kt.model.RecallFeeTplEvent;

import quamevo.QuameVoManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.common.NetErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crypto.LocaleHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import topup.RechargeRepository;

import popup.PopupManager;

import recall.PageHelper;
import recall.RecallDialog;

import app.tracking.SensorDataHelper;

import vip.VipHelper;

public class ActivityRechargeIntermediate extends FragmentActivityBase {

    public PayWayPagerAdapter     rechargeAdapter;
    public TabLayout               tabLayout;
    public ViewPager               viewPager;
    public ActRechargeIntermediatePageBinding binding;
    public ZYTitleBar              titleBar;
    public MaterialProgressBar     progressBar;
    /**
     * Id of the way on the visible page. It is set to the first way when the list loads and
     * updated on each page swipe.
     */
    public int                     selectedPayWayId;
    /**
     * Read from the "order_from" extra in onCreate, with "none" used when that extra is missing or
     * empty. It is passed to every page as PARAM_ORDER_FROM.
     */
    public String orderFrom;
    public NetErrorView loadErrorView;
    public ImageWithDelete quameVoView;
    /**
     * The three voucher fields stay 0 unless the launching intent carries "use_voucher_id" and
     * related extras. A voucherId of 0 or less means no voucher.
     */
    public int voucherId = 0;
    public float voucherPrice = 0;
    public float voucherLimitValue = 0;


    private void bindViews() {
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        titleBar = binding.titleBar;
        progressBar = binding.progressBar;
        quameVoView = binding.bannerView;
    }

    private void initTitleBar() {
        titleBar.setTitleText(R.string.fee_recharge);
        // Users whose effective language tag starts with "th-" open the in-app feedback activity.
        // Everyone else gets a web page opened through Online.
        titleBar.addRightTextButton(APP.getString(R.string.vip_question_answer_text), view -> {
            PopupManager.getInstance().dismissAll();
            if (LocaleHelper.getEffectiveLanguage().startsWith("th-")) {
                Intent intent = new Intent(ActivityRechargeIntermediate.this, ActivityFeedBack.class);
                startActivity(intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else {
                Online.openWebUrl("https://act.bookapp.example/feedback", -1, "", false);
            }
        });
        loadRechargeWays();
    }

    /**
     * Runs once from initTitleBar and again on each retry from the error view. The progress bar
     * stays visible until showRechargeWays or showLoadErrorView hides it.
     */
    private void loadRechargeWays() {
        progressBar.setVisibility(View.VISIBLE);
        new RechargeService().getRechargeWays().enqueue(new Callback<Result<RechargeWayListBean>>() {

            @Override
            public void onFailure(Call<Result<RechargeWayListBean>> call, Throwable e) {
                // The callback can arrive after the user has left, so both branches stop at once
                // if the activity is finishing.
                if(isFinishing()){
                    return;
                }
                showLoadErrorView();
                SensorDataHelper.INSTANCE.trackEvent("top_up_expose", new Object[]{"source", SensorDataHelper.getSourceToRecharge(), "is_normal_expose", false, "error_code", "net_error"});

            }

            @Override
            public void onResponse(Call<Result<RechargeWayListBean>> call,@NonNull Response<Result<RechargeWayListBean>> response) {
                if(isFinishing()){
                    return;
                }
                Result<RechargeWayListBean> body = response.body();
                // Only an ok result with a non-null payload counts as success. A missing body, a
                // failed code or a null payload all show the error view.
                if (body != null && body.isOk() && body.body != null) {
                    showRechargeWays(body.body);
                } else {
                    showLoadErrorView();
                    // The error_code is the server code as text. When the body itself is missing,
                    // it is the text "null".
                    SensorDataHelper.INSTANCE.trackEvent("top_up_expose", new Object[]{"source", SensorDataHelper.getSourceToRecharge(), "is_normal_expose", false, "error_code", String.valueOf(body != null ? body.code : null)});
                }
            }
        });
    }

    private void showLoadErrorView() {
        // Posted through mHandler so that view changes run in the handler's queue and not on the
        // network callback.
        mHandler.post(() -> {
            if (loadErrorView == null) {
                // The error view is inflated from its ViewStub only the first time and reused
                // afterwards. Its retry action reloads the ways.
                loadErrorView = NetErrorView.create((ViewStub) this.findViewById(com.torbedor.read.storyaholic.R.id.loading_error_view_stub), v -> loadRechargeWays());
            }
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (loadErrorView != null) loadErrorView.showErrorWithRetry();
        });
    }

    /**
     * True until a RecallFeeTplEvent reports a successful recharge, and only while the recall
     * config is still enabled.
     */
    private boolean needsExitConfirm() {
        return !rechargeSuccess && RecallDialog.config.isShowEnabled();
    }

    private void showExitDialog() {
        // Disabling the config first means the dialog shows at most once. The next finish() call
        // finds needsExitConfirm false and really closes.
        RecallDialog.config.setShowEnabled(false);
        new RecallDialog(this).showDialog();
    }

    public class PayWayPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a page position to the fragment built for it. getCurrentFragment depends on this
         * map to get back the live page instead of a new one.
         */
        public HashMap<Integer, Fragment> fragmentCache = new HashMap<>();
        public List<RechargeWayListBean.RechargeWay> ways;

        public PayWayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {
            // Removing the entry when the pager destroys a page means a later visit to that
            // position builds a fresh fragment through createFragment.
            super.destroyItem(container, position, object);
            if(fragmentCache.get(position)!=null){
                fragmentCache.remove(position);
            }
        }

        // Forces pages to be recreated when the data set changes
        @Override
        public int getItemPosition(@NonNull Object object){
            return PagerAdapter.POSITION_NONE;
        }

        public void setWays(List<RechargeWayListBean.RechargeWay> ways) {
            this.ways = ways;
        }

        public List<RechargeWayListBean.RechargeWay> getWays() {
            return ways;
        }

        @Override
        public int getCount() {
            return ways != null ? ways.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        /**
         * Returns the cached fragment for the position if there is one. Otherwise it builds a
         * RechargeListFragment whose arguments hold the way id, name, position, jump URL and order
         * source, and caches it.
         */
        private Fragment createFragment(int position){
            final Fragment fragment;
            if(fragmentCache.get(position)!=null){
                return fragmentCache.get(position);
            }else{
                RechargeWayListBean.RechargeWay rw = ways.get(position);
                fragment = new RechargeListFragment();
                Bundle args = new Bundle();
                args.putInt("PARAM_PAY_WAY", rw.id);
                args.putString("PARAM_PAY_WAY_NAME", rw.name);
                args.putInt("PARAM_PAY_WAY_POSITION", position);
                args.putCharSequence("PARAM_JUMP_URL", rw.jump_url);
                args.putCharSequence("PARAM_ORDER_FROM", orderFrom);
                // Voucher arguments are added only for a positive id. For example, use_voucher_id
                // 12 puts the voucher on every page, while the default 0 leaves them out.
                if (voucherId > 0){
                    args.putInt("use_voucher_id", voucherId);
                    args.putFloat("use_voucher_price", voucherPrice);
                    args.putFloat("voucher_limit_value", voucherLimitValue);
                }
                fragment.setArguments(args);
                fragmentCache.put(position,fragment);
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond the list fall back to the superclass title instead of throwing.
            if (ways != null && ways.size() > position) {
                return ways.get(position).name;
            }
            return super.getPageTitle(position);
        }
    }

    @Subscribe
    public void onRecallFeeTplEvent(RecallFeeTplEvent e){
        // Only a success event changes the flag, and nothing resets it. After one success,
        // finish() always closes without the recall dialog.
        if(e.isRechargeSuccess()){
            rechargeSuccess = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = true;
        mIsForceHideScreenFilter = true;
        super.onCreate(savedInstanceState);
        setGuestureEnable(false);
        binding = ActRechargeIntermediatePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        orderFrom = getIntent().getStringExtra("order_from");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if(TextUtils.isEmpty(orderFrom)){
            orderFrom = "none";
        }
        //增加压券相关参数
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt and getFloat return 0 for absent keys, so an intent without voucher extras
        // leaves the voucher fields at 0.
        if (null != extras) {
            voucherId = extras.getInt("use_voucher_id");
            voucherPrice = extras.getFloat("use_voucher_price");
            voucherLimitValue = extras.getFloat("voucher_limit_value");
        }

        initTitleBar();
        PopupManager.getInstance().dismissAll();
        BEvent.firebaseScreenEvent("recharge");

        // Block screenshots of the payment page outside dev builds
        if (!Util.isDevFlavour()) {
            // FLAG_SECURE keeps the window out of screenshots and screen recording. This is
            // applied in every flavour except dev.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Registered here and unregistered in onDestroy. Every @Subscribe method on this screen
        // depends on this pairing.
        EventBusHelper.register(this);
        new PageHelper(this).init("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PopupManager.getInstance().dismissAll();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The float or banner is requested again on every resume, and again whenever an
        // EventLoadFloatAndBannerResult arrives.
        QuameVoManager.INSTANCE.showFloatOrBanner(7, quameVoView, -1, "");
    }

    @Override
    public void finish() {
        // Back presses and programmatic closes both come through here. While the exit check
        // passes, the activity shows the recall dialog and stays open.
        if (needsExitConfirm()) {
            showExitDialog();
            return;
        }
        super.finish();
        Util.overridePendingTransitionFinish(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public RechargeListFragment getCurrentFragment() {
        // Goes through getItem, which returns the fragment cached for the current pager position.
        // It returns null until the ways have loaded and the adapter exists.
        return rechargeAdapter != null ? (RechargeListFragment) rechargeAdapter.getItem(viewPager.getCurrentItem()) : null;
    }

    public int getSelectedPayWayId() {
        return selectedPayWayId;
    }

    public void refreshTipText() {
        RechargeListFragment fm = getCurrentFragment();
        // The "can get" text is shown only when the current page reports a non-empty total.
        // Otherwise it is hidden.
        if (fm != null && !TextUtils.isEmpty(fm.getTotalText())) {
            binding.canGetText.setVisibility(View.VISIBLE);
            binding.canGetText.setText(fm.getTotalText());
        } else {
            binding.canGetText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Open popups get the back key first. If PopupManager consumes it, the activity never
            // sees it and finish() is not reached.
            if (PopupManager.getInstance().handleBackPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // ********************添加tab相关逻辑开始**********************
    private void addTabCustomViews(ArrayList<RechargeWayListBean.RechargeWay> payWays) {
        if (tabLayout == null) return;

        // Tab i is paired with payWays.get(i). This works because the tabs were just created by
        // setupWithViewPager from the same list the adapter holds.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = View.inflate(this, R.layout.recharge_tab_item, null);
                tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView mIcon = tabView.findViewById(R.id.top_up_icon);
                TextView mText = tabView.findViewById(R.id.top_up_name);
                RechargeWayListBean.RechargeWay way = payWays.get(i);
                if (way != null) {
                    int iconRes = RechargeRepository.RechargeWayMapper.iconResForWayId(way.id);
                    // A way id that the mapper cannot turn into a positive resource id, or whose
                    // drawable fails to load, falls back to a text-only tab showing the way name.
                    Drawable tabDrawable = iconRes > 0 ? androidx.core.content.ContextCompat.getDrawable(this, iconRes) : null;
                    if (tabDrawable != null) {
                        mIcon.setImageDrawable(tabDrawable);
                        mText.setVisibility(View.GONE);
                    } else {
                        mText.setText(way.name);
                        mText.setVisibility(View.VISIBLE);
                        mIcon.setVisibility(View.GONE);
                    }
                }
                tab.setCustomView(tabView);
            }
        }
    }

    private void showRechargeWays(RechargeWayListBean payWays) {
        // Stops early when the activity is going away or the views and handler are not ready. The
        // lambda below checks again, because the post runs later.
        if(isDestroyed() || isFinishing() || tabLayout == null || viewPager == null || mHandler == null){
            return;
        }
        final ArrayList<RechargeWayListBean.RechargeWay> ways = payWays.getRechargeList();
        BEvent.firebaseEvent("recharge_click", "show");
        mHandler.post(() -> {
            if (viewPager == null || isFinishing()) {
                return;
            }
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            if(loadErrorView!=null){
                loadErrorView.hide();
            }
            // The first load creates the adapter. Reloads replace the list and call
            // notifyDataSetChanged, and because getItemPosition returns POSITION_NONE, the
            // existing pages are rebuilt.
            if (rechargeAdapter == null) {
                rechargeAdapter = new PayWayPagerAdapter(getSupportFragmentManager());
                rechargeAdapter.setWays(ways);
                viewPager.setAdapter(rechargeAdapter);
            } else {
                rechargeAdapter.setWays(ways);
                rechargeAdapter.notifyDataSetChanged();
            }
            // The first way is treated as selected because the pager starts on page 0. An empty
            // list leaves the previous id unchanged.
            if (ways.size() > 0) selectedPayWayId = ways.get(0).id;
            // Removing the listener before adding it again stops a retry or reload from
            // registering it twice.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
            if (tabLayout != null) {
                // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the
                // custom tab views must be applied after it, as they are at the end of this block.
                tabLayout.setupWithViewPager(viewPager);
                // The payment-method row appears only when there is more than one way to choose
                // from.
                if (ways.size() > 1) binding.paymentMethodRoot.setVisibility(View.VISIBLE);
                binding.topUpButton.setVisibility(View.VISIBLE);
                binding.topUpButton.setOnClickListener(v -> {
                    if (rechargeAdapter != null) {
                        RechargeListFragment f = getCurrentFragment();
                        if (f != null) f.submitPayment();
                    }
                });
                addTabCustomViews(ways);
            }
        });
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (rechargeAdapter != null && rechargeAdapter.getWays() != null) {
                // Each swipe records the new way id, posts EventSwitchRechargePage, and refreshes
                // the tip text from the page that is now current.
                selectedPayWayId = rechargeAdapter.getWays().get(position).id;
                EventBusHelper.post(new EventSwitchRechargePage());
                refreshTipText();
            }
        }
    };
    // ********************添加tab相关逻辑结束************************

    @Override
    public void onHandleMessage(Message m) {
        super.onHandleMessage(m);
        // What 680 does is show the purchase-success toast and refresh VIP info. 690 and 691 both
        // show the failure toast, and 691 also hides the progress dialog.
        switch (m.what) {
            case 680:
                APP.showToast(R.string.vip_buy_succ);
                VipHelper.refreshVipInfo();
                break;
            case 690:
                APP.showToast(R.string.vip_buy_fail);
                break;
            case 691:
                APP.showToast(R.string.vip_buy_fail);
                APP.hideProgressDialog();
                break;
        }
    }

    /**
     * Set only by onRecallFeeTplEvent, and read by needsExitConfirm.
     */
    public boolean rechargeSuccess = false;

    /**
     * The "order_from" extra ends up in orderFrom. The slide transition is applied only when the
     * caller is an Activity.
     */
    public static void start(Context context, String orderFrom) {
        Intent starter = new Intent(context, ActivityRechargeIntermediate.class);
        starter.putExtra("order_from", orderFrom);
        context.startActivity(starter);
        if(context instanceof Activity) {
            Util.overridePendingTransition(((Activity) context));
        }
    }

    public static void startWithBundle(Context context, String orderFrom , Bundle bundle) {
        Intent starter = new Intent(context, ActivityRechargeIntermediate.class);
        starter.putExtra("order_from", orderFrom);
        // The bundle is added after "order_from", so an "order_from" key inside the bundle
        // overrides the orderFrom argument. The voucher keys read in onCreate travel in this
        // bundle.
        starter.putExtras(bundle);
        context.startActivity(starter);
        if(context instanceof Activity) {
            Util.overridePendingTransition(((Activity) context));
        }
    }

    /**
     * 刷新漂浮框和banner
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (quameVoView != null) {
            Object tag = quameVoView.getTag();
            // The banner is hidden only when its tag is an Integer equal to the event's id. Events
            // for other banners, or an untagged view, are ignored.
            if (tag instanceof Integer) {
                if (event.getId() == ((int) tag)) {
                    quameVoView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 刷新漂浮框和banner
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        QuameVoManager.INSTANCE.showFloatOrBanner(7, quameVoView, -1, "");
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere on the screen hides the current page's voucher tip before normal
        // dispatch continues.
        RechargeListFragment f = getCurrentFragment();
        if (f != null) {
            f.hideVoucherTip();
        }
        return super.dispatchTouchEvent(ev);
    }
}
