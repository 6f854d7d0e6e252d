/*
 * Fetches the category area for categoryId, asking for three books per entry, stores the parsed
 * CategoryAreaBean and lets the view pick one category and read its details. setCategoryId must
 * run before loadCategory, since string concatenation turns a null id into the text "null" in the
 * URL. loading is claimed with compareAndSet so one request runs at a time, and requested stays
 * true only while that request is pending. The response callback checks the view for null, while
 * loadCategory and selectCategory expect it to be attached.
 */
package app.bookstore.list;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.bookstore.CategoryCallback;

public class CategoryPresenter {
    public CategoryCallback view;
    public String categoryId;
    /**
     * Index into the loaded category list; only selectCategory changes it, and only to an in-range
     * value.
     */
    public int selectedIndex = 0;

    /**
     * Holds the isShowDialog value of the latest loadCategory so the callback can hand it back to
     * the view.
     */
    public boolean refreshing = false;

    public boolean requested = false;

    public AtomicBoolean loading = new AtomicBoolean(false);

    public CategoryAreaBean categoryArea;

    public CategoryPresenter(CategoryCallback view) {
        this.view = view;
    }

    public void attachView(CategoryCallback view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void loadCategory(boolean isShowDialog) {
        // A second call while a request is pending finds loading already true and returns without
        // touching the view or the network.
        if (loading.compareAndSet(false, true)) {
            String url = "https://api.bookstore.example/store/category" + "?id=" + categoryId + "&book_num=3";
            refreshing = isShowDialog;
            view.setAreaSelected(isShowDialog);
            requested = true;
            RequestUtil.onGetData(isShowDialog, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean cache, int _event, Object obj) {
                    switch (_event) {
                        // response received
                        case 5:
                            requested = false;
                            // A null payload keeps the previous categoryArea; a payload that fails
                            // to parse replaces it with null.
                            if (obj != null) {
                                String json = (String) obj;
                                categoryArea = parseCategory(json);
                            }
                            if (view == null) {
                                loading.set(false);
                                return;
                            }
                            view.setSortEnabled(refreshing);
                            // The first argument is true for a fresh network response and false
                            // when the data came from the cache.
                            view.showCategoryArea(!cache, categoryArea);
                            loading.set(false);
                            break;
                        // request failed
                        case 0:
                            requested = false;
                            if (view == null) {
                                loading.set(false);
                                return;
                            }
                            view.setSortEnabled(refreshing);
                            view.setCategorySelected(refreshing);
                            loading.set(false);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns null for malformed JSON, for a missing body (the resulting NullPointerException is
     * caught) or for a body without a category object.
     */
    private CategoryAreaBean parseCategory(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            JSONObject body = jsonObject.optJSONObject("body");
            JSONObject category = body.optJSONObject("category");
            if (category != null) {
                return CategoryAreaBean.parse(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isRequested() {
        return requested;
    }

    public void selectCategory(int selectedIndex) {
        // Missing data or an out-of-range index leaves selectedIndex and the view untouched; with
        // three categories, index 3 or -1 returns here.
        if (categoryArea == null || categoryArea.getCategoryBeanList() == null || selectedIndex >= categoryArea.getCategoryBeanList().size() || selectedIndex < 0)
            return;
        this.selectedIndex = selectedIndex;

        CategoryBean categoryBean = categoryArea.getCategoryBeanList().get(selectedIndex);
        view.showCategory(categoryBean);
    }

    public CategoryDetailBean getCategoryDetail(int categoryDetailIndex) {
        // Any null link or bad index along the chain throws and is turned into null by the catch.
        try {
            return categoryArea.getCategoryBeanList().get(getSelectedIndex()).getCategoryDetailBeanList().get(categoryDetailIndex);
        } catch (Exception e) {
            return null;
        }
    }

    public CategoryAreaBean getCategoryArea() {
        return categoryArea;
    }
}
