/*
 * Declares callbacks for a home page: showing the page, its tabs and a pop-up ad, plus empty,
 * retry and show-more events.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.List;

public interface HomePageCallback {
    void onEmpty();
    void showTabs(List<StoreTabBean> tabs);
    void showPopAd(StorePopADBean popAd);
    void onRetry();
    void onShowMore();
    void showHomePage(HomePageBean homePage);
}
