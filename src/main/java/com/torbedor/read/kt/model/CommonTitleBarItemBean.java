package com.torbedor.read.kt.model;

/**
 * A title row of the welfare list.
 */
public class CommonTitleBarItemBean extends IWelfareListItem {
    public String name;

    public CommonTitleBarItemBean(String name) {
        this.name = name;
    }

    public CommonTitleBarItemBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getType() {
        return 2;
    }
}
