/*
 * Holds one shelf row's id, type, order and class values.
 */
package app.bookshelf;

public class ShelfItem {

    public int itemId;
    public int itemType;
    public int itemOrder;
    public int itemOrderInFolder;
    public String itemClass;

}
