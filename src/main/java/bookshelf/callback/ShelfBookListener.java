/*
 * updateBooks takes CoinConsumeRecord items and replaceBooks takes BookItem2 items, each with a
 * refresh flag; the other two methods toggle edit mode and select-all.
 */
package bookshelf.callback;

import java.util.List;

import app.purchase.BookItem2;
import app.purchase.CoinConsumeRecord;

public interface ShelfBookListener {

    void updateBooks(List<CoinConsumeRecord> items, boolean shouldRefresh);

    void setEditMode(boolean isEditMode);

    void setAllSelected(boolean isSelected);

    void replaceBooks(List<BookItem2> items, boolean shouldRefresh);
}
