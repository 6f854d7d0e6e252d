package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * A tag of a category: {name, id}.
 */
public class CategoryTagBean {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public static CategoryTagBean parse(JSONObject obj) {
        CategoryTagBean bean = new CategoryTagBean();
        bean.name = obj.optString("name");
        bean.value = obj.optString("id");
        return bean;
    }
}
