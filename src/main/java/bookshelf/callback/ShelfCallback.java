/*
 * Takes a PriceItem list with a refresh flag, plus an on/off editing toggle.
 */
package bookshelf.callback;

import java.util.List;

import app.purchase.PriceItem;

public interface ShelfCallback {

    void notifyGroupChanged(List<PriceItem> items, boolean shouldRefresh);

    void setEditing(boolean isEditing);
}
