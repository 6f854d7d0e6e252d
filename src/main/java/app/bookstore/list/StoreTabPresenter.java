/*
 * Keeps the bookstore home page's channel tabs. It loads a HomePageBean through HomePageLoader,
 * holds it as the current model, and derives the visible tab list shown by the fragment. Loader
 * callbacks are posted to a Handler, and each checks that the view and fragment still exist and
 * the activity is not gone. A channel's highlight lives both as a flag in the model and as a key
 * in a SharedPreferences file. getJsonForTab, clearTabHighlight and updateChannels read homePage
 * without a null check, so they need a successful load first.
 */
package app.bookstore.list;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import app.bookstore.HomePageCallback;
import app.tracking.SensorDataHelper;
import app.util2.DataCallback;
import app.util2.HomePageLoader;
import app.util2.StoreTabCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StoreTabPresenter extends BasePresenter {

    /**
     * new Handler() binds to the constructing thread's Looper, so the presenter must be built on a
     * thread that has one; posted work then runs there.
     */
    public Handler handler = new Handler();
    public AtomicBoolean loading = new AtomicBoolean(false);
    public int tabIndex = 0;
    public HomePageCallback view;
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public HomePageBean homePage;
    public List<StoreTabBean> tabs;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Null if opening the preferences file failed; every use checks for that.
     */
    public SharedPreferences preferences;

    public StoreTabPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        // The fragment must implement HomePageCallback, or this cast throws ClassCastException.
        view = (HomePageCallback) fragment;
        try {
            preferences = APP.getAppContext().getSharedPreferences(StoreTabCache.getSortFileName(), APP.getPreferenceMode());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public HomePageBean getHomePage() {
        return homePage;
    }

    public String getFirstOriJson() {
        if (homePage == null) {
            return null;
        }
        return homePage.getFirstOriJson();
    }

    public void setTabIndex(int i) {
        tabIndex = i;
    }

    /**
     * Only tab 0 has stored JSON; any other index returns null. Before the first load this throws
     * NullPointerException.
     */
    public String getJsonForTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return homePage.getFirstOriJson();
            default:
                break;
        }
        return null;
    }

    public String getTabKey(int tabIndex) {
        try {
            // Any failure, such as no home page yet or an index past the channel list, yields "0".
            return homePage.getChannels().get(tabIndex).getKey();
        } catch (Exception e) {
            return "0";
        }
    }

    public ArrayList<StoreTabBean> getChannels2() {
        if (homePage != null) {
            return (ArrayList) homePage.getChannels();
        }
        return null;
    }

    public boolean hasPreference(String key) {
        if (preferences == null) {
            return false;
        }
        return preferences.contains(key);
    }

    /**
     * Clears the highlight in memory and removes its key from preferences. apply updates the
     * in-memory preferences at once and writes to disk in the background, so hasPreference already
     * reports false after this call.
     */
    public void clearTabHighlight(String clearKey, int tabIndex) {
        homePage.getChannels().get(tabIndex).setIsLight(false);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(clearKey);
            editor.apply();
        }
    }

    /**
     * Keeps, in order, only StoreTabBean entries whose isShow is true, and drops any other
     * entries. The result also replaces the tabs field.
     */
    public List<StoreTabBean> filterVisibleTabs(List<?> filteredTabs) {
        List<StoreTabBean> visibleTabs = new ArrayList<>();
        for (Object entry : filteredTabs) {
            if (entry instanceof StoreTabBean) {
                StoreTabBean channel = (StoreTabBean) entry;
                if (channel.isShow()) {
                    visibleTabs.add(channel);
                }
            }
        }
        tabs = visibleTabs;
        return tabs;
    }

    /**
     * Stores the full channel list in the model but shows only the visible ones.
     */
    public void updateChannels(List<StoreTabBean> channels) {
        homePage.setChannels(channels);
        List<StoreTabBean> visibleTabs = filterVisibleTabs(channels);
        view.showTabs(visibleTabs);
    }

    /**
     * synchronized plus the flag keep one load in flight. The flag is cleared only inside the
     * posted success or error runnables.
     */
    public synchronized void loadTabs(final boolean forceRefresh) {
        if (!loading.get()) {
            loading.set(true);
            // The loader's last argument is the inverse of forceRefresh.
            HomePageLoader.loadHomePageWithCache(tabIndex, new DataCallback<HomePageBean>() {
                @Override
                public void onStart() {
                    handler.post(new Runnable() {
                        public void run() {
                            if (view != null && getFragment() != null && !getFragment().isActivityGone()) {
                                view.onShowMore();
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(HomePageBean homePage, boolean isFromCache) {
                    handler.post(()-> {
                            loading.set(false);
                            if (view != null && getFragment() != null && !getFragment().isActivityGone()) {
                                // Skip the refresh when the channel list has not changed
                                if (forceRefresh || StoreTabPresenter.this.homePage == null
                                        || StoreTabPresenter.this.homePage.getChannels() == null
                                        || !StoreTabPresenter.this.homePage.getChannels().equals(homePage.getChannels())) {
                                    // A forced refresh or a first load always replaces the model.
                                    // An unforced reload that returns equal channels keeps the old
                                    // bean and only calls onEmpty.
                                    StoreTabPresenter.this.homePage = homePage;
                                    view.showHomePage(homePage);
                                    view.onEmpty();
                                    return;
                                }
                                view.onEmpty();
                            }
                    });
                    // Tracked on whatever thread the loader calls back on, even when the view is
                    // gone.
                    SensorDataHelper.INSTANCE.trackEvent("channel_get", "is_normal_expose", true);
                }

                @Override
                public void onError(String errorCode) {
                    handler.post(new Runnable() {
                        public void run() {
                            loading.set(false);
                            if (view != null && getFragment() != null && !getFragment().isActivityGone()) {
                                // On failure, onEmpty is called before onRetry.
                                view.onEmpty();
                                view.onRetry();
                            }
                        }
                    });
                    SensorDataHelper.INSTANCE.trackEvent("channel_get", "is_normal_expose", false, "error_code", errorCode);
                }
            }, !forceRefresh);
        }
    }
}
