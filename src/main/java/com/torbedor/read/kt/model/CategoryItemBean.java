package com.torbedor.read.kt.model;

/**
 * A category of the category page: its ids, name, picture and the tags and states to filter by.
 */
public class CategoryItemBean implements java.io.Serializable {
    public String category_ids;
    public String name;
    public String pic_url;
    /** The large picture of the category list. */
    public String big_pic_url;
    public int id;
    public String filter_tags;
    public java.util.List<FilterStatu> filter_status;

    public String getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getFilter_tags() {
        return filter_tags;
    }

    public void setFilter_tags(String filter_tags) {
        this.filter_tags = filter_tags;
    }

    public java.util.List<FilterStatu> getFilter_status() {
        return filter_status;
    }

    public void setFilter_status(java.util.List<FilterStatu> filter_status) {
        this.filter_status = filter_status;
    }
}
