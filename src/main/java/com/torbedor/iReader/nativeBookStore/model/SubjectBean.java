package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * A subject (topic) of the subject list: {id, title, content, banner_url}.
 */
public class SubjectBean extends LoadMoreBean {
    public String ID;
    public String title;
    public String content;
    public String bannerUrl;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public static SubjectBean json2Obj(JSONObject obj) {
        SubjectBean bean = new SubjectBean();
        bean.ID = obj.optString("id");
        bean.title = obj.optString("title");
        bean.content = obj.optString("content");
        bean.bannerUrl = obj.optString("banner_url");
        return bean;
    }
}
