/*
 * Extends the paged list callbacks for story cover items with a callback that shows story sort
 * options.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;

import java.util.List;

public interface StoryCoverCallback extends ListDataCallback<StoryCoverItemBean> {
    void showStorySorts(List<StorySortBean> sorts);
}
