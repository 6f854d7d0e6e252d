/*
 * Shows an online web area under a title bar, in one of two modes. In single mode there is one
 * ProgressWebView. In pager mode there is a TabLayout and a ZYViewPager holding one
 * ProgressWebView per channel item cached in DataCache. The constructor decides the mode: init
 * builds single mode, while loadChannels builds pager mode only when cached items exist. Most
 * public methods branch on whether webView is non-null, or else act on webViews at the pager's
 * current index. A channel item's enabled flag marks its page as waiting for a load, and selecting
 * the page loads it and clears the flag.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import alipay.PayStatus;

import app.model.BaseItem;
import app.model.ShowEntry;

import app.report.DataCache;

import app.crypto.TabLayoutUtil;

/**
 * Registered as the web listener of every web view built here, so handleWebEvent receives their
 * events; title bar clicks go out through operationListener.
 */
public class OnlineCoverView extends LinearLayout implements PayStatus {
    /**
     * The codes are distinct powers of two; only ACTION_BACK, ACTION_BOOKSHELF, ACTION_SEARCH and
     * ACTION_WRITE are ever sent from this view.
     */
    public static final int ACTION_BOOKSHELF = 2;
    public static final int ACTION_BACK = 1;
    public static final int ACTION_SEARCH = 8;
    public static final int ACTION_TITLE = 4;
    public static final int ACTION_REFRESH = 16;
    public static final int ACTION_SHARE = 32;
    public static final int ACTION_MORE = 64;
    public static final int ACTION_WRITE = 128;
    
    /**
     * Pager mode only: one view per channel item, in the same order as channelItems and the pager
     * pages; null until initViewPager runs.
     */
    public List<ProgressWebView> webViews;

    public interface CoverOperationListener {
        public void onOperation(OnlineCoverView view, int operation, Object extra);
    }
    
    public ZYViewPager viewPager;
    /**
     * Non-null only in single mode (or after getProgressWebView creates one); null here is how the
     * other methods detect pager mode.
     */
    public ProgressWebView webView;
    public OnlineTitleBar titleBar;
    /**
     * Items from DataCache; an item's enabled flag means its page still needs to load its URL.
     */
    public List<BaseItem> channelItems;
    public View searchIcon;
    public View bookshelfIcon;
    public View writeIcon;
    public CoverOperationListener operationListener;
    public TabLayout tabLayout;

    public OnlineCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(false);
    }

    public OnlineCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(false);
    }

    /**
     * Builds no children: titleBar, webView and webViews all stay null.
     */
    public OnlineCoverView(Context context) {
        super(context);
        this.context = context;
    }
    
    public Context context;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (getParent() != null
                && viewGroup.getChildAt(viewGroup.getChildCount() - 1) != this || 0 != getScrollX()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Single mode returns webView and pager mode returns the current page's view. If neither
     * exists, a detached view is created and cached in webView, after which the other methods take
     * their single-mode branch.
     */
    public ProgressWebView getProgressWebView() {
        if (webView == null) {
            if (null == webViews || webViews.size() == 0) {
                webView = new ProgressWebView(getContext());
            } else {
              return   webViews.get(viewPager.getCurrentItem());
            }
        }
        return webView;
    }

    public OnlineTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * TabLayout extends HorizontalScrollView; this returns null unless initTabLayout has run.
     */
    public HorizontalScrollView getTopTab() {
        return tabLayout;
    }

    public ZYViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 创建只含单个webview的视图
     */
    public OnlineCoverView(Context context, boolean isExist) {
        super(context);
        this.context = context;
        // With isExist true the title bar gets no icons or click listeners, so the icon fields
        // stay null; the setters check for that.
        init(isExist);
    }

    public void init(boolean isExist) {
        // The title bar is added before the web view, so it sits on top; weight 1 makes the web
        // view take all remaining height.
        this.setOrientation(VERTICAL);
        initTitleBar(isExist);
        webView = new ProgressWebView(context);
        webView.setBackgroundColor(Color.WHITE);
        LayoutParams webParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        webParam.weight = 1;
        webView.setWebListener(this);
        addView(webView, webParam);
    }

    public void initTitleBar(boolean isExist) {
        titleBar = new OnlineTitleBar(context);
        titleBar.setBackgroundColor(getResources().getColor(R.color.public_white));
        int barHeight = (int) getResources().getDimension(R.dimen.default_public_top_hei);
        LayoutParams titleParam = new LayoutParams(LayoutParams.FILL_PARENT, barHeight);
        addView(titleBar, titleParam);

        // The three icons are added in the order bookshelf, search, write, and write starts hidden
        // until setEditIconVisiable shows it.
        if (!isExist) {
            titleBar.setIconOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                   if (null != operationListener)
                       operationListener.onOperation(OnlineCoverView.this ,ACTION_BACK, null);
                }
            });
            bookshelfIcon = titleBar.addImageIcon(0, 0, R.drawable.online_bookshelf);
            searchIcon = titleBar.addImageIcon(0, 0, R.drawable.icon_search_black);
            
            writeIcon = titleBar.addImageIcon(0, 0, R.drawable.my_icon_write);
            writeIcon.setVisibility(View.GONE);
            bookshelfIcon.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (null != operationListener)
                        operationListener.onOperation(OnlineCoverView.this, ACTION_BOOKSHELF, null);

                }
            });
            // Bookshelf and search are hidden only when the host is an ActivityOnline that reports
            // it should not show right icons.
            if(getContext() instanceof ActivityOnline){
            	if(((ActivityOnline)getContext()).isShowRightIcon() == false ){
            		bookshelfIcon.setVisibility(View.GONE);
                    searchIcon.setVisibility(View.GONE);
            	}
           }
            searchIcon.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    if (null != operationListener)
                        operationListener.onOperation(OnlineCoverView.this, ACTION_SEARCH, null);
                }
            });
            writeIcon.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    if (null != operationListener)
                        operationListener.onOperation(OnlineCoverView.this, ACTION_WRITE, null);
                }
            });
        }
    }


    /**
     * Must run before initViewPager, which binds the pager to tabLayout; the tab strip is added
     * below the title bar with a fixed height and titled from channelItems.
     */
    public void initTabLayout() {
        LinearLayout tabLayoutContainer = (LinearLayout) View.inflate(context, R.layout.public_tab_layout, null);
        tabLayout = (TabLayout) tabLayoutContainer.findViewById(R.id.public_tablayout);
        TabLayoutUtil.applyLightTheme(tabLayout);
        int barHeight = (int) getResources().getDimension(R.dimen.bookcity_bottom_bar_height);
        LayoutParams tabParam = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        addView(tabLayoutContainer, tabParam);
        loadTabTitles(channelItems);
    }

    /**
     * Creates one empty ProgressWebView per channel; no page loads here, because loading happens
     * in onPageSelected or loadUrl3.
     */
    public void initViewPager() {
        viewPager = new ZYViewPager(context);
        viewPager.setBackgroundColor(Color.WHITE);
        LayoutParams pageParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        pageParam.weight = 1;
        addView(viewPager, pageParam);
        webViews = new ArrayList<>();
        // With no items the pager stays empty with no adapter and no listener, and webViews is an
        // empty list.
        if (channelItems == null)return;
        for (int i = 0; i < channelItems.size(); i++) {
            ProgressWebView webView = new ProgressWebView(context);
            webViews.add(webView);
        }
        AdapterOnlineViewPager adapter = new AdapterOnlineViewPager(webViews);
        viewPager.setAdapter(adapter);
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);

        ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Guards against a selected index with no matching channel item.
                if (channelItems == null || arg0 >= channelItems.size()) return;
                // A pending page loads its freshly signed channel URL once; clearing the flag
                // stops revisits from reloading, and the page's back history is cleared.
                if (channelItems.get(arg0).isEnabled()) {
                    webViews.get(arg0).loadUrl2(URL.toSignedAbsoluteUrl(channelItems.get(arg0).getUrl()));
                    channelItems.get(arg0).setEnabled(false);
                    webViews.get(arg0).getWebView().clearHistory();
                    
                }
                if (getContext() instanceof ActivityOnline) {
                    ((ActivityOnline) getContext()).onWebViewChanged(webViews.get(arg0).getWebView());
                }
                // Posted to the application handler, so the title changes after this callback
                // returns; arg0 is captured for the lambda.
                IreaderApplication.getInstance().getHandler().post(() -> getTitleBarOf(OnlineCoverView.this).setTitleText(channelItems.get(arg0).getName()));

                // 根据当前页位置更新外层容器的左右滑动状态
                refreshPageAt(OnlineCoverView.this, arg0);
                // Re-enables paging each time a page is selected.
                viewPager.setEnable(true);
                // A page whose last load failed reloads its current URL whenever it is selected
                // again.
                if(webViews.get(arg0).getWebView().isLoadError())
                {
                	webViews.get(arg0).getWebView().reload();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        // The listener is added after setAdapter, so the starting page 0 gets no onPageSelected
        // and is not loaded here; its title is set directly instead, and channelItems must be
        // non-empty at this point.
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        titleBar.setTitleText(channelItems.get(0).getName());
    }
	/**
	 * Static accessor for a given view's title bar, used from the page listener.
	 */
	public static OnlineTitleBar getTitleBarOf(OnlineCoverView onlineCoverView) {
		return onlineCoverView.titleBar;
	}

    public OnlineCoverView(Context context, String jsUrl) {
        super(context);
        this.context = context;
        // Chooses pager mode or single mode from whatever DataCache holds for jsUrl.
        loadChannels(jsUrl);
    }

    /**
     * 动态加载tabs
     * @param jsUrl
     */
    private void loadChannels(String jsUrl) {
        setOrientation(VERTICAL);
        initTitleBar(false);
        channelItems = DataCache.getInstance().getItems(jsUrl);
        // Null or empty cache falls back to the same single web view that init builds.
        if (null == channelItems || channelItems.size() == 0) {
            // 不布局tablayout，作为普通webview显示
            webView = new ProgressWebView(context);
            webView.setBackgroundColor(Color.WHITE);
            LayoutParams webParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            webParam.weight = 1;
            webView.setWebListener(this);
            addView(webView, webParam);
        } else {
            initTabLayout();
            initViewPager();
            int item = 0;// 遍历showDefault , 如果有开启的 , 第一个显示  其他  不显示 , 如果没开启, 选择第一个显示   默认0 , 表示选择第一个显示
            for (int i = 0; i < channelItems.size(); i++) {
                // Only ShowEntry items can request being the default page, and the first with
                // showDefault 1 wins; for [A, B(1), C(1)] item becomes 1.
                if (channelItems.get(i) instanceof ShowEntry) {
                    if (((ShowEntry) channelItems.get(i)).getShowDefault() == 1) {
                        item = i;
                        break;//找到即退出
                    }
                }

            }
            // The pager already starts at 0; for any other index setCurrentItem fires
            // onPageSelected, which loads that page.
            if (item != 0) {
                viewPager.setCurrentItem(item);
                TabLayoutUtil.selectTab(tabLayout, item);
            }
            titleBar.setTitleText(channelItems.get(item).getName());
        }
    }

    /**
     * In pager mode only the current page's setting changes.
     */
    public void setShouldShowProgressBar(boolean isShow) {
        if (webView == null) {
            if (null == webViews || webViews.size() == 0)return;
            webViews.get(viewPager.getCurrentItem()).setShouldShowProgressBar(isShow);
        } else {
            webView.setShouldShowProgressBar(isShow);
        }
    }

    /**
     * In pager mode every page gets the cache mode, not just the current one.
     */
    public void setWebViewCacheMode(int mode) {
        if (webView != null) {
            webView.setCacheMode(mode);
        } else {
            for (int i = 0; i < webViews.size(); i++) {
                webViews.get(i).setCacheMode(mode);
            }
        }
    }

    /**
     * In pager mode every page gets the same processor.
     */
    public void setLoadUrlProcesser(ProgressWebView.UrlLoadProcesser loadProcesser) {
        if (webView == null) {
            for (ProgressWebView web : webViews) {
                web.setLoadUrlProcesser(loadProcesser);
            }
        } else {
            webView.setLoadUrlProcesser(loadProcesser);
        }
    }

    public void setSearchIconVisiable(int visiable) {
        if (null != searchIcon)
            searchIcon.setVisibility(visiable);
    }

    public void setEditIconVisiable(int visiable) {
        // Showing the write icon also hides search and bookshelf; hiding it does not bring them
        // back.
        if (visiable == View.VISIBLE) {
            setSearchIconVisiable(View.GONE);
            setHomeIconVisiable(View.GONE);
            if (writeIcon != null) {
                writeIcon.setVisibility(VISIBLE);
            }
        } else {
            if (writeIcon != null) {
                writeIcon.setVisibility(GONE);
            }
        }
    }

    public void setHomeIconVisiable(int visiable) {
        if (null != bookshelfIcon)
            bookshelfIcon.setVisibility(visiable);
    }

    public void setBackIconVisiable(int visiable) {
        titleBar.setIconVisiable(visiable);
    }

    public void setTitleTextVisiable(int visiable) {
        titleBar.setTitleTextVisiable(visiable);
    }

    /**
     * 加载onlineH5 webview
     */
    public void loadUrl3(String url) {
    	// Empty or null url does nothing in either mode.
    	if(TextUtils.isEmpty(url)){
    		return;
    	}
        // In pager mode the argument is not loaded; the current channel's own signed URL is loaded
        // instead and its pending flag cleared.
        if (webView == null) {
            if (null == webViews || webViews.size() == 0)return;
            webViews.get(viewPager.getCurrentItem()).loadUrl2(URL.toSignedAbsoluteUrl(channelItems.get(viewPager.getCurrentItem()).getUrl()));
            channelItems.get(viewPager.getCurrentItem()).setEnabled(false);
        } else {
            webView.loadUrl2(url);
        }
    }

    /**
     * Pager mode reloads the current channel's newly signed URL, not the page's present URL;
     * single mode reloads the view's original URL. Any exception is printed and ignored.
     */
    public void reloadCurrentPage() {
        try {
            if (viewPager != null) {
                int index = viewPager.getCurrentItem();
                String url = URL.toSignedAbsoluteUrl(channelItems.get(index).getUrl());
                webViews.get(index).getWebView().loadUrl(url);
            } else {
                if (webView == null) return;
                if (webView.getWebView() == null) return;
                String url = webView.getWebView().getOriginalUrl();
                webView.getWebView().loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshPageState() {
        // Single mode is treated as page 0.
        if(viewPager == null){
            updateCoverForPage(0); 
        } else {
            updateCoverForPage(viewPager.getCurrentItem());
            }
    }

    public static void refreshPageAt(OnlineCoverView onlineCoverView ,int i) {
      onlineCoverView.updateCoverForPage(i);
    }
    /**
     * Acts only inside ActivityOnline: while its controller is busy, only the container's scroll
     * permissions are updated; otherwise handleOtherPage runs.
     */
    private void updateCoverForPage(int position){
        if (getContext() instanceof ActivityOnline) {
            if (((ActivityOnline) getContext()).isControllerBusy()) {
                updateScrollRights(position);
                return;
            }
            handleOtherPage(position);
        }
    }

     private void handleOtherPage(int position) {
         }

    /**
     * 用各频道名称设置tab标题
     * 
     * @param items
     */
    private void loadTabTitles(List<BaseItem> items) {
        // Null or empty lists leave the tabs unchanged.
        if (items == null || items.size() == 0)return;
        List<String> titles = new ArrayList<>();
        for (BaseItem item : items) {
            titles.add(item.getName());
        }
        TabLayoutUtil.setTabs(tabLayout, titles);
    }
    
    public void setCoverViewOperationListener(CoverOperationListener listener) {
        this.operationListener = listener;
    }

    @Override
    public void handleWebEvent(CustomWebView view, int action, Object extra) {
        // For action 4 the extra is cast to String, and a non-empty value that lacks the fixed
        // substring becomes the title (single mode only).
        if(action == 4){
            String url = (String)extra;
            if(!TextUtils.isEmpty(url)){
                if(!url.contains("reader-app.example")){
                    setTitleBarText(url);
                }
            }
        }
        
    }

    public void setTitleBarText(String text) {
        // Ignored in pager mode, where titles come from channel names in onPageSelected.
        if (viewPager == null) {
            titleBar.setTitleText(text);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
      
    }
    

    /**
     * 功能：查询链接上面的一个参数值，例子： url = http://www.site.example/xxx?id=1 , 输入
     * getQueryParam(url, "id") , 输出 1
     *
     * @param url   带有参数的链接，完整链接
     * @param param 链接上面的参数名
     * @return
     */
    public String getQueryParam(String url, String param) {
        // Matches the first occurrence of param anywhere in the url and skips one more character
        // for '='; for "h/x?id=1&k=2" and "id", indexOf gives 4, the substring from 7 is "1&k=2",
        // and the result is "1".
        if (url == null || param == null) return null;
        if (!url.contains(param)) return null;
        int currentParamIndex = url.indexOf(param);
        String currentParamValue = url.substring(currentParamIndex + param.length() + 1);
        int segemntIndex = currentParamValue.indexOf("&");
        // With no later '&' the value runs to the end of the url.
        if (segemntIndex == -1) {
            segemntIndex = currentParamValue.length();
        }
        return currentParamValue.substring(0, segemntIndex);
    }

    /**
     * Like getQueryParam but keeps the "key=" prefix, returning the whole segment; "h/x?usr=u&a=1"
     * with "usr" gives "usr=u", which sanitizeUrl removes as a unit.
     */
    public String getQueryParamRaw(String url, String param) {
        if (url == null || param == null) return null;
        if (!url.contains(param)) return null;
        int currentParamIndex = url.indexOf(param);
        String currentParamValue = url.substring(currentParamIndex );
        int segemntIndex = currentParamValue.indexOf("&");
        if (segemntIndex == -1) {
            segemntIndex = currentParamValue.length();
        }
        return currentParamValue.substring(0, segemntIndex);
    }

    /**
     * Right scrolling of the outer container is allowed only on page 0, and left scrolling is
     * always disabled; position 2 gives right false and left false.
     */
    private void updateScrollRights(int position) {
           if (getContext() instanceof ActivityOnline) {
               if (((ActivityOnline) getContext()).getCoverContainer() == null)return;
               if (position == 0) {
                   ((ActivityOnline) getContext()).getCoverContainer().setCanScrollRight(true);
               } else {
                   ((ActivityOnline) getContext()).getCoverContainer().setCanScrollRight(false);
               }
               ((ActivityOnline) getContext()).getCoverContainer().setCanScrollLeft(false);
           }
       }


    /**
     * 清除当前频道的待刷新标记
     */
	public void resetCurrentChannel() {
	    
	    // The size check keeps the current index inside channelItems.
	    if (channelItems != null && viewPager != null &&channelItems.size() > viewPager.getCurrentItem())
        {
            channelItems.get(viewPager.getCurrentItem()).setEnabled(false);
        }
		
	}

	public void setLeftIconListener(OnClickListener onClickListener) {
		if(titleBar != null){
			titleBar.setIconOnClickListener(onClickListener);
		}
	}


	/**
	 * 功能：判断url中的登录信息与当前账号是否一致，不一致则重新加载
	 */
	public void checkLoginState() {
        // Reads usr and zysid from the current page's original URL, and only for hosts that
        // URL.isTrustedHost accepts. It reloads when the user name differs, or when the account
        // has a token whose session id differs. A missing parameter yields null, which never
        // equals the account values, so it also counts as a mismatch. Exceptions are printed and
        // ignored.
        try {
            String zysid = "";
            String usr = "";
            if (viewPager != null) {
                String url = webViews.get(viewPager.getCurrentItem()).getWebView().getOriginalUrl();
                if (TextUtils.isEmpty(url)) return;
                if(!URL.isTrustedHost(url)) return;
                usr = getQueryParam(url, "usr");
                zysid = getQueryParam(url, "zysid");
                if (! Account.getInstance().getUserName().equals(usr) || (Account.getInstance().hasToken() && ! Account.getInstance().getSessionId().equals(zysid)))
                {
                    // The current page loads its channel URL signed again, and every other channel
                    // is marked pending so it reloads when next selected.
                    webViews.get(viewPager.getCurrentItem()).getWebView().loadUrl(URL.toSignedAbsoluteUrl(channelItems.get(viewPager.getCurrentItem()).getUrl()));
                    for (int i = 0; i < channelItems.size(); i++)
                    {
                        if (i != viewPager.getCurrentItem())
                            channelItems.get(i).setEnabled(true);
                    }

                }
            } else {
                if (webView == null) return;
                if (webView.getWebView() == null) return;
                String url = webView.getWebView().getOriginalUrl();
                if (TextUtils.isEmpty(url)) return;
                if(!URL.isTrustedHost(url)) return;
                usr = getQueryParam(url, "usr");
                zysid = getQueryParam(url, "zysid");
                if (! Account.getInstance().getUserName().equals(usr) || (Account.getInstance().hasToken() && ! Account.getInstance().getSessionId().equals(zysid)))
                {
                    // Single mode strips the credential parameters from the old URL and appends
                    // the current account's p1 value before reloading.
                    url=sanitizeUrl(url);
                    webView.getWebView().loadUrl(url);
                    // Clears back history so earlier entries from before the reload are dropped.
                    webView.getWebView().clearHistory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	/**
	 * Only pages whose last load failed are reloaded; pager mode reloads from the signed channel
	 * URL, while single mode calls reload.
	 */
	public void reloadIfNeeded() {
        try {

            if (webView == null) {
                if (null == webViews || webViews.size() == 0)return;
                if (webViews.get(viewPager.getCurrentItem()).getWebView().isLoadError()) {
                    webViews.get(viewPager.getCurrentItem()).loadUrl2(URL.toSignedAbsoluteUrl(channelItems.get(viewPager.getCurrentItem()).getUrl()));
                    channelItems.get(viewPager.getCurrentItem()).setEnabled(false);
                }
            } else {
                if (webView.getWebView().isLoadError()) {
                    webView.getWebView().reload();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Calls stopAndClear only on the current page in pager mode.
	 */
	public void reloadWebView() {
		if (webView == null) {
            if (null == webViews || webViews.size() == 0)return;
            webViews.get(viewPager.getCurrentItem()).stopAndClear();
        } else {
        	webView.stopAndClear();
        }
		
	}
	
	public String sanitizeUrl(String url) {
        // Empty or null input is returned unchanged without the p1 suffix.
        if (TextUtils.isEmpty(url))return url;
        //过滤 ， 去掉其中的参数 zysid , zyeid , usr , rgt , p1 值
        String zysid = getQueryParamRaw(url, "zysid");
        String zyeid = getQueryParamRaw(url, "zyeid");
        String usr = getQueryParamRaw(url, "usr");
        String rgt = getQueryParamRaw(url, "rgt");
        String p1 = getQueryParamRaw(url, "p1");
        // Each found "key=value" segment is removed with String.replace, which deletes every
        // occurrence of that text; "h/x?usr=u&a=1" becomes "h/x?&a=1".
        if (zysid  != null) {
            url = url.replace(zysid, "");
        }
           if (zyeid  != null) {
            url = url.replace(zyeid, "");
        }
        
        if (usr != null) {
            url = url.replace(usr, "");
        }
        if (rgt != null) {
            url = url.replace(rgt, "");
        }
        if (p1 != null) {
            url = url.replace(p1, "");
        }
        // Repeats until no "&&" is left, so runs such as "&&&" left by removals collapse to one
        // '&'.
        while(url.contains("&&")){
            url = url.replace("&&", "&");
        }
        // Drops the '&' left right after '?': "h/x?&a=1" becomes "h/x?a=1".
        if(url.contains("?&")){
            url = url.replace("?&", "?");
        }
        // The account's p1 value is always appended after '&', so "h/x?a=1" becomes "h/x?a=1&"
        // followed by that value.
        url += "&" + Account.getInstance().getP1Value();
        return url;
    }
}
