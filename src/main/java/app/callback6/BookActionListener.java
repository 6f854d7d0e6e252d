/*
 * Callbacks through which a book action reports retry, delete, open and loaded counted items.
 */
package app.callback6;

import java.util.List;

import app.model2.CountedItem;

/**
 *  书籍操作相关状态回调
 */
public interface BookActionListener {
    void onRetry();
    void onDelete();
    void onDataLoaded(List<CountedItem> items);
    void onOpen();
}
