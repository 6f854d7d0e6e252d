/*
 * Shared integer, float and string constants for the bookshelf: size limits, display modes, state
 * values, action types, labels and an event name. Some values repeat. TYPE_DELETE and TYPE_LOAD
 * are both 5, and VALUE_NONE and VALUE_UNSET are both -1. Comparing a code against one of each
 * pair matches the other too.
 */
package app.bookshelf;

public class BookShelfConstants {

    public static final int LIMIT_LARGE = 1000000;

    public static final int LIMIT_HUGE = 100000000;

    public static final int LIMIT_MEDIUM = 10000;

    public static final int MODE_GRID = 3;

    public static final int MODE_SINGLE = 1;

    public static final int STATE_ON = 1;

    public static final int STATE_LOCKED = 2;

    public static final int STATE_HIDDEN = 4;

    public static final int TYPE_DELETE = 5;

    public static final int TYPE_OPEN = 6;

    public static final int TYPE_SHARE = 2;

    public static final int TYPE_SORT = 3;

    public static final String LABEL_FIRST = "书架";

    public static final String LABEL_SECOND = "全部图书";

    public static final int MAX_ITEMS = 10;

    public static final int TYPE_MOVE = 4;

    public static final int TYPE_RENAME = 9;

    /**
     * A fraction, not a pixel count; 0.2f is one fifth of whatever length it scales.
     */
    public static final float SCROLL_RATIO = 0.2f;

    public static final int VALUE_NONE = -1;

    /**
     * Kept apart from the -1 used by VALUE_NONE and VALUE_UNSET.
     */
    public static final int STATE_NONE = -100;

    public static final String EVENT_ITEM_CREATE = "bookshelfItemCreate";

    public static final int VALUE_UNSET = -1;

    public static final int TYPE_PIN = 7;

    public static final int TYPE_LOAD = 5;

    public static final int SPAN_EIGHT = 8;
}
