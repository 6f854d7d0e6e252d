/*
 * Loads pages of chat stories from the store API in the sort order saved in preferences and hands
 * them to the fragment, which must implement StoryCoverCallback. loadPage reads the saved sort,
 * builds the request URL and parses the JSON reply into cover beans. saveSort stores a new order
 * and logs an analytics event, and moveSelectedSortToTop reorders the shared sort list for
 * display. An atomic in-progress flag allows only one page request at a time.
 */
package app.bookstore.list;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import app.bookstore.StoryCoverCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatStorySortPresenter extends BasePresenter {

    /**
     * Static, so every instance shares this list and the reordering that moveSelectedSortToTop
     * does to it.
     */
    public static List<StorySortBean> sortItems;

    public StoryCoverCallback view;
    public AtomicBoolean sortLoaded = new AtomicBoolean(false);
    /**
     * Set when a request starts and cleared on the completion paths in loadPage; while it is set,
     * further loadPage calls return at once.
     */
    public AtomicBoolean loadingInProgress = new AtomicBoolean(false);
    public String currentSort = "default";

    static {
        sortItems = new ArrayList<>();
        sortItems.add(new StorySortBean("default", R.drawable.bg_story_sort_recomment, R.string.story_sort_recomment));
        sortItems.add(new StorySortBean("hot", R.drawable.bg_story_sort_hot, R.string.story_sort_hot));
        sortItems.add(new StorySortBean("new", R.drawable.bg_story_sort_new, R.string.story_sort_new));
    }

    public ChatStorySortPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        // The fragment is cast, so a fragment that does not implement StoryCoverCallback fails
        // here with ClassCastException.
        this.view = (StoryCoverCallback) fragment;
    }


    public boolean isLoading() {
        return loadingInProgress.get();
    }


    /**
     * Always reloads from page 1 as a fresh load, not an append.
     */
    public void refresh(boolean refresh) {
        loadPage(1, false, refresh);
    }

    public String getSavedSort() {
        // Falls back to "default" when nothing has been saved yet.
        return SPHelper.getInstance().getString("chat_story_sort", "default");
    }

    public void moveSelectedSortToTop() {
        String saved = getSavedSort();
        StorySortBean selected = null;
        // The loop has no break, so if several beans shared a value the last one would be chosen.
        for (StorySortBean bean : sortItems) {
            if (saved.equals(bean.mValue)) {
                selected = bean;
            }
        }

        // Removes the bean and then inserts it at index 0, so with "hot" saved the list becomes
        // hot, default, new.
        sortItems.remove(selected);
        sortItems.add(0, selected);

        view.showStorySorts(sortItems);
    }


    public void loadPage(int page, boolean loadMore, boolean refresh) {

        // A call made while a load is running is dropped, not queued.
        if (!isViewAttached() || loadingInProgress.get()) {
            return;
        }
        loadingInProgress.set(true);
        String url;
        // The order comes from preferences, so a sort stored by saveSort takes effect on the next
        // load.
        String sort = getSavedSort();
        view.setRefreshing(loadMore);
        // Pages hold 20 items; page 2 with sort hot requests
        // current_page=2&page_size=20&order_by=hot.
        url = "https://api.bookstore.example/chatstory/list?current_page=" + page + "&page_size=20&order_by=" + sort;
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int evt_tag, Object data) {
                switch (evt_tag) {
                    // On tag 0 the flag must be cleared here, or every later loadPage would return
                    // early.
                    case 0:
                        loadingInProgress.set(false);
                        view.setLoading(loadMore);
                        break;
                    case 5:
                        try {

                            String data_str = (String) data;
                            LOG.I("story_list", page + " " + data_str);
                            JSONObject jsonObject = new JSONObject(data_str);
                            int code = jsonObject.getInt("code");

                            // The body object and its inner array are read before code is checked,
                            // so a reply missing them throws and takes the catch path, which
                            // resets the flag.
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONArray data_body = body.getJSONArray("body");
                            List<StoryCoverItemBean> items = new ArrayList<>();

                            if (code == 0) {
                                for (int i = 0; i < data_body.length(); i++) {
                                    JSONObject dataJSONObject = data_body.getJSONObject(i);
                                    StoryCoverItemBean storyCoverItemBean = new StoryCoverItemBean();
                                    storyCoverItemBean.setName(dataJSONObject.optString("name"));
                                    storyCoverItemBean.setNormalImageUrl(dataJSONObject.optString("normal_image"));
                                    storyCoverItemBean.setDes(dataJSONObject.optString("des"));
                                    storyCoverItemBean.setSmallImageUrl(dataJSONObject.optString("small_image"));
                                    storyCoverItemBean.setAuthor(dataJSONObject.optString("author"));
                                    storyCoverItemBean.setChapterCount(dataJSONObject.optInt("chapter_count"));
                                    storyCoverItemBean.setReadUV(dataJSONObject.optInt("read_uv"));
                                    storyCoverItemBean.setId(dataJSONObject.optString("id"));
                                    storyCoverItemBean.setCommentNum(dataJSONObject.optInt("comment_count"));
                                    storyCoverItemBean.setLikeNum(dataJSONObject.optInt("vote_count"));
                                    storyCoverItemBean.setIsVote(dataJSONObject.optBoolean("is_vote"));
                                    items.add(storyCoverItemBean);
                                }

                                view.onLoadFinish();
                                view.onLoadStart();

                                view.showPage(page, loadMore, items);
                            } else {
                                // A non-zero code shows no items and only calls setLoading.
                                view.setLoading(loadMore);
                            }
                            loadingInProgress.set(false);

                        } catch (Exception ex) {
                            loadingInProgress.set(false);
                            view.setLoading(loadMore);

                        }
                        break;
                }
            }
        });
    }

    // 保存排序方式并上报统计
    public void saveSort(String sort) {
        // Any string is stored, but only default, hot and new send an analytics event; other
        // values fall through the switch without one.
        SPHelper.getInstance().setString("chat_story_sort", sort);
        switch (sort) {
            case "default":
                BEvent.gaEvent("ChatStory", "rank_default", null, null);
                break;

            case "hot":
                BEvent.gaEvent("ChatStory", "rank_hot", null, null);
                break;

            case "new":
                BEvent.gaEvent("ChatStory", "rank_new", null, null);
                break;
        }
    }
}
