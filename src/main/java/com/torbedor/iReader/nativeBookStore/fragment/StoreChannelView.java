/*
 * Shows one book store channel as a RecyclerView list of store items, loaded by a
 * StoreItemListPresenter, with pull-to-refresh and with error and auth placeholder views inflated
 * from ViewStubs only when first needed. onCreateView builds the views once and reuses contentView
 * on later calls. onViewCreated starts the first load only when the adapter is empty, and the
 * presenter's showStoreItems, showError and showMessage callbacks switch which view is visible.
 * Comment callbacks post to the application handler and splice StoreCommentTypeBean entries
 * directly into the adapter's own item list, then redraw it. A static listener list lets other
 * code request a quiet reload of each registered channel, and for guests on the first channel
 * UserTaskCallback adds sign-in and reading-task cards as extra adapter items.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoreItemView;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookstore.decoration.BookStoreDecoration;
import com.torbedor.read.kt.model.EventHomeChannelChanged;
import com.torbedor.read.kt.model.EventNewUserRefreshData;
import com.torbedor.read.kt.model.SignTotal;
import com.torbedor.read.kt.opt.readtime.ReadTaskList;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import app.bus.ReportHelper;

import app.util2.HomePageParser;
import app.util2.PopupFlags;
import app.util2.StoreNavigator;

import app.tracking.PrefsStore;
import app.tracking.SensorDataHelper;

import app.crypto.LocaleHelper;

import app.stats2.UmengEvents;

import app.download3.DownloadTask;

import app.ui.common.SelectionListener;
import usertask.UserTaskCallback;

import app.bookstore.BaseStoreItemCallback;
import app.bookstore.CommentListCallback;

import app.bookstore.list.BasePresenter;
import app.bookstore.list.BookCommentPresenter;
import app.bookstore.list.StoreItemListPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class StoreChannelView extends BookStoreFragmentBase implements BaseStoreItemCallback, CommentListCallback, View.OnClickListener {

    public static final int DEFAULT_ITEM_COUNT = 2;
    /**
     * Bundle keys read in onCreateView; the string values, not the constant names, must match what
     * the caller put in the arguments.
     */
    public static final String ARG_ID = "ID";
    public static final String ARG_TYPE = "type";
    public static final String ARG_NAME = "NAME";
    public static final String ARG_POSITION = "POSITION";
    public static final String ARG_PARENT_ID = "CHANNEL_PARENT_ID";
    public static final String ARG_DATA = "DATA";
    public static final String ARG_TITLE = "TITLE";
    public static final String ARG_IS_BOOKSHELF = "ISBOOKSHELF";
    public static final String ARG_IS_HOMEPAGE = "ISHOMEPAGE";
    public static final String ARG_IS_SUB_CHANNEL = "CHANNEL_IS_SUB_CHANNEL";
    public static final String ARG_IS_HIDE_HEAD_OFFSET = "CHANNEL_IS_HIDE_HEAD_OFFSET";

    /**
     * Shared by every instance of this fragment; registerRefreshListener and
     * notifyRefreshListeners touch it only while synchronized on ChannelRefreshListener.class.
     */
    public static List<ChannelRefreshListener> refreshListeners = new ArrayList<>();
    /**
     * Set by notifyRefreshListeners when nobody is registered; the next
     * registerRefreshListener(true) clears it and runs one quiet reload, so only one fragment
     * serves a pending request.
     */
    public static boolean refreshPending = false;

    public ZYTitleBar titleBar;
    public ZYShadowBottomLinearLayout rootLayout;
    public RecyclerView recyclerView;
    public StoreHomePageRVAdapter adapter;
    public StoreItemListPresenter presenter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * initialData is raw JSON set through setInitialData and parsed in onCreateView; prePageInfo
     * comes from the "PrePageInfo" argument and is passed to both the first load and the
     * error-view retry.
     */
    public String channelId, channelName, initialData, parentChannelId, prePageInfo;
    /**
     * Created lazily by getChannelManager; the bottom-bar click listener in onHeaderRetry reads
     * this field directly, which works because onHeaderRetry calls getChannelManager first.
     */
    public BookCommentPresenter channelManager;
    public View errorView, authView;
    /**
     * Stays true until checkAdStyle sees a non-empty list; after that it reflects only the style
     * of the first item.
     */
    public boolean isAdStyle = true;
    /**
     * Read from ARG_POSITION; only position 0 can show the new-user task cards (see
     * canLoadUserTasks).
     */
    public int position;

    // 是否为书架页面
    public boolean isBookshelf;
    public boolean showTitleBar;
    /**
     * Set in onPause; after the first pause, every onResume reinstalls the user-task listener.
     */
    public boolean isPaused = false;
    /**
     * Set when the user taps the auth link in showMessage, so the next onResume does a full
     * presenter.loadData; showStoreItems and pull-to-refresh clear it.
     */
    public boolean needReload = false;

    /**
     * Created in onCreateView only when canLoadUserTasks holds at that moment; while null,
     * loadUserTasks does nothing.
     */
    public UserTaskCallback taskManager;
    /**
     * Receives the accumulated scroll offset computed by the scroll listener in onCreateView.
     */
    public SelectionListener dataListener;
    public ChannelRefreshListener refreshListener;

    // 评论底部布局
    public LinearLayout moreBottomLayout;
    /**
     * Inflated at most once, by onHeaderRetry, into moreBottomLayout; a non-null moreBottomLayout
     * is also what lets handleBackKey dismiss the comment popups.
     */
    public ViewStub bottomLayoutStub;

    /**
     * Implemented by the anonymous listener built in registerRefreshListener;
     * notifyRefreshListeners calls it on the notifying thread.
     */
    public interface ChannelRefreshListener {
        void onChannelRefresh();
    }

    /**
     * Takes effect only if called before onCreateView builds a new content view, because that is
     * the only place the JSON is parsed.
     */
    public void setInitialData(String jsonObj) {
        this.initialData = jsonObj;
    }

    public BasePresenter createPresenter() {
        return new StoreItemListPresenter(this);
    }

    /**
     * Binds the comment presenter to this fragment as its CommentListCallback and to whatever
     * channelId holds at creation time, with the "channel" source and a page size of 5. Calling it
     * before onCreateView has read the arguments would bind a null id for good, since the instance
     * is cached.
     */
    public BookCommentPresenter getChannelManager() {
        if (null == channelManager) {
            channelManager = new BookCommentPresenter(this, channelId);
            channelManager.setChannel("channel");
            channelManager.setPageSize(5);
        }
        return channelManager;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onCommentRefresh() {

    }

    @Override
    public void onClick(View v) {
        // The search icon opens search and logs a channel_operation event; the back icon asks
        // BookStoreFragmentManager to go back.
        if (v.getId() == R.id.title_search_icon) {
            PluginFactory.openSearch(getActivity());
            BEvent.umEvent("channel_operation", UmengEvents.buildParams("operation", "click_search"));
        } else if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    /**
     * Posted to the application handler so the adapter is touched on its thread. It checks the row
     * just after position: for a like at position 4 it inspects item 5, and with only 5 items that
     * index is out of range and nothing happens. Only a StoreCommentTypeBean carrying a more-reply
     * bean gets its loading flag cleared before the list is redrawn.
     */
    @Override
    public void onCommentLiked(int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                try {
                    if (position + 1 >= adapter.getItems().size()) {
                        return;
                    }
                    BaseStoreItemBean tmp = adapter.getItems().get(position + 1);
                    if (!(tmp instanceof StoreCommentTypeBean)) {
                        return;
                    }
                    StoreCommentTypeBean commentTypeBean = (StoreCommentTypeBean) tmp;
                    CommentMoreReplyBean commentMoreReplyBean = commentTypeBean.mCommentMoreReplyBean;
                    if (commentMoreReplyBean == null) {
                        return;
                    }
                    commentMoreReplyBean.isLoadingMore = false;
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onCommentDeleted(int position) {

    }

    @Override
    public void onCommentReported(String commentId, int position) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    /**
     * Only shows the spinner and starts no load itself; onRefreshDone or showError later hides it.
     */
    @Override
    public void onFooterRetry() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * Requests the comment list first, which also guarantees channelManager is non-null before the
     * click listener below dereferences it; the bottom bar is inflated and wired only on the first
     * call.
     */
    @Override
    public void onHeaderRetry() {
        getChannelManager().loadCommentList();
        if (moreBottomLayout == null) {
            moreBottomLayout = (LinearLayout) bottomLayoutStub.inflate();
            rootLayout.setBottomShadowShow(true);
            moreBottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending a comment requires a login check to pass; otherwise the window is
                    // not opened.
                    if (PopupFlags.checkLogin(getActivity())) {
                        channelManager.openSendCommentWindow();
                    }
                }
            });
        }
    }

    @Override
    public String getFragmentName() {
        return "StoreChannelView";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportHelper.logEventIfNew(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment instance outlives its view, the existing contentView is returned with
        // the presenter reattached, so adapter items and state survive without a reload.
        if (contentView != null) {
            presenter.setView(this);
            return contentView;
        }

        contentView = wrapContentView(inflater.inflate(R.layout.store_homepage_page_layout, null));
        contentView.setBackgroundColor(APP.getColor(R.color.white));
        // Stays empty when there are no arguments, and is then passed as such into PageEventParam.
        String type = "";
        presenter = (StoreItemListPresenter) createPresenter();
        // Without arguments, channelId and the other strings stay null and position stays 0.
        if (getArguments() != null) {
            channelId = getArguments().getString(ARG_ID, "");
            channelName = getArguments().getString(ARG_NAME, "");
            position = getArguments().getInt(ARG_POSITION, 0);
            parentChannelId = getArguments().getString(ARG_PARENT_ID, "");
            type = getArguments().getString(ARG_TYPE, "");
            isBookshelf = getArguments().getBoolean(ARG_IS_BOOKSHELF, false);
        }



        // The adapter takes the channel id and bookshelf flag read just above, so it must be
        // created after the argument block.
        adapter = new StoreHomePageRVAdapter(getActivity(), handler, channelId, isBookshelf);
        if (getArguments() != null){
            List navData = (List) getArguments().getSerializable("NAV_DATA");

            // 导航数据为空或仅有一项时，默认隐藏头部偏移
            boolean hideDefaultValue = (null == navData || navData.size() == 1);

            adapter.setHideFirstHeadOffset(getArguments().getBoolean(ARG_IS_HIDE_HEAD_OFFSET, hideDefaultValue));
        }
        adapter.setVipMode(false);
        adapter.setChannelView(this);
		adapter.setFilterKey(channelName);
        adapter.setPageEventParam(new PageEventParam(type, channelId, "discover",position));

        rootLayout = (ZYShadowBottomLinearLayout) findContentView(R.id.store_homepage_root);
        titleBar = (ZYTitleBar) findContentView(R.id.home_title);
        // The title bar is shown unless the caller passes ARG_TITLE = false.
        showTitleBar = getArguments().getBoolean(ARG_TITLE, true);
        isBookshelf = getArguments().getBoolean(ARG_IS_BOOKSHELF, false);
        refreshLayout = (SwipeRefreshLayout) findContentView(com.torbedor.read.storyaholic.R.id.home_pull_loading);
        recyclerView = (RecyclerView) findContentView(R.id.home_page_recycleview);
        recyclerView.addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getCache(), true));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Accumulates the negated dy values: scrolling down by 30 and then by 20 gives -50.
            // The condition is re-evaluated on each scroll, so once the user logs in the offset
            // stops changing and dataListener stops receiving updates.
            public int scrollOffset = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (canLoadUserTasks()) {
                    scrollOffset -= dy;
                    if (dataListener != null) {
                        dataListener.onSelected(scrollOffset);
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Decided once at view creation; a user who becomes a guest later gets no task cards until
        // the view is rebuilt.
        if (canLoadUserTasks()) {
            taskManager = new UserTaskCallback();
        }

        // The guard keeps a second BookStoreDecoration from stacking on the list if this setup
        // runs again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new BookStoreDecoration(0, 64));
        }
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);

            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.applyTitleStyle();
        } else {
            // Without a title bar, the background and bottom shadow are removed so the page blends
            // into its parent.
            contentView.setBackground(null);
            titleBar.setVisibility(View.GONE);
            rootLayout.hideShadow();
        }
        prePageInfo = getArguments().getString("PrePageInfo", "");
        bottomLayoutStub = (ViewStub) findContentView(R.id.comment_bottom_layout);
        // The spinner starts 60dp above the top and settles 85dp down, with both values converted
        // to pixels for the current density.
        refreshLayout.setProgressViewOffset(false, -Util.dipToPixel(getContext(), 60), Util.dipToPixel(getContext(), 85));
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.app_theme_color));
        // A manual pull clears needReload, reinstalls the task listener and runs a quiet reload
        // with the flag set to true.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                needReload = false;
                loadUserTasks();
                presenter.loadDataQuiet(channelId, true);
            }
        });

        // If parsing fails the exception is swallowed and the adapter stays empty, so
        // onViewCreated then falls through to a network load.
        if (!TextUtils.isEmpty(initialData)) {
            try {
                JSONObject jsonObject = new JSONObject(initialData);
                List<BaseStoreItemBean> items = HomePageParser.parseItems(jsonObject);
                checkAdStyle(items);
                adapter.setItems(items);
            } catch (Exception e) {

            }

        }
        return contentView;
    }

    /**
     * True only for a guest, outside trial mode, on the channel at position 0.
     */
    private boolean canLoadUserTasks() {
        return !APP.isLoggedIn() && !APP.isTrialMode() && position == 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null refreshLayout means onCreateView did not finish its setup, so nothing is loaded.
        if (refreshLayout == null) {
            return;
        }
        // In both branches the load runs only when the adapter has no items; the first branch also
        // re-reads channelId from the arguments, without a default.
        if (contentView != null) {
            if (adapter.getItemCount() == 0) {
                if (getArguments() != null) {
                    channelId = getArguments().getString(ARG_ID);
                }
                loadUserTasks();
                presenter.loadDataTrack(channelId, prePageInfo);
            }
        } else {
            if (adapter.isItemsEmpty()) {
                loadUserTasks();
                presenter.loadDataTrack(channelId, prePageInfo);
            }
        }
        // Logged on every view creation, whether or not a load was started.
        BEvent.iEventClick("", "channel", "", channelId);
    }

    /**
     * Examples: a first-item style of "AD_STYLE_BIG_IMG" gives true; a null or empty style gives
     * false; any other style also gives false. A null or empty list leaves the flag as it was.
     */
    private void checkAdStyle(List<BaseStoreItemBean> listData) {
        if (listData == null || listData.isEmpty()) {
            return;
        }
        BaseStoreItemBean baseItem = listData.get(0);
        if (TextUtils.isEmpty(baseItem.mStyle)) {
            isAdStyle = false;
            return;
        }
        isAdStyle = baseItem.mStyle.equals("AD_STYLE_TOP_IMAGE")
                || baseItem.mStyle.equals("AD_STYLE_BIG_IMG")
                || baseItem.mStyle.equals("SECTION_STYLE_CUSTOM_PD");
    }

    /**
     * Appends one STYLE_KR_DESC marker when the app language starts with "ko-" (for example
     * "ko-KR") and the list is non-empty. Checking the last item keeps repeated calls on the same
     * list from adding a second marker.
     */
    private void addKoreanDescItem(List<BaseStoreItemBean> list) {
        boolean isKrLanguage = LocaleHelper.getAppLanguage().startsWith("ko-");
        if (isKrLanguage && list != null && !list.isEmpty() && !"STYLE_KR_DESC".equals(list.get(list.size() - 1).mStyle)) {
            BaseStoreItemBean coBaseItem = new BaseStoreItemBean();
            coBaseItem.mStyle = "STYLE_KR_DESC";
            list.add(coBaseItem);
        }
    }

    /**
     * Detaches the presenter, drops the adapter's back-reference and unregisters from the static
     * refresh list, so that list no longer holds this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        if (adapter != null) {
            adapter.clearChannelView();
        }
        registerRefreshListener(false);
        ReportHelper.logEventIfLogged(this);
    }

    /**
     * EventBus handler that passes the changed channel id to the adapter so it can refresh its
     * banners.
     */
    @Subscribe
    public void onEventChannelChanged(EventHomeChannelChanged event) {
        if (adapter != null) {
            adapter.refreshBanners(event.getChannelId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        if (adapter != null) {
            adapter.pauseBanners();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            loadUserTasks();
        }

        // Set when the user left through the auth link, so a full reload runs rather than a quiet
        // one.
        if (needReload) {
            presenter.loadData(channelId);
        }
        if (adapter != null) {
            // Falls back to an empty tag when the fragment has no parent page.
            adapter.setSelectedTab(getParentPage() != null ? getParentPage().getPageTag() : "");
        }
    }

    /**
     * Skipped once the config's hasShownSettingPrompt flag is set; nothing here sets that flag.
     * Otherwise, after a 2000 ms delay, it shows a choice dialog, and a Boolean true answer opens
     * ActivitySettingAbroad with a slide transition.
     */
    private void showSettingPrompt() {
        if (ConfigMgr.getInstance().getGeneralConfig().hasShownSettingPrompt) {
            return;
        }

        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleMsgDialogUtil.showMsgSelectDialog(getActivity(), APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.store_to_setting_password), R.array.store_to_setting, new Listener_CompoundChange() {
                    @Override
                    public void onCompoundChangeListener(View view, CharSequence text, int what, Object parameter) {
                        if (parameter instanceof Boolean) {
                            if ((Boolean) parameter) {
                                Intent intent = new Intent(getActivity(), ActivitySettingAbroad.class);
                                startActivitySafely(getActivity(),  intent);
                                Util.overridePendingTransition(getActivity(), R.anim.anim_slide_item_in, R.anim.anim_slide_item_out);
                            }
                        }
                    }
                });
            }
        }, 2000);
    }

    /**
     * Installs a fresh listener on taskManager each time it is called, replacing the previous one;
     * the cards arrive through the callbacks below. It does nothing for logged-in users, in trial
     * mode, on other channels, or when taskManager was never created.
     */
    private void loadUserTasks() {

        if (canLoadUserTasks() && taskManager != null) {
            taskManager.setListener(new UserTaskCallback.Listener() {
                @Override
                public void onSignLoaded(@NonNull SignTotal signTotal) {
                    // Each loaded result becomes an extra adapter item added with the flag true,
                    // followed by a full redraw.
                    NewUserSignBean newUserSignBean = NewUserSignBean.build(signTotal, 0);
                    adapter.addExtraItem(newUserSignBean, true);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onTaskLoaded(@NonNull ReadTaskList readTaskList) {
                    NewUserReadTaskBean readTaskBean = NewUserReadTaskBean.build(readTaskList, 0);
                    adapter.addExtraItem(readTaskBean, true);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCleared() {
                    // Removes all extra items, both the sign and task cards.
                    adapter.clearExtraItems();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe
    public void refreshNewUserData(EventNewUserRefreshData data) {
        // Any non-null event reinstalls the task listener; the event's contents are not read.
        if (data != null) {
            loadUserTasks();
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        if (adapter != null) {
            // On becoming visible it reinstalls the task listener, forces non-VIP mode and updates
            // the selected tab; on becoming hidden it only pauses the banners.
            if (visible) {
                loadUserTasks();
                adapter.setVipMode(false);
                adapter.setSelectedTab(getParentPage() != null ? getParentPage().getPageTag() : "");
            } else {
                adapter.pauseBanners();
            }
        }
    }

    public void setDataListener(SelectionListener listener) {
        this.dataListener = listener;
    }

    /**
     * One listener object is kept per fragment and reused across registrations; its callback
     * reloads tasks and does a quiet load only while a presenter exists.
     */
    public void registerRefreshListener(boolean register) {
        if (register) {
            if (refreshListener == null) {
                refreshListener = new ChannelRefreshListener() {
                    @Override
                    public void onChannelRefresh() {
                        if (presenter != null) {
                            loadUserTasks();
                            presenter.loadDataQuiet(channelId, true);
                        }
                    }
                };
            }

            synchronized (ChannelRefreshListener.class) {
                refreshListeners.add(refreshListener);
            }
            // Serves a refresh that was requested while no fragment was registered.
            if (refreshPending) {
                refreshPending = false;
                if (presenter != null) {
                    loadUserTasks();
                    presenter.loadDataQuiet(channelId, true);
                }
            }
        } else {
            // Nulling the field makes the next registration build a new listener object.
            if (refreshListener != null) {
                synchronized (ChannelRefreshListener.class) {
                    refreshListeners.remove(refreshListener);
                }
                refreshListener = null;
            }

        }
    }

    /**
     * Runs each registered listener on the caller's thread while holding the lock; with an empty
     * list it records the request in refreshPending instead of dropping it.
     */
    public static void notifyRefreshListeners() {
        synchronized (ChannelRefreshListener.class) {
            if (refreshListeners.size() == 0) {
                refreshPending = true;
                return;
            }

            for (ChannelRefreshListener listener : refreshListeners) {
                listener.onChannelRefresh();
            }
        }
    }

    @Override
    public void showStoreItems(List<BaseStoreItemBean> listData) {
        // A response arriving after the fragment is detached is ignored.
        if (getActivity() == null) {
            return;
        }

        needReload = false;
        recyclerView.setVisibility(View.VISIBLE);
        checkAdStyle(listData);
        if (null != errorView) {
            errorView.setVisibility(View.GONE);
        }
        if (null != authView) {
            authView.setVisibility(View.GONE);
        }
        // Mutates the caller's list before handing it to the adapter, so the Korean marker is part
        // of the stored items.
        addKoreanDescItem(listData);

        adapter.setItems(listData);

        // Runs only when both preferences are true. It resets the first one before dispatching a
        // "tag" click that carries the saved tags text; the second flag is left as is, so the
        // first flag alone stops the click from repeating.
        if (PrefsStore.INSTANCE.getBoolean("IS_REFRESH_BY_USER_TAGS", false)
                && PrefsStore.INSTANCE.getBoolean("IS_NO_RECOMMEND_DATA_FROM_TAGS", false)) {
            PrefsStore.INSTANCE.putBoolean("IS_REFRESH_BY_USER_TAGS", false);
            BaseEntity entity = new BaseEntity();
            entity.setText(PrefsStore.INSTANCE.getString("USER_SELECTED_TAGS", ""));
            StoreNavigator.dispatchStoreItemClick(channelId, "tag", entity);
        }
    }

    /**
     * Works on the adapter's own list in place. Unless isShowAllAfterCommit is set, every
     * "comment_item" row is removed first. The converted entries are then inserted right after the
     * first row styled "comment"; if there is no such row nothing is inserted, but the removals
     * still stand.
     */
    @Override
    public void showCommentTypeList(final boolean isShowFromTop, final boolean isShowAllAfterCommit, final List<CommentTypeBean> types) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (types == null || types.size() == 0) {
                    return;
                }


                if (adapter == null || adapter.getItems() == null) {
                    return;
                }

                List<StoreCommentTypeBean> listData = convertCommentTypes(types);
                List<BaseStoreItemBean> listDataAll = adapter.getItems();
                if (listDataAll == null) {
                    listDataAll = new ArrayList<>();
                }

                if (!isShowAllAfterCommit && listDataAll.size() > 0) {
                    try {
                        Iterator<BaseStoreItemBean> _maps = listDataAll.iterator();
                        while (_maps.hasNext()) {
                            BaseStoreItemBean baseStoreItemBean = _maps.next();
                            if ("comment_item".equals(baseStoreItemBean.mStyle)) {
                                _maps.remove();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < listDataAll.size(); i++) {
                    if (listDataAll.get(i).mStyle.equals("comment")) {
                        listDataAll.addAll(i + 1, listData);
                        break;
                    }
                }
                // The list has already been changed at this point; only the redraw is skipped when
                // the activity is gone.
                if (isActivityGone()) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Inserts the new comment just before the first existing "comment_item" row, so it appears at
     * the top of the comments; with no such row it is not shown.
     */
    @Override
    public void showComment(CommentBean data) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                if (data == null || adapter == null || adapter.getItems() == null) {
                    return;
                }
                List<BaseStoreItemBean> items = adapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    if ("comment_item".equals(items.get(i).mStyle)) {
                        StoreCommentTypeBean bean = new StoreCommentTypeBean(data);
                        items.add(i, bean);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Places the reply directly below the row at position.
     */
    @Override
    public void showReply(final CommentReplyBean data, final int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                if (data == null || adapter == null || adapter.getItems() == null) {
                    return;
                }
                List<BaseStoreItemBean> items = adapter.getItems();
                StoreCommentTypeBean newData = new StoreCommentTypeBean(data);
                items.add(position + 1, newData);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks the row at position as deleted by setting status "delete" on its comment or reply
     * bean, depending on its style; other styles are only redrawn.
     */
    @Override
    public void showReplyTo(final String msg, final int position) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                BaseStoreItemBean item = adapter.getItems().get(position);
                if (!(item instanceof StoreCommentTypeBean)) {
                    return;
                }

                StoreCommentTypeBean typeBean = (StoreCommentTypeBean) item;
                if ("comment_item".equals(typeBean.mStyle)) {
                    typeBean.mCommentBean.mStatus = "delete";

                } else if ("comment_item_reply".equals(typeBean.mStyle)) {
                    typeBean.mCommentReplyBean.status = "delete";
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the paging state into the more-reply bean at position + 1, then inserts the new
     * entries at that same index, ahead of the bean. Example: with position 3 and the bean at 4,
     * two new entries land at 4 and 5 and the bean moves to 6.
     */
    @Override
    public void showMoreReplies(final int position, final CommentMoreReplyBean data, final List<CommentTypeBean> types) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                if (position + 1 < adapter.getItems().size()) {
                    StoreCommentTypeBean commentTypeBean = (StoreCommentTypeBean) adapter.getItems().get(position + 1);
                    CommentMoreReplyBean commentMoreReplyBean = commentTypeBean.mCommentMoreReplyBean;
                    if (commentMoreReplyBean != null && data != null) {
                        commentMoreReplyBean.isLoadingMore = data.isLoadingMore;
                        commentMoreReplyBean.page = data.page;
                        commentMoreReplyBean.pageCount = data.pageCount;
                    }
                }
                if (types != null && types.size() > 0) {
                    List<BaseStoreItemBean> bookComments = adapter.getItems();
                    bookComments.addAll(position + 1, convertCommentTypes(types));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * mType 0, 1 and 2 select the comment, reply and more-reply constructors; entries of any other
     * type are dropped, so the result can be shorter than the input.
     */
    private List<StoreCommentTypeBean> convertCommentTypes(List<CommentTypeBean> types) {
        List<StoreCommentTypeBean> storeCommentTypeBeans = new ArrayList<>(types.size());
        for (int i = 0; i < types.size(); i++) {
            CommentTypeBean itemBean = types.get(i);
            if (itemBean.mType == 0) {
                StoreCommentTypeBean storeCommentTypeBean = new StoreCommentTypeBean(itemBean.mCommentBean);
                storeCommentTypeBeans.add(storeCommentTypeBean);
            } else if (itemBean.mType == 1) {
                StoreCommentTypeBean storeCommentTypeBean = new StoreCommentTypeBean(itemBean.mCommentReplyBean);
                storeCommentTypeBeans.add(storeCommentTypeBean);


            } else if (itemBean.mType == 2) {
                StoreCommentTypeBean storeCommentTypeBean = new StoreCommentTypeBean(itemBean.mCommentMoreReplyBean);
                storeCommentTypeBeans.add(storeCommentTypeBean);
            }
        }
        return storeCommentTypeBeans;
    }

    /**
     * Two codes reinstall the task listener and then do a full or quiet load, one shows the
     * setting prompt, and two update download progress on the row tagged with the file path.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000003:
                loadUserTasks();
                presenter.loadData(channelId);
                break;
            case 1000004:
                loadUserTasks();
                presenter.loadDataQuiet(channelId, true);
                break;
            case 1000005:
                showSettingPrompt();
                break;
            case 121: {
                DownloadTask task = (DownloadTask) msg.getData().getSerializable("downloadInfo");
                if (task != null)
                    updateDownloadProgress(task.savePath, (int) (task.percent + 1.0));
                break;
            }
            case 122: {
                if (msg.obj != null) {
                    updateDownloadProgress((String) msg.obj, 100);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Finds the visible row tagged with the path; rows that are not currently attached are not
     * found and are skipped. The DownloadAbleBean stored under store_download_object_type is
     * updated, and mIsComplete becomes true only at exactly 100.
     */
    private void updateDownloadProgress(String path, int progress) {
        View view = recyclerView.findViewWithTag(path);
        if (view == null) return;
        Object object = view.getTag(R.id.store_download_object_type);
        if (object != null) {
            DownloadAbleBean target = (DownloadAbleBean) object;
            target.mProgress = progress;
            target.mIsComplete = target.mProgress == 100;
            BaseStoreItemView itemView = (BaseStoreItemView) view;
            itemView.setProgress(target.mProgress);
        }
    }

    @Override
    public void onRefreshDone() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * The error view is inflated once. Its retry button reloads the tasks and calls
     * loadDataInternal with prePageInfo and true; the list is made invisible while the error view
     * is shown.
     */
    @Override
    public void showError(String errorCode) {

        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.INVISIBLE);
        if (null == errorView) {
            ViewStub errorViewStub = (ViewStub) findContentView(R.id.store_loading_error);
            errorView = errorViewStub.inflate();
            TextView retryButton = (TextView) errorView.findViewById(R.id.online_error_btn_retry);

            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadUserTasks();
                    presenter.loadDataInternal(channelId, prePageInfo, true);
                }
            });
        }
        if (null != authView) {
            authView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
        // 加载失败时上报频道曝光
        SensorDataHelper.INSTANCE.trackEvent("channel_expose", "channel_id", channelId, "channel_name", channelName,
                "is_normal_expose", false, "error_code", errorCode);
    }

    /**
     * The auth view is inflated once, but its click listener is replaced on every call so it opens
     * the latest msg URL. The tap sets needReload, so returning to the page triggers a full
     * reload. The adapter items are cleared and the error view is hidden.
     */
    @Override
    public void showMessage(final String msg) {
        if (null == authView) {
            ViewStub authViewStub = (ViewStub) findContentView(R.id.store_auth);
            authView = authViewStub.inflate();
        }
        authView.findViewById(R.id.tv_store_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                needReload = true;
                Online.openUrl(URL.appendAllParams(msg), -1, null, false);
                showSettingPrompt();
            }
        });
        refreshLayout.setRefreshing(false);
        adapter.setItems(null);
        if (null != errorView) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    public static void startActivitySafely(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Only applies when the comment bottom bar has been inflated and windowControl exists; the
        // first of the two popup ids found showing is dismissed and the back key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK && moreBottomLayout != null) && null != windowControl) {
            if (windowControl.isShowing(900000012)) {
                windowControl.dissmiss(900000012);
                return true;
            }
            if (windowControl.isShowing(900000014)) {
                windowControl.dissmiss(900000014);
                return true;
            }
        }
        return super.handleBackKey(keyCode, event);
    }
}
