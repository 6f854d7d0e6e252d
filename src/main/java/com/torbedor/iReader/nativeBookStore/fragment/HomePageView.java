/*
 * Builds the bookstore home page: a tab strip over a ViewPager of channel fragments, a search box
 * with a suggested term, welfare, newbie and VIP entries, and floating "balls" for retain, limited
 * recharge and cash invite offers, each with a countdown. onCreate creates the StoreTabPresenter.
 * onCreateView inflates and binds the views, picks which entries to show and requests activity
 * info. onViewCreated asks the presenter for tabs, and the presenter calls back into showHomePage,
 * which builds a fresh ChannelPagerAdapter and hands the tabs to showTabs. The fetched info is
 * kept in commonInfo and turned into bit flags through PopupFlags; showFloatByType, the click
 * handlers and showFloatStayBall all branch on those same flags. EventBus events and lifecycle
 * callbacks re-fetch the info and redraw the floats.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.nativeBookStore.floatingbar.FloatingBarContinueRead;
import com.torbedor.iReader.nativeBookStore.model.ActivityWordEntry;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.SearchWordAggregation;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.fragment.PagedChannelFragment;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventBookShelfHideRetainFloat;
import com.torbedor.read.kt.model.EventCompleteTask;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.EventHideRetainFloat;
import com.torbedor.read.kt.model.EventHomeChannelChanged;
import com.torbedor.read.kt.model.EventHomePageHideRetainFloat;
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner;
import com.torbedor.read.kt.model.EventJumpToFbChannel;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventNewUserHasSignData;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;
import com.torbedor.read.kt.model.EventRetainSwitchUser;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.model.ReceivePrize;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.opt.activity.model.SignEnter;
import com.torbedor.read.kt.statistic.model.BookPageEnterClickEventModel;
import com.torbedor.read.kt.statistic.model.BookPageEnterShowEventModel;
import com.torbedor.read.kt.statistic.model.ClickFreqFooterContentEvent;
import com.torbedor.read.kt.statistic.model.ClickGearLimitStayBallEventModel;
import com.torbedor.read.kt.statistic.model.ClickInviteStayBallEvent;
import com.torbedor.read.kt.statistic.model.ClickSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.ExpireRetentionBallClickEventModel;
import com.torbedor.read.kt.statistic.model.ExpireRetentionBallShowEventModel;
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel;
import com.torbedor.read.kt.statistic.model.ShowFreqFooterContentEvent;
import com.torbedor.read.kt.statistic.model.ShowGearLImitStayBallEventModel;
import com.torbedor.read.kt.statistic.model.ShowInviteStayBallEvent;
import com.torbedor.read.kt.statistic.model.ShowSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;

import app.util2.RechargeLauncher;
import app.util2.PopupFlags;
import app.util2.AnimationUtil;

import app.popup.PopupManager;

import app.datastore.NativeRouter;

import app.bus.ReportHelper;

import recall.RecallFeeDialogManager;

import app.util3.StringUtils;

import tracking.ChannelRefreshListener;
import app.tracking.SensorDataHelper;
import app.tracking.WeakListenerRegistry;

import app.state.ConfigHolder;

import app.ui.common.SelectionListener;

import app.ui.tabs.TabHelper;

import app.stats.EventTracker;

import app.bookstore.HomePageCallback;

import app.bookstore.list.StoreTabPresenter;

import quamevo.QuameVoManager;

import vip.VipStatusHub;

import api.ActivityRepository;
import api.NewUserRechargeRepository;
import api.RetainRepository;
import api.SignRepository;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the presenter's HomePageCallback and as the one click listener for every tappable view
 * it binds; onClick tells them apart by view id.
 */
public class HomePageView extends BookStoreFragmentBase implements HomePageCallback, View.OnClickListener {

    /**
     * Created in onCreate with this fragment as its callback. Every tab load, reorder and per-tab
     * JSON or channel lookup goes through it.
     */
    public StoreTabPresenter channelManager;
    public static final int REQUEST_SORT = 1;
    public ActivityWordEntry searchWordEntry;
    public TextView searchText;
    /**
     * Replaced by a new instance on every showHomePage, so any code that keeps a reference across
     * reloads may see a stale adapter.
     */
    public ChannelPagerAdapter pagerAdapter;
    public TabLayout homeTabLayout;
    public ViewPager homeViewPager;
    public View errorView;
    public ViewGroup loadingProgress;
    public FloatingActionButton chatWriteFab;
    /**
     * Index of the tab to select when tabs are (re)shown. showHomePage stores the pager's current
     * item here before rebuilding, and selectInitialTab can move it to the first tab of the wanted
     * type.
     */
    public int currentTabIndex = 0;
    /**
     * Prefix of a tab key, read from the fragment arguments; showHomePage moves the pager to a tab
     * whose key starts with it.
     */
    public String tabPosition;
    public boolean fromBookShelf;
    /**
     * Tab type that selectInitialTab searches for; set to "fb_ads" when that channel should open
     * first, otherwise empty.
     */
    public String initialChannelType = "";
    public LinearLayoutCompat newbieLayout = null;
    public RelativeLayout welfareEnterLayout;
    public ViewGroup vipEnterLayout;
    public TextView vipPriceText;
    public TextView voucherText;
    public FrameLayout homepageLayout = null;
    public FrameLayout retainFloatLayout = null;
    public ImageView retainFloatCloseIcon = null;
    public TextView retainFloatText = null;
    public TextView retainFloatCountdown = null;
    public FrameLayout limitFloatLayout = null;
    public ImageView limitFloatCloseIcon = null;
    public TextView limitFloatText = null;
    public TextView limitFloatCountdown = null;
    public ImageView limitBallBgIcon = null;
    public ImageView limitFloatTagIcon = null;
    public ImageWithDelete floatImageView;
    public static final String TAG = "HomePageView";
    /**
     * Set when onViewCreated finds no content view and shows the loading state instead of loading
     * tabs.
     */
    public AtomicBoolean pendingLoad = new AtomicBoolean(false);
    /**
     * Prize behind the retain ball. It comes either from the dedicated prize request or from
     * commonInfo's retain entry, and is read when the ball is shown, clicked or closed.
     */
    public ReceivePrize retainPrize = null;
    /**
     * Single timer slot shared by the retain ball and the limit ball; starting a new countdown
     * cancels whichever one was running.
     */
    public CountDownTimer retainCountDownTimer = null;
    /**
     * Latest activity info from fetchActivityCommonInfo, or null after a failed or empty response;
     * every float and invite handler reads it.
     */
    public ActivityCommonInfo commonInfo = null;
    public View fadeView;
    public LinearLayout newUserShadowLayout;
    /**
     * Last value received from EventNewUserHasSignData; the page listener uses it to decide
     * whether the new-user shadow appears on the first tab.
     */
    public boolean hasSignData = false;
    public FloatingBarContinueRead continueReadBar;
    /**
     * Key and name of the current channel, attached to welfare-entry show and click events;
     * showTabs seeds them from the first tab and onPageSelected updates them to the selected tab's
     * id and name.
     */
    public String channelKey = "";
    public String channelName = "";
    // Bits of the popup flags: 1 retain ball, 2 recharge limit ball, 4 cash invite ball
    private static final int RETAIN_FLOAT = 1;
    private static final int RECHARGE_FLOAT = 2;
    private static final int CASH_INVITE_FLOAT = 4;

    /**
     * Sets no arguments, so fromBookShelf stays false and tabPosition stays null unless the caller
     * adds arguments later.
     */
    public static HomePageView newInstance() {
        return new HomePageView();
    }

    /**
     * Any completed task may change which floats apply, so the activity info is fetched again
     * right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCompleteTask(EventCompleteTask task) {
        fetchActivityCommonInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCompleteTaskLimit(EventCompleteTaskLimit task) {
        // Waits for the delay carried by the event before re-fetching; with no event object it
        // waits 5000 ms.
        int delay = task != null ? task.getDelay() : 5000;
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchActivityCommonInfo();
            }
        }, delay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventNewUserShowSignView(EventNewUserHasSignData eventNewUserHasSignData) {
        hasSignData = eventNewUserHasSignData.getHasSignData();
        // The shadow shows only when sign data exists, the view is bound and the first tab is
        // selected; in every other case, including hasSignData false, it is hidden.
        if (hasSignData && newUserShadowLayout != null && homeViewPager.getCurrentItem() == 0) {
            newUserShadowLayout.setVisibility(View.VISIBLE);
        } else if (newUserShadowLayout != null) {
            newUserShadowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFragmentName() {
        // Names the fragment after the selected tab when the adapter, its tabs and the pager are
        // ready and the index is in range. A category tab gives "ChannelPage_Category"; a tab with
        // id "12" gives "ChannelPage_12"; otherwise the plain class label is returned.
        if (pagerAdapter != null && pagerAdapter.getTabs() != null && homeViewPager != null && homeViewPager.getCurrentItem() < pagerAdapter.getTabs().size()) {
            int position = homeViewPager.getCurrentItem();
            StoreTabBean store = pagerAdapter.getTabs().get(position);
            if ("category".equals(store.getType())) {
                return "ChannelPage_Category";
            }
            return "ChannelPage_" + store.getId();
        }
        return "HomePageView";
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Reports the channel and refreshes the float only when the fragment is visible at
        // lazy-load time; show is true so the float popup is always traced.
        if (isVisible()) {
            reportCurrentChannel();
            if (floatImageView != null) {
                updateFloatVisibility(isVisible(), true);
            }
        }
    }

    public void fetchRetainPrize() {
        // Requests the retain prize on its own. A usable prize puts its text on the retain ball; a
        // missing prize hides the ball and lets the generic float image decide.
        new RetainRepository().getActivityPrize().enqueue(new Callback<Result<ActivityPrizeInfo>>() {
            @Override
            public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
                if (response.body() != null && response.body().body != null && response.body().body.getReceivePrize() != null) {
                    retainPrize = response.body().body.getReceivePrize();
                    LOG.E("retain", "HomePageView  onResponse getReceivePrize()");
                    // Falls back to an empty string so the check below can drop the ball text when
                    // the server sends none.
                    String text = retainPrize.getCountDownButtonText() != null ? response.body().body.getReceivePrize().getCountDownButtonText() : "";
                    long number = response.body().body.getReceivePrize().getCountDownNum();
                    // Both text and a positive count are needed to show the ball. If either is
                    // missing the ball keeps its current visibility, but the float image below is
                    // still hidden.
                    if (!TextUtils.isEmpty(text) && number > 0) {
                        retainFloatLayout.setVisibility(View.VISIBLE);
                        retainFloatText.setText(text);
                        EventTracker.trackEvent(new ExpireRetentionBallShowEventModel(text, String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
                    }
                    // Any prize at all hides the generic float image, even when the ball itself
                    // was not shown.
                    if (floatImageView != null) {
                        floatImageView.setVisibility(View.GONE);
                    }
                } else {
                    if (retainFloatLayout != null) {
                        retainFloatLayout.setVisibility(View.GONE);
                    }
                    // No prize: the float image is re-evaluated as not a fresh show, so
                    // reportFloatPopup only traces it if its operation id changed.
                    updateFloatVisibility(isVisible(), false);
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
                LOG.E("retain", "HomePageView getActivityAndPrize getRetainTest onFailure");
                // On a network failure the ball is hidden and the float image is shown directly,
                // without asking QuameVoManager.
                retainFloatLayout.setVisibility(View.GONE);
                floatImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void fetchSearchWords() {
        // Fills the search box with a server-suggested term and reports its display; each failure
        // path puts the default hint back.
        new ActivityRepository().fetchSearchWords().enqueue(new Callback<Result<SearchWordAggregation>>() {
            @Override
            public void onResponse(Call<Result<SearchWordAggregation>> call, Response<Result<SearchWordAggregation>> response) {
                if (response != null && response.body() != null && response.body().isOk() && response.body().body != null) {
                    searchWordEntry = response.body().body.getActivity();
                    if (searchWordEntry != null && StringUtils.isNotNullText(searchWordEntry.getSearchTerm())) {
                        searchText.setText(searchWordEntry.getSearchTerm());
                        //热搜埋点
                        String href = searchWordEntry.getLinkUrl();
                        // The event gets "none" when the term has no link. When a link exists but
                        // has no actId query parameter, getQueryParameter returns null and null is
                        // sent.
                        String actId = "none";
                        if (!StringUtils.isBlank(href)) {
                            Uri uri = Uri.parse(href);
                            actId = uri.getQueryParameter("actId");
                        }
                        EventTracker.trackEvent(new ShowSearchSuggestActEvent(searchWordEntry.getSearchTerm(), actId, 0));
                    } else {
                        // A response without a usable term still resets the box to the hint, so a
                        // stale suggestion never lingers.
                        searchText.setText(R.string.search_edit_view__hint);
                    }
                } else {
                    searchText.setText(R.string.search_edit_view__hint);
                }
            }

            @Override
            public void onFailure(Call<Result<SearchWordAggregation>> call, Throwable t) {
                searchText.setText(R.string.search_edit_view__hint);
            }
        });

    }

    public void setupWelfareEntry() {
        // Wires the welfare entry click, which logs two events and opens ActivityWelfare with a
        // slide-in transition, then fetches whether the entry should appear.
        welfareEnterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(new WelfareHomeEventModel());
                String elementName = APP.getString(R.string.label_earn_rewards) + voucherText.getText();
                EventTracker.trackEvent(new BookPageEnterClickEventModel(channelKey, elementName, channelName));
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityWelfare.class);
                startActivity(intent);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        // The newbie icon follows the invite-closed switch until the sign-entry response arrives.
        if (APP.isInviteClosed()) {
            newbieLayout.setVisibility(View.GONE);
        } else {
            newbieLayout.setVisibility(View.VISIBLE);
        }

        welfareEnterLayout.setVisibility(View.GONE);
        SignRepository signRepository = new SignRepository();
        // The first call per install waits 3000 ms before the request and writes the flag, so
        // every later call runs with no delay. Example: a fresh install delays 3000 ms; the next
        // call has delay 0.
        Boolean firstShow = SPHelperTemp.getInstance().getBoolean("key_user_is_first_welfare", false);
        int delay = 0;
        if (!firstShow) {
            delay = 3000;
            SPHelperTemp.getInstance().setBoolean("key_user_is_first_welfare", true);
        }

        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Asks for the sign entry with type 2 once the delay has passed; the welfare entry
                // stays hidden until the response shows it.
                signRepository.getSignEnter(2).enqueue(new Callback<Result<SignEnter>>() {
                    @Override
                    public void onResponse(Call<Result<SignEnter>> call, Response<Result<SignEnter>> response) {
                        if (response != null && response.body() != null && response.body().body != null) {
                            // A positive tap count shows the welfare entry with "+count" (tap 5
                            // gives "+5") and hides the newbie icon, because the two share the
                            // spot; zero or less brings the newbie rule back.
                            if (response.body().body.getTap_info().getTap() > 0) {
                                welfareEnterLayout.setVisibility(View.VISIBLE);
                                voucherText.setText("+" + response.body().body.getTap_info().getTap());
                                voucherText.setVisibility(View.VISIBLE);
                                newbieLayout.setVisibility(View.GONE);
                                String elementName = APP.getString(R.string.label_earn_rewards) + voucherText.getText();
                                EventTracker.trackEvent(new BookPageEnterShowEventModel(channelKey, elementName, channelName));
                            } else {
                                voucherText.setVisibility(View.GONE);
                                welfareEnterLayout.setVisibility(View.GONE);
                                if (APP.isInviteClosed()) {
                                    newbieLayout.setVisibility(View.GONE);
                                } else {
                                    newbieLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // With no body the welfare entry stays hidden and the newbie icon
                            // again follows the invite-closed switch.
                            welfareEnterLayout.setVisibility(View.GONE);
                            if (APP.isInviteClosed()) {
                                newbieLayout.setVisibility(View.GONE);
                            } else {
                                newbieLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<SignEnter>> call, Throwable t) {
                        // Failure handling matches the empty-body case, so the newbie icon is
                        // never left hidden by a failed request unless invites are closed.
                        welfareEnterLayout.setVisibility(View.GONE);
                        if (APP.isInviteClosed()) {
                            newbieLayout.setVisibility(View.GONE);
                        } else {
                            newbieLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, delay);
    }

    public void fetchActivityCommonInfo() {
        // Central refresh of the float state. Success stores commonInfo, updates the invite bar
        // and then draws the ball chosen by the computed flags; an empty body or a failure clears
        // everything.
        new ActivityRepository().fetchActivityInfo().enqueue(new Callback<Result<ActivityCommonInfo>>() {
            @Override
            public void onResponse(Call<Result<ActivityCommonInfo>> call, Response<Result<ActivityCommonInfo>> response) {
                if (response == null || response.body() == null || response.body().body == null) {
                    commonInfo = null;
                    // Zeroing the flags makes later clicks and showFloatStayBall match none of the
                    // float bits.
                    PopupFlags.setFlags(0);
                    cashInviteeLayout.setVisibility(View.GONE);
                    cancelInviteCountDown();
                    return;
                }
                commonInfo = response.body().body;

                // The invite bar is updated before the ball so both reflect the same commonInfo.
                updateInviteFloat();

                // PopupFlags derives the bit mask from commonInfo; showFloatByType draws the
                // highest-priority ball it finds in that mask.
                showFloatByType(PopupFlags.getPopupFlags(commonInfo));
            }

            @Override
            public void onFailure(Call<Result<ActivityCommonInfo>> call, Throwable t) {
                commonInfo = null;
                PopupFlags.setFlags(0);
                cashInviteeLayout.setVisibility(View.GONE);
                cancelInviteCountDown();
            }
        });
    }

    /**
     * Views of the bottom cash-invite bar, bound in onCreateView; this bar is separate from the
     * invite ball drawn in limitFloatLayout.
     */
    public ViewGroup cashInviteeLayout;
    public ImageView inviteCloseIcon;
    public TextView inviteTitleText;
    public TextView validDateText;
    public TextView inviteClaimText;

    /**
     * Countdown of the cash-invite bar; it is kept apart from retainCountDownTimer so the bar and
     * a ball can count down at the same time.
     */
    public CountDownTimer inviteCountDownTimer;

    private void updateInviteFloat() {
        // Shows the cash-invite bar only when commonInfo holds invitees of the cash type that
        // canShow and the user has not closed invites; each other case hides the bar and stops its
        // timer.
        if (commonInfo == null || commonInfo.getInvitationEntry() == null || commonInfo.getInvitationEntry().getInvitees() == null) {
            cashInviteeLayout.setVisibility(View.GONE);
            cancelInviteCountDown();
            return;
        }
        Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
        // The entry's type and act id are copied onto the invitees object before isCashType and
        // canShow are checked and before the act id is reported.
        invitees.setType(commonInfo.getInvitationEntry().getType());
        invitees.setActId(commonInfo.getInvitationEntry().getActId());
        if (invitees.isCashType() && invitees.canShow() && !APP.inviteClosed) {
            cashInviteeLayout.setVisibility(View.VISIBLE);
            inviteTitleText.setText(String.format(APP.getString(R.string.invitee_send_you_x_ivouchers), invitees.getPrizeAmount()));
            EventTracker.trackEvent(new ShowFreqFooterContentEvent(inviteTitleText.getText().toString(), invitees.getActId()));
            // Passes the countdown in seconds; startInviteCountDown converts it to milliseconds
            // and hides the bar if it is not positive.
            startInviteCountDown(invitees.getCountDown(), validDateText, cashInviteeLayout);
        } else {
            cashInviteeLayout.setVisibility(View.GONE);
            cancelInviteCountDown();
        }
    }

    private void cancelInviteCountDown() {
        // Nulls the field after cancelling so a later call does nothing and a new timer can be
        // created.
        if (inviteCountDownTimer != null) {
            inviteCountDownTimer.cancel();
            inviteCountDownTimer = null;
        }
    }

    private void reportCurrentChannel() {
        // Reports the tab at currentTabIndex; nothing is sent before the adapter exists or while
        // the index is out of range.
        if (pagerAdapter == null) return;
        List<StoreTabBean> tabBeans = pagerAdapter.getTabs();
        // Guards an index left over from an earlier, longer tab list; for example index 4 with 3
        // tabs sends nothing.
        if (tabBeans == null || tabBeans.size() <= currentTabIndex) return;
        StoreTabBean storeTabBean = tabBeans.get(currentTabIndex);
        if (storeTabBean != null) {
            trackChannelPage(storeTabBean.getId(), storeTabBean.getName(), currentTabIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful sort result is applied; the reordered list under "sort_data" goes to
        // the presenter, which updates the channels.
        if (requestCode == REQUEST_SORT && resultCode == Activity.RESULT_OK) {
            try {
                List sortData = (List) data.getSerializableExtra("sort_data");
                channelManager.updateChannels(sortData);
            } catch (Exception e) {
                // Any problem, such as a null Intent or an extra of another type, is printed and
                // the current order is kept.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps before any handler runs.
        if (Util.doubleClickFilter(0)) return;
        if (v.getId() == R.id.tv_search) {
            String bufferType = "search_" + channelManager.getTabKey(homeViewPager.getCurrentItem());

            BEvent.firebaseEvent("fiction_click", "search");
            // Opens search with a fixed source label; the suggestion click is logged only if a
            // suggested term was loaded.
            PluginFactory.openSearchFrom(getActivity(), "书城");

            // The actId comes from the link the same way as when the term was shown, so show and
            // click events pair up.
            if (searchWordEntry != null) {
                String href = searchWordEntry.getLinkUrl();
                String actId = "none";
                if (!StringUtils.isBlank(href)) {
                    Uri uri = Uri.parse(href);
                    actId = uri.getQueryParameter("actId");
                }
                EventTracker.trackEvent(new ClickSearchSuggestActEvent(searchWordEntry.getSearchTerm(), actId, 0));
            }
        } else if (v.getId() == R.id.online_error_btn_retry) {
            // Retry forces the presenter to reload the tabs.
            channelManager.loadTabs(true);
        } else if (v.getId() == R.id.store_chat_write_fab) {
            PluginFactory.startPluginActivity(getActivity(), 2, null);
            BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("af_content_type", "channel");
        } else if (v.getId() == R.id.newbie_id) {
            // 新用户首页icon 埋点
            String pageUrl = "充值详情页";
            String dialogName = "书城-充值";
            // An active new-user recharge with a URL opens that URL and logs its name and URL;
            // otherwise the generic recharge screen opens and the default labels are logged.
            if (NewUserRechargeRepository.Companion.isRechargeActive()){
                String url = NewUserRechargeRepository.Companion.getRechargeUrl();
                if (!TextUtils.isEmpty(url)){
                    NativeRouter.openUrl(url,"");
                    pageUrl = url;
                    dialogName = NewUserRechargeRepository.Companion.getRechargeName();
                }else {
                    RechargeLauncher.launch(getContext(),"discoverIcon");
                }
            }else {
                RechargeLauncher.launch(getContext(),"discoverIcon");
            }
            // Logged for every newbie-icon tap, whichever screen was opened.
            SensorDataHelper.INSTANCE.trackEvent("fiction_icon_click",
                    "page","书城",
                    "name",dialogName,
                    "url",pageUrl);
        }  else if (v.getId() == R.id.layout_retain_float_view) {
            String activityId = "";
            if (retainPrize != null) {
                activityId = String.valueOf(retainPrize.getActivityId());
                EventTracker.trackEvent(new ExpireRetentionBallClickEventModel("sure", activityId, String.valueOf(retainPrize.getTaskId())));
            }
            // Opens recharge with the retain activity id, or an empty id when no prize is loaded.
            RechargeLauncher.launch(getContext(),"stay_window_ball",activityId);
        } else if (v.getId() == R.id.layout_limit_float_view) {
            // Cash invite is tested before recharge, so a mask holding both bits, such as 6,
            // follows the invite path, matching what showFloatByType drew.
            int pType = PopupFlags.getFlags();
            // The invite path launches only when commonInfo still holds invitees; otherwise the
            // tap does nothing.
            if ((pType & CASH_INVITE_FLOAT) == CASH_INVITE_FLOAT) {
                if (commonInfo.getInvitationEntry() != null && commonInfo.getInvitationEntry().getInvitees() != null) {
                    String actId = StringUtils.nullToEmpty(commonInfo.getInvitationEntry().getInvitees().getActId());
                    EventTracker.trackEvent(new ClickInviteStayBallEvent(actId, "sure"));
                    RechargeLauncher.launch(getContext(),"stay_window_ball",actId);
                }
            } else if ((pType & RECHARGE_FLOAT) == RECHARGE_FLOAT) {
                EventTracker.trackEvent(new ClickGearLimitStayBallEventModel("", "sure"));
                RechargeLauncher.launch(getContext(),"stay_window_ball");
            }
        } else if (v.getId() == R.id.iv_retain_float_close) {
            if (retainPrize != null) {
                EventTracker.trackEvent(new ExpireRetentionBallClickEventModel("close",
                        String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
            }
            retainFloatLayout.setVisibility(View.GONE);
            ReportHelper.logEventSafe(new EventHomePageHideRetainFloat());
            // Closing the retain ball posts a hide event for other listeners and records the hide
            // in PopupFlags.
            PopupFlags.setHideRetain(true);
        }  else if (v.getId() == R.id.iv_float_limit_close) {
            ReportHelper.logEventSafe(new EventHomePageHideRetainFloat());
            // The closed ball is identified by the same bit priority used to draw it: cash invite
            // first, then recharge.
            int pType = PopupFlags.getFlags();
            if ((pType & CASH_INVITE_FLOAT) == CASH_INVITE_FLOAT) {
                if (commonInfo.getInvitationEntry() != null && commonInfo.getInvitationEntry().getInvitees() != null) {
                    Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                    PopupFlags.setHideInvitation(true);
                    EventTracker.trackEvent(new ClickInviteStayBallEvent(StringUtils.nullToEmpty(invitees.getActId()),"close"));
                }
                // The invite hide is recorded even when the invitees data is gone; only the close
                // event needs the data.
                PopupFlags.setHideInvitation(true);
            } else if ((pType & RECHARGE_FLOAT) == RECHARGE_FLOAT) {
                EventTracker.trackEvent(new ClickGearLimitStayBallEventModel("", "close"));
                PopupFlags.setHideRecharge(true);
            }
            // The limit ball is hidden whichever kind it showed.
            limitFloatLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_store_vip_enter) {
            // The label on the VIP entry is logged as the content the user tapped.
            String status = vipPriceText.getText().toString();
            EventTracker.INSTANCE.track("click_vip_content", "position", 1, "content", status);
            EventTracker.trackEvent(new EnterVipEventModel(0, "freq"));
            VipHomeActivity.launch(getActivity());
        } else if (v.getId() == R.id.cl_cash_invitee_floating_view) {
            if (commonInfo != null && commonInfo.getInvitationEntry() != null && commonInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                if (invitees.isCashType() && invitees.canShow()) {
                    EventTracker.trackEvent(new ClickFreqFooterContentEvent("sure", invitees.getActId()));
                }
            }
            // Opens the invite-code recharge every time; the click event is logged only while a
            // cash invitee is showable.
            RechargeLauncher.launch(getActivity(),"invite_code");
        } else if (v.getId() == R.id.iv_float_invite_close) {
            cashInviteeLayout.setVisibility(View.GONE);
            cancelInviteCountDown();
            // Sets the app-wide invite-closed switch, which updateInviteFloat checks, so the bar
            // stays hidden on later refreshes.
            APP.inviteClosed = true;
            if (commonInfo != null && commonInfo.getInvitationEntry() != null && commonInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                if (invitees.isCashType() && invitees.canShow()) {
                    EventTracker.trackEvent(new ClickFreqFooterContentEvent("close", invitees.getActId()));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any view callback, since onViewCreated and the click
        // handlers call it without a null check.
        channelManager = new StoreTabPresenter(this);
        channelManager.setTabIndex(1);

        // Registers this fragment as an event subscriber so the @Subscribe methods below receive
        // events.
        ReportHelper.logEventIfNew(this);

        // Lets outside code trigger a forced tab reload; unregistered in onDestroy.
        WeakListenerRegistry.INSTANCE.register(refreshListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused content view is detached from its old parent first, because Android throws when
        // a view that already has a parent is added again.
        if (contentView != null) {
            ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(contentView);
        } else {
            // Arguments are read only on first inflation, so values set after that are ignored.
            Bundle args = getArguments();
            if (args != null) {
                fromBookShelf = args.getBoolean("isBookShelfStore", false);
                tabPosition = args.getString("tabPosition");
            }
            // Everything below runs once per fragment instance; later onCreateView calls return
            // the cached view as it is.
            contentView = wrapContentView(inflater.inflate(R.layout.store_homepage_layout, container, false));
            searchText = (TextView) contentView.findViewById(R.id.tv_search);
            searchText.setOnClickListener(this);
            chatWriteFab = (FloatingActionButton) findContentView(R.id.store_chat_write_fab);
            // The FAB starts hidden with no tag; the page listener sets tag 1 and shows it only on
            // chatstory tabs.
            chatWriteFab.setTag(null);
            chatWriteFab.setOnClickListener(this);
            chatWriteFab.hide();
            floatImageView = (ImageWithDelete) findContentView(R.id.float_image_view_id);
            homeTabLayout = (TabLayout) findContentView(R.id.home_tab);
            homeViewPager = (ViewPager) findContentView(R.id.home_viewpager);
            loadingProgress = (ViewGroup) findContentView(R.id.home_loading_progress);
            newbieLayout = (LinearLayoutCompat) findContentView(R.id.newbie_id);
            homepageLayout = (FrameLayout) findContentView(R.id.homepage_layout);
            findContentView(R.id.newbie_id).setOnClickListener(this);
            retainFloatLayout = (FrameLayout) findContentView(R.id.layout_retain_float_view);
            retainFloatCloseIcon = (ImageView) findContentView(R.id.iv_retain_float_close);
            retainFloatText = (TextView) findContentView(R.id.iv_retain_float_text);
            retainFloatCountdown = (TextView) findContentView(R.id.iv_retain_float_countdown);
            retainFloatCloseIcon.setOnClickListener(this);
            retainFloatLayout.setOnClickListener(this);
            limitFloatLayout = (FrameLayout) findContentView(R.id.layout_limit_float_view);
            limitFloatCloseIcon = (ImageView) findContentView(R.id.iv_float_limit_close);
            limitFloatText = (TextView) findContentView(R.id.tv_limit_float_text_top);
            limitFloatCountdown = (TextView) findContentView(R.id.iv_limit_float_countdown);
            limitBallBgIcon = (ImageView) findContentView(R.id.iv_limit_ball_bg);
            limitFloatTagIcon = (ImageView) findContentView(R.id.iv_float_limit_tag);
            newUserShadowLayout = (LinearLayout) findContentView(R.id.new_user_top_shadow);
            voucherText = (TextView) findContentView(R.id.tv_enter_voucher);
            welfareEnterLayout = (RelativeLayout) findContentView(R.id.layout_welfare_enter);
            vipEnterLayout = (ViewGroup) findContentView(R.id.rl_store_vip_enter);
            vipPriceText = (TextView) findContentView(R.id.tv_store_vip_price);
            limitFloatCloseIcon.setOnClickListener(this);
            limitFloatLayout.setOnClickListener(this);

            cashInviteeLayout = (ViewGroup) findContentView(R.id.cl_cash_invitee_floating_view);
            inviteCloseIcon = (ImageView) findContentView(R.id.iv_float_invite_close);
            inviteTitleText = (TextView) findContentView(R.id.tv_float_cash_invite_title);
            validDateText = (TextView) findContentView(R.id.tv_cash_valid_date);
            inviteClaimText = (TextView) findContentView(R.id.tv_cash_invite_claim);
            cashInviteeLayout.setOnClickListener(this);
            inviteCloseIcon.setOnClickListener(this);

            // Hidden welfare hides the welfare, newbie and VIP entries and never fetches the sign
            // entry.
            if (APP.isWelfareHidden()) {
                welfareEnterLayout.setVisibility(View.GONE);
                newbieLayout.setVisibility(View.GONE);
                vipEnterLayout.setVisibility(View.GONE);
            } else if (APP.isInviteClosed()) {
                welfareEnterLayout.setVisibility(View.GONE);
                newbieLayout.setVisibility(View.GONE);
                vipEnterLayout.setVisibility(View.GONE);
                // With invites closed, only the VIP entry can appear: it uses any VIP info already
                // cached in the hub and listens for later changes through applyVipInfo.
                vipEnterLayout.setOnClickListener(this);

                // Apply cached vipInfo if hub already has data
                if (VipStatusHub.INSTANCE.getVipInfo() != null) {
                    applyVipInfo(VipStatusHub.INSTANCE.getVipInfo());
                }
                // Register for live updates
                VipStatusHub.INSTANCE.addListener(new VipStatusHub.VipInfoListener() {
                    @Override
                    public void onVipInfoChanged(@Nullable VipSubscribeInfo info) {
                        applyVipInfo(info);
                    }
                });
            } else {
                // The normal case hides VIP and drives the newbie icon and welfare entry instead.
                vipEnterLayout.setVisibility(View.GONE);
                refreshNewbieIcon();
                setupWelfareEntry();
            }

            // Requested once on first inflation; events, timer ends and user switches request it
            // again.
            fetchActivityCommonInfo();
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Timers are cancelled here so their ticks stop touching views once the fragment is gone.
        super.onDestroy();

        ReportHelper.logEventIfLogged(this);
        if (retainCountDownTimer != null) {
            retainCountDownTimer.cancel();
            retainCountDownTimer = null;
        }
        cancelInviteCountDown();
        // Pairs with the register call in onCreate, using the same listener instance.
        WeakListenerRegistry.INSTANCE.unregister(refreshListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBookShelfHideRetainFloat(EventBookShelfHideRetainFloat eventBookShelfHideRetainFloat) {
        // The bookshelf hid its retain ball, so the info is re-fetched to redraw the floats here.
        fetchActivityCommonInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideRetainFloat(EventHideRetainFloat eventHideRetainFloat) {
        LOG.E("retain", "homeViewPage EventBookShelfHideRetainFloat");
        // Hides the retain ball, shows the float image, and fetches the retain prize again after
        // 6000 ms.
        retainFloatLayout.setVisibility(View.GONE);
        floatImageView.setVisibility(View.VISIBLE);
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchRetainPrize();
            }
        }, 6000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpToFbChannel(EventJumpToFbChannel eventJumpToFbChannel) {
        jumpToFbChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove eventLoadFloatAndBannerRemove) {
        // The float image stores its id as an Integer tag; it is hidden only when the event
        // carries that same id.
        if (floatImageView == null) return;
        Object id = floatImageView.getTag();
        if (id instanceof Integer) {
            if (eventLoadFloatAndBannerRemove.getId() == ((Integer) id).intValue()) {
                floatImageView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult eventLoadFloatAndBannerResult) {
        if (floatImageView != null) {
            // New float data is treated as not a fresh show, so it is traced only if its operation
            // id differs from the last one.
            updateFloatVisibility(isVisible(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity eventNewUserRechargeActivity) {
        // The newbie icon is not used while invites are closed, so its style is left unchanged.
        if (APP.isInviteClosed()) return;
        refreshNewbieIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetainSwitchUser(EventRetainSwitchUser eventRetainSwitchUser) {
        // A user switch clears the new-user shadow and reloads the floats; the welfare entry is
        // rebuilt unless welfare is hidden.
        if (newUserShadowLayout != null) {
            newUserShadowLayout.setVisibility(View.GONE);
        }
        fetchActivityCommonInfo();
        if (APP.isWelfareHidden()) return;
        setupWelfareEntry();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing the fragment again re-logs the welfare entry display, but only while that entry
        // is visible.
        if (!hidden && welfareEnterLayout.getVisibility() == View.VISIBLE) {
            String elementName = APP.getString(R.string.label_earn_rewards) + voucherText.getText();
            EventTracker.trackEvent(new BookPageEnterShowEventModel(channelKey, elementName, channelName));
        }
    }

    /**
     * Set true on the first onPause; onResume uses it so the first resume skips the stay-ball and
     * channel reports.
     */
    public boolean paused = false;
    /**
     * Raised by a successful payment and consumed by showPendingFeeDialog on resume or when the
     * page becomes visible.
     */
    public boolean pendingFeeDialog = false;
    /**
     * Operation id of the last traced float popup, so a refresh that is not a fresh show does not
     * trace the same popup twice.
     */
    public String lastPopupOperationId = "";

    @Override
    public void onPause() {
        super.onPause();
        // Marks that at least one pause happened before the next resume.
        paused = true;
    }

    @Subscribe
    public void onRecallFeeTplEvent(EventPayResult event) {
        // Only successful payments queue the dialog; it is shown later on the page, not in this
        // handler.
        if (!event.isSuccess())
            return;
        pendingFeeDialog = true;
    }

    private void showPendingFeeDialog() {
        // Runs only when a dialog is pending and the page is visible; otherwise the flag is kept
        // for a later call.
        if (pendingFeeDialog && pageVisible) {
            if (!RecallFeeDialogManager.INSTANCE.isShowing()) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
                    PopupManager popupManager = ((HomeActivity) activity).getPopupQueue();
                    // Only show when no other home popup is on screen
                    if (popupManager == null || !popupManager.isShowing() && !popupManager.isShowingType(2)) {
                        RecallFeeDialogManager.INSTANCE.show(activity, 2, null);
                    }
                }
            }
            // The flag is cleared after one attempt even when the dialog was not shown, so a
            // skipped dialog is not retried.
            pendingFeeDialog = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked first so a payment made on another screen can show its dialog as soon as this
        // one returns.
        showPendingFeeDialog();
        // After a pause, re-logs the stay ball for the current flags, but only when the host
        // HomeActivity reports isLocked().
        if (paused && getActivity() != null && isVisible() && getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).isLocked()) {
            showFloatStayBall();
        }
        // Account info is refreshed 2000 ms after each resume through a posted event.
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReportHelper.logEventSafe(new EventRefreshAccountInfo());
            }
        }, 2000);
        // Channel and float reports repeat on resume only after a pause and only when this is the
        // current fragment.
        if (paused && isVisible() && isCurrentFragment()) {
            reportCurrentChannel();
            if (floatImageView != null) {
                updateFloatVisibility(isVisible(), true);
            }
        }
        // Tells the host activity to recheck its tab state whenever this page resumes while
        // visible.
        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).notifyTabChanged();
        }
        // The continue-reading bar is created in onViewCreated, so it is shown only once it exists
        // and the fragment is not hidden.
        if (!isHidden()) {
            if(continueReadBar != null) {
                continueReadBar.show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView always sets contentView before returning, so this path normally loads the
        // tabs without forcing a refresh.
        if (contentView != null) {
            channelManager.loadTabs(false);
        } else {
            pendingLoad.set(true);
            onShowMore();
        }

        // The search suggestion is fetched on every view creation, including when the content view
        // is reused.
        fetchSearchWords();

        // The bar is tied to the fragment's lifecycle through the observer, inside the homepage
        // container.
        continueReadBar = new FloatingBarContinueRead(homepageLayout);
        getLifecycle().addObserver(continueReadBar);
    }

    public void showFloatStayBall() {
        // Logs the display of whichever ball the flags select, using the same priority as
        // showFloatByType; nothing is logged without activity info.
        if (commonInfo == null){
            return;
        }
        // Flags read from PopupFlags reflect the last fetch or close action, not a new
        // computation.
        int pType = PopupFlags.getFlags();
        if ((pType & CASH_INVITE_FLOAT) == CASH_INVITE_FLOAT) {
            if (commonInfo.getInvitationEntry() != null && commonInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
                String actId = StringUtils.nullToEmpty(invitees.getActId());
                EventTracker.trackEvent(new ShowInviteStayBallEvent(actId, String.valueOf(invitees.getInvitedAmount())));
            }
        } else if ((pType & RECHARGE_FLOAT) == RECHARGE_FLOAT) {
            if (commonInfo.getRecharge_floatingwindow() != null) {
                // The element name matches the ball text; a discount of 20 gives "+20%" followed
                // by the limit-vouchers label.
                String elementName = "+" + commonInfo.getRecharge_floatingwindow().getDiscount() + "%" + APP.getString(R.string.activity_limit_vouchers);
                EventTracker.trackEvent(new ShowGearLImitStayBallEventModel("", elementName));
            }
        } else if ((pType & RETAIN_FLOAT) == RETAIN_FLOAT) {
            if (commonInfo.getToRetain() != null && commonInfo.getToRetain().getReceivePrize() != null) {
                // The retain prize is refreshed from commonInfo so later close and click events
                // carry its ids.
                retainPrize = commonInfo.getToRetain().getReceivePrize();
                EventTracker.trackEvent(new ExpireRetentionBallShowEventModel(retainPrize.getCountDownButtonText(),
                        String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
            }
        }
    }

    public void refreshNewbieIcon() {
        // An active new-user recharge shows the label and the coloured icon; otherwise the label
        // is hidden and the outlined icon used.
        if (NewUserRechargeRepository.Companion.isRechargeActive()) {
            findContentView(R.id.newbie_txt_id).setVisibility(View.VISIBLE);
            ImageView img = (ImageView) findContentView(R.id.dollar_img);
            img.setImageResource(R.drawable.dollar_icon_with_color);
        } else {
            findContentView(R.id.newbie_txt_id).setVisibility(View.GONE);
            ImageView img = (ImageView) findContentView(R.id.dollar_img);
            img.setImageResource(R.drawable.dollar_icon_black_stroke);
        }
    }

    @Override
    public void onEmpty() {
        // Hides both loading indicators when the presenter reports no content.
        if (isActivityGone()) return;
        loadingProgress.setVisibility(View.GONE);
        ((MaterialProgressBar) findContentView(R.id.md_progress)).setVisibility(View.GONE);
    }


    /**
     * Builds one fragment per tab, chosen by tab type. Fragments are kept in fragmentCache by
     * position so visibility changes can reach them.
     */
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds only live pages: entries are added when created and removed in destroyItem, so a
         * lookup for an off-screen position returns null.
         */
        public SparseArray<CommonFragmentBase> fragmentCache = new SparseArray<>();

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<StoreTabBean> tabs;

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // Drops the cache entry together with the page so onVisibleChanged is never sent to a
            // destroyed fragment.
            fragmentCache.remove(position);
        }

        @Override
        public int getCount() {
            return tabs != null ? tabs.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call; the pager's fragment manager decides when to
            // call.
            return createFragment(position);
        }

        public List<StoreTabBean> getTabs() {
            return tabs;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as gone after a data change, so all
            // pages are rebuilt from the current tabs.
            return POSITION_NONE;
        }

        public void setTabs(List<StoreTabBean> tabs) {
            // Must be called before the adapter is attached, because getCount and createFragment
            // read this list.
            this.tabs = tabs;
        }

        public CommonFragmentBase getCachedFragment(int position) {
            return fragmentCache.get(position);
        }

        private Fragment createFragment(int position) {
            // Tab type picks the fragment class: category, chatstory, weekupdate, activity-list
            // inner links, fb_ads, and a generic channel view for everything else.
            String type = tabs.get(position).getType();
            StoreTabBean store = tabs.get(position);
            BookStoreFragmentBase fragment = null;

            Bundle bundle = new Bundle();

            // Category pages get the tab key plus the channel flag and no title.
            if (type.equals("category")) {
                CategoryHomeFragment cat = new CategoryHomeFragment();
                fragment = cat;
                bundle.putString("KEY", store.getKey());
                bundle.putBoolean("STORE_CHANNEL", true);
                bundle.putBoolean("TITLE", false);
            } else if (type.equals("chatstory")) {
                StoryPageFragment chat = new StoryPageFragment();
                fragment = chat;
                bundle.putBoolean("TITLE", false);
                try {
                    // Chat story pages get the tab's JSON from the presenter; if building it
                    // throws, the page is created without data.
                    String json = channelManager.getJsonForTab(position);
                    bundle.putString("DATA", json);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (type.equals("weekupdate")) {
                WeekUpdateFragment web = new WeekUpdateFragment();
                fragment = web;
                bundle.putBoolean("TITLE", false);

                try {
                    // Week-update pages get the channel list and the tab id; errors are printed
                    // and the page gets what was set before the failure.
                    bundle.putSerializable("NAV_DATA", channelManager.getChannels2());
                    bundle.putString("ID", store.getId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (type.equals("inner") && store.getKey().startsWith("native://activitylist")) {
                fragment = new SubjectHomePage();
                bundle.putBoolean("TITLE", false);
            } else if (type.equals("fb_ads")) {
                // The fb_ads channel gets the tab key as its label.
                PagedChannelFragment pagedChannelFragment = new PagedChannelFragment();
                fragment = pagedChannelFragment;
                bundle.putBoolean("TITLE", false);
                bundle.putString("LABEL", store.getKey());
            } else {
                StoreChannelView channel = new StoreChannelView();
                fragment = channel;
                // The channel reports a position value, which moves the new-user shadow's top
                // margin so the shadow follows the channel's scrolling.
                channel.setDataListener(new SelectionListener() {
                    @Override
                    public void onSelected(int position) {
                        if (newUserShadowLayout != null) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) newUserShadowLayout.getLayoutParams();
                            // The shadow moves only while the reported value's size does not
                            // exceed the shadow's height; the value is converted from dp to pixels
                            // first. Example: a reported -10 becomes a top margin of minus 10 dp
                            // in pixels.
                            if (Math.abs(position) <= params.height) {
                                params.topMargin = Util.dipToPixel(APP.getAppContext(), position);
                                newUserShadowLayout.setLayoutParams(params);
                            }
                        }
                    }
                });

                try {
                    bundle.putSerializable("NAV_DATA", channelManager.getChannels2());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bundle.putString("ID", store.getId());
                bundle.putBoolean("TITLE", false);
            }
            // Each page, whatever its type, gets its name, its position and the "freq" type.
            bundle.putString("NAME", store.getName());
            bundle.putInt("POSITION", position);
            bundle.putString("type", "freq");
            // Each fragment is cached and linked back to this page, so it can be reached by
            // position and can call its parent.
            if (fragment != null) {
                fragment.setArguments(bundle);
                fragment.setParentPage(HomePageView.this);
                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

    }

    /**
     * Kept so the previous listener can be removed when tabs are shown again, leaving only one
     * listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void showTabs(List<StoreTabBean> tabs) {
        // The tab list comes back asynchronously, so nothing is touched once the activity is gone.
        if (isActivityGone()) return;
        // The write FAB is hidden unless the first tab is a chatstory tab; even then it is shown
        // only later by the page listener.
        if (tabs == null || tabs.size() == 0 || !(tabs.get(0).getType().equals("chatstory"))) {
            chatWriteFab.hide();
            chatWriteFab.setTag(null);
        }

        // An empty or null list leaves the previous pager content in place.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        if (tabs.size() > 0) {
            // The first tab seeds the channel key and name used in welfare events until a page is
            // selected.
            channelKey = tabs.get(0).getKey();
            channelName = tabs.get(0).getName();
        }

        BEvent.firebaseScreenEvent("channel");
        // Tabs are set before the adapter is attached, so the pager sees the full count on attach.
        pagerAdapter.setTabs(tabs);
        homeViewPager.setAdapter(pagerAdapter);
        homeViewPager.setVisibility(View.VISIBLE);
        TabHelper.bindViewPager(homeTabLayout, homeViewPager);
        // Removes the listener from a previous showTabs so page selections are not handled twice.
        if (pageChangeListener != null) {
            homeViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (pagerAdapter != null && pagerAdapter.getTabs() != null) {
                        StoreTabBean storeTabBean = pagerAdapter.getTabs().get(position);
                        // Logs the channel entry, passing currentTabIndex as the page number, then
                        // makes the selected tab the current channel.
                        trackChannelPage(storeTabBean.getId(), storeTabBean.getName(), currentTabIndex);
                        channelKey = storeTabBean.getId();
                        channelName = storeTabBean.getName();
                        // The selected tab's id becomes the page tag, as it does for the first tab
                        // after setup.
                        setPageTag(storeTabBean.getId());

                        ReportHelper.logEventSafe(new EventHomeChannelChanged(storeTabBean.getId()));
                        SensorDataHelper.INSTANCE.trackEvent("channel_click", "channel_id", storeTabBean.getId(), "channel_name", storeTabBean.getName());

                        // Category tabs are announced to the fragment manager as
                        // "ChannelPage_Category"; others use "ChannelPage_" plus the tab id, as in
                        // getFragmentName.
                        if (pagerAdapter.getTabs().get(position).getType().equals("category")) {
                            BookStoreFragmentManager.getInstance().showChannel("ChannelPage_Category");
                            "chatstory".equals(storeTabBean.getId());
                        } else {
                            String strId = "ChannelPage_" + pagerAdapter.getTabs().get(position).getId();
                            BookStoreFragmentManager.getInstance().showChannel(strId);
                        }
                        BEvent.firebaseEvent("fiction_click",
                                "fiction_click",
                                storeTabBean.getId(),
                                storeTabBean.getName());
                    }
                    BEvent.firebaseScreenEvent("channel");
                    // A highlighted tab loses its highlight once selected; the presenter receives
                    // its name and position.
                    if (tabs.get(position).isLight()) {
                        channelManager.clearTabHighlight(tabs.get(position).getName(), position);
                    }

                    // The FAB is shown only on chatstory tabs, and its tag becomes 1 while shown
                    // and null while hidden.
                    if (!tabs.get(position).getType().equals("chatstory")) {
                        chatWriteFab.setTag(null);
                        chatWriteFab.hide();
                    } else {
                        chatWriteFab.setTag(1);
                        chatWriteFab.show();
                    }
                    // Only a page that is still cached is told it became visible.
                    CommonFragmentBase fragment = pagerAdapter.getCachedFragment(position);
                    if (fragment != null) {
                        fragment.onVisibleChanged(true);
                    }

                    // The new-user shadow appears only on the first tab, and only when sign data
                    // is present.
                    if (position != 0) {
                        newUserShadowLayout.setVisibility(View.GONE);
                    } else {
                        if (hasSignData) {
                            newUserShadowLayout.setVisibility(View.VISIBLE);
                        } else {
                            newUserShadowLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Listener added after the adapter is attached; the selection made below triggers it.
        homeViewPager.addOnPageChangeListener(pageChangeListener);

        if (tabs.size() > 0) {
            setPageTag(tabs.get(0).getId());
        }
        if (tabs.size() >= 1) {
            // The first tab never shows a highlight.
            tabs.get(0).setIsLight(false);
        }
        List<String> tabNames = new ArrayList<>();
        for (StoreTabBean channel : tabs) {
            tabNames.add(channel.getName());
        }

        // A single tab hides the strip and removes the pager's top margin so the content moves up
        // into the strip's space.
        homeTabLayout.setVisibility(tabNames.size() >= 2 ? View.VISIBLE : View.GONE);
        if (tabNames.size() < 2) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) homeViewPager.getLayoutParams();
            params.topMargin = 0;
            homeViewPager.setLayoutParams(params);
        }
        // Builds the tab views from the names with the sizes 12 and 18.
        TabHelper.setupTabs(getContext(), homeTabLayout, tabNames, 12, 18, false);

        // The fb_ads channel is preferred only when the feature is on and the one-shot open flag
        // is set; the flag is then cleared so later reloads keep the normal selection.
        if (APP.fbAdsEnabled && ConfigHolder.INSTANCE.isFbAdsOpen()) {
            initialChannelType = "fb_ads";
            ConfigHolder.INSTANCE.setFbAdsOpen(false);
        } else {
            initialChannelType = "";
        }

        // May move currentTabIndex to the first tab whose type matches; with no match the saved
        // index stays.
        selectInitialTab(tabs);
        // An out-of-range saved index falls back to the first tab; for example, index 5 with 3
        // tabs selects 0.
        if (tabs.size() > currentTabIndex) {
            homeViewPager.setCurrentItem(currentTabIndex);
        } else {
            homeViewPager.setCurrentItem(0);
        }
        // Logs a show event for the tab that ended up selected.
        if (tabs.size() > homeViewPager.getCurrentItem()) {
            StoreTabBean store = tabs.get(homeViewPager.getCurrentItem());
            BEvent.firebaseEvent("fiction_click",
                    "fiction_show",
                    store.getId(),
                    store.getName());
        }
    }

    private void selectInitialTab(List<StoreTabBean> tabs) {
        // Stops at the first match, so with two fb_ads tabs the earlier one wins.
        if (tabs == null) return;
        for (int i = 0; i < tabs.size(); i++) {
            StoreTabBean store = tabs.get(i);
            if (initialChannelType.equals(store.getType())) {
                currentTabIndex = i;
                break;
            }
        }
    }

    private void jumpToFbChannel() {
        // Does nothing when the fb_ads feature is off; otherwise it selects that channel if tabs
        // exist and always clears the open flag.
        if (!APP.fbAdsEnabled)
            return;
        initialChannelType = "fb_ads";
        if(pagerAdapter != null){
            selectInitialTab(pagerAdapter.getTabs());
            // If no tab has the fb_ads type, the pager moves to the index already in
            // currentTabIndex.
            homeViewPager.setCurrentItem(currentTabIndex);
        }
        ConfigHolder.INSTANCE.setFbAdsOpen(false);
    }

    @Override
    public void showHomePage(HomePageBean data) {
        // Skips the rebuild once the fragment has no activity.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        // The pager's current item is saved first so the same index is selected again after
        // rebuilding.
        currentTabIndex = homeViewPager.getCurrentItem();
        // A new adapter per load, using the child fragment manager so pages belong to this
        // fragment.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        // The presenter filters the channels down to those that should show before they reach
        // showTabs.
        List<StoreTabBean> list = channelManager.filterVisibleTabs(data.getChannels());
        showTabs(list);

        // The loop does not stop on a match, so the last matching tab wins. Example: prefix "a"
        // with keys "ab" and "ac" selects the "ac" tab.
        if (!TextUtils.isEmpty(tabPosition) && list != null) {
            for (int i = 0; i < list.size(); i++) {
                StoreTabBean tab = list.get(i);
                if (tab != null && tab.getKey() != null && tab.getKey().startsWith(tabPosition) && i < pagerAdapter.getCount()) {
                    homeViewPager.setCurrentItem(i);
                }
            }
        }
        // Reports the tab at the saved index once the tabs are in place.
        reportCurrentChannel();
    }

    @Override
    public void showPopAd(StorePopADBean popADBean) {
    }

    private void trackChannelPage(String pageKey, String pageName, int pageNumber) {
        // Builds one channel-entry event. The page number is 1-based (index 0 gives "1"), and an
        // empty key is sent as "none".
        EventModel eventModel = new EnterBookMallEventModel();
        eventModel.setPage_number(String.valueOf(pageNumber + 1));
        eventModel.setPage(pageName);
        eventModel.setPage_key(TextUtils.isEmpty(pageKey) ? "none" : pageKey);
        eventModel.setPage_type("freq");
        EventTracker.trackEvent(eventModel);
    }

    @Override
    public void onShowMore() {
        // Hides any error view and shows both loading indicators while tabs are loading.
        if (isActivityGone()) return;
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        loadingProgress.setVisibility(View.VISIBLE);
        ((MaterialProgressBar) findContentView(R.id.md_progress)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        if (isActivityGone()) return;
        // A failed load leaves existing pages alone; the error view appears only when nothing has
        // been shown yet.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            return;
        }
        // The failure is logged as a "discover" page entry with an empty key, which
        // trackChannelPage sends as "none".
        trackChannelPage("", "discover", currentTabIndex);
        loadingProgress.setVisibility(View.GONE);
        if (errorView == null) {
            // The ViewStub is inflated once and its retry button bound to this click listener;
            // later failures only show the view again.
            errorView = ((ViewStub) findContentView(R.id.store_loading_error)).inflate();
            errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(this);
            TextView errorBtnRetry = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            errorBtnRetry.setOnClickListener(this);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        // The channel and float are reported only on a change from hidden to visible, not on
        // repeated visible calls.
        if (isVisible && !pageVisible) {
            reportCurrentChannel();
            if (floatImageView != null) {
                updateFloatVisibility(true, true);
            }
        }

        // pageVisible must be updated before the loop, because it decides which child counts as
        // visible.
        pageVisible = isVisible;
        if (homeViewPager != null && pagerAdapter != null) {
            // Only the current page of a visible parent gets true; each other cached page gets
            // false.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                CommonFragmentBase fragment = pagerAdapter.getCachedFragment(i);
                if (fragment != null) {
                    boolean visible = pageVisible && homeViewPager.getCurrentItem() == i;
                    fragment.onVisibleChanged(visible);
                }
            }
        }
        // Shows a queued fee dialog once the page is visible.
        if (pageVisible) {
            showPendingFeeDialog();
        }
        LOG.info("HomePageView#setVisible: isVisible=" + isVisible+", mIsVisible="+pageVisible);
        if(isVisible && continueReadBar != null){
            continueReadBar.show();
        }
    }

    public void showFloatByType(int pType) {
        // Draws at most one ball: all three are reset, then the first set bit in the order cash
        // invite, recharge, retain picks the ball; a mask with none of these bits hands the spot
        // to the generic float image.
        if (commonInfo == null) return;
        // The generic float image is hidden too, so it never overlaps a ball drawn below.
        limitFloatLayout.setVisibility(View.GONE);
        hideFloatImageView();
        retainFloatLayout.setVisibility(View.GONE);
        // The invite ball reuses the limit-ball views with invite images and the invited amount as
        // text; it is made visible before the data check, so missing invitees leave it showing
        // with old content.
        if ((pType & CASH_INVITE_FLOAT) == CASH_INVITE_FLOAT) {
            limitFloatLayout.setVisibility(View.VISIBLE);
            if (commonInfo.getInvitationEntry() == null || commonInfo.getInvitationEntry().getInvitees() == null) return;
            Invitees invitees = commonInfo.getInvitationEntry().getInvitees();
            limitFloatText.setText(String.valueOf(invitees.getInvitedAmount()));
            limitBallBgIcon.setImageResource(R.drawable.ic_invitee_limit_ball_bg);
            limitFloatTagIcon.setImageResource(R.drawable.img_invitee_limit_ball_gift_box);
            if (commonInfo.getInvitationEntry().getInvitees().getCountDown() > 0) {
                // The invite countdown is given in seconds and converted to milliseconds; 120
                // becomes 120000 ms.
                startRetainCountDown(commonInfo.getInvitationEntry().getInvitees().getCountDown() * 1000L, pType, limitFloatCountdown, limitFloatLayout);
            }
            // The display is logged only while the fragment is visible and the host HomeActivity
            // reports isLocked().
            if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).isLocked()) {
                EventTracker.trackEvent(new ShowInviteStayBallEvent(StringUtils.nullToEmpty(invitees.getActId()), String.valueOf(invitees.getInvitedAmount())));
            }
        } else if ((pType & RECHARGE_FLOAT) == RECHARGE_FLOAT) {
             // The recharge ball's display event uses the same "+discount%" text and label as
             // showFloatStayBall.
             if (commonInfo != null && commonInfo.getRecharge_floatingwindow() != null) {
                String elementName = "+" + commonInfo.getRecharge_floatingwindow().getDiscount() + "%" + APP.getString(R.string.activity_limit_vouchers);
                if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).isLocked()) {
                    EventTracker.trackEvent(new ShowGearLImitStayBallEventModel("", elementName));
                }
            }
            limitFloatLayout.setVisibility(View.VISIBLE);
            limitBallBgIcon.setImageResource(R.drawable.limit_ball_bg);
            limitFloatTagIcon.setImageResource(R.drawable.float_limit_time_bg);
            // The text is updated only for a positive discount; otherwise the ball keeps its
            // previous text.
            if (commonInfo.getRecharge_floatingwindow() != null && commonInfo.getRecharge_floatingwindow().getDiscount() > 0) {
                limitFloatText.setText("+" + commonInfo.getRecharge_floatingwindow().getDiscount() + "%");
            }
            if (commonInfo.getRecharge_floatingwindow() != null && commonInfo.getRecharge_floatingwindow().getCountDown() > 0) {
                // The recharge countdown is also converted from seconds to milliseconds before the
                // timer starts.
                startRetainCountDown(commonInfo.getRecharge_floatingwindow().getCountDown() * 1000, pType, limitFloatCountdown, limitFloatLayout);
            }
        } else if ((pType & RETAIN_FLOAT) == RETAIN_FLOAT) {

            // The retain ball is shown whenever a prize exists; the text and countdown are set
            // only for non-empty text and a positive count.
            if (commonInfo.getToRetain() != null && commonInfo.getToRetain().getReceivePrize() != null) {
                retainPrize = commonInfo.getToRetain().getReceivePrize();
                retainFloatLayout.setVisibility(View.VISIBLE);
                LOG.E("retain", "HomeBookShelfFragment  getReceivePrize()");
                String text = retainPrize.getCountDownButtonText();
                long number = retainPrize.getCountDownNum();
                if (!TextUtils.isEmpty(text) && number > 0) {
                    retainFloatLayout.setVisibility(View.VISIBLE);
                    retainFloatText.setText(text);
                    // The count of seconds is converted to milliseconds; 30 gives 30000 ms.
                    startRetainCountDown(retainPrize.getCountDownNum() * 1000L, pType, retainFloatCountdown, retainFloatLayout);
                }
                if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).isLocked()) {
                    EventTracker.trackEvent(new ExpireRetentionBallShowEventModel(retainPrize.getCountDownButtonText(),
                            String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
                }
            }
        } else {
            // The generic float image is re-evaluated without a fresh-show trace.
            updateFloatVisibility(isVisible(), false);
        }
    }

    private void startRetainCountDown(final long countdown, final int type, final TextView tvCountdown, FrameLayout layout) {
        // A zero or negative duration leaves the current timer and layout untouched.
        if (countdown <= 0)
            return;

        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }

        // Cancels whichever ball's timer was running, since only one ball can show at a time.
        if (retainCountDownTimer != null) {
            retainCountDownTimer.cancel();
            retainCountDownTimer = null;
        }

        // Ticks every 1000 ms for the given number of milliseconds.
        retainCountDownTimer = new CountDownTimer(countdown, 1000) {

            public final Util.TimeTextPredicate timePredicate = new Util.TimeTextPredicate() {
                public final DecimalFormat decimalFormat = new DecimalFormat("00");

                @Override
                public String predicate(int day, int hour, int minute, int second) {
                    // Day count plus two-digit hours, minutes and seconds: 1 day, 5 h, 3 min, 9 s
                    // gives "1d:05:03:09".
                    return day + "d:" + decimalFormat.format(hour) + ":" +
                            decimalFormat.format(minute) + ":" +
                            decimalFormat.format(second);
                }
            };

            @Override
            public void onTick(long millisUntilFinished) {
                // The invite ball uses the day-prefixed format; the other balls use the shared
                // countdown text.
                if ((type & CASH_INVITE_FLOAT) == CASH_INVITE_FLOAT) {
                    tvCountdown.setText(Util.getCountdownFormatTime(millisUntilFinished, timePredicate));
                } else {
                    tvCountdown.setText(Util.getCountdownTimeText(Long.valueOf(millisUntilFinished)));
                }
            }

            @Override
            public void onFinish() {
                // On expiry the ball is hidden and the info is fetched again, which recomputes the
                // flags; the invite kind also posts the close-banner event.
                layout.setVisibility(View.GONE);
                fetchActivityCommonInfo();
                if ((type & CASH_INVITE_FLOAT) == CASH_INVITE_FLOAT) {
                    ReportHelper.logEventSafe(new EventInviteCloseRechargeBanner());
                }
            }

        };
        retainCountDownTimer.start();
    }

    private void startInviteCountDown(final long countdown, final TextView tvCountdown, final ViewGroup layout) {
        // Takes seconds, unlike startRetainCountDown, and hides the bar at once when none remain.
        if (layout == null) return;
        if (countdown <= 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // Any earlier bar timer is stopped before the new one is stored.
        cancelInviteCountDown();
        // Seconds are converted to milliseconds here; 3600 becomes 3600000 ms, ticking every
        // second.
        inviteCountDownTimer = new CountDownTimer(countdown * 1000, 1000) {

            public Util.TimeTextPredicate timePredicate = new Util.TimePredicateHMS();

            @Override
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText(Util.getCountdownFormatTime(millisUntilFinished, timePredicate));
            }

            @Override
            public void onFinish() {
                // On expiry the bar is hidden, the info is re-fetched and the close-banner event
                // is posted.
                layout.setVisibility(View.GONE);
                fetchActivityCommonInfo();
                ReportHelper.logEventSafe(new EventInviteCloseRechargeBanner());
            }

        };
        inviteCountDownTimer.start();
    }

    private void updateFloatVisibility(boolean isVisible, boolean show) {
        // A visible limit or retain ball always hides the generic float image; otherwise
        // QuameVoManager decides, and the popup is traced only when it showed and isVisible is
        // true.
        if (limitFloatLayout.getVisibility() == View.VISIBLE || retainFloatLayout.getVisibility() == View.VISIBLE) {
            floatImageView.setVisibility(View.GONE);
        } else {
            // Asks QuameVoManager to fill and show the float image for the "bookmall" spot with
            // type 2; the result says whether it is now showing.
            boolean visible = QuameVoManager.INSTANCE.showFloatPopup(2, floatImageView, "bookmall");
            if (visible && isVisible) {
                reportFloatPopup(show);
            }
        }
    }

    private void hideFloatImageView() {
        if (floatImageView != null) {
            floatImageView.setVisibility(View.GONE);
        }
    }

    private void hideFadeView() {
        // Fades the view from opaque to transparent over 150 ms, then makes it invisible.
        if (isActivityGone()) return;
        AnimationUtil.startAlphaAnimation(fadeView, 1.0F, 0.0F, 150, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                fadeView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    private void reportFloatPopup(boolean show) {
        // Traces only a visible float image whose statistics tag is a JSON string.
        if (floatImageView == null || floatImageView.getVisibility() != View.VISIBLE)
            return;
        // The tag must hold "operation_id" and "name"; a missing key throws JSONException, which
        // is printed, and nothing is traced.
        Object property = floatImageView.getTag(R.id.statistic_property_id);
        if (!(property instanceof String))
            return;
        try {
            JSONObject jsonObject = new JSONObject((String) property);
            String operationId = jsonObject.getString("operation_id");
            String name = jsonObject.getString("name");
            // A fresh show always traces and records the id; a refresh traces only a new id.
            // Example: last id "a", refresh with id "a" traces nothing.
            if (show) {
                PopupWindowEventModel.Companion.traceFloatPopupWindowByView(operationId, name);
                lastPopupOperationId = operationId;
            } else if (!lastPopupOperationId.equals(operationId)) {
                PopupWindowEventModel.Companion.traceFloatPopupWindowByView(operationId, name);
                lastPopupOperationId = operationId;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field so the same instance can be registered in onCreate and unregistered in
     * onDestroy; each refresh forces a tab reload.
     */
    public ChannelRefreshListener refreshListener = new ChannelRefreshListener() {
        @Override
        public void onChannelRefresh(@Nullable String action) {
            if (channelManager != null) {
                channelManager.loadTabs(true);
            }
        }
    };

    private void applyVipInfo(@Nullable VipSubscribeInfo info) {
        // VIP updates can arrive from the hub at any time, so nothing is applied once the activity
        // is gone.
        if (isActivityGone()) return;
        if (info != null) {
            String vipEnterText = info.getVipEnterText();
            // The VIP entry shows only for unsubscribed users with a non-blank entry text, and
            // that display is logged; null info or other cases hide it.
            if (info.isUnsubscribed() && !StringUtils.isBlank(vipEnterText)) {
                vipEnterLayout.setVisibility(View.VISIBLE);
                vipPriceText.setText(vipEnterText);
                EventTracker.INSTANCE.track("get_vip_content", "position", 1, "content", vipEnterText);
            } else {
                vipEnterLayout.setVisibility(View.GONE);
            }
        } else {
            vipEnterLayout.setVisibility(View.GONE);
        }
    }

}
