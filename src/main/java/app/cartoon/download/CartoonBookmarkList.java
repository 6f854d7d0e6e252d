/*
 * Contract for an index-addressed collection of CartoonPage items, with bulk load, replace, sort,
 * compare and release operations. MIN_INDEX and MAX_INDEX span the full int range.
 */
package app.cartoon.download;

import java.util.List;

import cartoon.CartoonTask.CartoonPage;

public interface CartoonBookmarkList {

    int MIN_INDEX = Integer.MIN_VALUE;
    int MAX_INDEX = Integer.MAX_VALUE;

    void clear();

    void addAll(List<CartoonPage> data);

    CartoonPage get(int index);

    List<CartoonPage> getData();

    int getSize();

    int getFirstIndex();

    void setData(List<CartoonPage> data);

    void refresh();

    int getLastIndex();

    int compareIndex(int a, int b);

    void sort();

    void replaceAll(List<CartoonPage> data);

    void release();
}
