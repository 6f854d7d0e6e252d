/*
 * Shows the user's book lists in two swipeable pages: tab 1 holds lists the user favorited, and
 * tab 2 holds lists the user created. Each page is fetched from the server one page at a time.
 * initViews builds both pages, and each page builder fires its first loadBookLists request.
 * LoadBookListsListener passes responses to parseBookLists, which appends the parsed entries to
 * collectBookLists or myBookLists and then posts UI work to mHandler. That UI work advances the
 * start offset, toggles the empty and END footer states, and copies the list into the adapter.
 * Scrolling to the bottom or tapping the footer goes through loadMore, which is gated by per-tab
 * canLoadMore and requestIdle flags. Returning from other screens sets needRefresh flags, and
 * onResume turns those into reloads from the first page.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import app.account.auth.AccountTask;
import app.account.callback.Callback2;
import app.booklist.BookSearchParams;
import app.drawable.BookCoverDrawable;
import app.http.HttpTask;
import app.launcher.BookListNavigator;
import app.util3.BitmapHelper;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import net.jalvovia.ApiHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的创建，我的收藏
 */
public class ActivityMyBookList extends ActivityBase implements OnPageChangeListener {

    /**
     * Shared by both tab labels; it sets tabSource to 1 before switching pages so that selectTab
     * logs the switch as a tap.
     */
    public View.OnClickListener tabClickListener;
    public TextView collectTab, myTab;
    public LinearLayout collectIndicator, myIndicator;
    public ZYViewPager viewPager;
    public ViewPagerAdapter pagerAdapter;

    public ListView collectListView, myListView;
    public View collectLoadMoreProgress, myFooter;
    public View myLoadMoreProgress;
    public TextView myLoadMoreText, collectLoadMoreText;
    /**
     * Master lists the activity appends to and edits; the adapters only see shallow copies made by
     * updateItems, so any change here needs an updateItems call before it shows.
     */
    public ArrayList<BookSearchParams> collectBookLists = new ArrayList<>();
    public ArrayList<BookSearchParams> myBookLists = new ArrayList<>();
    /**
     * Allows loadMore to send the next page request; set true by parseBookLists when more entries
     * remain or by a footer tap, and cleared by loadMore before it requests.
     */
    public boolean collectCanLoadMore;
    public boolean myCanLoadMore;
    public BookListAdapter collectAdapter, myAdapter;
    public View collectFooter;

    /**
     * Read and cleared in onResume, where a true value clears that tab's list and reloads it from
     * start 1.
     */
    public boolean collectNeedRefresh = false;
    public boolean myNeedRefresh = false;
    public ZYTitleBar titleBar;
    /**
     * 1-based offset sent as "start"; parseBookLists adds the page size after each successful
     * response, and each deletion subtracts one, e.g. two pages loaded gives 21, and one deletion
     * then gives 20.
     */
    public int collectStart = 1;
    public int collectPageSize = 10;
    /**
     * Server-reported entry count from "total", compared with the start offset to decide whether
     * another page exists.
     */
    public int collectTotal = 0;
    public int myStart = 1;
    public int myPageSize = 10;
    public int myTotal = 0;
    public View collectEmptyView;
    public View myEmptyView;
    public View collectNoNetView, myNoNetView;
    public int tabSource = 2;//切换页面的来源，1：点击标签切换；2：默认
    /**
     * Cleared when a request for that tab is sent and set again on any callback of its listener;
     * loadBookLists sends nothing while it is false.
     */
    public boolean myRequestIdle = true;
    public boolean collectRequestIdle = true;
    /**
     * 1 while the favorites page (pager index 0) is shown, 2 for the created page (index 1);
     * onActivityResult uses it to pick which list clickedPosition indexes.
     */
    public int currentTab = 1;
    /**
     * Row position of the last opened item, read back in onActivityResult to patch that entry's
     * counts.
     */
    public int clickedPosition;//点击位置

    /**
     * The slide-out animation is applied after finishing so it replaces the default exit
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * For request code 65537 with result data, patches the entry at clickedPosition in the current
     * tab's list with the "collect" and "doLike" extras and recopies the list into the adapter; an
     * extra missing from the data reads as -1 and is skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 65537 && data != null) {
            int collect = data.getIntExtra("collect", -1);
            int like = data.getIntExtra("doLike", -1);
            if (currentTab == 1) {
                // The size check keeps a list that was reloaded or shortened since the click from
                // being indexed past its end.
                if (collectBookLists != null && collectBookLists.size() > clickedPosition) {
                    BookSearchParams bookSearchParams = collectBookLists.get(clickedPosition);
                    if (bookSearchParams == null || collectAdapter == null) return;
                    // A changed favorite count marks the favorites tab for a reload on the next
                    // onResume, since favoriting elsewhere can add or drop entries there.
                    if (collect != -1 && bookSearchParams.favNum != collect) {
                        bookSearchParams.favNum = collect;
                        collectNeedRefresh = true;
                    }
                    // The like count is written whenever it is present and never triggers a
                    // reload.
                    if (like != -1) {
                        bookSearchParams.likeNum = like;
                    }
                    collectAdapter.updateItems(collectBookLists);
                }
            }

            // Same patching for the created-lists tab; a changed favorite count here also sets
            // collectNeedRefresh.
            if (currentTab == 2) {
                if (myBookLists != null && myBookLists.size() > clickedPosition) {
                    BookSearchParams bookSearchParams = myBookLists.get(clickedPosition);
                    if (bookSearchParams == null || myAdapter == null) return;
                    if (collect != -1 && bookSearchParams.favNum != collect) {
                        bookSearchParams.favNum = collect;
                        collectNeedRefresh = true;
                    }
                    if (like != -1) {
                        bookSearchParams.likeNum = like;
                    }
                    myAdapter.updateItems(myBookLists);
                }
            }
        }
    }

    /**
     * initViews builds both pages, and building them already sends the first request for each tab;
     * the entry event is logged afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_booklist);
        initViews();
        BEvent.event("myBklist_entry");
    }

    /**
     * Pager index 0 maps to tab 1 and index 1 to tab 2 inside selectTab.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * The static flags raised by the detail and edit screens are consumed and cleared here, so
     * each edit causes one reload of the created tab. A reload resets start to 1 and empties the
     * master list first, because parseBookLists only appends.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ActivityDetailEdit.bookListChanged || ActivityDetail.addBookChanged) {
            myNeedRefresh = true;
            ActivityDetailEdit.bookListChanged = false;
            ActivityDetail.addBookChanged = false;
        }
        if (myNeedRefresh) {
            myNeedRefresh = false;
            myStart = 1;
            myBookLists.clear();
            loadBookLists(2);
        }

        if (collectNeedRefresh) {
            collectNeedRefresh = false;
            collectStart = 1;
            collectBookLists.clear();
            loadBookLists(1);
        }
    }

    /**
     * Receives the list response for one tab. Every callback marks that tab idle again. Event 5
     * with a non-null string is parsed, event 0 posts the error footer state, and any other event
     * only resets the idle flag.
     */
    private static class LoadBookListsListener implements OnHttpEventListener {
        private final ActivityMyBookList activity;
        private final int tabType;

        LoadBookListsListener(ActivityMyBookList activity, int tabType) {
            this.activity = activity;
            this.tabType = tabType;
        }

        @Override
        public void onHttpEvent(HttpTask task, int what, Object arg) {
            // The idle flag is reset before looking at the event, so errors and empty results also
            // reopen the tab for new requests.
            if (tabType == 1) {
                activity.collectRequestIdle = true;
            } else if (tabType == 2) {
                activity.myRequestIdle = true;
            }
            if (what != 0) {
                if (what == 5) {
                    if (arg == null) return;
                    String result = (String) arg;
                    // parseBookLists runs directly in the callback; it posts its own view changes
                    // to mHandler.
                    activity.parseBookLists(result, tabType);
                }
            } else {
                // The error state touches views, so it is posted through the activity's handler
                // rather than applied here.
                activity.mHandler.post(new LoadErrorRunnable(this));
            }
        }
    }

    /**
     * Switches a tab's footer into a tap-to-retry state after a failed request. Clearing
     * canLoadMore stops scrolling from retrying on its own, and enabling the footer lets its click
     * listener restart loading.
     */
    private static class LoadErrorRunnable implements Runnable {
        private final LoadBookListsListener listener;

        LoadErrorRunnable(LoadBookListsListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener.tabType == 1) {
                listener.activity.collectFooter.setEnabled(true);
                listener.activity.collectCanLoadMore = false;
                listener.activity.collectLoadMoreProgress.setVisibility(View.GONE);
                //设置loadmore为错误提示
                listener.activity.collectLoadMoreText.setText(listener.activity.getResources().getString(R.string.cloud_note_error));
            } else if (listener.tabType == 2) {
                listener.activity.myFooter.setEnabled(true);
                listener.activity.myCanLoadMore = false;
                listener.activity.myLoadMoreProgress.setVisibility(View.GONE);
                //设置loadmore为错误提示
                listener.activity.myLoadMoreText.setText(listener.activity.getResources().getString(R.string.cloud_note_error));
            }
        }
    }

    /**
     * Builds the created-lists page from the shared page layout. It wires the no-network retry
     * view, the empty-state create button, scroll paging and the load-more footer. It sends the
     * first request last, because loadBookLists reads myNoNetView and myListView, which are
     * assigned above.
     */
    private View createMyPageView() {
        View view = View.inflate(this, R.layout.my_booklist_item, null);

        myNoNetView = view.findViewById(R.id.booklist_channel_no_net);
        myNoNetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the device code is -1 the retry only shows a toast; otherwise it requests
                // the page at the current myStart.
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                    return;
                }
                loadBookLists(2);
            }
        });

        //我的书单
        myEmptyView = view.findViewById(R.id.my_booklist_item_no_ll);
        // In this page the empty-state image acts as the create button; myNeedRefresh is set
        // before leaving so the new list shows up when this screen resumes.
        ImageView img1 = (ImageView) view.findViewById(R.id.my_booklist_item_no_iv);
        img1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转新建书单页
                myNeedRefresh = true;
                Intent intent = new Intent(ActivityMyBookList.this, ActivityBookListCreater.class);
                intent.putExtra("CreateType", 0);
                startActivity(intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);

                HashMap<String, String> map = new HashMap<>();
                // "tg" is 0 for this entry point and 1 for the title-bar button, so the two
                // sources can be told apart in the event log.
                map.put("tg", "0");
                BEvent.event("bklistCreate", map);
            }
        });
        TextView txt1 = (TextView) view.findViewById(R.id.my_booklist_item_no_tv);
        img1.setImageResource(R.drawable.my_booklist_create_icon);
        txt1.setText(getResources().getString(R.string.my_booklist_create));

        myListView = (ListView) view.findViewById(R.id.my_booklist_listview);
        myListView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // The footer counts toward totalItemCount, so the sum matches once the last row or the
            // footer is visible, e.g. first 3 plus 8 visible equals 11 total. loadMore ignores the
            // many repeated calls while myCanLoadMore is false.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //滑动到底部时，做加载更多的事情
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMore(2);
                }
            }
        });
        myAdapter = new BookListAdapter(2);
        // Stays hidden until parseBookLists sees a total of zero or less.
        myEmptyView.setVisibility(View.GONE);

        myFooter = View.inflate(this, R.layout.booklist_channel_footerview, null);
        myLoadMoreProgress = myFooter.findViewById(R.id.load_more_progress);
        // The footer's progress background must be an AnimationDrawable for this cast; it is
        // started once here, and later code only shows or hides the view.
        AnimationDrawable animationDrawable = (AnimationDrawable) myLoadMoreProgress.getBackground();
        animationDrawable.start();
        myLoadMoreText = (TextView) myFooter.findViewById(R.id.load_more_text);

        // Manual retry: the footer is disabled against repeated taps, shows progress, and forces
        // myCanLoadMore true so loadMore goes through.
        myFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myFooter.setEnabled(false);
                myLoadMoreProgress.setVisibility(View.VISIBLE);
                myLoadMoreText.setText(getResources().getString(R.string.dealing_tip));
                myCanLoadMore = true;
                loadMore(2);
            }
        });


        // Disabled until an error makes it a retry button, so taps during normal paging do
        // nothing.
        myFooter.setEnabled(false);
        // The footer is added before setAdapter so the list wraps the adapter with footer support,
        // which older platform versions require.
        myListView.addFooterView(myFooter);
        myListView.setAdapter(myAdapter);
        // First page request for the created tab, sent with myStart at 1.
        loadBookLists(2);

        return view;
    }

    /**
     * Sets up the back icon, the title text, and a tappable "create" label added to the title
     * bar's custom area; 10dp converted to pixels is passed along with it.
     */
    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(getResources().getString(R.string.my_booklist_title));
        titleBar.setIconOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setTextColor(getResources().getColor(R.color.color_online_title));
        title.setGravity(Gravity.CENTER);
        title.setText(getResources().getString(R.string.my_booklist_create));
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转新建书单页
                myNeedRefresh = true;
                Intent intent = new Intent(ActivityMyBookList.this, ActivityBookListCreater.class);
                intent.putExtra("CreateType", 0);
                startActivity(intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);

                HashMap<String, String> map = new HashMap<>();
                map.put("tg", "1");
                BEvent.event("bklistCreate", map);
            }
        });
        int width = Util.dipToPixel(this, 10);
        titleBar.addCustomView(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0, width, title);
    }

    /**
     * Page order is fixed: favorites at index 0 and created lists at index 1. The tab click
     * listener and selectTab both depend on that order. Both pages, and so both first requests,
     * are created before the tab views are looked up. The favorites tab and its indicator are
     * marked selected directly here as the starting highlight.
     */
    private void initViews() {
        initTitleBar();
        viewPager = (ZYViewPager) findViewById(R.id.my_booklist_view_pager);

        List<View> pages = new ArrayList<>();
        pages.add(createCollectPageView());
        pages.add(createMyPageView());
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        collectTab = (TextView) findViewById(R.id.collect_text);
        myTab = (TextView) findViewById(R.id.my_text);
        tabClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marking the source before setCurrentItem lets selectTab, reached through
                // onPageSelected, log this switch as a tap.
                tabSource = 1;
                if (view == collectTab) {
                    viewPager.setCurrentItem(0, true);
                } else if (view == myTab) {
                    viewPager.setCurrentItem(1, true);
                }
            }
        };
        myTab.setOnClickListener(tabClickListener);
        collectTab.setOnClickListener(tabClickListener);

        collectTab.setSelected(true);
        collectIndicator = (LinearLayout) findViewById(R.id.indicator_collect);
        myIndicator = (LinearLayout) findViewById(R.id.indicator_my);
        collectIndicator.setSelected(true);
    }

    /**
     * Builds the favorites page the same way as createMyPageView. It differs in the empty-state
     * texts and icon, and its empty-state image opens the book-list channel screen instead of the
     * create screen.
     */
    private View createCollectPageView() {
        View view = View.inflate(this, R.layout.my_booklist_item, null);
        collectNoNetView = view.findViewById(R.id.booklist_channel_no_net);
        collectNoNetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same no-network guard as the created page's retry view.
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                    return;
                }
                loadBookLists(1);
            }
        });

        //书单库
        ImageView img1 = (ImageView) view.findViewById(R.id.my_booklist_item_no_iv);
        TextView txt1 = (TextView) view.findViewById(R.id.my_booklist_item_no_tv);
        img1.setImageResource(R.drawable.my_booklist_search_icon);
        txt1.setText(getResources().getString(R.string.my_booklist_find));
        collectListView = (ListView) view.findViewById(R.id.my_booklist_listview);
        collectListView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //滑动到底部时，做加载更多的事情
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMore(1);
                }
            }
        });
        collectAdapter = new BookListAdapter(1);
        collectEmptyView = view.findViewById(R.id.my_booklist_item_no_ll);
        // collectNeedRefresh is set before opening the channel screen so lists favorited there
        // appear when this screen resumes.
        img1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collectNeedRefresh = true;
                Intent intent = new Intent(ActivityMyBookList.this, ActivityBookListChannel.class);
                startActivity(intent);
                Util.overridePendingTransition(ActivityMyBookList.this, R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        collectEmptyView.setVisibility(View.GONE);

        collectFooter = View.inflate(this, R.layout.booklist_channel_footerview, null);
        collectLoadMoreProgress = collectFooter.findViewById(R.id.load_more_progress);
        // Same precondition as the created page: the progress background must be an
        // AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) collectLoadMoreProgress.getBackground();
        animationDrawable.start();
        collectLoadMoreText = (TextView) collectFooter.findViewById(R.id.load_more_text);

        // Tap-to-retry for the favorites footer; it forces collectCanLoadMore so loadMore sends
        // the request.
        collectFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collectFooter.setEnabled(false);
                collectLoadMoreProgress.setVisibility(View.VISIBLE);
                collectLoadMoreText.setText(getResources().getString(R.string.dealing_tip));
                collectCanLoadMore = true;
                loadMore(1);
            }
        });

        // Disabled until LoadErrorRunnable or the parse error path enables it.
        collectFooter.setEnabled(false);
        collectListView.addFooterView(collectFooter);
        collectListView.setAdapter(collectAdapter);
        // First page request for the favorites tab.
        loadBookLists(1);

        return view;
    }

    /**
     * Requests one page for a tab (1 favorites, 2 created). The network check only runs for the
     * first page: when the device code is -1 it swaps the list for the no-network view and
     * returns. Later pages skip that check. A request is dropped while the tab's previous one is
     * still outstanding; otherwise it sends user_name, start and size, marks the tab busy, and
     * sends a signed request.
     */
    private void loadBookLists(int colType) {

        if (colType == 1 && collectStart == 1) {
            if (Device.getDeviceInfoCode() == -1) {
                collectNoNetView.setVisibility(View.VISIBLE);
                collectListView.setVisibility(View.INVISIBLE);
                return;
            } else {
                collectNoNetView.setVisibility(View.GONE);
                collectListView.setVisibility(View.VISIBLE);
            }
        }
        if (colType == 2 && myStart == 1) {
            if (Device.getDeviceInfoCode() == -1) {
                myNoNetView.setVisibility(View.VISIBLE);
                myListView.setVisibility(View.INVISIBLE);
                return;
            } else {
                myNoNetView.setVisibility(View.GONE);
                myListView.setVisibility(View.VISIBLE);
            }
        }
        // The client and its listener are built before the idle check; when that check returns
        // early they are never used.
        ApiHttpClient apiHttpClient = new ApiHttpClient(new LoadBookListsListener(this, colType));
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        // A colType other than 1 or 2 leaves url empty, so the final check sends nothing.
        String url = "";
        if (colType == 1) {
            if (!collectRequestIdle) {
                return;
            }
            url = URL.BOOKLIST_FAVORITE_URL;
            // Example: after one loaded favorites page, collectStart is 11 and the request carries
            // start=11, size=10.
            params.put("start", String.valueOf(collectStart));
            params.put("size", String.valueOf(collectPageSize));
            collectRequestIdle = false;
        } else if (colType == 2) {
            if (!myRequestIdle) {
                return;
            }
            url = URL.BOOKLIST_MY_LIST_URL;
            params.put("start", String.valueOf(myStart));
            params.put("size", String.valueOf(myPageSize));
            myRequestIdle = false;
        }
        if (!TextUtils.isEmpty(url)) {
            // Parameters are signed only after every entry is in the map.
            AccountTask.signParams(params);
            apiHttpClient.requestWithParams(URL.appendUserParams(url), params);
        }
    }

    /**
     * Row cache stored in each row view's tag. It keeps the bound item for the click handlers and
     * the cover cache path, which the async image callback compares to detect that the row was
     * rebound.
     */
    public static class ViewHolder {
        public TextView draftText;//草稿
        public String coverPath;//封面缓存路径
        public BookSearchParams bookList;
        public TextView nameText, countText, timeText, collectCountText, likeCountText, commentCountText;
        public View itemView;
        public ImageView qiuIcon, coverImage;

    }

    /**
     * Row adapter for one tab: type 1 rows show the favorite time, and type 2 rows show the create
     * time plus a draft badge. items is replaced wholesale by updateItems and only edited in place
     * by the delete flow.
     */
    public class BookListAdapter extends BaseAdapter {

        public ArrayList<BookSearchParams> items = new ArrayList<>();
        public int type;

        public BookListAdapter(int type) {
            this.type = type;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids change when entries are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final BookSearchParams bookSearch = items.get(position);

            ViewHolder holder;

            // New rows inflate the layout, look up every view once, and install a
            // BookCoverDrawable holding a placeholder bitmap. Recycled rows get their holder back
            // from the tag, so the same drawable is reused across bindings.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ActivityMyBookList.this, R.layout.booklist_my_item, null);
                holder.qiuIcon = (ImageView) convertView.findViewById(R.id.booklist_qiu_icon);//趣图标
                holder.nameText = (TextView) convertView.findViewById(R.id.booklist_name);//书单名
                holder.draftText = (TextView) convertView.findViewById(R.id.booklist_draft);//草稿
                holder.countText = (TextView) convertView.findViewById(R.id.booklist_count);//图书数量
                holder.timeText = (TextView) convertView.findViewById(R.id.booklist_time);
                holder.collectCountText = (TextView) convertView.findViewById(R.id.booklist_sc_count);//收藏数量
                holder.likeCountText = (TextView) convertView.findViewById(R.id.booklist_zan_count);//点赞数量
                holder.commentCountText = (TextView) convertView.findViewById(R.id.booklist_msg_count);//留言数量
                holder.coverImage = (ImageView) convertView.findViewById(R.id.booklist_pic);//封面
                Bitmap bitmap = VolleyLoader.getInstance().get(ActivityMyBookList.this, R.drawable.notification_cover);
                BookCoverDrawable coverDrawable = new BookCoverDrawable(ActivityMyBookList.this, null, bitmap, null, -1);
                holder.coverImage.setImageDrawable(coverDrawable);

                // 将ViewHolder存入view
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.bookList = bookSearch;

            // Entries of type "2" show the extra icon. Other entries hide it, and in the created
            // tab they show the draft badge when they hold fewer than 5 books, e.g. 4 books shows
            // it and 5 hides it.
            if ("2".equals(bookSearch.type)) {
                holder.qiuIcon.setVisibility(View.VISIBLE);
            } else {
                holder.qiuIcon.setVisibility(View.GONE);
                if (type == 2 && bookSearch.bookCount < 5) { // 书籍小于5才显示草稿
                    holder.draftText.setVisibility(View.VISIBLE);
                } else {
                    holder.draftText.setVisibility(View.GONE);
                }
            }

            // The cache path derived from the cover URL serves both as the cache lookup key and as
            // the tag the async response is matched against.
            holder.coverPath = FileDownloadConfig.getCachePath(bookSearch.cover);
            Bitmap curPicture = VolleyLoader.getInstance().getCachedBitmap(holder.coverPath);
            Drawable drawable = holder.coverImage.getDrawable();
            if (drawable instanceof BookCoverDrawable) {
                final BookCoverDrawable coverDrawable = (BookCoverDrawable) drawable;
                // When the cached bitmap is reported recycled, the drawable is reset and a load is
                // requested. The callback only applies the image if the response's cacheKey still
                // equals this holder's coverPath, because the row may have been rebound to another
                // entry by the time it arrives.
                if (BitmapHelper.isBitmapRecycled(curPicture)) {
                    coverDrawable.reset(holder.coverImage);
                    final ViewHolder holder2 = holder;
                    VolleyLoader.getInstance().get(bookSearch.cover, holder.coverPath,
                            new ImageListener() {

                                @Override
                                public void onErrorResponse(ErrorVolley arg0) {

                                }

                                @Override
                                public void onResponse(ImageContainer response,
                                                       boolean arg1) {
                                    if (!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(holder2.coverPath)) {
                                        coverDrawable.setCoverAnimated(response.bitmap, holder2.coverImage);
                                        coverDrawable.invalidateSelf();
                                    }
                                }
                            });
                } else {
                    // A usable cached bitmap is applied at once without a request.
                    coverDrawable.setCover(curPicture);
                    coverDrawable.invalidateSelf();
                }
            }


            if (type == 1) {
                //最近收藏
                holder.timeText.setText("收藏于：" + bookSearch.favoriteTime);
            } else if (type == 2) {
                //最近编辑
                holder.timeText.setText("编辑于：" + bookSearch.createTime);
            }
            holder.nameText.setText(bookSearch.name);
            // Shows the book count followed by the "本" unit, e.g. 7 becomes "7本".
            holder.countText.setText(bookSearch.bookCount + "本");
            holder.collectCountText.setText(String.valueOf(bookSearch.favNum));
            holder.likeCountText.setText(String.valueOf(bookSearch.likeNum));
            holder.commentCountText.setText(String.valueOf(bookSearch.commentNum));

            // Long press asks for confirmation and then deletes; the holder is read from the tag
            // at press time, so it reflects the row's current entry. A successful deletion is
            // posted to mHandler, where it is removed from both this adapter's copy and the master
            // list. The tab's start offset then drops by one, and the empty view appears once no
            // rows remain.
            convertView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final ViewHolder holder = (ViewHolder) v.getTag();
                    if (type == 1) {
                        BEvent.event("bklist_bkDel");
                    }
                    confirmDelete(type, holder.bookList.id, new DeleteCallback() {
                        @Override
                        public void onDeleteSucceeded() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // ArrayList.clone is shallow, so the adapter copy and the
                                    // master list share element references and the same object can
                                    // be removed from both.
                                    items.remove(holder.bookList);
                                    if (type == 1) {
                                        // Example: with one page loaded collectStart is 11; after
                                        // one deletion it is 10, one less for the one entry
                                        // removed.
                                        collectStart -= 1;
                                        collectBookLists.remove(holder.bookList);
                                    } else if (type == 2) {
                                        myStart -= 1;
                                        myBookLists.remove(holder.bookList);
                                    }
                                    APP.showToast(APP.getString(R.string.booklist_delete_success));
                                    if (items.size() <= 0) {
                                        if (type == 1 && collectEmptyView != null) {
                                            collectEmptyView.setVisibility(View.VISIBLE);
                                        } else if (type == 2 && myEmptyView != null) {
                                            myEmptyView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });

                        }

                        @Override
                        public void onDeleteFailed() {
                            APP.showToast(APP.getString(R.string.booklist_delete_error));
                        }
                    });
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });

            // On the favorites tab, private lists and lists with zero books only show a toast.
            // Otherwise the row's position is stored for onActivityResult, the detail screen
            // opens, and a view event is logged with "page" 2 for favorites or 3 for created
            // lists.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewHolder holder = (ViewHolder) v.getTag();
                    if (type == 1) {
                        if ("private".equals(holder.bookList.isPublic)) {
                            APP.showToast(R.string.booklist_private_toast);//私密的书单提示
                            return;
                        }
                        if (holder.bookList.bookCount == 0) {
                            APP.showToast(R.string.booklist_delete_all_toast);//删除了全部书籍提示
                            return;
                        }
                    }
                    // Any exception from navigation or logging is swallowed; clickedPosition may
                    // already have been updated by then.
                    try {
                        clickedPosition = position;
                        BookListNavigator.openBookListDetail(ActivityMyBookList.this, holder.bookList.id);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("page", type == 1 ? "2" : "3");
                        map.put("bklist", holder.bookList.id);
                        BEvent.event("bkDetail_view", map);
                    } catch (Exception e) {
                        return;
                    }
                }
            });

            return convertView;
        }

        // 用列表的副本刷新数据
        public void updateItems(ArrayList<BookSearchParams> list) {
            if (list != null) {
                this.items = (ArrayList<BookSearchParams>) list.clone();
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the removal dialog. When which is 2 nothing happens. Otherwise a Boolean arg1 is
     * logged as 1 or 0, and only true goes on to deleteBookList. A null arg1 does nothing, and the
     * callback is never invoked on these paths.
     */
    private void confirmDelete(int type, String bookListId, DeleteCallback callback) {
        APP.showConfirmDialog(APP.getString(R.string.public_remove_confirm),
                APP.getString(R.string.booklist_channel_delete_toast),
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int which, Object arg1, Object arg2, int arg3) {
                        if (which == 2) return;
                        if (arg1 != null) {
                            boolean ifSelectCloud = (Boolean) arg1;
                            int isSelectCloud = 0;
                            if (ifSelectCloud) {
                                isSelectCloud = 1;
                            }
                            BEvent.event("ps_clouds_bk_select", isSelectCloud);
                            if (isSelectCloud == 1) {
                                deleteBookList(type, bookListId, callback);
                            }
                        }
                    }
                }, null);
    }

    /**
     * Deletes one list on the server, from the favorites (type 1) or as the owner (type 2). With
     * the device code at -1 it only shows a toast and never calls the callback. Otherwise it shows
     * a progress dialog and sends a signed request. The listener hides the dialog and reports
     * success only when the response JSON's "msg" equals "OK" in any letter case.
     */
    private void deleteBookList(int type, String bookListId, final DeleteCallback callback) {
        if (Device.getDeviceInfoCode() == -1) {
            APP.showToast(R.string.tip_net_error);//无网提示
            return;
        }

        ApiHttpClient apiHttpClient = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object arg) {
                if (what != 0) {
                    if (what == 5) {
                        APP.hideProgressDialog();
                        // A null body returns without calling either callback, with the progress
                        // dialog already hidden.
                        if (arg == null) return;
                        String result = (String) arg;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String msg = jsonObject.optString("msg");
                            if (!TextUtils.isEmpty(msg) && msg.equalsIgnoreCase("OK")) {
                                callback.onDeleteSucceeded();
                            } else {
                                callback.onDeleteFailed();
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                } else {
                    APP.hideProgressDialog();
                    callback.onDeleteFailed();
                }
            }
        });

        // The progress dialog is shown before the request is sent; only the listener hides it.
        APP.showProgressDialog(APP.getString(R.string.booklist_delete_ing),
                new Callback2() {

                    @Override
                    public void onResult(Object arg) {
                    }
                }, null);

        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", bookListId);
        // Type 1 uses the remove-favorite endpoint and type 2 the delete endpoint; any other type
        // leaves url empty and sends nothing.
        if (type == 1) {
            url = URL.BOOKLIST_DEL_FAVORITE_V1_URL;
        } else if (type == 2) {
            url = URL.BOOKLIST_DELETE_URL;
        }
        if (!TextUtils.isEmpty(url)) {
            AccountTask.signParams(params);
            apiHttpClient.requestWithParams(URL.appendUserParams(url), params);
        }
    }

    /**
     * Parses "body.book_lists" and "body.total" and appends the parsed entries to the tab's master
     * list immediately; all view changes are then posted to mHandler. Any exception, including a
     * missing "body" object, leads to the catch branch, which posts the same retry footer state as
     * LoadErrorRunnable.
     */
    private void parseBookLists(String arg, final int type) {
        try {
            JSONObject jsonObject = new JSONObject(arg);
            JSONObject result = jsonObject.optJSONObject("body");
            JSONArray bookList = result.optJSONArray("book_lists");
            if (type == 1) {
                collectTotal = result.optInt("total");
                // If the server reports a positive total but the first page is empty, the total is
                // forced to 0 so the empty view shows, e.g. total 3, start 1, empty array gives
                // total 0. The created tab has no such adjustment.
                if (collectTotal > 0 && collectStart == 1 && bookList.length() == 0) {
                    collectTotal = 0;
                }
            } else if (type == 2) {
                myTotal = result.optInt("total");
            }

            // Each JSON entry becomes a new BookSearchParams; optInt and optString give 0 or an
            // empty string for missing keys.
            for (int i = 0; i < bookList.length(); i++) {
                JSONObject jsonObject2 = bookList.optJSONObject(i);
                BookSearchParams item = new BookSearchParams();
                item.bookCount = jsonObject2.optInt("count");
                item.updateTime = jsonObject2.optString("update_time");
                item.description = jsonObject2.optString("description");
                item.createBy = jsonObject2.optString("create_by");
                item.favNum = jsonObject2.optInt("fav_num");
                item.name = jsonObject2.optString("name");
                item.id = jsonObject2.optString("id");
                item.likeNum = jsonObject2.optInt("like");
                item.commentNum = jsonObject2.optInt("comment_num");
                item.cover = jsonObject2.optString("cover");
                item.type = jsonObject2.optString("type");
                item.createTime = jsonObject2.optString("create_time");
                item.favoriteTime = jsonObject2.optString("favorite_time");
                item.isPublic = jsonObject2.optString("is_public");
                if (type == 1) {
                    collectBookLists.add(item);
                } else if (type == 2) {
                    myBookLists.add(item);
                }
            }

            // The start offset only advances after a successful parse. Example with size 10 and
            // total 25: start goes 1, 11, 21, 31. Loading continues at 11 and 21 and stops at 31,
            // where the footer shows "END".
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        collectStart += collectPageSize;
                        if (collectTotal <= 0) {
                            collectEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            collectEmptyView.setVisibility(View.GONE);
                        }
                        if (collectStart <= collectTotal) {
                            collectCanLoadMore = true;
                            collectLoadMoreText.setText(getResources().getString(R.string.dealing_tip));
                            collectLoadMoreProgress.setVisibility(View.VISIBLE);
                        } else {
                            // At the end of the list the footer loses its click listener; if the
                            // whole total fits in one page, e.g. 8 entries with size 10, the
                            // footer is removed entirely instead of showing "END".
                            collectCanLoadMore = false;
                            collectLoadMoreText.setText("END");
                            collectLoadMoreProgress.setVisibility(View.GONE);
                            collectFooter.setOnClickListener(null);
                            if (collectTotal <= collectPageSize) {
                                collectListView.removeFooterView(collectFooter);
                            }
                        }
                        if (collectAdapter != null) {
                            collectAdapter.updateItems(collectBookLists);
                        }
                    } else if (type == 2) {


                        // Same paging bookkeeping for the created tab, using myTotal and
                        // myPageSize.
                        myStart += myPageSize;
                        if (myTotal <= 0) {
                            myEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            myEmptyView.setVisibility(View.GONE);
                        }
                        if (myStart <= myTotal) {
                            myCanLoadMore = true;
                            myLoadMoreText.setText(getResources().getString(R.string.dealing_tip));
                            myLoadMoreProgress.setVisibility(View.VISIBLE);
                        } else {
                            myCanLoadMore = false;
                            myLoadMoreText.setText("END");
                            myLoadMoreProgress.setVisibility(View.GONE);
                            myFooter.setOnClickListener(null);
                            if (myTotal <= myPageSize) {
                                myListView.removeFooterView(myFooter);
                            }
                        }
                        if (myAdapter != null) {
                            myAdapter.updateItems(myBookLists);

                            //加载第一页后回到顶部
                            if ((myStart - myPageSize) == 1) {
                                myListView.setSelection(0);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Parse failures turn the footer into a tap-to-retry state for that tab and stop
            // scroll-triggered loading.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        collectFooter.setEnabled(true);
                        collectCanLoadMore = false;
                        collectLoadMoreProgress.setVisibility(View.GONE);
                        //设置loadmore为错误提示
                        collectLoadMoreText.setText(getResources().getString(R.string.cloud_note_error));
                    } else if (type == 2) {
                        myFooter.setEnabled(true);
                        myCanLoadMore = false;
                        myLoadMoreProgress.setVisibility(View.GONE);
                        //设置loadmore为错误提示
                        myLoadMoreText.setText(getResources().getString(R.string.cloud_note_error));
                    }
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Clears the tab's canLoadMore flag before requesting, so the stream of scroll callbacks at
     * the bottom sends at most one request. If loadBookLists returns early, the flag stays false
     * until a parse result or a footer tap sets it again.
     */
    public void loadMore(int colType) {
        if (colType == 1) {
            if (collectCanLoadMore) {
                collectCanLoadMore = false;
                loadBookLists(colType);
            }
        } else if (colType == 2) {
            if (myCanLoadMore) {
                myCanLoadMore = false;
                loadBookLists(colType);
            }
        }

    }

    /**
     * Serves the fixed list of prebuilt page views. instantiateItem adds a view to the container
     * and returns that same view as its key, which isViewFromObject then compares by identity, and
     * destroyItem removes it.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        public List<View> pages;

        public ViewPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            // A null page list counts as zero pages.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        public void setPages(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Maps pager index 0 or 1 to currentTab 1 or 2, updates both tab labels and indicators, and
     * logs an event for the entered page with the recorded source. tabSource is then reset to 2,
     * so only a switch started by a tab tap is logged as 1 and swipes log 2.
     */
    public void selectTab(int i) {
        currentTab = (i == 0) ? 1 : 2;
        collectTab.setSelected(i == 0);
        collectIndicator.setSelected(i == 0);
        myIndicator.setSelected(i == 1);
        myTab.setSelected(i == 1);
        if (i == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("tg", String.valueOf(tabSource));
            BEvent.event("enterMybklist", map);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("tg", String.valueOf(tabSource));
            BEvent.event("bklistPCollect", map);
        }
        tabSource = 2;// 置为默认
    }

    /**
     * Result of a server-side deletion. deleteBookList calls onDeleteSucceeded from its HTTP
     * listener, and the adapter's implementation posts its list changes to mHandler.
     */
    public interface DeleteCallback {
        void onDeleteSucceeded();

        void onDeleteFailed();
    }

}
