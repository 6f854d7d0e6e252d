package com.torbedor.iReader.bookshelf.ui.filter;

/**
 * One choice of a shelf filter row: its place, its key (filterItemDes, also what is reported),
 * the name shown, whether it is chosen and whether it can be chosen.
 */
public class FilterItem {
    public int filterItemId;
    public String filterItemDes;
    public String filterItemName;
    public boolean isSelected;
    public boolean isEnable = true;

    public FilterItem(int filterItemId, String filterItemDes, String filterItemName, boolean isSelected) {
        this.filterItemId = filterItemId;
        this.filterItemDes = filterItemDes;
        this.filterItemName = filterItemName;
        this.isSelected = isSelected;
    }
}
