/*
 * Shows the recharge packs for one payment way on a swipe-to-refresh page. The arguments create a
 * RechargePresenter and start the load, and the presenter answers through showChargeList or
 * showLoadComplete. showChargeList rebuilds the pack views inside a Flow-laid ConstraintLayout: it
 * first moves the default pick toward a voucher threshold, then wires clicks that select a pack,
 * redraw the top-up-card offer and recompute the total line. A voucher passed in the arguments
 * wins over each pack's own voucher until a successful recharge event clears it. The total text is
 * kept in totalText, and the hosting ActivityRechargeIntermediate is asked to refresh its tip.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.databinding.GoogleChargeLayoutBinding;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventSwitchRechargePage;
import com.torbedor.read.kt.model.RecallFeeTplEvent;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;
import com.torbedor.read.storyaholic.R;

import contract.RechargeView;

import java.util.List;

import app.ui.common.NetErrorView;

import presenter.RechargePresenter;

import account.AccountStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bus.EventBusHelper;

import app.util3.StringUtils;

import api.NewUserRechargeRepository;

public class RechargeListFragment extends BookStoreFragmentBase implements RechargeView{
    /**
     * Bundle keys read once in initFromArguments. The pay way int is passed to the
     * RechargePresenter constructor and is also sent with each pack click event.
     */
    public static final String PAY_WAY_KEY = "PARAM_PAY_WAY";
    public static final String PAY_WAY_NAME_KEY = "PARAM_PAY_WAY_NAME";
    public static final String PAY_WAY_POSITION_KEY = "PARAM_PAY_WAY_POSITION";
    public static final String JUMP_URL_KEY = "PARAM_JUMP_URL";
    public static final String ORDER_FROM_KEY = "PARAM_ORDER_FROM";

    /**
     * Created only when the fragment has arguments, so it stays null otherwise; the lifecycle and
     * event methods check it before use.
     */
    public RechargePresenter presenter;
    public SwipeRefreshLayout refreshLayout;
    public NetErrorView loadingView;
    public ConstraintLayout flowContainer;
    public ZYTitleBar titleBar;
    public TextView summaryText;
    public FrameLayout contentFrame;
    /**
     * Voucher supplied by the caller's arguments; all three are zero when absent or after
     * resetVoucherState. A positive useVoucherPrice makes this voucher override each pack's own
     * mUseVoucherId and mUseVoucherPrice, and voucherLimitValue is compared with each pack's
     * mDoloar.
     */
    public int useVoucherId = 0;
    public float useVoucherPrice = 0;
    public float voucherLimitValue = 0;
    public GoogleChargeLayoutBinding binding;

    @Nullable
    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GoogleChargeLayoutBinding.inflate(getLayoutInflater());
        bindViews();
        // Must follow bindViews, because initFromArguments hides titleBar and shows contentFrame
        // and summaryText.
        initFromArguments();
        EventBusHelper.register(this);
        return binding.getRoot();
    }

    private void bindViews(){
        refreshLayout = binding.refresh;
        flowContainer = binding.chargeList;
        titleBar = binding.publicTop;
        summaryText = binding.tvRechargeTips;
        contentFrame = binding.reminderBinding.getRoot();
    }

    private void initFromArguments(){
        // The title bar is hidden in every case; the presenter, loadingView and refresh wiring
        // exist only when arguments were given.
        titleBar.setVisibility(View.GONE);
        if (getArguments() != null) {
            presenter = new RechargePresenter(this, getArguments().getInt(PAY_WAY_KEY));

            contentFrame.setVisibility(View.VISIBLE);
            summaryText.setVisibility(View.VISIBLE);
            presenter.init();
            presenter.payWayName = getArguments().getString(PAY_WAY_NAME_KEY);
            presenter.payWayPosition = getArguments().getInt(PAY_WAY_POSITION_KEY);
            useVoucherId = getArguments().getInt("use_voucher_id", 0);
            useVoucherPrice = getArguments().getFloat("use_voucher_price", 0);
            voucherLimitValue = getArguments().getFloat("voucher_limit_value", 0);
            // Created before the first loadData because showChargeList and showLoadComplete call
            // loadingView without a null check; its retry click reloads through the same
            // presenter.
            loadingView = NetErrorView.create((ViewStub) binding.getRoot().findViewById(R.id.loading_error_view_stub), (View.OnClickListener) view -> presenter.loadData());
            presenter.loadData();
            // Pull-to-refresh, the retry panel and the first load all go through the same
            // loadData.
            refreshLayout.setOnRefreshListener(presenter::loadData);
            refreshLayout.setColorSchemeResources(com.torbedor.read.R.color.app_theme_color);
        }
    }

    @Override
    public void refresh() {
        // handler comes from the base fragment. The spinner start runs in a posted task, and the
        // null checks make this a no-op when the handler or the layout is absent.
        if (handler != null) {
            handler.post(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void showLoadComplete() {
        // Goes through APP.runOnUiThread so the view changes happen on the UI thread whichever
        // thread calls this. A finishing or detached activity skips the update. Otherwise the
        // spinner stops and the retry panel appears, which showChargeList later hides.
        APP.runOnUiThread(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            refreshLayout.setRefreshing(false);
            loadingView.showErrorWithRetry();
        });
    }


    @Override
    public Resources getResourcesCompat() {
        return getResources();
    }

    public void submitPayment() {
        // An account pending cancellation must confirm reopening first; the dialog's confirm
        // action then pays exactly as the direct path below does.
        if (CancelAccountViewModel.Companion.isCancelPending()){
            CancelAccountViewModel.Companion.showReopenDialog(getActivity(),APP.getString(com.torbedor.read.R.string.reopen_account),APP.getString(com.torbedor.read.R.string.the_account_is_under_review_tip_by_recharge),APP.getString(com.torbedor.read.R.string.recharge),null,()->{
                if (presenter != null) {
                    presenter.pay(binding.topUpCardCheck.isSelected() ? resolveUseVoucherId() : 0);
                }
            });
        }else {
            if (presenter != null) {
                // The voucher id is sent only while the top-up card check is selected; otherwise 0
                // means pay without a voucher.
                presenter.pay(binding.topUpCardCheck.isSelected() ? resolveUseVoucherId() : 0);
            }
        }
    }

    public void resetVoucherState() {
        // Used after a successful recharge, so the spent caller voucher stops overriding pack
        // vouchers and applyDefaultSelection leaves the server defaults alone on the next load.
        useVoucherId = 0;
        useVoucherPrice = 0;
        voucherLimitValue = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
            // onPageVisible fires only for the fragment whose pay way is the one currently
            // selected in ActivityRechargeIntermediate, so pages for other pay ways stay silent.
            if (getActivity() instanceof ActivityRechargeIntermediate) {
                if (presenter.payWay == ((ActivityRechargeIntermediate) getActivity()).getSelectedPayWayId()) {
                    presenter.onPageVisible();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the launched screen returned RESULT_OK with shouldRefresh set to true;
        // a missing extra counts as false.
        if (resultCode == Activity.RESULT_OK && presenter != null && data != null
                && data.getBooleanExtra("shouldRefresh", false)) {
            presenter.loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void showChargeList(List<ChargeBean> chargeList) {
        // Results that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // A retry panel left by an earlier failed load goes once the packs arrive.
        loadingView.hide();
        // Removes every pack view from an earlier load but keeps child 0. selectItemView also
        // starts at index 1, so pack i of the list sits at child i+1.
        while (flowContainer.getChildCount() > 1) {
            flowContainer.removeViewAt(flowContainer.getChildCount() - 1);
        }
        // The top-up card starts checked on every reload. Its click toggles the check and the tick
        // image together and recomputes the total for presenter.selectedBean, so the voucher part
        // of the total follows the check.
        binding.useTopupCard.setSelected(true);
        binding.topUpCardCheck.setSelected(true);
        binding.topUpCardCheck.setImageDrawable(ContextCompat.getDrawable(APP.getCurrentContext(), com.torbedor.read.R.drawable.theme_tick));
        binding.useTopupCard.setOnClickListener(v -> {
            binding.useTopupCard.setSelected(!v.isSelected());
            binding.topUpCardCheck.setSelected(binding.useTopupCard.isSelected());
            binding.topUpCardCheck.setImageDrawable(v.isSelected() ? ContextCompat.getDrawable(APP.getCurrentContext(), com.torbedor.read.R.drawable.theme_tick) : null);
            updateTotalText(presenter.selectedBean);
        });
        updateNewUserVoucher();
        // Order matters: the default pick is adjusted before addChargeItems, which reads
        // mDefaultSelected to mark the selected view and fill the coupon and total lines.
        applyDefaultSelection(chargeList);
        addChargeItems(chargeList, flowContainer);

        // The slide-up hint is considered only while the stored flag is still true and a pay
        // button exists; the pre-draw listener decides after layout whether to show it.
        if (SPHelperTemp.getInstance().getBoolean("show_topup_list_upslide_tip",true) && AccountStatus.Companion.hasPayButton()) {
            binding.getRoot().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    private int resolveUseVoucherId() {
        // A caller voucher (positive useVoucherPrice) wins; otherwise the selected pack's own
        // voucher id is used, or 0 when nothing is selected.
        return useVoucherPrice > 0 ? useVoucherId : (presenter.selectedBean != null ? presenter.selectedBean.mUseVoucherId : 0);
    }

    private void updateNewUserVoucher() {
        // Without a context the drawable and dimensions below are not read, and the tip is left as
        // it is.
        if (getContext() == null){
            return;
        }
        // While the new-user offer is active, the tip shows a 16dp dollar icon and the offer
        // amount formatted into new_user_ivouchers; otherwise it is hidden.
        if (NewUserRechargeRepository.Companion.isRechargeActive()){
            binding.newbieTip.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(getContext(), com.torbedor.read.R.drawable.dollar_icon_with_color);
            drawable.setBounds(0, 0, (int) getResources().getDimension(com.torbedor.read.R.dimen.dp_16), (int) getResources().getDimension(com.torbedor.read.R.dimen.dp_16));
            binding.newbieTip.setCompoundDrawables(drawable, null, null, null);
            binding.newbieTip.setCompoundDrawablePadding((int) getResources().getDimension(com.torbedor.read.R.dimen.dp_6));
            binding.newbieTip.setText(String.format(APP.getString(com.torbedor.read.R.string.new_user_ivouchers), NewUserRechargeRepository.Companion.getRechargeAmount()));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {
            binding.newbieTip.setVisibility(View.GONE);
        }
    }

    private void applyDefaultSelection(List<ChargeBean> chargeList) {
        // Acts only when a caller voucher threshold is set. A null or empty list, or a
        // non-positive limit, leaves the server defaults untouched.
        if (chargeList == null || chargeList.size() <= 0 || voucherLimitValue <= 0) {
            return;
        }
        boolean selected = false;
        int i = 0;

        // Scans in order and holds a pending flag after clearing a default that is not on the last
        // pack. Example with limit 5 and prices 1 (default), 3, 5, 10: index 0 clears its default
        // and sets the flag, 3 is skipped, 5 meets the limit and becomes the default, then the
        // loop breaks. A qualifying pack reached with no pending flag just stops the scan and
        // leaves the defaults as they are.
        while (i < chargeList.size()) {
            ChargeBean item = chargeList.get(i);
            if (item.mDoloar >= voucherLimitValue || item.mDefaultSelected == 1) {
                // A default on the last pack is never cleared here, so this branch cannot leave
                // the list without a default.
                if (item.mDefaultSelected == 1 && i < chargeList.size() - 1) {
                    // 清除默认选中，改为选中第一个达到代金券门槛的档位
                    item.mDefaultSelected = 0;
                    selected = true;
                } else if (item.mDoloar >= voucherLimitValue) {
                    if (selected) {
                        item.mDefaultSelected = 1;
                        selected = false;
                    }
                    break;
                }
            }

            i++;
        }
        // If the flag is still set, no later pack met the limit and the loop ran to the end, so i
        // equals the size and the last pack becomes the default. With limit 50 and prices 1
        // (default), 3, 5, the 5 pack is picked.
        if (selected) {
            chargeList.get(i - 1).mDefaultSelected = 1;
        }
    }

    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener(){
        @Override
        public boolean onPreDraw() {
            if (binding == null){
                return false;
            }
            int[] location = new int[2];
            binding.iconSlideUp.getLocationOnScreen(location);
            int[] listLocation = new int[2];
            binding.chargeList.getLocationOnScreen(listLocation);
            // Compares screen y positions. If the list's bottom edge lies below the top of the
            // slide-up icon, the list runs under it, so the icon is shown and the stored flag is
            // cleared; after that, showChargeList no longer registers this listener.
            if (listLocation[1] + binding.chargeList.getHeight() > location[1]) {
                binding.iconSlideUp.setVisibility(View.VISIBLE);
                SPHelperTemp.getInstance().setBoolean("show_topup_list_upslide_tip",false);
            }
            // The listener removes itself whatever the outcome, so it runs once per registration;
            // returning false cancels this one draw pass.
            binding.getRoot().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            return false;
        }
    };

    /**
     * The last total line built by updateTotalText; it stays empty until a pack is selected or
     * marked default.
     */
    public String totalText = "";

    public String getTotalText() {
        return totalText;
    }

    public void hideVoucherTip(){
        if (binding != null && binding.iconSlideUp.getVisibility() == View.VISIBLE){
            binding.iconSlideUp.setVisibility(View.GONE);
        }
    }


    // ========================= Event ========================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity event) {
        // Delivered on the main thread, so the tip views can be changed directly.
        updateNewUserVoucher();
    }

    @Subscribe
    public void onEventSwitchRechargePage(EventSwitchRechargePage event){
        // Switching pages re-sends pay info through the presenter. This subscriber has no thread
        // mode, so it runs on whatever thread posted the event.
        if (presenter != null) {
            presenter.refreshPayInfo();
        }
    }
    @Subscribe
    public void onRecallFeeTplEvent(RecallFeeTplEvent event) {
        // Only a successful recharge clears the caller voucher and reloads; any other result
        // changes nothing.
        if (event.isRechargeSuccess()) {
            resetVoucherState();
            if (presenter != null) {
                presenter.loadData();
            }
        }
    }
    
    @Override
    public void onExtraEvent(long time, String event, String page) {

    }

    public void addChargeItems(List<ChargeBean> list, ViewGroup groupView) {
        // The presenter is handed the list together with flowContainer, whatever groupView was
        // passed.
        presenter.setChargeList(list, flowContainer);
        // The Flow helper lays out the pack views by the ids given to setReferencedIds, so each
        // inflated item gets a freshly generated id, recorded at its list index.
        ConstraintHelper greeting = (Flow) groupView.findViewById(com.torbedor.read.R.id.flow_group);
        int[] constraintIds = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ChargeBean bean = list.get(i);
            // A failure while building one pack is printed, and the loop continues with the next
            // pack.
            try {
                ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(APP.getAppContext()).inflate(com.torbedor.read.R.layout.google_charge_layout_item, groupView, false);
                int goldLayouId = View.generateViewId();
                layout.setId(goldLayouId);
                constraintIds[i] = goldLayouId;

                TextView tvTag = layout.findViewById(com.torbedor.read.R.id.tv_tag);
                TextView tvCoin = layout.findViewById(com.torbedor.read.R.id.tv_coin_num);
                TextView tvIvouchers = layout.findViewById(com.torbedor.read.R.id.tv_ivouchers_num);
                TextView tvPrice = layout.findViewById(com.torbedor.read.R.id.tv_price);
                TextView tvBase = layout.findViewById(com.torbedor.read.R.id.tv_price_base);

                layout.setBackgroundResource(com.torbedor.read.R.drawable.bg_selector_item_5886ff);
                tvPrice.setTextColor(APP.getResColor(com.torbedor.read.R.color.font_gray_999));

                View layerPriceView = layout.findViewById(com.torbedor.read.R.id.layer_price);
                layerPriceView.setBackgroundResource(com.torbedor.read.R.drawable.bg_rect_f6_corner_bl_br_5dp);

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layerPriceView.getLayoutParams();
                int margin = (int) APP.getResources().getDimension(com.torbedor.read.R.dimen.dp_2);
                marginLayoutParams.setMargins(margin, 0, margin, margin);

                // A pack marked default is selected and fills the coupon and total lines while it
                // is built, so the page opens with its total shown.
                layout.setSelected(bean.mDefaultSelected == 1);
                if (bean.mDefaultSelected == 1) {
                    layout.setSelected(true);
                    updateCouponView(bean);
                    updateTotalText(bean);
                }else {
                    layout.setSelected(false);
                }

                groupView.addView(layout);
                // A tap selects this view among its siblings and redraws the coupon and total
                // lines; without a pay button the tap itself pays. The analytics events carry the
                // pay way argument and the pack's fee id.
                layout.setOnClickListener(v -> {
                    selectItemView(v, groupView);
                    updateCouponView(bean);
                    updateTotalText(bean);
                    if (!AccountStatus.Companion.hasPayButton()){
                        submitPayment();
                    }
                    if (getArguments()!=null) {
                        BEvent.iEventClick("", "recharge_item_click", String.valueOf(getArguments().getInt(PAY_WAY_KEY)), bean.mFeeID);
                        BEvent.firebaseEvent("recharge_click", "itemclick", bean.mFeeID, String.valueOf(getArguments().getInt(PAY_WAY_KEY)));
                    }
                });
                tvPrice.setText(bean.mAmoutShow);
                tvBase.setText(bean.mBaseAmoutShow);
                tvBase.setVisibility(StringUtils.isEmpty(bean.mBaseAmoutShow) ? View.GONE : View.VISIBLE);
                // The coin figure adds only the first gift's coins, and the voucher figure is that
                // gift's base gift plus its voucher. Example: mCoin 500 with a first gift of 50
                // coins, base 20 and voucher 30 shows 550 and +50 vouchers.
                int coin = bean.mCoin;
                int ivoucher = 0;
                if (bean.mGifts != null && bean.mGifts.size() > 0) {
                    ChargeBean.ChargeGift gift = bean.mGifts.get(0);
                    coin += gift.mCoin;
                    ivoucher = ivoucher + gift.mBaseGift + gift.mVoucher;
                    // The corner tag appears only for packs whose first gift carries vouchers. A
                    // style containing content shows mCornerContent, one containing image adds the
                    // hot icon, and the 2dp padding is added only when both apply.
                    if (gift.mBaseGift != 0 || gift.mVoucher != 0) {
                        if (StringUtils.isNotEmpty(bean.mCornerStyle)) {
                            boolean hasText = false;
                            if (bean.mCornerStyle.contains("content")) {
                                if (StringUtils.isNotEmpty(bean.mCornerContent)) {
                                    hasText = true;
                                    tvTag.setVisibility(View.VISIBLE);
                                    tvTag.setText(bean.mCornerContent);
                                }
                            }
                            if (bean.mCornerStyle.contains("image")) {
                                tvTag.setVisibility(View.VISIBLE);
                                Drawable drawable = ContextCompat.getDrawable(APP.getAppContext(), com.torbedor.read.R.drawable.icon_hot_white);
                                if (drawable != null) {
                                    tvTag.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    if (hasText) {
                                        tvTag.setCompoundDrawablePadding(Util.dipToPixel(APP.getAppContext(), 2.0F));
                                    }
                                }
                            }
                        }
                    }
                }
                tvCoin.setText(coin + "");
                if (ivoucher > 0) {
                    tvIvouchers.setVisibility(View.VISIBLE);
                    tvIvouchers.setText("+" + ivoucher + " " + APP.getString(com.torbedor.read.R.string.fee_vouchers));
                } else {
                    tvIvouchers.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called on each pass with the array filled so far; after the final pass every built
            // pack is referenced.
            greeting.setReferencedIds(constraintIds);
        }
        // Pay info is refreshed once all packs are in place.
        presenter.refreshPayInfo();
    }

    public void updateCouponView(ChargeBean bean) {
        // A caller voucher applies only to packs priced strictly above voucherLimitValue, so a
        // pack at exactly the limit hides the card. The tip gets the rate as a whole percent and
        // the bonus coins. Example: useVoucherPrice 0.15 on a 1000-iCoin pack shows 15 and 150.
        if (useVoucherPrice > 0) {
            if (bean.mDoloar <= voucherLimitValue) {
                binding.useTopupCard.setVisibility(View.GONE);
            } else {
                binding.useTopupCard.setVisibility(View.VISIBLE);
                // Float.toString followed by BigDecimal keeps the decimal the float prints, so
                // 0.15 becomes exactly 15 rather than a truncated binary product.
                binding.topUpCardTip.setText(String.format(getResources().getString(com.torbedor.read.R.string.use_top_up_card_tip), new java.math.BigDecimal(Float.toString(useVoucherPrice)).movePointRight(2).intValue(), (int) (useVoucherPrice * bean.getICoins())));
            }
        } else if (bean.mUseVoucherId > 0) {
            binding.useTopupCard.setVisibility(View.VISIBLE);
            binding.topUpCardTip.setText(String.format(getResources().getString(com.torbedor.read.R.string.use_top_up_card_tip), new java.math.BigDecimal(Float.toString(bean.mUseVoucherPrice)).movePointRight(2).intValue(), (int) (bean.mUseVoucherPrice * bean.getICoins())));
        } else {
            binding.useTopupCard.setVisibility(View.GONE);
        }
    }

    private float getVoucherValue(ChargeBean bean) {
        // Mirrors updateCouponView. With no caller voucher it returns the pack's own rate;
        // otherwise it returns the caller rate only when the pack is priced above the limit. A
        // null bean gives 0.
        if (useVoucherPrice <= 0) {
            return bean != null ? bean.mUseVoucherPrice : 0;
        } else {
            return (bean != null && voucherLimitValue < bean.mDoloar) ? useVoucherPrice : 0;
        }
    }

    private void selectItemView(View view, ViewGroup flowLayout) {
        // Child 0 is not a pack, so the scan starts at 1 and the presenter gets list index i-1;
        // views are matched by the ids generated in addChargeItems.
        for (int i = 1; i < flowLayout.getChildCount(); i++) {
            View v = flowLayout.getChildAt(i);
            if (v.getId() == view.getId()) {
                v.setSelected(true);
                presenter.selectItem(i - 1);
            } else {
                v.setSelected(false);
            }
        }
    }

    public void updateTotalText(ChargeBean chargeBean) {
        if (chargeBean == null) {
            return;
        }
        // Builds label_total followed by N icoins + M and the voucher label. M is the pack's
        // iVouchers, plus the rate times iCoins when the card is checked and a rate applies, plus
        // the new-user amount while that offer is active. Example: 1000 iCoins, 100 iVouchers and
        // rate 0.1 give M of 200 before any new-user amount.
        StringBuilder content = new StringBuilder(APP.getString(com.torbedor.read.R.string.label_total)).append(": ");

        content.append(chargeBean.getICoins()).append(" ").append(APP.getString(com.torbedor.read.R.string.icoins)).append(" + ");

        int voucher = chargeBean.getIVouchers();
        if (binding.topUpCardCheck.isSelected() && getVoucherValue(chargeBean) > 0) {
            voucher += (int) (getVoucherValue(chargeBean) * chargeBean.getICoins());
        }
        content.append(NewUserRechargeRepository.Companion.isRechargeActive() ? voucher + NewUserRechargeRepository.Companion.getRechargeAmount() : voucher)
                .append(APP.getString(com.torbedor.read.R.string.voucher));

        totalText = content.toString();

        // The intermediate activity is told to refresh its tip only after totalText has been
        // updated.
        FragmentActivity activity = getActivity();
        if (activity instanceof ActivityRechargeIntermediate) {
            ActivityRechargeIntermediate intermediate = (ActivityRechargeIntermediate) activity;
            intermediate.refreshTipText();
        }
    }

    @Override
    public String getPageName() {
        return "RechargeListFragment";
    }
}
