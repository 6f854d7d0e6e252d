/*
 * Loads a store channel's item list through HomePageLoader and shows it in a fragment that
 * implements BaseStoreItemCallback. Each loader callback is posted to a Handler, so storeItems and
 * loadFailed are updated, and the view is touched, on the handler's thread. The view is skipped
 * when the fragment is no longer attached. The last list is kept in storeItems so a non-quiet
 * reload can show it at once before new data arrives; SubjectDetailPresenter overrides
 * loadDataInternal with its own request.
 */
package app.bookstore.list;

import android.os.Handler;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import app.bookstore.BaseStoreItemCallback;
import app.util2.DataCallback;
import app.util2.HomePageLoader;
import app.util3.StringUtils;

import java.util.List;

public class StoreItemListPresenter extends BasePresenter {

    public BaseStoreItemCallback view;

    /**
     * Last list delivered by onSuccess, kept even when the view was detached at that moment.
     */
    public List<BaseStoreItemBean> storeItems;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter.
     */
    public Handler handler = new Handler();
    public boolean loadFailed;

    public StoreItemListPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        this.view = (BaseStoreItemCallback) fragment;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    private String resolveStoreUrl(String errorCode) {
        try {
            // Only code 100015 maps to a page URL; any other code returns null, and so does a null
            // code, whose NullPointerException is caught here.
            if (errorCode.equals("100015")) {
                return URL.CERTIFICATION_WAIT_URL;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public void setView(BaseStoreItemCallback view) {
        // Both fields are set together because isViewAttached checks fragment while the callbacks
        // call view.
        this.fragment = (BookStoreFragmentBase) view;
        this.view = view;
    }

    public void loadData(String stat_code) {
        loadDataInternal(stat_code,null, false);
    }

    public void loadDataTrack(String stat_code, String preSat) {
        loadDataInternal(stat_code,preSat,false);
    }

    public void loadDataQuiet(String stat_code, boolean quiet) {
        loadDataInternal(stat_code,null, quiet);
    }

    public void loadDataInternal(String stat_code, String preSat, boolean quiet) {
        // A quiet load leaves the screen alone until the new result arrives.
        if (!quiet && storeItems != null) {
            view.showStoreItems(storeItems);
        }

        HomePageLoader.loadChannel(stat_code, preSat, new DataCallback<List<BaseStoreItemBean>>() {
            @Override
            public void onStart() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // loadFailed is set to true when the load starts and only onSuccess sets
                        // it back to false.
                        loadFailed = true;
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onFooterRetry();
                    }
                });
            }

            @Override
            public void onSuccess(List<BaseStoreItemBean> items, boolean fromCache) {
                // The comment scan runs on the loader's callback thread; only its result is
                // carried into the posted runnable.
                boolean hasComment = false;
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        BaseStoreItemBean item = items.get(i);
                        if ("comment".equals(item.mStyle)) {
                            hasComment = true;
                            break;
                        }
                    }
                }
                final boolean finalHasComment = hasComment;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadFailed = false;
                        storeItems = items;
                        if (!isViewAttached()) {
                            return;
                        }

                        // Cached results skip onRefreshDone but are still shown.
                        if (!fromCache) {
                            view.onRefreshDone();
                        }

                        view.showStoreItems(items);
                        if (finalHasComment) {
                            view.onHeaderRetry();
                        }
                    }
                });
            }

            @Override
            public void onError(String errorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadFailed = true;
                        if (!isViewAttached()) {
                            return;
                        }

                        String url = resolveStoreUrl(errorCode);
                        // A blank or null URL falls back to showError with the raw code.
                        if (!StringUtils.isBlank(url)) {
                            view.showMessage(url);
                        } else {
                            view.showError(errorCode);
                        }
                    }
                });
            }
        }, !quiet);
    }
    
    @Override
    public void detach() {
        super.detach();
        this.view = null;
    }
}
