package app.localsearch;

import java.util.Collections;
import java.util.Comparator;

/**
 * Orders of the scanned book files, as app.storage.FileComparators orders browsed files: 1 by
 * name (pinyin), 2 by modified time, 3 by size. With reverse, names run A to Z and the newest and
 * largest files come first.
 */
public final class FileComparators {

    public static Comparator<ShelfItem> getComparator(int type, boolean reverse) {
        // Any type other than 1, 2 or 3 gives null.
        Comparator<ShelfItem> comparator = null;
        switch (type) {
            case 1:
                comparator = new Comparator<ShelfItem>() {
                    @Override
                    public int compare(ShelfItem item0, ShelfItem item1) {
                        String name0 = item0.pinyin != null ? item0.pinyin : item0.fileName;
                        String name1 = item1.pinyin != null ? item1.pinyin : item1.fileName;
                        if (name0 != null && name1 != null) {
                            return name1.compareTo(name0);
                        }
                        return -1;
                    }
                };
                break;
            case 2:
                comparator = new Comparator<ShelfItem>() {
                    @Override
                    public int compare(ShelfItem item0, ShelfItem item1) {
                        return Long.compare(item0.modifiedTime, item1.modifiedTime);
                    }
                };
                break;
            case 3:
                comparator = new Comparator<ShelfItem>() {
                    @Override
                    public int compare(ShelfItem item0, ShelfItem item1) {
                        return Long.compare(item0.size, item1.size);
                    }
                };
                break;
        }
        if (comparator != null && reverse) {
            comparator = Collections.reverseOrder(comparator);
        }
        return comparator;
    }
}
