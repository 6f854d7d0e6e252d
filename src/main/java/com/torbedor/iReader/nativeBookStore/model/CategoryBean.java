package com.torbedor.iReader.nativeBookStore.model;

/**
 * A first-level category with its second-level ones.
 */
public class CategoryBean {
    public String name;
    public String imageUrl;
    public int categoryId;
    public java.util.List<CategoryDetailBean> categoryDetailBeanList;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public java.util.List<CategoryDetailBean> getCategoryDetailBeanList() {
        return categoryDetailBeanList;
    }
}
