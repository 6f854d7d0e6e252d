package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * A subject entry of the subject home page: {id, title, content, image, value_type, value}.
 */
public class SubjectHomeBean extends BaseEntity {
    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public static SubjectHomeBean json2Obj(JSONObject obj) {
        SubjectHomeBean bean = new SubjectHomeBean();
        bean.ID = obj.optString("id");
        bean.title = obj.optString("title");
        bean.text = bean.title; // the name a tap hands to the page it opens
        bean.content = obj.optString("content");
        bean.image = obj.optString("image");
        bean.valueType = obj.optString("value_type");
        bean.value = obj.optString("value");
        return bean;
    }
}
