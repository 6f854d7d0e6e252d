package com.torbedor.iReader.nativeBookStore.model;

/**
 * A second-level category: {id, name, image, books[{name}]}.
 */
public class CategoryDetailBean {
    public String name;
    public String imageUrl;
    public String firstBookName;
    public String secondBookName;
    public String thirdBookName;
    public int categoryId;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFirstBookName() {
        return firstBookName;
    }

    public String getSecondBookName() {
        return secondBookName;
    }

    public String getThirdBookName() {
        return thirdBookName;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
