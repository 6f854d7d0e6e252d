package com.torbedor.read.kt.model;

/**
 * The activity strip row of the welfare list.
 */
public class Welfare extends IWelfareListItem {
    public java.util.List<IWelfareActivityListItem> item_list;

    public Welfare(java.util.List<IWelfareActivityListItem> item_list) {
        this.item_list = item_list;
    }

    public Welfare() {
    }

    public java.util.List<IWelfareActivityListItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(java.util.List<IWelfareActivityListItem> item_list) {
        this.item_list = item_list;
    }

    @Override
    public int getType() {
        return 3;
    }
}
