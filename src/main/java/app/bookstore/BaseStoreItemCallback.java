/*
 * Declares callbacks for a store item list: showing items, errors and messages, header and footer
 * retry, and refresh completion.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.util.List;

public interface BaseStoreItemCallback {
    void showError(String message);
    void showStoreItems(List<BaseStoreItemBean> items);
    void showMessage(String message);
    void onFooterRetry();
    void onHeaderRetry();
    void onRefreshDone();
}
