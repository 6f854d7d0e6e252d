package com.torbedor.read.kt.model;

import org.json.JSONArray;

/**
 * The tag block of a section list.
 */
public class TagsBean extends com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean {
    public java.util.List<String> tagList;

    public java.util.List<String> getTagList() {
        return tagList;
    }

    public void buildFrom(JSONArray array) {
        tagList = new java.util.ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            String tag = array.optString(i);
            if (tag != null && !tag.isEmpty()) tagList.add(tag);
        }
    }
}
