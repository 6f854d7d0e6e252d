/*
 * Shows book lists grouped into sections sent by the server, plus a panel of tag groups, and
 * routes taps to the detail, 'more', tag, search and my-book-list screens. onCreate builds the
 * views and starts two independent requests. loadBookLists fetches the sectioned index, which
 * parseSectionedBookLists turns into bookLists. loadTags fetches the tags, which parseTags turns
 * into tagGroups before addTagViews draws them. Paging continues only the last section: its id,
 * size and has_more flag seed lastClassId, page and hasMore, and loadMoreBookLists, gated by the
 * loading flag, appends further pages through parseMoreBookLists. Each parser changes the shared
 * lists and then posts its UI work through mHandler, handing ChannelAdapter a copy of bookLists;
 * onActivityResult patches the counts of the row remembered in selectedPosition.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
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
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.account.auth.AccountTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util3.BitmapHelper;

import app.booklist.BookSearchParams;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;
import app.launcher.BookListNavigator;

public class ActivityBookListChannel extends ActivityBase {

    /**
     * Binds each BookSearchParams to a row. A row whose item carries a classId also shows a
     * section header, which is how several sections appear in one flat list.
     */
    public class ChannelAdapter extends BaseAdapter {

        /**
         * Replaced by setItems, so items added to the activity's bookLists appear only after the
         * next setItems call.
         */
        public ArrayList<BookSearchParams> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final BookSearchParams bookSearchParams = this.items.get(position);
            ItemHolder holder = null;
            View view = null;
            // Only new rows inflate the layout and look up their child views; recycled rows reuse
            // the ItemHolder stored in the view tag.
            if (convertView == null) {
                holder = new ItemHolder();
                view = View.inflate(ActivityBookListChannel.this, R.layout.booklist_channel_item, null);
                holder.itemText = (BookListItemTextView) view.findViewById(R.id.booklist_item_textview);
                holder.picBackground = (ImageView) view.findViewById(R.id.booklist_pic_bg);
                holder.bottomLayout = view.findViewById(R.id.booklist_bottom_ll);
                holder.titleBg = view.findViewById(R.id.booklist_channel_title_bg);
                holder.titleLayout = view.findViewById(R.id.booklist_title_ll);
                holder.titleName = (TextView) view.findViewById(R.id.booklist_title_name);
                holder.moreView = (TextView) view.findViewById(R.id.booklist_title_more);
                holder.coverIcon = (BookListChannelIconView) view.findViewById(R.id.booklist_pic);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ItemHolder) convertView.getTag();
            }
            // Each bind resets what it sets, because a recycled row may still carry another item's
            // header, background or click target. The header background starts hidden here and is
            // shown again only for section heads.
            holder.titleBg.setVisibility(View.GONE);
            // The holder keeps the bound item, so the click listeners read the item currently
            // shown in this row.
            holder.bookList = bookSearchParams;

            // Only the first item of each section has classId set (see parseSectionedBookLists),
            // so this branch draws the section header on that row alone.
            if (!TextUtils.isEmpty(bookSearchParams.classId)) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                // The 'more' link needs both the flag and items beyond those shown. For example,
                // has_more "yes" with total 30 and size 6 shows the link, while total 6 and size 6
                // hides it.
                if ("yes".equals(bookSearchParams.hasMore) && (bookSearchParams.total > bookSearchParams.size)) {
                    holder.moreView.setVisibility(View.VISIBLE);
                    final ItemHolder moreHolder = holder;
                    holder.moreView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> statParams = new HashMap<>();
                            statParams.put("block", moreHolder.bookList.className);
                            BEvent.event("bklist_more", statParams);
                            Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelMore.class);
                            // The 'more' screen gets the section's class id with TYPE_CLASS; the
                            // tag panel opens the same screen with a tag string and TYPE_TAG
                            // instead.
                            intent.putExtra(EXTRA_CLASS_ID, moreHolder.bookList.classId);
                            intent.putExtra(EXTRA_TYPE, TYPE_CLASS);
                            startActivityLogged(ActivityBookListChannel.this, intent);
                            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                        }
                    });
                } else {
                    holder.moreView.setVisibility(View.GONE);
                }
                holder.titleName.setText(bookSearchParams.className);
                // The first row gets no separator background above its header; later section heads
                // do.
                if (position != 0) {
                    holder.titleBg.setVisibility(View.VISIBLE);
                }
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            // ICON_RES_IDS has one entry, so every row gets the same background.
            holder.picBackground.setImageResource(getIconResId(position));
            // The cache key is derived from the cover URL and kept in the holder, so a late image
            // response can be matched against the item the row now shows.
            holder.cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(bookSearchParams.cover);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.cacheKey, COVER_WIDTH, COVER_HEIGHT);
            // When BitmapHelper.isBitmapRecycled rejects the cached bitmap, the cover is cleared
            // and a download at COVER_WIDTH x COVER_HEIGHT starts. Otherwise the cached bitmap is
            // set at once, without animation.
            if (BitmapHelper.isBitmapRecycled(bitmap)) {
                holder.coverIcon.resetCover();
                final ItemHolder holderCopy = holder;
                VolleyLoader.getInstance().get(bookSearchParams.cover, holder.cacheKey, new ImageListener() {

                    // A download error leaves the cleared cover in place.
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // By the time the response arrives, the row may show another item. The
                        // bitmap is drawn only if its key still equals the holder's key, and then
                        // with the animated setter.
                        if (!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(holderCopy.cacheKey)) {
                            holderCopy.coverIcon.setBitmapAnim(response.bitmap);
                        }
                    }
                }, COVER_WIDTH, COVER_HEIGHT);
            } else {
                holder.coverIcon.setBitmap(bitmap);
            }
            // Counts get fixed prefixes and suffixes; for example, bookCount 12 becomes "12本" and
            // userLevel 3 becomes "LV3".
            holder.itemText.setTexts(bookSearchParams.name, bookSearchParams.userNick, "标签：" + bookSearchParams.tags,
                    bookSearchParams.description, bookSearchParams.bookCount + "本", "LV" + bookSearchParams.userLevel, String.valueOf(bookSearchParams.favNum), String.valueOf(bookSearchParams.likeNum));
            final int fpos = position;
            final ItemHolder holderClick = holder;
            holder.bottomLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Any exception from navigation or from the statistics calls is caught and
                    // dropped here.
                    try {
                        // The tapped position is stored so that onActivityResult can update this
                        // item's favourite and like counts when a result comes back.
                        selectedPosition = fpos;
                        BookListNavigator.openBookListDetail(ActivityBookListChannel.this, holderClick.bookList.id);
                        HashMap<String, String> statParams = new HashMap<>();
                        // The position statistic joins the section name and the row index; a
                        // section named X at row 4 gives "X_4".
                        String pos = holderClick.bookList.className + "_" + fpos;
                        statParams.put("rec_pos", pos);
                        statParams.put("bklist", holderClick.bookList.id);
                        BEvent.event("bkChannel_view", statParams);
                        statParams = new HashMap<>();
                        // The detail event always reports page 1.
                        statParams.put("page", String.valueOf(1));
                        statParams.put("bklist", holderClick.bookList.id);
                        BEvent.event("bkDetail_view", statParams);
                    } catch (Exception e) {
                    }
                }
            });
            return view;
        }

        /**
         * Replaces the data with a shallow clone of the given list and refreshes the view; null is
         * ignored. Because the clone shares the element objects, the count fields changed in
         * onActivityResult show once the adapter is notified.
         */
        @SuppressWarnings("unchecked")
        public void setItems(ArrayList<BookSearchParams> items) {
            if (items != null) {
                this.items = (ArrayList<BookSearchParams>) items.clone();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * View holder cached in each row's tag; cacheKey ties the row to the cover request it last
     * started.
     */
    public static class ItemHolder {

        public BookSearchParams bookList;

        public BookListItemTextView itemText;

        public View titleLayout;

        public View titleBg;

        public TextView titleName;

        public TextView moreView;

        public ImageView picBackground;

        public View bottomLayout;

        public BookListChannelIconView coverIcon;

        public String cacheKey;
    }

    /**
     * Extra keys and values this screen puts when it opens the 'more' screen: a class id with
     * TYPE_CLASS, or a tag string with TYPE_TAG.
     */
    public final static String EXTRA_CLASS_ID = "booklist_class_id";

    public final static String EXTRA_TAG_STR = "booklist_tag_str";

    public final static int TYPE_CLASS = 1;

    public final static int TYPE_TAG = 2;

    public final static String EXTRA_TYPE = "booklist_type";

    /**
     * Entry types for EXTRA_ENTRY_TYPE. onCreate opens the search panel only for
     * ENTRY_TYPE_SEARCH, and a missing extra counts as ENTRY_TYPE_DEFAULT.
     */
    public final static int ENTRY_TYPE_DEFAULT = 1;

    public final static int ENTRY_TYPE_SEARCH = 2;

    public final static String EXTRA_ENTRY_TYPE = "entry_type";

    /**
     * Row background icons, chosen by position in getIconResId.
     */
    public final static Integer[] ICON_RES_IDS = { R.drawable.bookshelf_out };

    /**
     * Cover size in pixels, computed once when the class loads, from 90 x 120 dp with the
     * application context. The same size is used for the cache lookup and for the download.
     */
    public final static int COVER_WIDTH = Util.dipToPixel(APP.getAppContext(), 90);

    public final static int COVER_HEIGHT = Util.dipToPixel(APP.getAppContext(), 120);

    public ZYTitleBar titleBar;

    public View searchLoading;

    public View searchLoadingIcon;

    public View noNetView;

    public View searchNoNetView;

    public BookListChannelLayout channelLayout;

    public LinearLayout tagsContainer;

    public ListView listView;

    public View footerView;

    public View footerProgress;

    public TextView footerText;

    /**
     * Gate for load-more. loadMoreBookLists acts only while this is true and clears it at once, so
     * repeated scroll callbacks cannot start parallel requests. It is reopened after the index
     * reports more data, after a page that leaves more to fetch, or by a footer tap.
     */
    public boolean loading = false;

    /**
     * Maps each tag group name to its tags; the LinkedHashMap keeps the server's group order for
     * addTagViews.
     */
    public LinkedHashMap<String, ArrayList<String>> tagGroups = new LinkedHashMap<String, ArrayList<String>>();

    /**
     * Sent as the "start" parameter. It starts at the last section's size plus one and grows by
     * pageSize after each loaded page.
     */
    public int page = 1;

    /**
     * Total reported by the latest load-more response, compared against page to decide whether
     * another page follows.
     */
    public int total;

    public int pageSize = 10;

    /**
     * The last section's has_more value; anything other than "yes" removes the footer.
     */
    public String hasMore;

    /**
     * Class id of the last section; every load-more request asks for this class.
     */
    public String lastClassId;

    /**
     * All items in list order, given to the adapter as a copy after each parse.
     */
    public ArrayList<BookSearchParams> bookLists = new ArrayList<BookSearchParams>();

    /**
     * Ids already added for the last section and its later pages, so a page that overlaps earlier
     * data adds no duplicate rows. Items from earlier sections are not recorded here.
     */
    public HashSet<String> seenIds = new HashSet<String>();

    public ChannelAdapter adapter;

    /**
     * Index into bookLists of the row tapped last.
     */
    public int selectedPosition;

    // Logs the launch before starting the activity; a null intent is ignored.
    private static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Builds one view per tag group, in tagGroups order, and appends each to tagsContainer; views
     * added earlier are not removed.
     */
    private void addTagViews() {
        for (Map.Entry<String, ArrayList<String>> entry : tagGroups.entrySet()) {
            String keyWord = entry.getKey();
            final ArrayList<String> tags = entry.getValue();
            View tagItemView = View.inflate(this, R.layout.booklist_channel_tag_item, null);
            TextView keywordView = (TextView) tagItemView.findViewById(R.id.booklist_tags_name);
            keywordView.setText(keyWord);
            LimitGridView limitGridView = (LimitGridView) tagItemView.findViewById(R.id.booklist_tags_limit);
            limitGridView.setGridViewMode(1);
            limitGridView.setFixedLineCount(4);
            // Four tags per line, with the row limit set to tags / 4 + 1; for example, 7 tags give
            // 2 rows and 8 tags give 3.
            limitGridView.setMaxRowCount(tags.size() / 4 + 1);
            limitGridView.setMinSpacingX(Util.dipToPixel(this, 7.5f));
            limitGridView.setMinSpacingY(Util.dipToPixel(this, 7.5f));
            // Tapping a tag opens the 'more' screen with that tag and TYPE_TAG, then logs a
            // tagClick event carrying the tag.
            limitGridView.setItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                    Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelMore.class);
                    intent.putExtra(ActivityBookListChannel.EXTRA_TAG_STR, tags.get(pos));
                    intent.putExtra(ActivityBookListChannel.EXTRA_TYPE, TYPE_TAG);
                    startActivityLogged(ActivityBookListChannel.this, intent);
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                    HashMap<String,String>params=new HashMap<>();
                    params.put("tag", tags.get(pos));
                    BEvent.event("tagClick", params);
                }
            });
            // The grid adapter reads the list captured in tags, so each grid shows exactly the
            // group it was built for.
            limitGridView.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {
                    return tags.size();
                }

                @Override
                public Object getItem(int arg0) {
                    return tags.get(arg0);
                }

                @Override
                public long getItemId(int arg0) {
                    return arg0;
                }

                @Override
                public View getView(int arg0, View arg1, ViewGroup arg2) {
                    // Each call inflates a new view and ignores the recycled view passed in arg1.
                    View view = LayoutInflater.from(ActivityBookListChannel.this).inflate(R.layout.booklist_channel_general_text_view, arg2, false);
                    TextView textView = (TextView) view.findViewById(R.id.search_general__text_view_text);
                    // Two round-rect backgrounds, the second a little darker in fill and frame,
                    // are combined by UiUtil.getPressedStateDrawable.
                    RoundRectDrawable dw1 = new RoundRectDrawable(Color.rgb(248, 248, 248));
                    dw1.setFrameColor(Color.rgb(238, 238, 238));
                    dw1.setHasFrame(true);
                    RoundRectDrawable dw2 = new RoundRectDrawable(Color.rgb(240, 240, 240));
                    dw2.setFrameColor(Color.rgb(230, 230, 230));
                    dw2.setHasFrame(true);
                    textView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(dw1, dw2));
                    textView.setText(tags.get(arg0));
                    return view;
                }
            });
            limitGridView.getAdapter().notifyDataSetChanged();
            tagsContainer.addView(tagItemView);
        }
    }

    /**
     * The title icon acts as back. Two text buttons are added: one toggles the search panel and
     * one opens ActivityMyBookList.
     */
    private void setupTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(getResources().getString(R.string.booklist_channel_title));
        titleBar.setIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While the layout's state is 11, the back icon toggles the search panel instead
                // of leaving; onKeyDown applies the same rule to the back key.
                if (channelLayout.state == 11) {
                    channelLayout.toggleSearch();
                } else {
                    finish();
                }
            }
        });

        TextView textView = new TextView(this);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setBackgroundResource(R.drawable.img_btn_bg_selector);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getResources().getString(R.string.booklist_channel_search));
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                channelLayout.toggleSearch();
            }
        });
        textView.setPadding(Util.dipToPixel(this, 5), 0, Util.dipToPixel(this, 5), 0);
        titleBar.addCustomView(-2, Util.dipToPixel(this, 33), 0, Util.dipToPixel(this, 10), textView);

        TextView myBookList = new TextView(ActivityBookListChannel.this);
        myBookList.setTextSize(14);
        myBookList.setTextColor(Color.parseColor("#999999"));
        myBookList.setBackgroundResource(R.drawable.img_btn_bg_selector);
        myBookList.setGravity(Gravity.CENTER);
        myBookList.setText(getResources().getString(R.string.my_booklist_title));
        myBookList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBookListChannel.this, ActivityMyBookList.class);
                startActivityLogged(ActivityBookListChannel.this, intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        myBookList.setPadding(Util.dipToPixel(ActivityBookListChannel.this, 5), 0, Util.dipToPixel(ActivityBookListChannel.this, 5), 0);
        titleBar.addCustomView(-2, Util.dipToPixel(ActivityBookListChannel.this, 33), 0,
                Util.dipToPixel(ActivityBookListChannel.this, 10), myBookList);
    }

    /**
     * Must run after setContentView, because every view here comes from findViewById.
     * setupTitleBar runs first and the adapter is attached last.
     */
    private void initViews() {
        setupTitleBar();
        searchLoading = (View) findViewById(R.id.booklist_search_loadding);
        searchLoadingIcon = (View) findViewById(R.id.booklist_search_loadding_iv);
        noNetView = (View) findViewById(R.id.booklist_channel_no_net);
        // Retry for the index: when the device code is -1 only a toast is shown; otherwise
        // loadBookLists runs again.
        noNetView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                    return;
                }
                loadBookLists();
            }
        });

        searchNoNetView = (View) findViewById(R.id.booklist_search_no_net);
        // Same retry rule for the tag panel, calling loadTags instead.
        searchNoNetView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                    return;
                }
                loadTags();
            }
        });
        // The search bar opens ActivityBookListChannelSearch with no transition animation.
        findViewById(R.id.booklist_channel_search_ll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelSearch.class);
                startActivityLogged(ActivityBookListChannel.this, intent);
                Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
                BEvent.event("bklistSearch");
            }
        });
        channelLayout = (BookListChannelLayout) findViewById(R.id.channel_layout);
        tagsContainer = (LinearLayout) findViewById(R.id.booklist_channel_search_tags_ll);
        listView = (ListView) findViewById(R.id.booklist_channel_listview);
        footerView = View.inflate(ActivityBookListChannel.this, R.layout.booklist_channel_footerview, null);
        footerProgress = footerView.findViewById(R.id.load_more_progress);
        ((AnimationDrawable) footerProgress.getBackground()).start();
        footerText = (TextView) footerView.findViewById(R.id.load_more_text);
        // A footer tap opens the gate and requests the next page. The footer is disabled straight
        // away so it cannot be tapped twice.
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                footerView.setEnabled(false);
                footerProgress.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.dealing_tip));
                loading = true;
                loadMoreBookLists();
            }
        });
        // The footer starts disabled. It becomes tappable only after a load-more request reports
        // event 0, which turns it into a retry button.
        footerView.setEnabled(false);
        // The footer is added before setAdapter, and the scroll check below counts it in
        // totalItemCount.
        listView.addFooterView(footerView);
        adapter = new ChannelAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last entry, footer included, is visible; for example, entries 20
                // to 29 visible out of 30 give 20 + 10 == 30. loadMoreBookLists ignores the call
                // unless the gate is open.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMoreBookLists();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

    /**
     * Every finish, the title-bar back path included, plays the slide-right transition.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * For request code 65537, the "collect" and "doLike" extras overwrite favNum and likeNum of
     * the item at selectedPosition. A missing extra defaults to -1 and leaves that count
     * unchanged; collect 12 with no doLike sets only favNum to 12.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == 65537 && data != null) {
            int collect = data.getIntExtra("collect", -1);
            int like = data.getIntExtra("doLike", -1);
            if(bookLists != null) {
                BookSearchParams bookSearchParams = bookLists.get(selectedPosition);
                if (bookSearchParams != null && adapter != null) {
                    if (collect != -1) {
                        bookSearchParams.favNum = collect;
                    }
                    if (like != -1) {
                        bookSearchParams.likeNum = like;
                    }
                    // setItems gives the adapter a new copy and notifies it, so the edited counts
                    // are redrawn.
                    adapter.setItems(bookLists);
                }
            }
        }
    }

    /**
     * The content view is set before initViews so that its lookups succeed. The index and tag
     * requests then start independently, and an entry of type search opens the search panel 300 ms
     * later through mHandler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booklist_channel);
        AccountTask.checkAccountState();
        initViews();
        loadBookLists();
        loadTags();
        if (getIntent().getIntExtra(EXTRA_ENTRY_TYPE, ENTRY_TYPE_DEFAULT) == ENTRY_TYPE_SEARCH) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    channelLayout.toggleSearch();
                }
            }, 300);
        }
    }

    /**
     * Back pressed while the layout's state is 11 only toggles the search panel and is consumed;
     * any other key or state goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (channelLayout.state == 11) {
                channelLayout.toggleSearch();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests the next page of the last section with start = page and size = pageSize, e.g. start
     * 7 and size 10 after a section of 6. Does nothing unless loading is true, and closes the gate
     * before sending.
     */
    public void loadMoreBookLists() {
        if (loading) {
            loading = false;
            ApiHttpClient apiHttpClient = new ApiHttpClient(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpTask task, int event, Object data) {
                    // Event 0 re-enables the footer as a retry button with an error text. Event 5
                    // with non-null data goes to parseMoreBookLists, and other events are ignored.
                    switch (event) {
                    case 0:
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                footerView.setEnabled(true);
                                loading = false;
                                footerProgress.setVisibility(View.GONE);
                                footerText.setText(getResources().getString(R.string.cloud_note_error));
                            }
                        });
                        break;
                    case 5:
                        if (data == null) {
                            return;
                        }
                        parseMoreBookLists((String) data);
                        break;
                    }
                }
            });
            String url = URL.BOOKLIST_LIST_URL;
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_name", Account.getInstance().getUserName());
            // class_id is the last section's id, so paging extends only that section.
            params.put("class_id", lastClassId);
            params.put("start", String.valueOf(page));
            params.put("size", String.valueOf(pageSize));
            // All parameters are in the map before signParams runs; the request then goes to the
            // URL with user parameters appended.
            AccountTask.signParams(params);
            apiHttpClient.requestWithParams(URL.appendUserParams(url), params);
            BEvent.event("bkChannel_refresh");
        }
    }

    /**
     * Picks an icon by position modulo the table length; with one entry, position 5 gives 5 % 1 =
     * 0, the same icon as every other row.
     */
    public static int getIconResId(int position) {
        return ICON_RES_IDS[position % ICON_RES_IDS.length];
    }

    /**
     * Parses one page: body.booklist_info supplies total and book_lists. Each item is mapped as in
     * parseSectionedBookLists but without section fields, and items with unseen ids are appended
     * to bookLists.
     */
    private void parseMoreBookLists(String jsonData) {
        try {
            JSONObject jsonBody = new JSONObject(jsonData).optJSONObject("body");
            JSONObject jsonBookListInfo = jsonBody.optJSONObject("booklist_info");
            total = jsonBookListInfo.optInt("total");
            JSONArray jsonBookLists = jsonBookListInfo.optJSONArray("book_lists");
            for (int i = 0; i < jsonBookLists.length(); i++) {
                JSONObject jsonBookList = jsonBookLists.optJSONObject(i);
                BookSearchParams bookSearchParams = new BookSearchParams();
                bookSearchParams.description = jsonBookList.optString("description");
                bookSearchParams.commentNum = jsonBookList.optInt("comment_num");
                bookSearchParams.createTime = jsonBookList.optString("create_time");
                bookSearchParams.userNick = jsonBookList.optString("user_nick");
                bookSearchParams.id = jsonBookList.optString("id");
                bookSearchParams.name = jsonBookList.optString("name");
                bookSearchParams.bookCount = jsonBookList.optInt("count");
                bookSearchParams.likeNum = jsonBookList.optInt("like");
                bookSearchParams.cover = jsonBookList.optString("cover");
                bookSearchParams.userLevel = jsonBookList.optInt("user_level");
                bookSearchParams.type = jsonBookList.optString("type");
                bookSearchParams.favNum = jsonBookList.optInt("fav_num");
                JSONArray jsonTags = jsonBookList.optJSONArray("tags");
                // A missing tags array is treated as empty.
                if (jsonTags == null) jsonTags = new JSONArray();
                // Each tag is appended followed by the separator "、", and the last character is
                // cut afterwards, so tags A and B add "A、B" with no trailing separator.
                for (int k = 0; k < jsonTags.length(); k++) {
                    bookSearchParams.tags += (jsonTags.optString(k) + "、");
                }
                if (jsonTags.length() > 0) {
                    bookSearchParams.tags = bookSearchParams.tags.substring(0, bookSearchParams.tags.length() - 1);
                }
                // Ids already in seenIds are skipped, so an overlapping page adds nothing twice.
                if (!seenIds.contains(bookSearchParams.id)) {
                    seenIds.add(bookSearchParams.id);
                    bookLists.add(bookSearchParams);
                }
            }
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // With page 7, pageSize 10 and total 25, page becomes 17 and the gate reopens.
                    // With total 15, page becomes 17 > 15, so the footer shows END and the gate
                    // stays closed.
                    page += pageSize;
                    if (page <= total) {
                        loading = true;
                        footerText.setText(getResources().getString(R.string.dealing_tip));
                        footerProgress.setVisibility(View.VISIBLE);
                    } else {
                        loading = false;
                        footerText.setText("END");
                        footerProgress.setVisibility(View.GONE);
                    }
                    if (adapter != null) {
                        adapter.setItems(bookLists);
                    }
                }
            });
        } catch (final Exception e) {
            // A parse error, such as a missing body, is only printed and no UI update is posted,
            // so the gate stays closed and the footer keeps its last state.
            e.printStackTrace();
        }
    }

    /**
     * When the device code is -1, only the tag retry view is shown. Otherwise the loading
     * indicator appears and a signed request with no extra parameters is sent.
     */
    public void loadTags() {
        if (Device.getDeviceInfoCode() == -1) {
            searchNoNetView.setVisibility(View.VISIBLE);
            return;
        }
        searchNoNetView.setVisibility(View.GONE);
        searchLoading.setVisibility(View.VISIBLE);
        ((AnimationDrawable) searchLoadingIcon.getBackground()).start();
        ApiHttpClient apiHttpClient = new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int event, Object data) {
                switch (event) {
                // Event 0 removes the loading view from tagsContainer and shows the retry view;
                // event 5 with non-null data is parsed.
                case 0:
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            tagsContainer.removeView(searchLoading);
                            tagsContainer.invalidate();
                            searchNoNetView.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                case 5:
                    if (data == null) {
                        return;
                    }
                    parseTags((String) data);
                    break;
                }
            }
        });
        String url = URL.BOOKLIST_ALL_TAGS_URL;
        Map<String, String> params = new HashMap<String, String>();
        AccountTask.signParams(params);
        apiHttpClient.requestWithParams(URL.appendUserParams(url), params);
    }

    /**
     * Rebuilds tagGroups from body, an array of groups that each hold a name and a values array; a
     * repeated group name keeps only its last tag list.
     */
    private void parseTags(String jsonData) {
        try {
            tagGroups.clear();
            JSONObject jsonBody = new JSONObject(jsonData);
            JSONArray jsonGroups = jsonBody.optJSONArray("body");
            for (int i = 0; i < jsonGroups.length(); i++) {
                JSONObject jsonGroup = jsonGroups.optJSONObject(i);
                JSONArray jsonTags = jsonGroup.optJSONArray("values");
                String group = jsonGroup.optString("name");
                ArrayList<String> tags = new ArrayList<String>();
                for (int j = 0; j < jsonTags.length(); j++) {
                    tags.add(jsonTags.getString(j));
                }
                tagGroups.put(group, tags);
            }
            // The panel is built only after every group has been parsed, with addTagViews running
            // on the handler.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    searchLoading.setVisibility(View.GONE);
                    tagsContainer.invalidate();
                    addTagViews();
                }
            });
        } catch (final Exception e) {
            // On any parse error, including a missing body or values array, the loader is hidden
            // and the retry view shown.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchLoading.setVisibility(View.GONE);
                    tagsContainer.invalidate();
                    searchNoNetView.setVisibility(View.VISIBLE);
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Loads the sectioned index for the current user. When the device code is -1, the list is
     * hidden and the no-net view shown; INVISIBLE keeps the list's layout space.
     */
    public void loadBookLists() {
        if (Device.getDeviceInfoCode() == -1) {
            noNetView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            return;
        }
        noNetView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        ApiHttpClient apiHttpClient = new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int event, Object data) {
                switch (event) {
                // Event 0 replaces the list with the no-net view; event 5 with non-null data is
                // parsed.
                case 0:
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            noNetView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.INVISIBLE);
                        }
                    });
                    break;
                case 5:
                    if (data == null) {
                        return;
                    }
                    parseSectionedBookLists((String) data);
                    break;
                }
            }
        });
        String url = URL.BOOKLIST_INDEX_URL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        AccountTask.signParams(params);
        apiHttpClient.requestWithParams(URL.appendUserParams(url), params);
    }

    /**
     * Parses body, an array of sections, each with has_more, class_name, id, size and a
     * booklist_info holding total and book_lists. Every item is appended to bookLists in section
     * order.
     */
    private void parseSectionedBookLists(String jsonData) {
        try {
            JSONObject jsonBody = new JSONObject(jsonData);
            JSONArray jsonItems = jsonBody.optJSONArray("body");
            for (int i = 0; i < jsonItems.length(); i++) {
                JSONObject jsonItem = jsonItems.optJSONObject(i);
                String str_hasMore = jsonItem.optString("has_more");
                String str_className = jsonItem.optString("class_name");
                String str_classId = jsonItem.optString("id");
                int i_size = jsonItem.optInt("size");
                JSONObject json_bookListInfo = jsonItem.optJSONObject("booklist_info");
                JSONArray json_bookLists = json_bookListInfo.optJSONArray("book_lists");
                int i_total = json_bookListInfo.optInt("total");
                // Only the last section drives paging: its flag and id are kept, and page starts
                // at its size + 1, so a size of 6 gives a first load-more start of 7.
                if (i == jsonItems.length() - 1) {
                    hasMore = str_hasMore;
                    lastClassId = str_classId;
                    page = i_size + 1;
                }
                for (int j = 0; j < json_bookLists.length(); j++) {
                    JSONObject jsonBookList = json_bookLists.optJSONObject(j);
                    BookSearchParams bookSearchParams = new BookSearchParams();
                    // Section fields go on the first item only, which makes it the header row in
                    // getView; every item keeps className for the statistics.
                    if (j == 0) {
                        bookSearchParams.hasMore = str_hasMore;
                        bookSearchParams.classId = str_classId;
                        bookSearchParams.total = i_total;
                        bookSearchParams.size = i_size;
                    }
                    bookSearchParams.className = str_className;
                    bookSearchParams.description = jsonBookList.optString("description");
                    bookSearchParams.commentNum = jsonBookList.optInt("comment_num");
                    bookSearchParams.createTime = jsonBookList.optString("create_time");
                    bookSearchParams.userNick = jsonBookList.optString("user_nick");
                    bookSearchParams.id = jsonBookList.optString("id");
                    bookSearchParams.name = jsonBookList.optString("name");
                    bookSearchParams.bookCount = jsonBookList.optInt("count");
                    bookSearchParams.likeNum = jsonBookList.optInt("like");
                    bookSearchParams.cover = jsonBookList.optString("cover");
                    bookSearchParams.userLevel = jsonBookList.optInt("user_level");
                    bookSearchParams.type = jsonBookList.optString("type");
                    bookSearchParams.favNum = jsonBookList.optInt("fav_num");
                    JSONArray jsonTags = jsonBookList.optJSONArray("tags");
                    if (jsonTags == null) jsonTags = new JSONArray();
                    for (int k = 0; k < jsonTags.length(); k++) {
                        bookSearchParams.tags += (jsonTags.optString(k) + "、");
                    }
                    if (jsonTags.length() > 0) {
                        bookSearchParams.tags = bookSearchParams.tags.substring(0, bookSearchParams.tags.length() - 1);
                    }
                    // Only the last section's items are recorded in seenIds, since later pages
                    // extend that section; items from earlier sections are appended even when ids
                    // repeat.
                    if (i == jsonItems.length() - 1) {
                        if (!seenIds.contains(bookSearchParams.id)) {
                            seenIds.add(bookSearchParams.id);
                            bookLists.add(bookSearchParams);
                        }
                    } else {
                        bookLists.add(bookSearchParams);
                    }
                }
            }
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Unless the last section reports "yes", the footer is removed; with "yes" the
                    // gate is opened so reaching the end of the list starts a load-more.
                    if (!"yes".equals(hasMore)) {
                        listView.removeFooterView(footerView);
                    } else {
                        loading = true;
                    }
                    // When the list is still empty after parsing, the footer is removed in a
                    // further post instead of being left idle.
                    if (adapter != null && bookLists != null && bookLists.size() > 0) {
                        adapter.setItems(bookLists);
                    } else {
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                listView.removeFooterView(footerView);
                            }
                        });
                    }
                }
            });
        } catch (final Exception e) {
            // A parse error, including a missing body or booklist_info, shows the no-net view in
            // place of the list.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    noNetView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                }
            });
            e.printStackTrace();
        }
    }
}
