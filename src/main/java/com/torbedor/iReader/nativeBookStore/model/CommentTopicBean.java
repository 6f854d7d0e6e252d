package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * The book a comment list is about: {id, name, author, cover, desc, is_kr_forbid}. topicType 0 book, 1 chat story.
 */
public class CommentTopicBean implements java.io.Serializable {
    public String id;
    public String name;
    public String author;
    public String cover;
    public String desc;
    public boolean isKrForbid;
    public int topicType;
    public CommentBean mCommentBean;

    public static CommentTopicBean parse(JSONObject obj) {
        CommentTopicBean bean = new CommentTopicBean();
        if (obj == null) return bean;
        bean.id = obj.optString("id");
        bean.name = obj.optString("name");
        bean.author = obj.optString("author");
        bean.cover = obj.optString("cover");
        bean.desc = obj.optString("desc");
        bean.isKrForbid = obj.optBoolean("is_kr_forbid");
        return bean;
    }
}
