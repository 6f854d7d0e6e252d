/*
 * Declares callbacks that show volume items with loading and refreshing flags, and toggle volume
 * visibility.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;

import java.util.List;

public interface BookVolumesCallback {
    void showVolumes(boolean isLoading, boolean isRefreshing, List<BookVolumesItemBean> items);
    void setVolumesVisible(boolean isVisible);
}
