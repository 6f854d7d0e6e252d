package com.torbedor.read.kt.model;

/**
 * A category with its selection state in the category strip.
 */
public class CategoryItemBeanWithSelected implements java.io.Serializable {
    public CategoryItemBean itemBean;
    public boolean isSelected;

    public CategoryItemBeanWithSelected(CategoryItemBean itemBean, boolean isSelected) {
        this.itemBean = itemBean;
        this.isSelected = isSelected;
    }

    public CategoryItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(CategoryItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
