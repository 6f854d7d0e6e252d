/*
 * Takes ChapterPurchaseRecord lists with a refresh flag and switches checkbox visibility on or
 * off.
 */
package bookshelf.callback;

import java.util.List;

import app.purchase.ChapterPurchaseRecord;

public interface ShelfGroupListener {

    void setShowCheckbox(boolean showCheckbox);

    void refreshShelves(List<ChapterPurchaseRecord> items, boolean shouldRefresh);
}
