/*
 * Shows one category or one tag of book lists as an endless list that fetches further pages from
 * the server while the user scrolls. onCreate builds the views and requests the first page; each
 * response is parsed into bookLists (skipping ids already seen), and the page offset, footer state
 * and adapter are then updated through mHandler. Scrolling to the end or tapping the footer
 * requests the next page, but only while pendingLoad is set, so requests never overlap. The
 * adapter renders a copied snapshot of bookLists, and onActivityResult patches the row last
 * opened.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.account.auth.AccountTask;
import app.booklist.BookSearchParams;
import app.http.HttpTask;
import app.launcher.BookListNavigator;
import app.util3.BitmapHelper;
import net.jalvovia.ApiHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityBookListChannelMore extends ActivityBase {
    public ZYTitleBar titleBar;
    public ListView listView;
    public View footerView;
    public View footerProgress;
    public TextView footerText;
    public View noNetView;
    /**
     * Offset sent as the "start" parameter: it begins at 1 and grows by pageSize after each
     * response (1, 11, 21, ...), so it counts items, not pages.
     */
    public int page = 1;
    public int pageSize = 10;
    public int selectedPosition;
    /**
     * True only while another page may be requested and none is in flight; loadNextPage clears it
     * before sending, and the response handlers set it again.
     */
    public boolean pendingLoad = false; //标记内容是否可继续加载
    
    public String titleText = "";
    /**
     * Taken from each response and compared with page to decide whether more items remain.
     */
    public int total; //书单总数
    
    /**
     * Every item received so far, in arrival order; the adapter only sees it through setItems
     * copies.
     */
    public ArrayList<BookSearchParams> bookLists = new ArrayList<BookSearchParams>();
    public DownloadManager adapter;
    
    /**
     * Ids of lists already added, so items repeated across overlapping pages show up once.
     */
    public HashSet<String> seenIds = new HashSet<String>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booklist_channel_more);
        
        initViews();
        loadPage();
    }
    
    private void initViews(){
        setupTitleBar();
        noNetView = findViewById(R.id.booklist_channel_no_net);
        // Retry tap on the no-network view: with no network it only shows a toast, otherwise it
        // repeats the request for the current page.
        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Device.getDeviceInfoCode() == -1){
                    APP.showToast(R.string.booklist_nonet_toast);
                    return;
                }
                
                loadPage();
            }
        });
        
        listView = (ListView) findViewById(R.id.booklist_channel_more_listview);
        footerView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        footerProgress = footerView.findViewById(R.id.load_more_progress);
        // The footer's spinner is an AnimationDrawable background; it keeps running and is shown
        // or hidden by visibility alone.
        AnimationDrawable loadingAnimation = (AnimationDrawable) footerProgress.getBackground();
        loadingAnimation.start();
        footerText = (TextView) footerView.findViewById(R.id.load_more_text);
        // Manual retry after a failed request: the footer is enabled only by the error handler,
        // and this marks loading as allowed again before calling loadNextPage.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerView.setEnabled(false);
                footerProgress.setVisibility(View.VISIBLE);
                footerText.setText(getResources().getString(R.string.dealing_tip));
                pendingLoad = true;
                loadNextPage();
            }
        });
        // Stays disabled while loading works normally, so taps cannot fire extra requests.
        footerView.setEnabled(false);
        listView.addFooterView(footerView);
        
        adapter = new DownloadManager();
        listView.setAdapter(adapter);
        
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires whenever the last row (the footer counts) is on screen; it can fire many
                // times per scroll, and loadNextPage's pendingLoad check lets only the first start
                // a request.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadNextPage();
                }
            }
        });
    }

    private void setupTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }
    
    /**
     * Gatekeeper for all follow-up requests: clearing pendingLoad before loadPage means a second
     * caller sees false and does nothing until a response sets it again.
     */
    public void loadNextPage() {
        if (pendingLoad) {
            pendingLoad = false;
            loadPage();
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
    
    /**
     * Only the first page checks the network and swaps between the no-network view and the list;
     * later pages go straight to the request, and a failure there shows up in the footer instead.
     */
    public void loadPage() {
        if (page == 1) {
            if (Device.getDeviceInfoCode() == -1) {
                noNetView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                return;
            } else {
                noNetView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        
        ApiHttpClient client = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int msgType, Object obj) {
                // msgType 0 is treated as a failed request and 5 as a finished one with a String
                // body; all other events are ignored.
                switch (msgType) {
                case 0:
                    // Enables the footer as a tap-to-retry button and leaves pendingLoad false, so
                    // scrolling alone no longer loads until the user taps.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            footerView.setEnabled(true);
                            pendingLoad = false;
                            footerProgress.setVisibility(View.GONE);
                            footerText.setText(getResources().getString(R.string.cloud_note_error));
                        }
                    });
                    break;
                case 5:
                    // A finished request with no body does nothing, leaving the footer in its
                    // loading state.
                    if (obj == null) return;
                    String response = (String) obj;
                    parseResponse(response);
                    break;
                default:
                    break;
                }

            }
        });
        
        //根据类型构造请求参数 booklist_type：1:书单分类列表 2:标签查询列表
        if (getIntent().getIntExtra("booklist_type", 0) == 1) {
            // Category mode: the list is selected by the class id passed in the Intent, and the
            // title is filled later from the response's class_name.
            final String url_BOOKLIST_LIST = URL.BOOKLIST_LIST_URL;
            String classId = getIntent().getStringExtra("booklist_class_id");
            
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_name", Account.getInstance().getUserName());
            params.put("class_id", classId);
            params.put("start", String.valueOf(page));
            params.put("size", String.valueOf(pageSize));
            
            // Signing happens after all parameters are in the map, so every parameter is covered
            // by the signature.
            AccountTask.signParams(params);
            client.requestWithParams(URL.appendUserParams(url_BOOKLIST_LIST), params);
        } else {
            // Any type other than 1 is requested by tag, and the tag string itself becomes the
            // title right away.
            final String url_TAG_LIST = URL.BOOKLIST_LIST_BY_TAG_URL;
            String tag = getIntent().getStringExtra("booklist_tag_str");
            
            if(!TextUtils.isEmpty(tag)){
                titleBar.setTitleText(tag);
            }
            
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_name", Account.getInstance().getUserName());
            params.put("tag", tag);
            params.put("start", String.valueOf(page));
            params.put("size", String.valueOf(pageSize));
            
            AccountTask.signParams(params);
            client.requestWithParams(URL.appendUserParams(url_TAG_LIST), params);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the detail screen opened from a row click; selectedPosition says which item it
        // belongs to, and -1 in either extra means that count was not sent.
        if ((requestCode == 65537) && (data != null)) {
            int collect = data.getIntExtra("collect", -1);
            int doLike = data.getIntExtra("doLike", -1);
            if (bookLists != null && bookLists.get(selectedPosition) != null && adapter != null) {
                BookSearchParams list = bookLists.get(selectedPosition);
                if (collect != -1) {
                    // superCode holds the favourite count (fav_num) and constCode the like count,
                    // as filled in parseResponse.
                    list.superCode = collect;
                }
                if (doLike != -1) {
                    list.constCode = doLike;
                }
                // Pushes a fresh copy to the adapter, because the adapter holds a clone and would
                // not see the change made to bookLists otherwise.
                adapter.setItems(bookLists);
            }
        }
    }
    
    private void parseResponse(final String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Category responses nest the lists under body.booklist_info and carry the category
            // name in body; tag responses (type 2) keep total and book_lists directly under body.
            // For any other type nothing is added, but the UI update below still runs.
            if(getIntent().getIntExtra("booklist_type", 0) == 1) {
                JSONObject data = object.optJSONObject("body");
                titleText = data.optString("class_name");
                data= data.optJSONObject("booklist_info");
                total = data.optInt("total");
                JSONArray array = data.optJSONArray("book_lists");
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    BookSearchParams param = new BookSearchParams();
                    
                    param.interfaceText = jsonObject.optString("description");
                    param.instanceCode = jsonObject.optInt("comment_num");
                    param.syncText = jsonObject.optString("create_time");
                    param.ifText = jsonObject.optString("user_nick");
                    param.intText = jsonObject.optString("id");
                    param.newText = jsonObject.optString("name");
                    param.classCode = jsonObject.optInt("count");
                    param.constCode = jsonObject.optInt("like");
                    param.finalText = jsonObject.optString("cover");
                    param.floatCode = jsonObject.optInt("user_level");
                    param.shortText = jsonObject.optString("type");
                    param.superCode = jsonObject.optInt("fav_num");
                    
                    JSONArray tags = jsonObject.optJSONArray("tags");
                    // A missing tags array is treated as empty, so no separators are appended.
                    if (tags == null) tags = new JSONArray();
                    //拼接标签
                    for (int j = 0; j < tags.length(); j ++) {
                        // Each tag is appended with a trailing "、" and the last character is cut
                        // off afterwards; for tags ["a","b"] the appended text is "a、b、", which
                        // becomes "a、b".
                        param.tags += tags.optString(j) + "、";
                    }
                    if (tags.length() > 0) {
                        param.tags = param.tags.substring(0, param.tags.length() - 1);
                    }
                    
                    // Deduplication by id: if a later page returns an id already shown, that entry
                    // is dropped and the first copy is kept unchanged.
                    if (!seenIds.contains(param.intText)) {
                        seenIds.add(param.intText);
                        bookLists.add(param);
                    }
                }
                
            } else if (getIntent().getIntExtra("booklist_type", 0) == 2) {
                JSONObject data = object.optJSONObject("body");
                total = data.optInt("total");
                JSONArray array = data.optJSONArray("book_lists");
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    BookSearchParams param = new BookSearchParams();
                    
                    param.interfaceText = jsonObject.optString("description");
                    param.instanceCode = jsonObject.optInt("comment_num");
                    param.syncText = jsonObject.optString("create_time");
                    param.ifText = jsonObject.optString("user_nick");
                    param.intText = jsonObject.optString("id");
                    param.newText = jsonObject.optString("name");
                    param.classCode = jsonObject.optInt("count");
                    param.constCode = jsonObject.optInt("like");
                    param.finalText = jsonObject.optString("cover");
                    param.floatCode = jsonObject.optInt("user_level");
                    param.shortText = jsonObject.optString("type");
                    param.superCode = jsonObject.optInt("fav_num");
                    
                    JSONArray tags = jsonObject.optJSONArray("tags");
                    if (tags == null) tags = new JSONArray();
                    for (int j = 0; j < tags.length(); j ++) {
                        param.tags += tags.optString(j) + "、";
                    }
                    if (tags.length() > 0) {
                        param.tags = param.tags.substring(0, param.tags.length() - 1);
                    }
                    
                    if (!seenIds.contains(param.intText)) {
                        seenIds.add(param.intText);
                        bookLists.add(param);
                    }
                }
            }
            
            //更新UI
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Example with total 25: after the first reply page is 11 (more to load),
                    // after the second 21 (more), after the third 31, so the list ends. The check
                    // compares an item offset with the item total.
                    page += pageSize;
                    if (page <= total) {
                        pendingLoad = true;
                        footerText.setText(getResources().getString(R.string.dealing_tip));
                        footerProgress.setVisibility(View.VISIBLE);
                    } else {
                        pendingLoad = false;
                        footerText.setText("END");
                        footerProgress.setVisibility(View.GONE);
                        // With total 8, page becomes 11 after the first reply and the footer is
                        // removed, as everything fits in one page; with total 25 the footer stays
                        // and reads "END".
                        if (total <= pageSize) {
                            listView.removeFooterView(footerView);
                        }
                    }
                    
                    //更新标题和列表
                    if (!TextUtils.isEmpty(titleText)) {
                        titleBar.setTitleText(titleText);
                    }
                    if (adapter != null) {
                        adapter.setItems(bookLists);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * List adapter over its own copy of the items; getItem and getItemId both return just the
     * position.
     */
    public class DownloadManager extends BaseAdapter {
        public ArrayList<BookSearchParams> items = new ArrayList<BookSearchParams>();
        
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Rows are reused through a CartoonChapter holder kept as the view's tag, so
            // findViewById runs only when a row is first inflated.
            final CartoonChapter holder;
            if (v == null) {
                holder = new CartoonChapter();
                v = View.inflate(ActivityBookListChannelMore.this, R.layout.booklist_channel_item, null);
                holder.bgImage = (ImageView) v.findViewById(R.id.booklist_pic_bg);
                holder.titleLayout = v.findViewById(R.id.booklist_title_ll);
                holder.nameText = (TextView) v.findViewById(R.id.booklist_title_name);
                holder.moreText = (TextView) v.findViewById(R.id.booklist_title_more);
                holder.picView = (BookListChannelIconView) v.findViewById(R.id.booklist_pic);
                holder.itemTextView = (BookListItemTextView) v.findViewById(R.id.booklist_item_textview);
                v.setTag(holder);
                                
            } else {
                holder = (CartoonChapter) v.getTag();
            }
            
            final BookSearchParams item = items.get(position);
            holder.bookList = item;
            
            //不显示分组的标题
            holder.titleLayout.setVisibility(View.GONE);
            
            // The placeholder background is picked by position through the channel screen's
            // helper, so it follows the row, not the book list.
            holder.bgImage.setImageResource(ActivityBookListChannel.getIconResId(position));
            // The cache key is derived from the cover URL and stored in the holder so a later
            // image response can check it still belongs to this row.
            holder.cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(item.finalText);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.cacheKey, ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
            // When the helper reports the cached bitmap as recycled, the icon is cleared and the
            // cover is fetched again at the channel screen's cover size; otherwise the cached
            // bitmap is shown at once.
            if (BitmapHelper.isBitmapRecycled(bitmap)) {
                holder.picView.resetBitmap();
                VolleyLoader.getInstance().get(item.finalText, holder.cacheKey, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // A reused row may have been rebound to another item before the image
                        // arrives, so the image is applied only if the response key still equals
                        // the holder's current key.
                        if (!BitmapHelper.isBitmapRecycled(response.bitmap)
                             && response.cacheKey.equals(holder.cacheKey)) {
                            holder.picView.setBitmapAnim(response.bitmap);
                            holder.picView.postInvalidate();
                        }
                    }
                }, ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
            } else {
                holder.picView.setBitmap(bitmap);
            }
            
            // Count, level and favourite/like numbers are turned into text here, with "本" after
            // the book count and "LV" before the user level.
            holder.itemTextView.setContent(item.newText, item.ifText, "标签：" + item.tags, item.interfaceText,
                    item.classCode + "本", "LV" + item.floatCode, String.valueOf(item.superCode), String.valueOf(item.constCode));
            
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // Recorded before opening the detail screen so onActivityResult knows
                        // which item's counts to update.
                        selectedPosition = position;
                        BookListNavigator.openBookListDetail(ActivityBookListChannelMore.this, holder.bookList.intText);
                        HashMap<String, String> map = new HashMap<String, String>();
                        // Reports the detail view as an analytics event with a fixed page value of
                        // "1" and the list id; any exception from opening or logging is swallowed.
                        map.put("page", "1");
                        map.put("bklist", holder.bookList.intText);
                        BEvent.event("bkDetail_view", map);
                    } catch (Exception e) {
                    }
                }
            });
            return v;
        }
        
        /**
         * Takes a shallow copy so later additions to bookLists stay hidden from the adapter until
         * the next call; a null list is ignored and the old items remain.
         */
        public void setItems(ArrayList<BookSearchParams> params) {
            if (params != null) {
                items = (ArrayList<BookSearchParams>) params.clone();
                notifyDataSetChanged();
            }
            
        }
    }
    
    /**
     * View holder for one row; bookList is the item currently bound and cacheKey the cover it is
     * waiting for, both rewritten on every getView.
     */
    public static class CartoonChapter {
        public ImageView bgImage;
        public TextView nameText;
        public TextView moreText;
        public View titleLayout;
        public BookListChannelIconView picView;
        public BookListItemTextView itemTextView;
        public BookSearchParams bookList;
        public String cacheKey;
    }
    
}
